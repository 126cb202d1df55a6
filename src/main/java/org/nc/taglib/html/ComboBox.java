/*
 * Renders an HTML select filled from a JSON datasource, together with a script that can refill it
 * in the browser. doStartTag writes the opening select tag, so any body content lands inside it.
 * doEndTag then writes a blank-valued first option, one option per datasource item, the closing
 * tag and a reload_<name>(data) JavaScript function. The preselected option is chosen by code when
 * selectedItemByCode is given, and otherwise by display text.
 */
package org.nc.taglib.html;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.nc.taglib.util.DatasourceTagImpl;
import org.nc.taglib.util.StringDisplayFormatter;

public class ComboBox extends DatasourceTagImpl  {
	private static final long serialVersionUID = 1L;

	private String cssClass = "";
	private String codeField;
	private String displayField; 
	private boolean readOnly = false;
	/**
	 * The literal "null" means no onchange attribute is written. Any other value is written
	 * unchanged as the onchange script.
	 */
	private String onChange = "null";
	private String selectedItemByText;
	private String selectedItemByCode;
	/**
	 * Text of the leading empty-valued option. It is written both in the server-rendered list and
	 * by the reload script.
	 */
	private String firstOption = "Sila Pilih";
	
	/**
	 * When true, "validate[required] " is placed in front of cssClass in the class attribute.
	 */
	private boolean required = false;
	
	private String name;

	private JsonNode datasource;
	private String root;
	
	public String getCssClass() {
		return cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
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

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getOnChange() {
		return onChange;
	}

	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}

	public String getSelectedItemByText() {
		return selectedItemByText;
	}

	public void setSelectedItemByText(String selectedItemByText) {
		this.selectedItemByText = selectedItemByText;
	}

	public String getSelectedItemByCode() {
		return selectedItemByCode;
	}

	public void setSelectedItemByCode(String selectedItemByCode) {
		this.selectedItemByCode = selectedItemByCode;
	}

	public String getFirstOption() {
		return firstOption;
	}

