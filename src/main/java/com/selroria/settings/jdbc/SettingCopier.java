/*
 * Result callback that copies a loaded setting's key and data into the target Setting given at
 * construction.
 */
package com.selroria.settings.jdbc;

import com.selroria.common.storage.database.ResultCallback;
import com.selroria.settings.Setting;

class SettingCopier implements ResultCallback {
	private final Setting setting;

	SettingCopier(CachingSettingsStorage storage, Setting setting) {
		this.setting = setting;
	}

	/**
	 * Overwrites the target in place; nothing new is returned.
	 */
	public void copyFrom(Setting setting) {
		this.setting.setKey(setting.getKey());
		this.setting.setData(setting.get());
	}

	public void onResult(Object result) {
		copyFrom((Setting) result);
	}
}
