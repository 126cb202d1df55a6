/*
 * Checks that each AUI tag, when rendered, includes the page of its own view and publishes its
 * settings as request attributes named nc-aui, the view name, then the property. Values are
 * compared as strings, so booleans and numbers must be stored in text form.
 */
package org.nc.taglib.aui;

import static org.junit.Assert.assertEquals;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.nc.test.TagRunner;
import org.springframework.mock.web.MockHttpServletResponse;

public class AuiTagsTest {
	private final TagRunner runner = new TagRunner();

	/**
	 * Renders the tag, then checks the include path; the cast holds because the runner's page
	 * context answers a mock response.
	 */
	private void assertIncludes(String view, Tag tag) throws Exception {
		runner.render(tag);
		assertEquals("/html/taglib/nc/aui/" + view + "/page.jsp", ((MockHttpServletResponse) runner.pageContext.getResponse()).getIncludedUrl());
	}

	/**
	 * Reads from the request, not the page context, because the assertions expect the tags to
	 * leave their settings on the request.
	 */
	private Object attribute(String name) {
		return runner.pageContext.getRequest().getAttribute(name);
	}

	@Test
	public void comboBoxSetsItsAttributesForItsView() throws Exception {
		ComboBox combo = new ComboBox();
		combo.setName("st");
		combo.setDataUrl("/service/states");
		combo.setDatasourceName("data.states");
		combo.setSetSelectedItemByText("Johor");
		assertIncludes("combobox", combo);
		assertEquals("/service/states", attribute("nc-aui:combobox:dataUrl"));
		assertEquals("data.states", attribute("nc-aui:combobox:datasourceName"));
		assertEquals("Johor", attribute("nc-aui:combobox:setSelectedItemByText"));
	}

	@Test
	public void dataTableSetsItsAttributesForItsView() throws Exception {
		DataTable table = new DataTable();
		table.setTitle("States");
		table.setDisplayColumn("id,name");
		table.setAllowSelectMultiRow(true);
		assertIncludes("datatable", table);
		assertEquals("States", attribute("nc-aui:datatable:title"));
		assertEquals("id,name", attribute("nc-aui:datatable:displayColumn"));
		assertEquals("true", attribute("nc-aui:datatable:allowSelectMultiRow"));
		// showActionMenu was never set, so this checks that its default is published as false.
		assertEquals("false", attribute("nc-aui:datatable:showActionMenu"));
	}

	@Test
	public void datePickerSetsItsAttributesForItsView() throws Exception {
		DatePicker picker = new DatePicker();
		picker.setDateFormat("dd/MM/yyyy");
		picker.setYearRange(3);
		picker.setReadOnly(true);
		assertIncludes("datepicker", picker);
		assertEquals("dd/MM/yyyy", attribute("nc-aui:datepicker:dateFormat"));
		// The int year range 3 must arrive as the string "3".
		assertEquals("3", attribute("nc-aui:datepicker:yearRange"));
		assertEquals("true", attribute("nc-aui:datepicker:readOnly"));
	}

	@Test
	public void inputTextSetsItsAttributesForItsView() throws Exception {
		InputText input = new InputText();
		input.setName("pw");
		input.setPasswordField(true);
		input.setSize(8);
		assertIncludes("inputtext", input);
		assertEquals("pw", attribute("nc-aui:inputtext:name"));
		assertEquals("true", attribute("nc-aui:inputtext:passwordField"));
		assertEquals("8", attribute("nc-aui:inputtext:size"));
	}
}
