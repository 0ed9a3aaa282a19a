package com.selroria.settings;

import com.selroria.common.storage.Storage;

/**
 * Interface to be implemented by settings storage services.
 */
public interface SettingsStorage extends Storage {
	/**
	 * Implicitly public static final; CachingSettingsStorage returns it from getStorageName. The
	 * listener and fire methods let a storage publish change events itself, and
	 * CachingSettingsStorage fires one only when the old and new settings differ.
	 */
	static final String STORAGE_NAME ="SettingsStorage";
	/**
	 * Retrieves the setting identified by the provided key.
	 * There can only be one setting per key value.
	 * @param key setting's identifying key
	 * @return retrieved setting
	 */
	public Setting getSetting(String key);

	/**
	 * Saves the provided setting, using the settings unique key.
	 * If the key matches a previously saved setting, it should be replaced with the new setting.
	 * @param setting setting to be saved
	 * @throws StorageException if anything goes wrong with the storage
	 */
	public void saveSetting(Setting setting);

	/**
	 * Saves the provided setting if and only if there is no previous value
	 * for that setting.
	 * @param setting
	 * @throws StorageException if anything goes wrong with the storage
	 */
	public void saveIfEmpty(Setting setting);

	/**
	 * Deletes the provided setting from this settings storage.
	 * @param setting setting to be deleted
	 * @throws StorageException if anything goes wrong with the storage
	 */
	public void deleteSetting(Setting setting);

	/**
	 * Deletes the setting with the provided key from this settings storage.
	 * @param key of setting to be deleted
	 * @throws StorageException if anything goes wrong with the storage
	 */
	public void deleteSettingByKey(String key);


	/**
	 * Adds the given listener for setting change events.
	 * @param listener to be informed when settings change
	 */
	public void addPropertyChangeListener(SelroriaSettingChangeListener listener);

	/**
	 * Removes the given listener for setting change events.
	 * @param listenerToBeRemoved listener to be removed
	 */
	public void removePropertyChangeListener(SelroriaSettingChangeListener listenerToBeRemoved);


	/**
	 * Notifies any
	 * setting change listeners that a setting's
	 * value has changed.
	 * @param name the name of the setting that changed
	 * @param oldValue the old value object, or <code>null</code>
	 * @param newValue the new value, or <code>null</code>
	 */
	public void firePropertyChangeEvent(String name, Object oldValue, Object newValue);
}
