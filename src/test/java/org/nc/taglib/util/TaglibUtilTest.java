/*
 * Checks the taglib helpers one by one: display formatting of date and time text, the term
 * tokenizer, joining of JSON paths and separators, and wrapping of JSON nodes as lists.
 */
package org.nc.taglib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.nc.taglib.html.ListBox;

public class TaglibUtilTest {

	private static JsonNode json(String text) throws Exception {
		return new ObjectMapper().readTree(text);
	}

	@Test
	public void stringDisplayFormatterFormatsDatesAndTimesAndLeavesTheRest() {
		// The format name is matched regardless of case, and a null or empty pattern gives
		// day/month/year for dates and leaves times as given.
		assertEquals("25/02/2013", StringDisplayFormatter.displayWithFormatting("2013-02-25 04:46:51", "date", null));
		assertEquals("25/02/2013", StringDisplayFormatter.displayWithFormatting("2013-02-25", "DATE", ""));
		assertEquals("2013/02/25", StringDisplayFormatter.displayWithFormatting("2013-02-25", "date", "yyyy/MM/dd"));
		assertEquals("04:46:51", StringDisplayFormatter.displayWithFormatting("04:46:51", "time", null));
		assertEquals("04:46", StringDisplayFormatter.displayWithFormatting("04:46:51", "time", "hh:mm"));
		assertEquals("16:05:00", StringDisplayFormatter.displayWithFormatting("16:05:00", "time", null));
		// HH keeps the 24-hour hour, so noon stays 12.
		assertEquals("12:30", StringDisplayFormatter.displayWithFormatting("12:30:00", "time", "HH:mm"));
		// Text not in year-month-day order comes back unchanged, as does text with a non-date
		// format, and null becomes an empty string.
		assertEquals("2013/02/25", StringDisplayFormatter.displayWithFormatting("2013/02/25", "date", null));
		assertEquals("4.5", StringDisplayFormatter.displayWithFormatting("4.5", "text", "#"));
		assertEquals("", StringDisplayFormatter.displayWithFormatting(null, "date", null));
	}

	@Test
	public void termTokenizerFindsFieldsAndConstants() {
		List<String> found = new ArrayList<String>();
		// Terms that start with # are fields whose value is the name without the #, terms that
		// start with __ are constants mapped to markup or symbols, and #eval is also a constant.
		TermTokenizer tokenizer = new TermTokenizer("#name __br #user.name __opencurly __closecurly __comma __dash #eval");
		while (tokenizer.hasNext()) {
			TermTokenType token = tokenizer.next();
			found.add(token.getTerm() + "=" + token.getValue() + (token.isConstant() ? "!" : ""));
		}
		// The ! marks a constant.
		assertEquals("[#name=name, __br=<br>!, #user.name=user.name, __opencurly={!, __closecurly=}!, __comma=,!, __dash=-!, #eval=$!]",
				found.toString());
		assertFalse(tokenizer.hasNext());
	}

	@Test
	public void datasourceTagImplJoinsDottedPathsAndSeparators() throws Exception {
		DatasourceTagImpl tag = new ListBox();
		JsonNode node = json("{\"id\":7,\"address\":{\"city\":\"Ipoh\"}}");
		// Separator names become their characters, and dotted paths walk into nested objects.
		assertEquals("7-Ipoh", tag.getValueFromNode("id,JCS_DASH,address.city", node));
		// The missing field zip adds nothing to the joined text.
		assertEquals("(7)", tag.getValueFromNode("JCS_OPEN_PARANTHESES,id,zip,JCS_CLOSE_PARANTHESES", node));
		// toScript builds a JavaScript expression over item, turning each separator into a quoted
		// literal joined with +.
		assertEquals(" item.id + ' ' + item.address.city ", tag.toScript("id,JCS_SPACE,address.city"));
		assertTrue(SeparatorType.isExist("JCS_NEW_LINE"));
		// isExist checks separator names, not the characters they stand for.
		assertFalse(SeparatorType.isExist("-"));
		assertEquals("Ipoh", JsonDatasetContainer.getValue("address.city", node));
	}

	@Test
	public void jsonNodeWrapperListsAnArrayASingleNodeOrNothing() throws Exception {
		// An array counts its elements, a single object counts as one, and null counts as none.
		assertEquals(2, new JsonNodeWrapper(json("[{\"id\":1},{\"id\":2}]")).getSize());
		assertEquals(1, new JsonNodeWrapper(json("{\"id\":1}")).getSize());
		assertEquals(0, new JsonNodeWrapper((JsonNode) null).getSize());
	}
}
