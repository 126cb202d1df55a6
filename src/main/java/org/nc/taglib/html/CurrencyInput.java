/*
 * Renders a right-aligned text input for numeric amounts. Its class carries a validate[...] rule
 * built from the required flag and the optional minimum and maximum bounds. The name, value, size,
 * required flag and base class come from the DataControlImpl accessors.
 */
package org.nc.taglib.html;

import java.io.IOException;
import java.math.BigDecimal;

import javax.servlet.jsp.JspException;

import org.nc.taglib.util.DataControlImpl;
import org.nc.taglib.util.StringDisplayFormatter;

public class CurrencyInput extends DataControlImpl {
	private static final long serialVersionUID = 1L;

	/**
	 * Bounds are decimal strings, and any value BigDecimal reads as zero, such as "0" or "0.00",
	 * adds no bound.
	 */
	private String minValue = "0";
	private String maxValue = "0";

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	@Override
    public int doStartTag() throws JspException {
		try{
        	pageContext.getOut().print("<input type=\"text\" ");
            pageContext.getOut().print("id=\"" + getName() + "\" ");
            pageContext.getOut().print("name=\"" + getName() + "\" ");
            pageContext.getOut().print("style=\"text-align:right\"");
            pageContext.getOut().print("class=\"" + renderCssClass() + "\" ");
            // The value is escaped before it is placed inside the attribute.
            pageContext.getOut().print("value=\"" + StringDisplayFormatter.escapeHtml(getValue()) + "\" ");
            pageContext.getOut().print("size=\"" + getSize() + "\" ");
            pageContext.getOut().print(">");
    	} catch(IOException e){
            throw new JspException(e.getMessage());
        }
        return SKIP_BODY;
    }
    
    /**
     * With required set, min "1", max "500" and cssClass "amt", the result is
     * "validate[required,custom[number],min[1],max[500]] text-input amt". A min or max that is not
     * numeric makes the BigDecimal constructor throw NumberFormatException out of doStartTag.
     */
    private String renderCssClass() {
        String _css = "";
        if (isRequired()) {
            _css = "validate[required,custom[number]";
        } else {
            _css = "validate[custom[number]";
        }
        
        BigDecimal _min = new BigDecimal(getMinValue());
        if(_min.signum() != 0){
        	_css =  _css + "," + "min[" + getMinValue() + "]";
        }
        
        BigDecimal _max = new BigDecimal(getMaxValue());
        if(_max.signum() != 0){
        	_css =  _css + "," + "max[" + getMaxValue() + "]";
        }

        // close the validate[...] rule and append the base classes
        _css = _css + "] text-input " + getCssClass();
        return _css;
    }

}
