package com.selroria.settings;

import java.util.EventListener;

/**
 * A listener that is informed of setting changes.
 */
public interface SelroriaSettingChangeListener extends EventListener {
	/**
	 * Notifies this listener that a setting value
	 * has changed.
	 *
	 * @param event a setting change event
	 */
	public void settingChanged(SelroriaSettingChangeEvent event);
}
