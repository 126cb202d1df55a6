/*
 * Holds the settings for one table column as plain properties with defaults, with no behaviour
 * beyond its getters and setters.
 */
package org.nc.taglib.html;

import java.util.ArrayList;
import java.util.List;

public class ColumnPrefProps {
	private boolean supportHtml = false;	//disable html
	private boolean sortable = false;
	private String name = "colid";
    private String caption = "col";
    /**
     * dataColumn, formatting, functionCall and icon default to "-" rather than null, so a property
     * that is never set still reads as a non-null string.
     */
    private String dataColumn = "-";
    private String formatting = "-";
    private String alignment = "left";
    private String functionCall = "-";
    private String icon = "-";
    /**
     * htmlContent starts empty, and supportHtml is false by default.
     */
    private String htmlContent = "";
 
    /**
     * displayFormat defaults to "text", while displayPattern and width default to empty strings.
     */
    private String displayFormat = "text";
    private String displayPattern = "";
    private String width = "";
    
    /**
     * Each instance starts with its own empty, mutable ArrayList. getParams returns that same
     * list, so a caller that adds to it changes the column's state. setParams replaces it with the
     * caller's list exactly as given.
     */
    private List<String> params = new ArrayList<String>(); 
    
    public boolean isSupportHtml() {
		return supportHtml;
	}

	public void setSupportHtml(boolean supportHtml) {
		this.supportHtml = supportHtml;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDataColumn() {
        return dataColumn;
    }

    public void setDataColumn(String dataColumn) {
        this.dataColumn = dataColumn;
    }

    public String getFormatting() {
        return formatting;
    }

    public void setFormatting(String formatting) {
        this.formatting = formatting;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getFunctionCall() {
        return functionCall;
    }

    public void setFunctionCall(String functionCall) {
        this.functionCall = functionCall;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDisplayFormat() {
        return displayFormat;
    }

    public void setDisplayFormat(String displayFormat) {
        this.displayFormat = displayFormat;
    }

    public String getDisplayPattern() {
        return displayPattern;
    }

    public void setDisplayPattern(String displayPattern) {
        this.displayPattern = displayPattern;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }


	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
