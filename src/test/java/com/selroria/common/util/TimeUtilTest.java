/*
 * Checks that decodeLocale accepts a language alone, a numeric region and a three-part name, and
 * answers null for a hyphen, a trailing underscore, empty text and null.
 */
package com.selroria.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

public class TimeUtilTest {

	@Test
	public void decodeLocaleReadsTheFormsThatLocaleWritesAndNothingElse() {
		assertEquals(Locale.GERMAN, TimeUtil.decodeLocale("de"));
		assertEquals(new Locale("es", "419"), TimeUtil.decodeLocale("es_419"));
		assertEquals(new Locale("en", "US", "POSIX"), TimeUtil.decodeLocale("en_US_POSIX"));
		assertNull(TimeUtil.decodeLocale("en-US"));
		assertNull(TimeUtil.decodeLocale("fr_FR_"));
		assertNull(TimeUtil.decodeLocale(""));
		assertNull(TimeUtil.decodeLocale(null));
	}
}
