/*
 * Sets the JVM default locale from the user.locale setting when that setting decodes.
 */
package com.selroria.settings.jdbc;

import com.selroria.common.util.StringUtil;
import com.selroria.common.util.TimeUtil;

import java.util.Locale;

class LocaleSettingsLoader {

	void applyUserLocale(SelroriaSettings settings) {
		String localeName = settings.getString("user.locale");
		if (StringUtil.isNotNull(localeName)) {
			Locale locale = TimeUtil.decodeLocale(localeName);
			// A null decode leaves the current default unchanged.
			if (locale != null) {
				Locale.setDefault(locale);
			}
		}
	}
}
