/*
 * Serves settings from an in-memory map in front of the Database, loading a key on first lookup
 * and writing through to the database on save and delete. Each change is compared with the cached
 * copy, and only real differences produce a SelroriaSettingChangeEvent, which
 * SettingChangeNotifier passes to the registered listeners. The map exists only after reload, so
 * reload must run before any lookup, save or delete.
 */
package com.selroria.settings.jdbc;

import com.selroria.common.storage.StorageElement;
import com.selroria.common.storage.StorageException;
import com.selroria.common.storage.database.jdbc.JdbcDatabase;
import com.selroria.common.util.AbstractEventListenerRegistry;
import com.selroria.common.util.StringUtil;
import com.selroria.settings.SelroriaSettingChangeEvent;
import com.selroria.settings.SelroriaSettingChangeListener;
import com.selroria.settings.Setting;
import com.selroria.settings.SettingsStorage;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Caches settings in a hashmap in front of the settings database.
 */
public class CachingSettingsStorage extends AbstractEventListenerRegistry implements SettingsStorage {

	private Database database;
	/**
	 * Maps each key to a private StoredSetting copy; it stays null until reload creates it.
	 */
	private HashMap cache;

	public CachingSettingsStorage(Database database) {
		this.database = database;
	}

	/**
	 * Leaves the database null, so setDatabase must be called before any storage call.
	 */
	public CachingSettingsStorage() {
		this(null);
	}

	public Setting getSetting(String key) {
		//check cache first
		Setting setting = (Setting) cache.get(key);
		if (setting == null) {
			// Check database for setting
			Setting databaseSetting = new StoredSetting();
			// The copier fills databaseSetting in place, so this same object is what gets cached.
			database.loadSetting(key, new SettingCopier(this, databaseSetting));
			// A loaded value whose data is null is not cached, so every later lookup of that key
			// goes back to the database.
			if (databaseSetting.get() != null) {
				cache.put(databaseSetting.getKey(), databaseSetting);
			}
			setting = databaseSetting;
		}
		// Callers get a copy, so their changes reach the cache only through saveSetting.
		return new StoredSetting(setting.getKey(), setting.get());
	}

	public void saveSetting(Setting setting) {
		// The database is written first, so if it throws, the cache and listeners are left
		// untouched and the SQLException is wrapped in StorageException.
		try {
			//save the setting
			database.saveSetting(setting);
			//update the cache
			Setting previousSetting = (Setting) cache.put(setting.getKey(), new StoredSetting(setting.getKey(), setting.get()));
			// With StoredSetting, equality covers both key and data, so saving "5" over a cached
			// "5" fires no event.
			notifyIfChanged(setting.getKey(), previousSetting, setting);
		} catch (SQLException e) {
			throw new StorageException(e);
		}
	}

	public void saveIfEmpty(Setting setting) {
		Setting currentSetting = getSetting(setting.getKey());
		if ((currentSetting == null) || StringUtil.isNull(currentSetting.get())) {
			saveSetting(setting);
		}
	}

	public void deleteSetting(Setting setting) {
		try {
			//remove the setting from the database
			database.remove(setting.getKey());
			//remove the setting from the cache
			Setting oldSetting = (Setting) cache.remove(setting.getKey());
			//notify listeners
			if (oldSetting != null) {
				// Only keys present in the cache produce an event; a row deleted from the database
				// without being cached fires nothing.
				notifyIfChanged(oldSetting.getKey(), oldSetting, null);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new StorageException(e.getMessage());
		}
	}

	public void deleteSettingByKey(String key) {
		try {
			//remove the setting from the database
			database.remove(key);
			//remove the setting from the cache
			Setting oldSetting = (Setting) cache.remove(key);
			//notify listeners
			if (oldSetting != null) {
				notifyIfChanged(oldSetting.getKey(), oldSetting, null);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new StorageException(e.getMessage());
		}
	}

	private void clearCache() throws SQLException {
		database.resetCache();
	}

	public void addPropertyChangeListener(SelroriaSettingChangeListener listener) {
		addListener(listener);
	}

	public void removePropertyChangeListener(SelroriaSettingChangeListener listenerToBeRemoved) {
		removeListener(listenerToBeRemoved);
	}

	public void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
		// Both values are turned into strings first, so Integer 3 and "3" compare equal and fire
		// no event.
		notifyIfChanged(name, oldValue == null ? null : new StoredSetting(name, String.valueOf(oldValue)), newValue == null ? null : new StoredSetting(name, String.valueOf(newValue)));
	}

	private void notifyIfChanged(String name, Setting oldValue, Setting newValue) {
		boolean valuesEqual = ((oldValue == null && newValue == null) || (newValue != null && oldValue != null && newValue.equals(oldValue)));
		if (!valuesEqual) {
			fireEvent(new SelroriaSettingChangeEvent(this, name, oldValue, newValue));
		}
	}

	private void fireEvent(SelroriaSettingChangeEvent event) {
		notifyListeners(new SettingChangeNotifier(this, event));
	}


	/**
	 * Empty because saveSetting and the deletes write straight to the database.
	 */
	public void store() {
	}

	public void flush() {
	}

	public void reload() {
		try {
			// Replacing the map drops every cached entry before the database-side reset.
			cache = new HashMap();
			clearCache();
		} catch (SQLException e) {
			throw new StorageException(e);
		}
	}

	public void setDatabase(JdbcDatabase database) {
		// Any JdbcDatabase that is not a Database fails this cast with ClassCastException.
		this.database = (Database) database;
	}

	public String getStorageName() {
		return STORAGE_NAME;
	}

	public StorageElement getElement(String type) {
		return null;
	}

}
