/*
 * Answers typed settings by reading the storage first, then an in-memory map of defaults, then the
 * interface's fixed default for the type. Every getter goes through current, which treats a stored
 * null or empty value as absent. Setters build a StoredSetting and hand it to the storage at once.
 * setDefault only touches the map. Listener registration, events and deletes all go straight to
 * the storage.
 */
package com.selroria.settings.jdbc;

import com.selroria.common.util.StringUtil;
import com.selroria.settings.ISelroriaSettings;
import com.selroria.settings.SelroriaSettingChangeListener;
import com.selroria.settings.Setting;
import com.selroria.settings.SettingsStorage;

import java.util.HashMap;

/**
 * Settings whose current values are kept in a settings storage. Every change is written through at
 * once. Defaults are kept here and not stored: the contributed initialisers set them again at every
 * start.
 */
public class SelroriaSettings implements ISelroriaSettings {
	private final SettingsStorage storage;
	/**
	 * Keyed by setting name; a later setDefault for the same name replaces the earlier entry.
	 */
	private final HashMap<String, Setting> defaults = new HashMap<String, Setting>();

	/**
	 * Runs the contributed initialisers, then applies the user's locale, which they may default.
	 */
	public SelroriaSettings(SettingsStorage storage) {
		// Assigned before the loaders run, because this is handed to them from inside the
		// constructor and every getter they might call reads the storage.
		this.storage = storage;
		new DefaultSettingsLoader().loadDefaults(this);
		new LocaleSettingsLoader().applyUserLocale(this);
	}

	/**
	 * Returns the stored setting of the key, else its default, else null.
	 */
	private Setting current(String name) {
		Setting setting = storage.getSetting(name);
		// Reads the stored value with no null check, so the storage must answer a Setting even for
		// an absent key. For example, a row holding an empty string with a default of 7 gives the
		// default, so getInt answers 7. With no default either, the result is null and the getter
		// answers its type's fixed default.
		return StringUtil.isNull(setting.get()) ? defaults.get(name) : setting;
	}

	public double getDouble(String name) {
		Setting setting = current(name);
		// The fixed default is used only when there is neither a non-empty stored value nor a
		// default; every typed getter below follows the same shape.
		return setting == null ? DOUBLE_DEFAULT_DEFAULT : setting.getDouble();
	}

	public float getFloat(String name) {
		Setting setting = current(name);
		return setting == null ? FLOAT_DEFAULT_DEFAULT : setting.getFloat();
	}

	public int getInt(String name) {
		Setting setting = current(name);
		return setting == null ? INT_DEFAULT_DEFAULT : setting.getInt();
	}

	public long getLong(String name) {
		Setting setting = current(name);
		return setting == null ? LONG_DEFAULT_DEFAULT : setting.getLong();
	}

	public boolean getBoolean(String name) {
		Setting setting = current(name);
		return setting == null ? BOOLEAN_DEFAULT_DEFAULT : setting.getBoolean();
	}

	public String getString(String name) {
		Setting setting = current(name);
		return setting == null ? STRING_DEFAULT_DEFAULT : setting.get();
	}

	/**
	 * Reads only the map, so a stored value never changes what the getDefault methods answer.
	 */
	public double getDefaultDouble(String name) {
		Setting setting = defaults.get(name);
		return setting == null ? DOUBLE_DEFAULT_DEFAULT : setting.getDouble();
	}

	public float getDefaultFloat(String name) {
		Setting setting = defaults.get(name);
		return setting == null ? FLOAT_DEFAULT_DEFAULT : setting.getFloat();
	}

	public int getDefaultInt(String name) {
		Setting setting = defaults.get(name);
		return setting == null ? INT_DEFAULT_DEFAULT : setting.getInt();
	}

	public long getDefaultLong(String name) {
		Setting setting = defaults.get(name);
		return setting == null ? LONG_DEFAULT_DEFAULT : setting.getLong();
	}

	public boolean getDefaultBoolean(String name) {
		Setting setting = defaults.get(name);
		return setting == null ? BOOLEAN_DEFAULT_DEFAULT : setting.getBoolean();
	}

	public String getDefaultString(String name) {
		Setting setting = defaults.get(name);
		return setting == null ? STRING_DEFAULT_DEFAULT : setting.get();
	}

	public boolean isDefault(String name) {
		// True when the stored value is null or empty, even if no default is set for the key.
		return StringUtil.isNull(storage.getSetting(name).get());
	}

	public boolean contains(String name) {
		// True when either a non-empty stored value or a default exists.
		return current(name) != null;
	}

	public void setValue(String name, double value) {
		// Handed to the storage at once; nothing of the value is kept in this object.
		storage.saveSetting(new StoredSetting(name, value));
	}

	public void setValue(String name, float value) {
		storage.saveSetting(new StoredSetting(name, value));
	}

	public void setValue(String name, int value) {
		storage.saveSetting(new StoredSetting(name, value));
	}

	public void setValue(String name, long value) {
		storage.saveSetting(new StoredSetting(name, value));
	}

	public void setValue(String name, boolean value) {
		storage.saveSetting(new StoredSetting(name, value));
	}

	public void setValue(String name, String value) {
		storage.saveSetting(new StoredSetting(name, value));
	}

	public void setDefault(String name, double value) {
		// Changes only the in-memory map; nothing is written to the storage.
		defaults.put(name, new StoredSetting(name, value));
	}

	public void setDefault(String name, float value) {
		defaults.put(name, new StoredSetting(name, value));
	}

	public void setDefault(String name, int value) {
		defaults.put(name, new StoredSetting(name, value));
	}

	public void setDefault(String name, long value) {
		defaults.put(name, new StoredSetting(name, value));
	}

	public void setDefault(String name, boolean value) {
		defaults.put(name, new StoredSetting(name, value));
	}

	public void setDefault(String name, String value) {
		defaults.put(name, new StoredSetting(name, value));
	}

	public void setToDefault(String name) {
		// Removes the stored row, so later reads fall back to the map's default.
		storage.deleteSettingByKey(name);
	}

	public void putValue(String name, String value) {
		setValue(name, value);
	}

	/**
	 * Always false: every change is written through at once.
	 */
	public boolean needsSaving() {
		return false;
	}

	public void addPropertyChangeListener(SelroriaSettingChangeListener listener) {
		// Registers with the storage, which raises the change events; this object keeps no
		// listeners of its own.
		storage.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(SelroriaSettingChangeListener listener) {
		storage.removePropertyChangeListener(listener);
	}

	public void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
		storage.firePropertyChangeEvent(name, oldValue, newValue);
	}

	public void delete(Setting setting) {
		// Both deletes go to the storage; delete(String) makes the same call as setToDefault.
		storage.deleteSetting(setting);
	}

	public void delete(String key) {
		storage.deleteSettingByKey(key);
	}
}