	public void setFirstOption(String firstOption) {
		this.firstOption = firstOption;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
	
	@Override
    public int doStartTag() throws JspException {
		// Opening the select here means nested body content is emitted inside it, before the
		// generated options.
		doSelect();
        return EVAL_BODY_INCLUDE;
    }
	
    @Override
    public int doEndTag() throws JspException {
    	 try {
    		 // The empty unquoted value gives the first option an empty string value, so a form
    		 // submitted without a choice sends an empty field.
    		 pageContext.getOut().print("<option value=>" + firstOption + "</option>");
    		 
    		 if(getDatasource() != null){
                 Logger.getRootLogger().debug("[" + getName() + ":" + this.getClass().getSimpleName() + ":setDatasource]" + getDatasource());

                 // An array produces one option per element, in order. Any other non-null node
                 // produces a single option.
                 if (getDatasource().isArray()) {
                     for (JsonNode node : getDatasource()) {              	 
                    	 String _value = getValueFromNode(getCodeField(),node);
                         String _description = getValueFromNode(getDisplayField(),node);
                         doOption(_value,_description);
                     }
                 } else {
                     String _value = getValueFromNode(getCodeField(),getDatasource());
                     String _description = getValueFromNode(getDisplayField(),getDatasource());
                     doOption(_value,_description);
                 }
             }else{
            	 Logger.getRootLogger().debug("[" + getName() + ":ComboBox:Datasource] is null");
             }
            
			pageContext.getOut().print("</select>");
			// The reload script is written right after the closing select.
			reloadEvent();
    	} catch (IOException ioe) {
            throw new JspException(ioe.getMessage());
        }
    	return EVAL_PAGE;
    }
    
    private void doSelect() throws JspException {
        try {
        	// The class attribute is left out only when cssClass is empty and the select is not
        	// required. Required with cssClass "wide" gives class="validate[required] wide".
        	String _css = ("".equals(cssClass) && !isRequired() ? "" : "class=\"" + (isRequired() ? "validate[required] " : "") + cssClass + "\"");
        	String _id = "id=\"" + getName() + "\"";
        	String _name = "name=\"" + getName() + "\"";
            String _onChange = (onChange == "null"? "" : "onchange=\"" + onChange + "\"");
            // Browsers leave a disabled select out of form submission.
            String _disabled = (isReadOnly() ? "disabled" : "");
            
            // Empty parts leave only extra spaces inside the tag, for example <select id="x"
            // name="x"   > when there is no class, handler or disabled flag.
            pageContext.getOut().println(String.format("<select %s %s %s %s %s>", _id,_name,_css, _onChange, _disabled));
            
        } catch (IOException e) {
            throw new JspException(e.getMessage());
        }
	}
    
    
    /**
     * When selectedItemByCode is given, it alone decides selection by comparing it with the raw
     * code, and selectedItemByText is ignored. Only otherwise is selectedItemByText compared with
     * the raw description. Both comparisons use unescaped values, while the escaped forms are what
     * get written.
     */
    private void doOption(String value, String description) throws JspException{
    	try{
    		String _value = StringDisplayFormatter.escapeHtml(value);
    		if(getSelectedItemByCode() != "" && getSelectedItemByCode() != null){	    		 
	    		if(value.equals(getSelectedItemByCode())){
	    			pageContext.getOut().print("<option selected value=\"" + _value + "\">");
	    		}else{
	    			pageContext.getOut().print("<option value=\"" + _value + "\">");
	    		}
	    	 }else if(getSelectedItemByText() != "" && getSelectedItemByText() != null){
	    		 if(description.equals(getSelectedItemByText())){
	    			 pageContext.getOut().print("<option selected value=\"" + _value + "\">");
	    		 }else{
	    			 pageContext.getOut().print("<option value=\"" + _value + "\">");
	    		 }
	    	 }else{
	    		 pageContext.getOut().print("<option value=\"" + _value + "\">");
	    	 }

	    	 // The description is escaped separately because it is written as the option's text
	    	 // rather than as an attribute.
	    	 pageContext.getOut().print(StringDisplayFormatter.escapeHtml(description));
	    	 pageContext.getOut().println("</option>");
    	}catch(IOException e){
    		throw new JspException(e.getMessage());
    	}
    }
    
    /**
     * Writes reload_<name>(data), which empties the select and re-adds the first option. It then
     * takes data.<root> when root is non-empty, or data itself otherwise, and appends options
     * built from each item's code and display fields as rendered by toScript. For example, name
     * "state" and root "list" give reload_state(data) reading data.list.
     */
    private void reloadEvent() throws IOException{
   	 
        String _root = (getRoot() == null ? "" : getRoot());
        String _valueField = toScript(getCodeField());
        String _descField = toScript(getDisplayField());
        
   	 	pageContext.getOut().print("<script type=\"text/javascript\" charset=\"utf-8\">");
   	 	pageContext.getOut().print("function reload_" + getName() + "(data){");
   	    pageContext.getOut().print("var _combo = $('#" + getName() + "');");
   	    pageContext.getOut().print("_combo.html('');");
   	    pageContext.getOut().print("_combo.append('<option value=\"\">" + getFirstOption() + "</option>');");
   	    Logger.getRootLogger().debug("[" + getName() + ":ComboBox:Root] = " + _root);
   	    
        if(_root.length() > 0){
       	 pageContext.getOut().print("var root = data." + _root + ";");
        }else{
       	 pageContext.getOut().print("var root = data;");
        }

        // a single object is rendered as one option, an array as one option per item
        pageContext.getOut().print("var size = root.length;");
        pageContext.getOut().print("if(size === undefined){");
        pageContext.getOut().print("var item = root;");
        // Options are built with jQuery's attr and text, so values and labels from the data are
        // set directly rather than parsed as HTML.
        pageContext.getOut().print("var _option = $('<option>').attr('value'," + _valueField + ").text(" + _descField + ");");
        pageContext.getOut().print("_combo.append(_option);");
        pageContext.getOut().print("}else{");
        
        pageContext.getOut().print("$.each(root, function(i){");
        pageContext.getOut().print("var item = root[i];");
        pageContext.getOut().print("var _option = $('<option>').attr('value'," + _valueField + ").text(" + _descField + ");");
        pageContext.getOut().print("_combo.append(_option);");
        pageContext.getOut().print("});");
        pageContext.getOut().print("}");
        pageContext.getOut().print("}");
        pageContext.getOut().print("</script>");
    }

	 /**
	  * The name is used as the select's id and name and as the suffix of the reload function name.
	  * It must therefore also be valid inside a JavaScript identifier, since "my-combo" would
	  * break reload_my-combo.
	  */
	 @Override
	    public void setName(String name) {
	        this.name = name;
	    }

	    @Override
	    public String getName() {
	        return name;
	    }

	    @Override
	    public void setRoot(String root) {
	        this.root = root;
	    }

	    @Override
	    public String getRoot() {
	        return root;
	    }

	    @Override
	    public void setDatasource(JsonNode datasource) {
	        this.datasource = datasource;
	    }

	    @Override
	    public JsonNode getDatasource() {
	        return datasource;
	    }
}
