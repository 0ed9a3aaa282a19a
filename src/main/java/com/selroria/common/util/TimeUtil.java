package com.selroria.common.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeUtil {
	/**
	 * language, language_COUNTRY or language_COUNTRY_variant, as Locale.toString writes them.
	 */
	private static final Pattern LOCALE_NAME = Pattern.compile("([A-Za-z]+)(?:_([A-Za-z0-9]+)(?:_([A-Za-z0-9]+))?)?");

	private TimeUtil() {
	}

	/**
	 * Reads a locale from its name, such as "fr_FR".
	 * @return the locale, or null if the name is null or of no such form
	 */
	public static Locale decodeLocale(String name) {
		if (name == null) {
			return null;
		}
		Matcher matcher = LOCALE_NAME.matcher(name);
		if (!matcher.matches()) {
			return null;
		}
		String country = matcher.group(2) == null ? "" : matcher.group(2);
		String variant = matcher.group(3) == null ? "" : matcher.group(3);
		return new Locale(matcher.group(1), country, variant);
	}
}
