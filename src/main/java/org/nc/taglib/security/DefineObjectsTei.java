/*
 * Declares the "accessRight" and "userInfoSource" attributes set by DefineObjectsTag as new
 * scripting variables, typed AccessRightLocalServiceUtil and List, visible from the tag's end
 * onward, the same for every tag use.
 */
package org.nc.taglib.security;

import java.util.List;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.nc.portal.ext.util.AccessRightLocalServiceUtil;

public class DefineObjectsTei extends TagExtraInfo
{
	public VariableInfo[] getVariableInfo(TagData tagData)
	{
		return _variableInfo;
	}

	private static VariableInfo[] _variableInfo = new VariableInfo[] { 
			new VariableInfo("accessRight", AccessRightLocalServiceUtil.class.getName(), true, VariableInfo.AT_END),
			new VariableInfo("userInfoSource", List.class.getName(), true, VariableInfo.AT_END)};

}
