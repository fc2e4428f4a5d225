/*
 * Static validators and cleaners for user-entered strings, plus URL decoding and a lenient
 * JSON-to-Map parse. Most checks use String.matches, which must match the whole string, not just
 * part of it. The regex checks dereference their argument directly, while isEmpty, isIsbn and
 * getOnlyNumber accept null.
 */
package com.spring.eco.global.utils.object;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import lombok.NonNull;

public class EcoStringUtil {

	public static boolean isEmpty(String str) {
		// Counts as empty null, a string made only of spaces (tabs are not removed), and the
		// literal texts null and undefined.
		return str == null || str.replaceAll(" ", "").isEmpty() || str.equals("null")|| str.equals("undefined");
	}

	public static boolean isYear(String str) {
		// Four digits starting with 2, so 2000 to 2999.
		return str.matches("^2[0-9]{3}$");
	}

	public static boolean isMonth(String str) {
		// Accepts 01 to 12 and the single digits 1 to 9, while 00, 0 and 13 fail.
		return str.matches("^(0[1-9]|1[0-2]|[1-9])$");
	}

	public static boolean isIsbn(String str) {
		// Hyphens and spaces are stripped first, so 978-89 passes, and a null argument fails the
		// 1-to-20-digit check.
		String isbn = (str == null) ? "" : str.replaceAll("-", "").replaceAll(" ", "");
		return isbn.matches("^[0-9]{1,20}$");
	}

	public static boolean isNotPhone(String str) {
		String phone = str;
		// Allows digits only, 9 to 11 of them in total. For example, 0212345678 matches so the
		// method returns false, while any hyphen makes it return true.
		return !phone.matches("^[0-9]{2,3}[0-9]{3,4}[0-9]{4}$");
	}

	public static boolean isContainUpper(String str) {
		return str.matches(".*[A-Z]+.*");
	}

	public static boolean isId(String str) {
		return str.matches("^[a-z0-9]+$");
	}

	public static boolean isSysMngPw(String str) {
		if (str.length() < 9) {
			return false;
		}
		// Each lookahead requires one or more characters from its class: a letter, a digit, and
		// one of the listed symbols.
		return str.matches("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$%^&*()]).{9,}$"); //영문, 숫자, 특수문자 각각 1자 이상 포함, 9자 이상
	}

	public static String getOnlyNumber(String str) {
		// Removes everything but ASCII digits, so 010-1234 becomes 0101234.
		return (str == null) ? "" : str.replaceAll("[^0-9]", "");
	}

	public static String getOnlyIp(@NonNull String str) {
		// Keeps letters, digits, colons and dots, which covers IPv4 and IPv6 text. Lombok's
		// @NonNull makes a null argument throw NullPointerException.
		return str.replaceAll("[^a-zA-Z0-9:.]", "");
	}

	public static boolean isNumeric(String str) {
		// Unlike isEmpty, this does no trimming, so a leading space or a sign fails.
		return str.matches("^[0-9]+$");
	}

	public static String urlDecode(String resultMsg) {
		return URLDecoder.decode(resultMsg, StandardCharsets.UTF_8);
	}

	public static Map LegacyJsonStringToMap(String apiResultStr) throws JsonProcessingException {

		// Puts a backslash before each single quote. The parser accepts that escape because of the
		// backslash-escaping feature enabled below.
		apiResultStr = apiResultStr.replaceAll("\'","\\\\'");
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(JsonReadFeature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER.mappedFeature(),true);
		// Lets raw control characters such as newlines appear inside string values.
		mapper.configure(JsonReadFeature.ALLOW_UNESCAPED_CONTROL_CHARS.mappedFeature(),true);
		// Returns a raw Map in which nested objects become Maps and arrays become Lists, through
		// Jackson's default untyped binding.
		return mapper.readValue(apiResultStr, Map.class);
	}
}
