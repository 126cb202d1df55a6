/*
 * Checks CalendarUtil parsing, formatting, day counting and business days, and IndicatorParser's
 * binary-string helpers, against fixed values.
 */
package org.nc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void calendarUtilParsesWithOrWithoutAFormat() {
		// An empty format still parses year-month-day text, a given format is used as it stands,
		// and the one-argument form takes ISO text with a Z zone.
		assertEquals(25, CalendarUtil.parseDateTime("2013-02-25", "").get(Calendar.DAY_OF_MONTH));
		assertEquals(16, CalendarUtil.parseDateTime("25/02/2013 16:05", "dd/MM/yyyy HH:mm").get(Calendar.HOUR_OF_DAY));
		assertEquals(46, CalendarUtil.parseDateTime("2013-02-25T04:46:51Z").get(Calendar.MINUTE));
		assertEquals(51, CalendarUtil.parseTime("04:46:51", "").get(Calendar.SECOND));
		// Unparseable text gives null rather than an exception.
		assertNull(CalendarUtil.parseDateTime("not a date", ""));
	}

	@Test
	public void calendarUtilKeepsTheHourOfTheDayInUtcWhateverTheLocalZoneAndInComparisons() {
		TimeZone local = TimeZone.getDefault();
		// A default zone ahead of UTC makes a parse that used the local zone yield a different
		// instant; the old default is restored in finally.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kuala_Lumpur"));
		try {
			Calendar afternoon = CalendarUtil.parseDateTime("2013-02-25T16:05:00Z");
			// The epoch millisecond value fixes the instant as UTC, and formatting it back gives
			// the same text.
			assertEquals(1361808300000L, afternoon.getTimeInMillis());
			assertEquals("2013-02-25T16:05:00Z", CalendarUtil.dateToStringUTC(afternoon));
		} finally {
			TimeZone.setDefault(local);
		}
		// Hours 4 and 16 are the same on a 12-hour clock, so this fails if the comparison uses
		// that clock instead of the hour of day.
		assertFalse(CalendarUtil.isSameTime(new GregorianCalendar(2013, 1, 25, 4, 5, 0), new GregorianCalendar(2013, 1, 25, 16, 5, 0)));
	}

	@Test
	public void calendarUtilCountsDaysAndSkipsWeekends() {
		// Calendar months are zero-based, so 1 and 2 are consecutive months; the count crosses the
		// month end and gives four days.
		assertEquals(4, CalendarUtil.dayElapse(new GregorianCalendar(2013, 1, 25), new GregorianCalendar(2013, 2, 1)));
		// Friday 1 March 2013 to Monday 4 March, either way round
		Calendar friday = new GregorianCalendar(2013, 2, 1);
		assertEquals(2, CalendarUtil.numberOfWorkingDay(friday, new GregorianCalendar(2013, 2, 4)));
		// The count must leave the start calendar unchanged.
		assertEquals(new GregorianCalendar(2013, 2, 1), friday);
		assertEquals(2, CalendarUtil.numberOfWorkingDay(new GregorianCalendar(2013, 2, 4), new GregorianCalendar(2013, 2, 1)));
		// A span of only weekend days counts zero, while one working day as both start and end
		// counts one, so both ends are included.
		assertEquals(0, CalendarUtil.numberOfWorkingDay(new GregorianCalendar(2013, 2, 2), new GregorianCalendar(2013, 2, 3)));
		assertEquals(1, CalendarUtil.numberOfWorkingDay(new GregorianCalendar(2013, 2, 1), new GregorianCalendar(2013, 2, 1)));
		// The next business day after a Friday is the following Monday.
		assertEquals(new GregorianCalendar(2013, 2, 4), CalendarUtil.nextBusinessDay(new GregorianCalendar(2013, 2, 1)));
	}

	@Test
	public void indicatorParserReadsBitsFromTheRightStartingAtOne() {
		// The binary text is padded with zeros on the left to ten digits: 5 gives 101 and seven
		// leading zeros.
		assertEquals("0000000101", IndicatorParser.toBinaryIndcator(5));
		// Padding to fewer digits than the text already has leaves it unchanged.
		assertEquals("101101", IndicatorParser.packLeftZero("101101", 3));
		// Positions count from the right starting at 1; position 0 and positions past the length
		// read as off, not as errors.
		assertTrue(IndicatorParser.isBinaryIndicatorOn("1000000001", 1));
		assertFalse(IndicatorParser.isBinaryIndicatorOn("1000000001", 2));
		assertTrue(IndicatorParser.isBinaryIndicatorOn("1000000000", 10));
		// A long is read in its binary form: 512 has only bit 10 set.
		assertTrue(IndicatorParser.isBinaryIndicatorOn(512L, 10));
		assertTrue(IndicatorParser.isBinaryIndicatorOn("1", 1));
		assertFalse(IndicatorParser.isBinaryIndicatorOn("1000000001", 0));
		assertFalse(IndicatorParser.isBinaryIndicatorOn("1000000001", 11));
	}

	@Test
	public void indicatorParserConvertsBitVectorsAndRefusesABadBinaryString() {
		// Bit vectors have ten entries with the most significant first, and a binary string is
		// padded the same way.
		assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 1, 0, 1), IndicatorParser.toBitVector(5));
		assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 1, 1), IndicatorParser.toBitVector("11"));
		assertEquals(5, IndicatorParser.toDecimalIndicator("101"));
		// A string containing any digit other than 0 or 1 converts to 0.
		assertEquals(0, IndicatorParser.toDecimalIndicator("12"));
	}
}
