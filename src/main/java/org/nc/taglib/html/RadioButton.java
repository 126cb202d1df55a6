/*
 * Renders a JSP tag as an unordered list with one item per record of a JSON datasource. Each item
 * is a radio button, or a plain label marked checked or unchecked when readOnly is set. doStartTag
 * opens the ul and includes the tag body, and doEndTag writes the items and closes the list, so
 * body content comes before the generated items. For each record, the inherited getValueFromNode
 * reads the code and display fields, and an item counts as selected when its code text equals
 * selectedValue. The strings "null" in validateRule and "-" in onItemSelected mean the matching
 * attribute is not written.
 */
package org.nc.taglib.html;

import static org.nc.taglib.util.StringDisplayFormatter.escapeHtml;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import org.codehaus.jackson.JsonNode;
import org.nc.taglib.util.DatasourceTagImpl;

/**
 * RadioButton Box Class 1.0
 * 
 * A Simple Radio Button List
 * 
 * <pre>
 * Example:
 * 
 * &lt;nc:list 
 * 		id="users" 
 * 		name="users" 
 * 		datasource="${users}" 
 * 		selectedValue="${selectedValue}" 
 * 		codeField="usr_id" 
 * 		displayField="usr_username"  
 *      column="2"
 *      onItemSelected="myMethodInJavaScript"
 *      required="false"
 *      cssClass="RadioList100" 
 *   	validateRule="validate[required]"
 * /&gt;
 * 
 * </pre>
 */
public class RadioButton extends DatasourceTagImpl{

	private static final long serialVersionUID = 1L;
    
	/**
	 * Defaults to "0", so with no selectedValue attribute a record whose code is "0" is still
	 * rendered checked.
	 */
	private String selectedValue="0";	
	private String codeField;
	private String displayField;
	/**
	 * Applied to each li element; an empty string writes no class.
	 */
	private String cssClass="list-item-double";	
	private String validateRule="null";	
	private boolean readOnly=false;
	private String selectedItem;
	/**
	 * Name of a JavaScript function, called as name(this) when a radio is clicked; "-" means no
	 * handler.
	 */
	private	String  onItemSelected="-";
	private double column=1;
	
	public String getCssClass() {
		return cssClass;
	}
	
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}
	
	public String getValidateRule() {
		return validateRule;
	}
	
	public void setValidateRule(String validateRule) {
		this.validateRule = validateRule;
	}	
	
	public boolean isReadOnly() {
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public String getSelectedItem() {
		return selectedItem;
	}
	
	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}
	
	 
	public double getColumn() {
		return column;
	}

	public void setColumn(double column) {
		this.column = column;
	}

	public String getOnItemSelected() {
		return onItemSelected;
	}

	public void setOnItemSelected(String onItemSelected) {
		this.onItemSelected = onItemSelected;
	}


	@Override
	public int doStartTag() throws JspException {		
		addListHolder();		
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {		
		doRadioButton();
		closeListHolder();
		return EVAL_PAGE;
	}
	
	public String getCodeField() {
		return codeField;
	}
	
	public void setCodeField(String codeField) {
		this.codeField = codeField;
	}
	
	public String getDisplayField() {
		return displayField;
	}
	
	public void setDisplayField(String displayField) {
		this.displayField = displayField;
	}
	
	public String getSelectedValue() {
		return selectedValue;
	}
	
	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}
	
	private void doRadioButton() throws JspException {
		if(getDatasource() != null){
			// An array gives one item per element, any other non-null node gives a single item,
			// and a null datasource gives an empty list.
			if(getDatasource().isArray()) {
				for(JsonNode node:getDatasource()) {
					doRadioButtonItem(node);
				}
			}else {
				doRadioButtonItem(getDatasource());
			}
		}
	}
	
	private void doRadioButtonItem(JsonNode node) throws JspException{
		try {
			String value=getValueFromNode(getCodeField(),node);
			String description=getValueFromNode(getDisplayField(),node);		
			if(!readOnly) {
				// validateRule becomes the radio input's class, for example "validate[required]";
				// the default "null" writes no class.
				String _validate=("null".equals(validateRule) ? "" : "class=\"" + validateRule + "\"" );
				if(!isItemSelected(value)) {
					// Every radio shares the tag name, so the browser lets only one be chosen.
					// Each id adds the escaped code, giving "users_3" for name "users" and code
					// "3".
					pageContext.getOut().print("<li " + ( cssClass.length() > 0 ? "class=\"" + cssClass + "\"" : "" ) + ">" + "<input type=\"radio\" " + _validate + " value=\"" + escapeHtml(value) + "\" "+ "id=\"" + getName() + "_" + escapeHtml(value) + "\" "  + "name=\"" + getName() +  "\" " + (getOnItemSelected().equalsIgnoreCase("-") ? "" : "onclick=\"" + getOnItemSelected() + "(this)\"" ) + ">");
				}else {
					pageContext.getOut().print("<li " + ( cssClass.length() > 0 ? "class=\"" + cssClass + "\"" : "" ) + ">" + "<input checked type=\"radio\" " + _validate + " value=\"" + escapeHtml(value) + "\" "+ "id=\"" + getName() + "_" + escapeHtml(value) + "\" "  + "name=\"" + getName() +  "\" " + (getOnItemSelected().equalsIgnoreCase("-") ? "" : "onclick=\"" + getOnItemSelected() + "(this)\"" ) + ">");
				}
				// The description label follows the input inside the same list item.
				pageContext.getOut().print("<label class=\"list-item\">" + escapeHtml(description) + "</label></li>");
			}else {
				// read-only items are rendered as plain labels marked checked or unchecked
				if(!isItemSelected(value)) {
					// The state class comes first and any cssClass follows after a space, giving
					// class="list-item-checked list-item-double" with the default cssClass.
					pageContext.getOut().print("<li class=\"list-item-unchecked" + (cssClass.length() > 0 ? " " + cssClass : "") + "\">");
				}else {
					pageContext.getOut().print("<li class=\"list-item-checked" + (cssClass.length() > 0 ? " " + cssClass : "") + "\">");
				}
				pageContext.getOut().print("<label>" + escapeHtml(description) + "</label></li>");
			}
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}
	
	private boolean isItemSelected(String value)
	{
		// Exact, case-sensitive text comparison against the single selectedValue; every item whose
		// code equals it is marked.
		if(selectedValue.equals(value)){
			return true;
		}else{
			return false;
		}
	}
	
	private void addListHolder() throws JspException{
		try {
			// The list-opt-holder class is fixed; cssClass applies to the items, not to the list.
			pageContext.getOut().print("<ul class=\"list-opt-holder\">");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}		
	}
	
	private void closeListHolder() throws JspException{
		try {
			pageContext.getOut().print("</ul>");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}		
	}
		
	private String name;
	
	@Override
	public void setName(String name) {		
		this.name=name;		
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	private String root;
	
	@Override
	public void setRoot(String root) {
		this.root=root;		
	}
	
	@Override
	public String getRoot() {
		return this.root;
	}
	
	private JsonNode datasource;

	@Override
	public void setDatasource(JsonNode datasource) {
		this.datasource = datasource;
	}

	@Override
	public JsonNode getDatasource() {
		return this.datasource;
	}
}
