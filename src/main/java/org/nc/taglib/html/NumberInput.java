package org.nc.taglib.html;

import static org.nc.taglib.util.StringDisplayFormatter.escapeHtml;

import java.io.IOException;
import java.math.BigDecimal;

import javax.servlet.jsp.JspException;

import org.nc.taglib.util.DataControlImpl;

/**
 * Number Field
 * 
 *<pre>
 * <nc:numberinput 
 * 		name="txtNum" 
 * 		value ="0.00" 
 * 		cssClass="" 
 * 		size="10"
 * 		required="true"  
 * 		minValue="0"
 * 		maxValue="1000"
 * 		integer="false"
 * />
 * </pre>
 * 
 */
public class NumberInput extends DataControlImpl {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Bounds are parsed as BigDecimal at render time, so a non-numeric string fails there with
	 * NumberFormatException.
	 */
	private String minValue="0";
    private String maxValue="0";
    private boolean integer=false;
        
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
	
	public boolean isInteger() {
		return integer;
	}
	
	public void setInteger(boolean integer) {
		this.integer = integer;
	}

	@Override
	public int doStartTag() throws JspException {
		try{
			pageContext.getOut().print("<input type=\"text\" ");
			pageContext.getOut().print("id=\"" + getName() + "\" ");
			pageContext.getOut().print("name=\"" + getName() + "\" ");
			pageContext.getOut().print("style=\"text-align:right\"");
			pageContext.getOut().print("class=\"" + renderCssClass() + "\" ");
			pageContext.getOut().print("value=\"" + escapeHtml(getValue()) + "\" " );
			pageContext.getOut().print("size=\"" + getSize() + "\" " );
			pageContext.getOut().print(">");
			return SKIP_BODY;
		}catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}
	
	/**
	 * Builds the validation class list. E.g. required, integer, min 1, max 100, cssClass "box"
	 * gives "validate[required,custom[integer],min[1],max[100]] text-input box".
	 */
	private String renderCssClass(){
		String _css="";
		if(isRequired())
		{
			_css="validate[required,custom["+(isInteger() ? "integer" : "number")+"]";
		}else{
			_css="validate[custom["+(isInteger() ? "integer" : "number")+"]";
		}
		// a zero bound means no limit
		BigDecimal _min=new BigDecimal(getMinValue());
		// Because zero means no limit, a bound of exactly 0 is never emitted.
		if(_min.signum()!=0){
			_css+=",min[" + getMinValue()+ "]";
		}
		BigDecimal _max=new BigDecimal(getMaxValue());
		if(_max.signum()!=0){
			_css+=",max[" + getMaxValue()+ "]";
		}
		_css+="] text-input "  + getCssClass();		
		return  _css;		
	}
}
