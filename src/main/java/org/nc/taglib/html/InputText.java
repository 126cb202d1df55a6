/*
 * Renders a JSP tag either as an editable text input or, when readOnly is set, as a hidden input
 * holding the value plus a label that shows it. doStartTag picks the branch and skips any tag
 * body. Both branches write their markup with println and wrap write failures in a JspException.
 * Values pass through the local escapeHtml, which maps null to an empty string before delegating
 * to StringDisplayFormatter.
 */
package org.nc.taglib.html;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.nc.taglib.util.StringDisplayFormatter;

/**
 * Custom taglib for HTML2 input control.
 * Creates all the html code to display a input text elemnt in jsp file.
 */
public class InputText extends TagSupport{

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;
	/**
	 * Zero, the int default, means no size attribute is written.
	 */
	private int size;
	private boolean readOnly;
	private String cssClass;

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public int getSize() {
		return size;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	public boolean isReadOnly() {
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public String getCssClass() {
		return cssClass;
	}
	
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	@Override
	public int doStartTag() throws JspException {
		if(isReadOnly()){
			doReadOnlyContent();
		}else{
			doEditableContent();
		}
		return SKIP_BODY;
	}
		
	private void doEditableContent() throws JspException {
		try{
			String node="<input type=\"text\" ";				
			String attribute="";
			if(getCssClass()!="" && getCssClass()!=null) 
				attribute=" class=\"" + getCssClass() + "\"";				
			if(getName()!=null && !getName().equals("")) 
				attribute+=" id=\"" + getName() + "\" " + "name=\"" + getName() + "\"";			
			// The value attribute is left out when there is no value, so the browser shows an
			// empty field.
			if(getValue()!="" && getValue()!=null) 
				attribute+=" value=\"" + escapeHtml(getValue()) + "\"";			
			if(getSize()>0) 
				attribute+=" size=\"" + getSize() + "\"";		
			pageContext.getOut().println(node + attribute + "/>");
		}catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}
	
	private void doReadOnlyContent() throws JspException {
		try{
			// The hidden input keeps the plain name, so the value is still submitted under it
			// while the visible text sits in a label.
			String hidden="<input type=\"hidden\" id=\"" + getName() + "\" " + "name=\"" + getName() + "\" " ;			
			String node="<label";						
			String attribute="";
			if(getCssClass()!="" && getCssClass()!=null) 
				attribute=" class=\"" + getCssClass() + "\"";				
			if(getName()!=null && !getName().equals("")) 
				attribute+=" id=\"" + "lbl" + getName() + "\" " + "name=\"" + "lbl" + getName() + "\"";												
			pageContext.getOut().println(hidden + "value=\"" + escapeHtml(getValue()) + "\" />");			
			pageContext.getOut().println(node + attribute + ">" + escapeHtml(getValue()) + "</label>");			
		}catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}

	/**
	 * Returns "" for null, so the shared formatter is only called with a value.
	 */
	private static String escapeHtml(Object value) {
		return value == null ? "" : StringDisplayFormatter.escapeHtml(value);
	}
}
