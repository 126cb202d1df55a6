/*
 * Renders a JSP tag as a label whose text is the value run through
 * StringDisplayFormatter.displayWithFormatting with the display format and pattern attributes,
 * then HTML-escaped. doStartTag writes the opening markup and the formatted text and skips any
 * body. doEndTag later writes the closing label tag, so the two calls must run in that order on
 * the same output.
 */
package org.nc.taglib.html;

import static org.nc.taglib.util.StringDisplayFormatter.escapeHtml;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.nc.taglib.util.StringDisplayFormatter;

/**
 * Label Class.
 * Support to input display format and pattern.
 * 
 * <pre>
 * Format: "text" 
 * Display "1234567890"
 * Out 		"1234567890"
 * 
 * Format: "decimal" 
 * Pattern: "$#,##0.00##" 
 * Display: "1234567.8912"
 * Out 		"$1,234,567.8912"
 * 
 *  *Format: "decimal" 
 * Pattern: "$#,##0.00" 
 * Display: "1234567.8912"
 * Out 		"$1,234,567.89"
 * 
 * Format: "date" 
 * Pattern: "yyyy-MM-dd" 
 * Display: "2013-02-25 04:46:51"
 * Out 		"2013-02-25"
 * 
 * Format: "date" 
 * Pattern: "hh:mm:ss" 
 * Display: "2013-02-25 04:46:51"
 * Out 		"04:46:51 a.m."
 * 
 * Format: "date" 
 * Pattern: "hh:mm" 
 * Display: "2013-02-25 04:46:51"
 * Out 		"04:46 a.m."
 * 
 * </pre>
 */
public class LabelText extends TagSupport{

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;
	private String cssClass;

    /**
     * Defaults to plain text with an empty pattern, so a tag without these attributes shows the
     * value as given.
     */
    private String displayFormat="text";
    private String displayPattern="";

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
	
	public String getCssClass() {
		return cssClass;
	}
	
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public String getDisplayFormat(){
        return displayFormat;
    }

    public void setDisplayFormat(String displayFormat){
        this.displayFormat=displayFormat;
    }


    public String getDisplayPattern(){
        return displayPattern;
    }

    public void setDisplayPattern(String displayPattern){
        this.displayPattern = displayPattern;
    }


	@Override
	public int doStartTag() throws JspException {
		doLabelContent();
		// The tag body is never evaluated; the label text comes only from the value attribute.
		return SKIP_BODY;
	}
		
	@Override
	public int doEndTag() throws JspException {
		try {
			// Pairs with the markup written by doLabelContent; EVAL_PAGE then lets the rest of the
			// page render.
			pageContext.getOut().println("</label>");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
		return EVAL_PAGE;
	}
		
	private void doLabelContent() throws JspException {
		try{
			String node="<label ";					
			String attribute="";
			
			if(getCssClass()!="" && getCssClass()!=null) 
				attribute=" class=\"" + getCssClass() + "\"";				
			// id and name are written only for a non-empty name, so an unnamed label carries
			// neither.
			if(getName()!=null && !getName().equals(""))  
				attribute+=" id=\"" + getName() + "\" " + "name=\"" + getName() + "\"";							
			
			pageContext.getOut().println(node + attribute + "/>");		
			// The formatter sees the raw value, and only its formatted result is escaped.
			pageContext.getOut().println(escapeHtml(StringDisplayFormatter.displayWithFormatting(getValue(),getDisplayFormat(),getDisplayPattern())));

		}catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}
}
