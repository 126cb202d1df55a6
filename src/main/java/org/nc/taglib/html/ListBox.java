/*
 * Renders a JSP tag as an HTML select list whose options come from a JSON datasource. doStartTag
 * opens the select and includes the tag body inside it. doEndTag then writes one option per
 * datasource element and closes the select, so any body content appears before the generated
 * options. Each option takes its value and text from the codeField and displayField of its node
 * via the inherited getValueFromNode. An option is marked selected when its value matches the
 * selectedItemCodeField of a node in selectedItems.
 */
package org.nc.taglib.html;

import static org.nc.taglib.util.StringDisplayFormatter.escapeHtml;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import org.codehaus.jackson.JsonNode;
import org.nc.taglib.util.DatasourceTagImpl;

/**
 * List Box Class 1.0
 * 
 * A Simple List Box
 * 
 * <pre>
 * Example:
 * 
 * &lt;nc:list 
 * 		id="users" 
 * 		name="users" 
 * 		datasource="${users}" 
 * 		size="4"
 * 		codeField="usr_id" 
 * 		displayField="usr_username" 
 * 		onChange="alert(item)" 
 * 		multiple="false" 
 * 		readOnly="false"  
 * 		cssClass="Listbox100" 
 *     	selectedItemCodeField="usr_id"
 *      selectedItems="${userSelected}"  
 * /&gt;
 * 
 * </pre>
 */
public class ListBox extends DatasourceTagImpl{

	private static final long serialVersionUID = 1L;
    
	/**
	 * JSON array of records already chosen; when it is null or empty, every option is left
	 * unselected.
	 */
	private JsonNode selectedItems=null;
	private String codeField;
	private String selectedItemCodeField;
	private String displayField;

	/**
	 * The literal "null" marks cssClass and onChange as unset; while either keeps its default,
	 * addListHolder leaves that attribute out.
	 */
	private String cssClass="null";
	private String onChange="null";
	private boolean readOnly=false;
	private boolean multiple=false;
	private String selectedItem;
	/**
	 * Visible row count, written as the size attribute; it is 4 when the tag does not set it.
	 */
	private int size=4;
	
	public String getCssClass() {
		return cssClass;
	}
	
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}
	
	public String getOnChange() {
		return onChange;
	}
	
	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}
	
	public boolean isReadOnly() {
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public boolean isMultiple() {
		return multiple;
	}
	
	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}
	
	public String getSelectedItem() {
		return selectedItem;
	}
	
	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}
	
	public int getSize() {
		return size;
	}
	
	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public int doStartTag() throws JspException {		
		addListHolder();		
		// The body is included between the opening select and the options that doEndTag writes.
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {		
		doListItemHolder();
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

	private void doListItemHolder() throws JspException{
		if(getDatasource()!=null){
			// An array yields one option per element, any other non-null node is treated as a
			// single record, and a null datasource writes no options.
			if(getDatasource().isArray()){
				for(JsonNode node:getDatasource()){
					doListItem(node);
				}
			}else{
				doListItem(getDatasource());
			}
		}
	}
	
	private void doListItem(JsonNode node) throws JspException{
		try {
			String value=getValueFromNode(getCodeField(),node);
			String description=getValueFromNode(getDisplayField(),node);			
			// Both branches escape the value and the text; they differ only in the selected
			// attribute.
			if(!isItemSelected(value)){
				pageContext.getOut().print(String.format("<option value=\"%s\">%s</option>",escapeHtml(value),escapeHtml(description)));
			}else{
				pageContext.getOut().print(String.format("<option value=\"%s\" selected>%s</option>",escapeHtml(value),escapeHtml(description)));
			}			
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}		
	}
	
	private boolean isItemSelected(String value)
	{
		if(selectedItems==null)
			return false;
		if(selectedItems.size()==0)
			return false;
		
		boolean isFound=false;
		// Comparison is by text, so option value "7" matches a selected node {"usr_id": 7} when
		// selectedItemCodeField is "usr_id"; the loop stops at the first match.
		for(int i=0;i<selectedItems.size();i++){
			JsonNode	node=selectedItems.get(i);
			if(value.equals(node.path(getSelectedItemCodeField()).getValueAsText())){
				isFound=true;
				break;
			}	
			else
				isFound=false;
		}		
		return isFound;
	}

	private void addListHolder() throws JspException{
		try {
			String _class=(cssClass=="null" ? "" : "class=\"" + cssClass + "\"" );
			String _id="id=\"" + getName() + "\"";
			String _name="name=\"" + getName() + "\"";
			String _onChange=(onChange=="null" ? "" : "onchange=\"" + onChange + "\"" );

			if(isReadOnly()){
				// Read-only is rendered as a disabled select, which browsers do not submit with
				// the form.
				pageContext.getOut().print(String.format("<select "  + "%s " + "%s "  + "%s " + "%s size=%d " + (isMultiple() ? "multiple " : "")  + "disabled>",_id,_name,_class,_onChange,size));
			}else{
				// Empty class or onchange placeholders leave extra spaces in the tag, while the
				// size is always written, for example size=4.
				pageContext.getOut().print(String.format("<select "  + "%s " + "%s "  + "%s " + "%s size=%d "  + (isMultiple() ? "multiple" : "")  +  ">",_id,_name,_class,_onChange,size));
			}
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}		
	}
	
	private void closeListHolder() throws JspException{
		try {
			pageContext.getOut().print("</select>");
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
	
	/**
	 * Set from the datasource attribute and read by doListItemHolder when the options are built.
	 */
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
