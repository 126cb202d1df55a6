/*
 * Renders a JSP tag as a single text input marked data-role="date", filling its value with the
 * given Calendar formatted by a configurable pattern. Attributes arrive through the setters, and
 * all markup is written in doEndTag. doEndTag calls showDateInFormat to produce the value text.
 * That helper falls back to the dd/MM/yyyy pattern when none was set and stores it in the
 * dateFormat field, so later calls on the same instance reuse it.
 */
package org.nc.taglib.html;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Date Picker Class.
 * <pre>
 * Calendar selectedDate = Calendar.getInstance();
 * 
 * or
 * 
 * Calendar selectedDate = (Calendar) request.getAttribute("yourdatefield");
 * 
 * <nc:datepicker  
 * name="dpFecha" 
 * value="${selectedDate}" 
 * cssClass="textbox" 
 * dateFormat="dd/MM/yyyy" /> 
 * </pre>
 */
public class DatePicker extends TagSupport{

    private static final long serialVersionUID = 1L;
    /** Regional Dateformat*/
    private static final String DEFAULT_DATE_FORMAT="dd/MM/yyyy";

    private String name;
    private String cssClass;
    private Calendar value;
    private boolean readOnly;
    /**
     * Built from the pattern string in setDateFormat, so an invalid pattern fails with an
     * exception when the attribute is set, not at render time.
     */
    private SimpleDateFormat dateFormat;

    public boolean isReadOnly() {
        return readOnly;
    }
    
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
    
    public Calendar getValue() {
        return value;
    }
    
    public void setValue(Calendar value) {
        this.value = value;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public void setDateFormat(String format){
        dateFormat = new SimpleDateFormat(format);
    }

    private SimpleDateFormat getDateFormat(){
        return this.dateFormat;
    }

    /**
     * Closes a Date field, renders datepicker block.
     */	
    @Override
    public int doEndTag() throws JspException {
        try{
            pageContext.getOut().print("<input type=\"text\" data-role=\"date\" ");
            pageContext.getOut().print("id=\"" + getName() + "\" " + "name=\"" + getName() + "\" ");
            // The class attribute is left out entirely when no class was given, and readonly is a
            // bare attribute written only when the flag is true.
            pageContext.getOut().print((getCssClass() == null ? "" : "class=\"" + getCssClass() + "\" ") + (isReadOnly() ? "readonly " : ""));
            pageContext.getOut().print("value=\"" + showDateInFormat() + "\">");
            return EVAL_PAGE;
        }catch(IOException ioe){
            // Only the message of the IOException is carried into the JspException.
            throw new JspException(ioe.getMessage());
        }
    }

    private String showDateInFormat(){
        // A null value gives an empty value attribute, and in that case no format object is
        // created.
        if(getValue()==null) return "";
        if(this.dateFormat==null) setDateFormat(DEFAULT_DATE_FORMAT);
        // For a Calendar set to 25 February 2013 and the default pattern, this yields
        // "25/02/2013".
        return getDateFormat().format(getValue().getTime());
    }
}
