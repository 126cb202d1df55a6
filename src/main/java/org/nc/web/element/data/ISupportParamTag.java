/*
 * Contract for accepting one named string parameter.
 */
package org.nc.web.element.data;

public interface ISupportParamTag {
    void setParam(String paramName, String paramValue);
}
