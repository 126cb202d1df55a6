/*
 * Renders a list of checkboxes, one per item of a JSON datasource. The list is wrapped in a ul
 * that is opened in doStartTag and closed in doEndTag, so any tag body appears inside the list
 * ahead of the generated items. Each item's value and label are read from its node by codeField
 * and displayField through the inherited getValueFromNode. An item is drawn checked when its code
 * equals the selectedItemCodeField value of any entry in selectedItems. In read-only mode, plain
 * labelled list items with a checked or unchecked class replace the inputs.
 */
package org.nc.taglib.html;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import org.codehaus.jackson.JsonNode;
import org.nc.taglib.util.DatasourceTagImpl;
import org.nc.taglib.util.StringDisplayFormatter;

public class CheckBox extends DatasourceTagImpl {
	private static final long serialVersionUID = 1L;
	/**
	 * JSON array of entries that are already chosen. Each entry's selectedItemCodeField is
	 * compared with an item's code, and null or an empty array means nothing is checked.
	 */
	private JsonNode selectedItems = null;
	
    private String codeField;
    private String selectedItemCodeField;
    
    private String displayField; 

    private String cssClass = "list-item-double";
    /**
     * The literal "null" means no class attribute is written on the inputs. Any other value is
     * written as the input's class, for example a validation rule.
     */
    private String validateRule = "null";
    private boolean readOnly = false;
    private String selectedItem;
    /**
     * "-", compared ignoring case, means no onclick handler. Any other value is used as a function
     * name that is called with the input, so "toggle" gives onclick="toggle(this)".
     */
    private String onItemSelected  = "-";
    private double column = 1.0;

    private String name;

    private JsonNode datasource;
    private String root;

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
        // The list opening is written first, and EVAL_BODY_INCLUDE then lets body output land
        // inside the ul.
        addListHolder();
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        // Items are written before the closing tag so that they stay inside the list.
        doCheckBox();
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

	public JsonNode getSelectedItems() {
		return selectedItems;
	}

	public void setSelectedItems(JsonNode selectedItems) {
		this.selectedItems = selectedItems;
	}

	public String getSelectedItemCodeField() {
		return selectedItemCodeField;
	}

	public void setSelectedItemCodeField(String selectedItemCodeField) {
		this.selectedItemCodeField = selectedItemCodeField;
	}
    
    /**
     * An array datasource yields one item per element, in order. Any other non-null node is
     * rendered as a single item, and a null datasource leaves the list empty.
     */
    private void doCheckBox() throws JspException {
        if (getDatasource() != null) {

            if (getDatasource().isArray()) {
                for (JsonNode node : getDatasource()) {
                    doCheckboxItem(node);
                }
            } else {
                doCheckboxItem(getDatasource());
            }
        }
    }

    
    private void doCheckboxItem(JsonNode node) throws JspException{
    	try{
    		// The unescaped code is kept for the selection check, while the escaped copy is what
    		// goes into the value and id attributes.
    		String value = getValueFromNode(getCodeField(),node);
            String description = StringDisplayFormatter.escapeHtml(getValueFromNode(getDisplayField(),node));
            String _value = StringDisplayFormatter.escapeHtml(value);
            
            if (!readOnly) {
                String _validate = ("null".equals(validateRule) ? "" : "class=\"" + validateRule + "\"");
                // Both branches write the same markup apart from the checked attribute. The id is
                // name + "_" + escaped value, so name "roles" and code "A1" give id "roles_A1" on
                // an input named "roles".
                if(!isItemSelected(value)){
                	pageContext.getOut().print(
                			"<li " + (cssClass.length() > 0 ? "class=\"" + cssClass + "\"" : "") + ">"
                    		+ "<input type=\"checkbox\" " + _validate + " value=\"" + _value + "\" id=\"" + getName() + "_" + _value + "\" name=\"" + getName() + "\" " + (getOnItemSelected().equalsIgnoreCase("-") ? "" : "onclick=\"" + getOnItemSelected() + "(this)\"") + ">");
                }else {
                	pageContext.getOut().print(
                			"<li " + (cssClass.length() > 0 ? "class=\"" + cssClass + "\"" : "") + ">"
                    		+ "<input checked type=\"checkbox\" " + _validate + " value=\"" + _value + "\" id=\"" + getName() + "_" + _value + "\" name=\"" + getName() + "\" " + (getOnItemSelected().equalsIgnoreCase("-") ? "" : "onclick=\"" + getOnItemSelected() + "(this)\"") + ">");
                }
                // Writes the label after the input and closes the li opened in either branch
                // above.
                pageContext.getOut().print("<label class=\"list-item\">" + description + "</label></li>");
            } else {
            	
            	// Read-only items get class list-item-checked or list-item-unchecked, followed by
            	// cssClass when it is non-empty. With the default cssClass this gives
            	// "list-item-checked list-item-double".
            	if(!isItemSelected(value)){
            		pageContext.getOut().print("<li class=\"list-item-unchecked" + (cssClass.length() > 0 ? " " + cssClass : "") + "\">" +
                            "<label>" + description + "</label>" +
                            "</li>");	
                }else {
                		pageContext.getOut().print("<li class=\"list-item-checked" + (cssClass.length() > 0 ? " " + cssClass : "") + "\">" +
                                "<label>" + description + "</label>" +
                                "</li>");
                }
            }
        
    	} catch(IOException e){
    		throw new JspException(e.getMessage());
    	}
    }
    
    /**
     * Scans selectedItems by index and stops at the first entry whose selectedItemCodeField text
     * equals value. It returns false for a null array, an empty array or no match.
     */
    private boolean isItemSelected(String value){
    	if(selectedItems == null){
    		return false;
    	}else{
    		
    		if(selectedItems.size() == 0){
    			return false;
    		}else {    			
    			
    			boolean isFound = false;
    			
    			for(int i = 0; i < selectedItems.size(); i++){    				
    				JsonNode node = selectedItems.get(i);
        			
        			if(value.equals(node.path(getSelectedItemCodeField()).getValueAsText())){
        				isFound = true;
        				break;
        			}else{
        				isFound = false;
        			}
    			}
    			
    			return isFound;
    		}
    		    		
    	}
    }


    private void addListHolder() throws JspException {
        try {
            pageContext.getOut().print("<ul class=\"list-opt-holder\">");
        } catch (IOException e) {
            throw new JspException(e.getMessage());
        }
    }


    private void closeListHolder() throws JspException {
        try {
            pageContext.getOut().print("</ul>");
        } catch (IOException e) {
            throw new JspException(e.getMessage());
        }
    }

    /**
     * The name is used as the name attribute of every input and as the prefix of each input id.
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
