package org.nc.test;

import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

/**
 * Drives a tag as the JSP container does: setters (by the caller), doStartTag, the nested simple tags
 * when the body is evaluated, doEndTag; answers the HTML written.
 */
public class TagRunner {
	/**
	 * One page context per runner, so output and attributes build up across render calls. Use a
	 * fresh runner to check a tag alone.
	 */
	public final MockPageContext pageContext = new MockPageContext();

	public String render(Tag tag, SimpleTag... body) throws Exception {
		tag.setPageContext(pageContext);
		// Nested tags run only when doStartTag asks for its body.
		if (tag.doStartTag() == Tag.EVAL_BODY_INCLUDE) {
			for (SimpleTag child : body) {
				child.setJspContext(pageContext);
				child.setParent(tag);
				child.doTag();
			}
		}
		tag.doEndTag();
		// Flushed so the written HTML reaches the response before it is read.
		pageContext.getOut().flush();
		return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString();
	}
}
