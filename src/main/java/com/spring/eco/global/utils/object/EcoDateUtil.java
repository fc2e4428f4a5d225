/*
 * Static helpers that convert between Date, LocalDateTime and strings, with Date conversions
 * pinned to Seoul time: a fixed +09:00 offset one way and the Asia/Seoul zone the other way.
 * String parsing reads a date pattern and always returns midnight of that day. getToday and
 * isToday read the JVM's default clock and zone, not Seoul. The remaining helpers compare a date
 * against a day count and build a list of years around the current one.
 */
package com.spring.eco.global.utils.object;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcoDateUtil {

	private static final String SEOUL_OFFSET = "+09:00";
	private static final String SEOUL_ZONE_ID = "Asia/Seoul";
	public static final String DEFAULT_STR_DATE_FORMAT = "yyyy-MM-dd";
	public static final String DOT_DATE_FORMAT = "yyyy.MM.dd"; // 2023.06.07
	public static final String DEFAULT_STR_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String CURRENT_TIME_FORMAT = "yyyyMMddHHmmss";

	/**
	 * LocalDateTime -> Date 로변경
	 */
	public static Date getDateFromLocalDateTime(LocalDateTime localDateTime) {
		// Reads the wall-clock value as +09:00, so a local 09:00 becomes 00:00 UTC on the same
		// day.
		return Date.from(localDateTime.toInstant(ZoneOffset.of(SEOUL_OFFSET)));
	}

	/**
	 * Date -> LocalDateTime 로 변경
	 */
	public static LocalDateTime getLocalDateTimeFromDate(Date date) {
		// Reverses the conversion in Asia/Seoul, so an instant of 00:00 UTC gives a local time of
		// 09:00.
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.of(SEOUL_ZONE_ID));
	}

	/**
	 * Parses with LocalDate and then calls atStartOfDay, so any time in the text is dropped and
	 * the result is midnight. For example, 2023-06-07 gives 2023-06-07T00:00. Any failure,
	 * including a null text, a null pattern or an invalid pattern, is rethrown as a
	 * RuntimeException.
	 */
	public static LocalDateTime getDateTimeFromString(String strDate, String format) {
		try {
			return LocalDate.parse(strDate, DateTimeFormatter.ofPattern(format)).atStartOfDay();
		} catch (DateTimeException e) {
			throw new RuntimeException("Error while parsing date", e);
		} catch (RuntimeException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * String date -> LocalDateTime
	 *
	 * @return LocalDateTime
	 */
	public static LocalDateTime getDateTimeFromString(String strDate) {
		return getDateTimeFromString(strDate, DEFAULT_STR_DATE_FORMAT);
	}

	public static String getStrDateFromString(String strDate) {
		// Round-trips the text through parsing, so invalid input throws instead of coming back
		// unchanged. Under the default smart resolving, a day 30 in February is clamped to the
		// month's last day.
		return getDateTimeFromString(strDate, DEFAULT_STR_DATE_FORMAT).format(DateTimeFormatter.ofPattern(DEFAULT_STR_DATE_FORMAT));
	}

	public static String getToday(String dateFormat) {
		// Uses the JVM default zone, not SEOUL_ZONE_ID.
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern(dateFormat));
	}

	public static String getToday() {
		return getToday(DEFAULT_STR_DATE_FORMAT);
	}

	public static boolean isToday(LocalDateTime localDateTime) {
		// Compares only the calendar fields with the default-zone now, so any time of day on
		// today's date returns true.
		LocalDateTime today = LocalDateTime.now();
		return (
				(localDateTime.getYear() == today.getYear())
						&& (localDateTime.getMonthValue() == today.getMonthValue())
						&& (localDateTime.getDayOfMonth() == today.getDayOfMonth())
		);
	}

	public static String dateToString(Date regDate, String format) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
		return formatter.format(regDate.toInstant().atZone(ZoneId.of(SEOUL_ZONE_ID)).toLocalDateTime());
	}

	public static String dateToString(Date regDate) {
		return dateToString(regDate, DEFAULT_STR_DATE_FORMAT);
	}

	/**
	 * The comparison is strict. With days set to 30, a checkDate exactly 30 days before now
	 * returns false, and one a second earlier returns true.
	 */
	public static boolean isOverDays(LocalDateTime checkDate, LocalDateTime now, int days) {
		// now - checkDate > days
		return now.minusDays(days).isAfter(checkDate);
	}

	/**
	 * Returns 2*yearRange+1 one-entry maps in ascending order, with true only for the current
	 * year. For a range of 1 the list is Y-1 false, Y true, Y+1 false. A negative range gives an
	 * empty list.
	 */
	public static List<Map<Integer, Boolean>> getTodayYearList(int yearRange) {
		List<Map<Integer, Boolean>> yearList = new ArrayList<>();
		LocalDateTime currentDate = LocalDateTime.now();
		int currentYear = currentDate.getYear();
		for (int j = -yearRange; j <= yearRange; j++) {
			Map<Integer, Boolean> yearMap = new HashMap<>();
			yearMap.put(currentYear + j, j == 0);
			yearList.add(yearMap);
		}
		return yearList;
	}
}
