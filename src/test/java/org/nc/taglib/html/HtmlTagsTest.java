/*
 * Renders each HTML tag through TagRunner and checks fragments of the markup it writes: escaping
 * of values, read-only forms that become hidden inputs or label lists, validation classes, and
 * selection of options from JSON datasources. Most tests render a second tag through a fresh
 * TagRunner, because a runner keeps one response and render returns everything written to it so
 * far.
 */
package org.nc.taglib.html;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.liferay.portal.security.auth.AuthTokenUtil;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.nc.stubs.PortalStandIn;
import org.nc.taglib.ext.jscript.ExtJQuery;
import org.nc.test.TagRunner;
import org.springframework.mock.web.MockHttpServletRequest;

public class HtmlTagsTest {
	private final TagRunner runner = new TagRunner();
	/**
	 * Two records; the second name contains < and >, so every listing test also shows whether
	 * display text is escaped.
	 */
	private final JsonNode states = json("[{\"id\":\"1\",\"name\":\"Johor\"},{\"id\":\"2\",\"name\":\"K<d>h\"}]");

	/**
	 * Wraps the checked parse exception so that a field initializer can call this.
	 */
	private static JsonNode json(String text) {
		try {
			return new ObjectMapper().readTree(text);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Checks containment, not equality, so only the quoted fragments are fixed and the rest of the
	 * markup may change.
	 */
	private static void assertHas(String html, String... parts) {
		for (String part : parts) {
			assertTrue(html + " lacks " + part, html.contains(part));
		}
	}

	@Test
	public void inputTextEscapesItsValueAndIsALabelWhenReadOnly() throws Exception {
		InputText input = new InputText();
		input.setName("n");
		input.setValue("a<\"b");
		input.setSize(5);
		// Both < and the double quote are escaped inside the value attribute, and the fragment
		// also fixes the two spaces after the type.
		assertHas(runner.render(input), "<input type=\"text\"  id=\"n\" name=\"n\" value=\"a&lt;&quot;b\" size=\"5\"/>");

		InputText readOnly = new InputText();
		readOnly.setName("r");
		readOnly.setValue("x&y");
		readOnly.setReadOnly(true);
		// Read-only turns the field into a hidden input that carries the escaped value, plus a
		// label that shows it.
		assertHas(new TagRunner().render(readOnly), "<input type=\"hidden\" id=\"r\" name=\"r\" value=\"x&amp;y\" />", ">x&amp;y</label>");

		InputText noValue = new InputText();
		noValue.setName("e");
		noValue.setReadOnly(true);
		// With no value the hidden input gets an empty value, and the label's name is lbl followed
		// by the field name.
		assertHas(new TagRunner().render(noValue), "name=\"e\" value=\"\" />", "name=\"lble\"></label>");
	}

	@Test
	public void labelTextFormatsDatesAndTimesAndEscapesText() throws Exception {
		LabelText date = new LabelText();
		date.setValue("2013-02-25 04:46:51");
		// The date format turns a date-time in year-month-day order into day/month/year.
		date.setDisplayFormat("date");
		assertHas(runner.render(date), "25/02/2013");

		LabelText time = new LabelText();
		time.setValue("04:46:51");
		time.setDisplayFormat("time");
		// The pattern keeps only the minutes and seconds of the time.
		time.setDisplayPattern("mm:ss");
		assertHas(new TagRunner().render(time), "46:51");

		LabelText text = new LabelText();
		text.setValue("<b>");
		// Plain text is escaped and is still wrapped in a label.
		assertHas(new TagRunner().render(text), "&lt;b&gt;", "</label>");
	}

	@Test
	public void datePickerShowsItsValueInTheDateFormatThatTheContainerSets() throws Exception {
		PropertyDescriptor dateFormat = null;
		// Finds the setter through bean introspection, as a JSP container does, so the test fails
		// if introspection sees no writable dateFormat property.
		for (PropertyDescriptor property : Introspector.getBeanInfo(DatePicker.class).getPropertyDescriptors()) {
			if (property.getName().equals("dateFormat")) {
				dateFormat = property;
			}
		}
		assertNotNull("no setter for dateFormat", dateFormat.getWriteMethod());

		DatePicker picker = new DatePicker();
		picker.setName("dp");
		picker.setValue(new GregorianCalendar(2013, Calendar.FEBRUARY, 25));
		// The setter is called reflectively with a pattern string, and the value then appears in
		// that pattern.
		dateFormat.getWriteMethod().invoke(picker, "yyyy-MM-dd");
		assertHas(runner.render(picker), "id=\"dp\" name=\"dp\" value=\"2013-02-25\">");

		DatePicker byDefault = new DatePicker();
		byDefault.setValue(new GregorianCalendar(2013, Calendar.FEBRUARY, 25));
		// When no format is set, the value appears as day/month/year.
		assertHas(new TagRunner().render(byDefault), "value=\"25/02/2013\"");

		// A picker with no value writes an empty value attribute.
		assertHas(new TagRunner().render(new DatePicker()), "value=\"\">");
	}

	@Test
	public void timeEntryFormatsItsValueAndMarksItRequired() throws Exception {
		TimeEntry entry = new TimeEntry();
		entry.setName("te");
		entry.setValue("16:05:00");
		entry.setDisplayPattern("HH:mm");
		entry.setCssClass("time");
		entry.setRequired(true);
		// Required puts validate[required] before the given CSS class, and the HH:mm pattern drops
		// the seconds.
		assertHas(runner.render(entry), "class=\"validate[required] time\"", "value=\"16:05\"");

		TimeEntry noCssClass = new TimeEntry();
		noCssClass.setRequired(true);
		// With no CSS class, the class attribute keeps the trailing space after the rule.
		assertHas(new TagRunner().render(noCssClass), "class=\"validate[required] \"");
	}

	@Test
	public void numberAndCurrencyInputsAddTheirValidationRules() throws Exception {
		NumberInput number = new NumberInput();
		number.setName("num");
		number.setValue("\"5\"");
		number.setRequired(true);
		number.setInteger(true);
		number.setMinValue("1");
		number.setMaxValue("10");
		// Rules join in the order required, integer, min, max, and the quotes inside the value are
		// escaped.
		assertHas(runner.render(number), "class=\"validate[required,custom[integer],min[1],max[10]] text-input \"", "value=\"&quot;5&quot;\"");

		CurrencyInput currency = new CurrencyInput();
		currency.setName("cur");
		currency.setValue("2\"50");
		currency.setMaxValue("99.5");
		currency.setSize(8);
		String html = new TagRunner().render(currency);
		assertHas(html, "class=\"validate[custom[number],max[99.5]] text-input \"", "value=\"2&quot;50\"", "size=\"8\"");
		// No minimum was set, so no min rule may appear.
		assertFalse(html.contains("min["));
	}

	@Test
	public void comboBoxTakesANestedDatasourceAndSelectsByCodeOrText() throws Exception {
		ComboBox byCode = combo();
		byCode.setSelectedItemByCode("2");
		byCode.setRequired(true);
		byCode.setReadOnly(true);
		DataSource datasource = new DataSource();
		datasource.setJsonData(states);
		// The nested DataSource tag supplies the records; read-only adds disabled, and the script
		// gets a reload function named after the field that fills options from item.id and
		// item.name.
		String html = runner.render(byCode, datasource);
		assertHas(html, "<select id=\"st\" name=\"st\" class=\"validate[required] \"  disabled>", "<option value=\"1\">Johor",
				"<option selected value=\"2\">K&lt;d&gt;h</option>", "function reload_st(data)", ".attr('value', item.id ).text( item.name )");

		ComboBox byText = combo();
		byText.setSelectedItemByText("Johor");
		// A single record instead of an array also works as the datasource, and selection can
		// match the display text.
		byText.setDatasource(states.get(0));
		assertHas(new TagRunner().render(byText), "<option selected value=\"1\">Johor");
	}

	private ComboBox combo() {
		ComboBox combo = new ComboBox();
		combo.setName("st");
		combo.setCodeField("id");
		combo.setDisplayField("name");
		return combo;
	}

	@Test
	public void listSelectsItsSelectedItemsAndEscapes() throws Exception {
		ListBox list = new ListBox();
		list.setName("ls");
		list.setCodeField("id");
		list.setDisplayField("name");
		list.setDatasource(states);
		// Items are selected by the code field of each selected entry, here code 2.
		list.setSelectedItems(json("[{\"code\":\"2\"}]"));
		list.setSelectedItemCodeField("code");
		list.setMultiple(true);
		list.setReadOnly(true);
		// Multiple together with read-only gives size=4, multiple and disabled; here the selected
		// marker comes after the value, unlike in the combo box.
		assertHas(runner.render(list), "size=4 multiple disabled>", "<option value=\"1\">Johor</option>",
				"<option value=\"2\" selected>K&lt;d&gt;h</option></select>");

		ListBox oneRecord = new ListBox();
		oneRecord.setCodeField("id");
		oneRecord.setDisplayField("name");
		oneRecord.setDatasource(states.get(0));
		// A datasource holding a single record yields exactly one option.
		assertHas(new TagRunner().render(oneRecord), "<option value=\"1\">Johor</option></select>");
	}

	@Test
	public void checkBoxChecksTheSelectedItemsAndIsALabelListWhenReadOnly() throws Exception {
		CheckBox checkBox = new CheckBox();
		checkBox.setName("cb");
		checkBox.setCodeField("name");
		// The display field joins id, a dash separator and name, giving 1-Johor; the code field is
		// the name, so the values and ids use the name.
		checkBox.setDisplayField("id,JCS_DASH,name");
		checkBox.setDatasource(states);
		checkBox.setSelectedItems(json("[{\"name\":\"Johor\"}]"));
		checkBox.setSelectedItemCodeField("name");
		checkBox.setOnItemSelected("picked");
		// On click the input calls the onItemSelected function with itself, and its id is the
		// field name, an underscore, then the code.
		assertHas(runner.render(checkBox), "<input checked type=\"checkbox\"  value=\"Johor\" id=\"cb_Johor\" name=\"cb\" onclick=\"picked(this)\">",
				"<input type=\"checkbox\"  value=\"K&lt;d&gt;h\"", "<label class=\"list-item\">1-Johor</label>", "<label class=\"list-item\">2-K&lt;d&gt;h</label>");

		checkBox.setReadOnly(true);
		// The same tag rendered read-only through a new runner swaps the inputs for list items
		// marked checked or unchecked.
		assertHas(new TagRunner().render(checkBox), "<li class=\"list-item-checked list-item-double\"><label>1-Johor",
				"<li class=\"list-item-unchecked list-item-double\">");
	}

	@Test
	public void radioButtonChecksTheSelectedValueAndIsALabelListWhenReadOnly() throws Exception {
		RadioButton radio = new RadioButton();
		radio.setName("rb");
		radio.setCodeField("id");
		radio.setDisplayField("name");
		radio.setSelectedValue("2");
		// The rule is copied onto each radio input as its class.
		radio.setValidateRule("validate[required]");
		DataSource datasource = new DataSource();
		datasource.setJsonData(states);
		assertHas(runner.render(radio, datasource), "<input checked type=\"radio\" class=\"validate[required]\" value=\"2\"",
				"<label class=\"list-item\">K&lt;d&gt;h</label>");

		radio.setReadOnly(true);
		// The same tag and datasource are rendered again, now read-only, through a new runner.
		assertHas(new TagRunner().render(radio, datasource), "<li class=\"list-item-checked list-item-double\"><label>K&lt;d&gt;h");
	}

	@Test
	public void tableDataColumnRendersTextCheckBoxAndRowNumber() throws Exception {
		TableDataColumn text = new TableDataColumn();
		text.setItem(states.get(1).path("name"));
		text.setCssClass("c");
		assertHas(runner.render(text), "<td class=\"c\">K&lt;d&gt;h</td>");

		TableDataColumn checkBox = new TableDataColumn();
		checkBox.setName("row");
		// CHECKBOX writes a checkbox whose id and name are the column name plus _chkRow, valued
		// from the item node.
		checkBox.setType("CHECKBOX");
		checkBox.setItem(states.get(0).path("id"));
		assertHas(new TagRunner().render(checkBox), "id=\"row_chkRow\" name=\"row_chkRow\" value=\"1\"");

		TableDataColumn number = new TableDataColumn();
		number.setType("ROWNUMBER");
		// ROWNUMBER writes the value given, not the item.
		number.setValue(3);
		assertHas(new TagRunner().render(number), ">3</td>");
	}

	@Test
	public void extJQuerySendsTheAuthTokenWithEveryRequest() throws Exception {
		// The jQuery extension sets the credential header from a script variable before each ajax
		// call and adds a _post helper.
		assertHas(runner.render(new ExtJQuery()), "function setHeader(xhr)", "xhr.setRequestHeader('Coral-J-Credential', _credential);",
				"beforeSend: setHeader", "_post: function(url, data, callback, type)");
	}

	@Test
	public void authTokenWritesTheTokenOfTheSessionNotItsIdAndTheAddressOfTheRequestBehindThePortletRequest() throws Exception {
		// Installs the portal so that a render request can be built around the servlet request.
		PortalStandIn.install();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setRemoteAddr("127.0.0.7");
		AuthToken token = new AuthToken();
		token.setRequest(PortalStandIn.getRenderRequest(request));
		String html = runner.render(token);
		// The credential field must hold the portal auth token for the servlet request and the
		// client field its remote address; the partner key is only checked to be present.
		assertHas(html, "id=\"authTokenCredential\" value=\"" + AuthTokenUtil.getToken(request) + "\"",
				"id=\"authTokenClient\" value=\"127.0.0.7\"", "id=\"authTokenPartnerKey\" value=\"");
		// Fails if the session id is written where the token belongs.
		assertFalse(html.contains("value=\"" + request.getSession().getId() + "\""));
	}
}
