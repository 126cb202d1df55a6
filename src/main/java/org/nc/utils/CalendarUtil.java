/*
 * Static helpers that parse and format dates with SimpleDateFormat, turn a Date into a Calendar,
 * compare calendars by day or by time of day, and count Monday-to-Friday days. The Date overloads
 * go through dateToCalendar, so those comparisons use the default time zone.
 */
package org.nc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class CalendarUtil {
    public static final String DEFAULT_UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ssX";
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DEFAULT_TIME_FORMAT = "hh:mm:ss";

    public static Date getCurrentDateTime() {
	return Calendar.getInstance().getTime();
    }

    /**
     * An empty format becomes DEFAULT_TIME_FORMAT, so the date fallback in parseDateTime never
     * applies from here; format must be non-null because its length is read.
     */
    public static Calendar parseTime(String time, String format) {
	String timeFormat = (format.length() > 0) ? format : DEFAULT_TIME_FORMAT;
	return parseDateTime(time, timeFormat);
    }

    public static Calendar parseDateTime(String date) {
	return parseDateTime(date, DEFAULT_UTC_FORMAT);
    }

    /**
     * Parses in the default time zone into a new Calendar; an empty format becomes
     * DEFAULT_DATE_FORMAT, and a ParseException is logged at info level and returns null, so
     * callers must check for null.
     */
    public static Calendar parseDateTime(String date, String format) {
	String dateFormat = (format.length() > 0) ? format : DEFAULT_DATE_FORMAT;
	try {
	    Calendar calendar = Calendar.getInstance();
	    Date _date = new SimpleDateFormat(dateFormat).parse(date);
	    calendar.setTime(_date);
	    return calendar;
	} catch (ParseException e) {
	    Logger.getRootLogger().info("[CalendarUtil:parseDateTime] - unable to cast to date/time, " + date + " and format, " + format);
	}
	return null;
    }

    /**
     * Divides the millisecond difference by one day, truncated toward zero: 36 hours gives 1, and
     * minus 36 hours gives -1.
     */
    public static long dayElapse(Calendar dt1, Calendar dt2) {
	long milliseconds1 = dt1.getTimeInMillis();
	long milliseconds2 = dt2.getTimeInMillis();
	long diff = milliseconds2 - milliseconds1;
	long diffDays = diff / (24 * 60 * 60 * 1000);
	return diffDays;
    }

    /**
     * Counts weekdays between the two calendars, both ends included; equal calendars return 1. The
     * earlier one is cloned because the loop moves it forward, which leaves the caller's objects
     * unchanged. Monday to Wednesday at the same time of day: the loop counts Monday and Tuesday,
     * and the check after it adds Wednesday, giving 3.
     */
    public static long numberOfWorkingDay(Calendar dt1, Calendar dt2) {
	if (dt1.equals(dt2)) {
	    return 1;
	}

	Calendar dtFrom;
	Calendar dtTo;

	if (dt1.after(dt2)) {
	    dtFrom = (Calendar) dt2.clone();
	    dtTo = dt1;
	} else {
	    dtFrom = (Calendar) dt1.clone();
	    dtTo = dt2;
	}

	long count = 0;
	while (dtFrom.before(dtTo)) {
	    if (isBusinessDay(dtFrom)) {
		count = count + 1;
	    }
	    dtFrom.add(Calendar.DAY_OF_MONTH, 1);
	}

	if (isBusinessDay(dtTo)) {
	    count = count + 1;
	}

	return count;
    }

    /**
     * Moves the given calendar forward in place, at least one day, to the next weekday and returns
     * that same object: Friday becomes Monday.
     */
    public static Calendar nextBusinessDay(Calendar dt) {
	boolean isWorking = false;
	while (!isWorking) {
	    dt.add(Calendar.DAY_OF_MONTH, 1);
	    isWorking = isBusinessDay(dt);
	}
	return dt;
    }

    /**
     * Only Saturday and Sunday are excluded; no holidays are considered.
     */
    public static boolean isBusinessDay(Calendar dt) {
	boolean _isWorkingDay = true;
	if (dt.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || dt.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
	    _isWorkingDay = false;
	}
	return _isWorkingDay;
    }

    public static boolean isAM(Date dt) {
	return isAM(dateToCalendar(dt));
    }

    public static boolean isAM(Calendar dt) {
	if (dt.get(Calendar.AM_PM) == Calendar.AM) {
	    return true;
	}
	return false;
    }

    public static boolean isSameTime(Date dt1, Date dt2) {
	return isSameTime(dateToCalendar(dt1), dateToCalendar(dt2));
    }

    /**
     * Hour of day, minute and second only; date and milliseconds are ignored.
     */
    public static boolean isSameTime(Calendar c1, Calendar c2) {
	boolean isSame = false;
	if (c1.get(Calendar.HOUR_OF_DAY) == c2.get(Calendar.HOUR_OF_DAY) && c1.get(Calendar.MINUTE) == c2.get(Calendar.MINUTE) && c1.get(Calendar.SECOND) == c2.get(Calendar.SECOND)) {
	    isSame = true;
	}
	return isSame;
    }

    public static boolean isSameDate(Date dt1, Date dt2) {
	return isSameDate(dateToCalendar(dt1), dateToCalendar(dt2));
    }

    /**
     * Year, month and day of month, each read in its own calendar's time zone, so the time of day
     * is ignored.
     */
    public static boolean isSameDate(Calendar c1, Calendar c2) {
	boolean isSame = false;
	if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)) {
	    isSame = true;
	}
	return isSame;
    }

    public static boolean isBefore(Date dt1, Date dt2) {
	return isBefore(dateToCalendar(dt1), dateToCalendar(dt2));
    }

    public static boolean isBefore(Calendar c1, Calendar c2) {
	return c1.before(c2);
    }

    public static boolean isAfter(Date dt1, Date dt2) {
	return isAfter(dateToCalendar(dt1), dateToCalendar(dt2));
    }

    public static boolean isAfter(Calendar c1, Calendar c2) {
	return c1.after(c2);
    }

    public static Calendar dateToCalendar(Date dt) {
	Calendar cal = Calendar.getInstance();
	cal.setTime(dt);
	return cal;
    }

    /**
     * The formatter is set to UTC whatever the calendar's zone, so the X offset always prints as
     * Z.
     */
    public static String dateToStringUTC(Calendar calendar) {
	SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_UTC_FORMAT);
	formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
	return formatter.format(calendar.getTime());
    }

    public static String dateToString(Calendar calendar, String pattern) {
	SimpleDateFormat formatter = new SimpleDateFormat(pattern);
	return formatter.format(calendar.getTime());
    }

}
