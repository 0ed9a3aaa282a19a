package com.selroria.common.util;

public final class StringUtil {
	private StringUtil() {
	}

	/**
	 * @return true if the value is null or empty
	 */
	public static boolean isNull(String value) {
		return value == null || value.isEmpty();
	}

	/**
	 * @param blankIsNull whether text of only white space counts as null too
	 * @return true if the value is null or empty, or blank when blankIsNull is set
	 */
	public static boolean isNull(String value, boolean blankIsNull) {
		return isNull(value) || (blankIsNull && value.isBlank());
	}

	public static boolean isNotNull(String value) {
		return !isNull(value);
	}
}
