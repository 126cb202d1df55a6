/*
 * Part of the Liferay portal stand-in (stubs/, never shipped): does the portal's part for each request,
 * putting THEME_DISPLAY (the signed-in stand-in user and the current page) and the portlet request
 * (javax.portlet.request, a RenderRequest over the servlet request) in the request.
 */
package org.nc.stubs;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class PortalFilter implements Filter {

	@Override
	public void init(FilterConfig config) {
		PortalStandIn.install();
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		try {
			// Only two attributes are set; the real portal sets many more.
			request.setAttribute("THEME_DISPLAY", PortalStandIn.install().getThemeDisplay());
		} catch (Exception e) {
			throw new ServletException(e);
		}
		request.setAttribute("javax.portlet.request", PortalStandIn.getRenderRequest((HttpServletRequest) request));
		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}
}
