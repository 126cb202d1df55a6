/*
 * Renders a JSP tag as one table cell chosen by the type attribute: a row number, a checkbox, or
 * the text of a JSON item. doStartTag dispatches on type and skips any body. Every cell carries a
 * class attribute, even when cssClass is the empty default.
 */
package org.nc.taglib.html;

import static org.nc.taglib.util.StringDisplayFormatter.escapeHtml;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.codehaus.jackson.JsonNode;

/**
 * Table ColumnName.
 * 
 * Render a columnd in a table.
 * 
 * <pre>
 * &lt;table border=0&gt;
 * &lt;tr&gt;
 * &lt;nc:TableDataColumn 
 * 		name="chkSelect" 
 * 		type="CHECKBOX" 
 * 		item="${item}" 
 * 		cssClass="radioTable100"
 * /&gt;
 * </pre>
 */
public class TableDataColumn extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Matched case-sensitively: only "ROWNUMBER" and "CHECKBOX" change the output, and any other
	 * value, including the "TEXT" default, prints the item text.
	 */
	private String type="TEXT";
	/**
	 * Only the row number cell reads this value; it prints 0 when not set.
	 */
	private int value;
	private JsonNode item;
	private String cssClass = "";

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	
	public JsonNode getItem() {
		return item;
	}
	
	public void setItem(JsonNode item) {
		this.item = item;
	}
	
	public String getCssClass() {
		return cssClass;
	}
	
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	@Override
	public int doStartTag() throws JspException {
		if(getType().equals("ROWNUMBER"))
			doRowNumber();
		else			
			doColumn();
			
		return SKIP_BODY;
	}

	
	private void doColumn() throws JspException{
		try {
			if(getType().equals("CHECKBOX")){
				pageContext.getOut().print("<td class=\"" + getCssClass() +"\">");
				// The checkbox value is the item's text, so a submitted form reports which items
				// were ticked under the name from getCheckBoxNameId.
				pageContext.getOut().print("<input type=\"checkbox\" id=\"" + getCheckBoxNameId() + "\" name=\"" + getCheckBoxNameId() + "\" value=\"" + escapeHtml(getItem().getValueAsText()) + "\" >");
				pageContext.getOut().print("</td>");
			}
			else				
				pageContext.getOut().print("<td class=\"" + getCssClass() +"\">" + escapeHtml(getItem().getValueAsText()) + "</td>");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}		
	}
	
	private void doRowNumber() throws JspException{
		try {
			pageContext.getOut().print("<td class=\"" + getCssClass() +"\">" + getValue() + "</td>");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}		
	}
	
	private String getCheckBoxNameId(){		
		// For name "chkSelect" this gives "chkSelect_chkRow"; every row built with the same name
		// shares this id and name.
		return getName() + "_" + "chkRow";
	}
}
