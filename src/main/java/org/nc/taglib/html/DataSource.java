/*
 * Nested tag that hands a JSON node to its enclosing tag. doTag casts the parent to
 * ITagSupportDatasource, calls its setDatasource, and calls setRoot only when root is non-empty.
 */
package org.nc.taglib.html;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.codehaus.jackson.JsonNode;
import org.nc.taglib.util.ITagSupportDatasource;

public class DataSource extends SimpleTagSupport {
	private JsonNode jsonData;
	private JspTag parent = null;
	private String root = "";

	public JsonNode getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonNode jsonData) {
		this.jsonData = jsonData;
	}
	
	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public void setParent(JspTag t){
        this.parent = t;
    }

    @Override
	public void doTag() throws JspException{
		// A tag with no parent gets a JspTagException. A parent that does not implement
		// ITagSupportDatasource fails the cast below with a ClassCastException.
		if(parent == null){
            throw new JspTagException("nesting error");
        }

        ITagSupportDatasource ownerTag = (ITagSupportDatasource)parent;
      	ownerTag.setDatasource(getJsonData());
      	if(getRoot().length() > 0){
      		ownerTag.setRoot(getRoot());
      	}
	}
}
