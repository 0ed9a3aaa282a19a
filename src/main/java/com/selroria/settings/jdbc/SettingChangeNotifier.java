package com.selroria.settings.jdbc;

import com.selroria.common.util.AbstractEventListenerNotifier;
import com.selroria.settings.SelroriaSettingChangeEvent;
import com.selroria.settings.SelroriaSettingChangeListener;

class SettingChangeNotifier extends AbstractEventListenerNotifier {
	private final SelroriaSettingChangeEvent event;

	SettingChangeNotifier(CachingSettingsStorage storage, SelroriaSettingChangeEvent event) {
		this.event = event;
	}

	public void dispatch(SelroriaSettingChangeListener listener) {
		listener.settingChanged(this.event);
	}

	/**
	 * Every listener receives the same event object. The cast means only
	 * SelroriaSettingChangeListener registrations can be notified.
	 */
	public void notify(Object listener) {
		dispatch((SelroriaSettingChangeListener) listener);
	}
}
