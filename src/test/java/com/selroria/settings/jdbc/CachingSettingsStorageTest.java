/*
 * Exercises CachingSettingsStorage directly on the in-memory test database. It covers caching and
 * reload, updating an existing row, change events, saveIfEmpty, and how StoredSetting converts its
 * text.
 */
package com.selroria.settings.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selroria.common.storage.StorageException;
import com.selroria.settings.SelroriaSettingChangeEvent;
import com.selroria.settings.Setting;
import com.selroria.settings.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CachingSettingsStorageTest {
	private CachingSettingsStorage storage;

	@Before
	public void setUp() throws Exception {
		TestHost.resetDatabase();
		storage = new CachingSettingsStorage();
		storage.setDatabase(new Database(TestHost.DATABASE_URL));
		storage.reload();
	}

	@Test
	public void reloadReadsValueChangedInTableBySomeoneElse() throws Exception {
		storage.saveSetting(new StoredSetting("colour", "red"));
		// Changes the row on a separate connection, so the storage still answers the cached red
		// until reload.
		TestHost.execute("update selroriaBase.settings set settingValue='blue' where settingKey='colour'");
		assertEquals("red", storage.getSetting("colour").get());
		storage.reload();
		assertEquals("blue", storage.getSetting("colour").get());
	}

	@Test
	public void savingExistingKeyUpdatesItsRowAndOtherFailuresAreRaised() throws Exception {
		storage.saveSetting(new StoredSetting("size", 1));
		storage.saveSetting(new StoredSetting("size", 2));
		assertEquals("2", TestHost.storedValue("size"));
		List<SelroriaSettingChangeEvent> events = new ArrayList<SelroriaSettingChangeEvent>();
		// Registered only after the first two saves, so those saves add nothing to events.
		storage.addPropertyChangeListener(events::add);
		Setting cached = storage.getSetting("size");
		cached.setData(3);
		storage.saveSetting(cached);
		// Saving the changed cached setting gives exactly one event, and its old value is the 2
		// written before.
		assertEquals(1, events.size());
		assertEquals("2", ((Setting) events.get(0).getOldValue()).get());
		try {
			// A 300-character key is expected to be rejected by the database, and the failure must
			// come out as StorageException.
			storage.saveSetting(new StoredSetting("x".repeat(300), 1));
			fail("a key longer than its column was saved");
		} catch (StorageException expected) {
		}
	}

	@Test
	public void saveIfEmptyWritesAbsentKeyAndKeepsPresentOne() throws Exception {
		storage.saveIfEmpty(new StoredSetting("size", 1));
		storage.saveIfEmpty(new StoredSetting("size", 2));
		assertEquals("1", TestHost.storedValue("size"));
	}

	@Test
	public void conversionsThatCannotParseAnswerZero() {
		StoredSetting setting = new StoredSetting("n", 1e10);
		assertEquals(1e10, setting.getDouble(), 0);
		// The double's text cannot be read as a whole number, so getLong answers 0 rather than
		// 10000000000.
		assertEquals(0, setting.getLong());
		setting.setData("1.5");
		// Likewise 1.5 is not an int, so getInt answers 0, while getFloat reads it as 1.5.
		assertEquals(0, setting.getInt());
		assertEquals(1.5f, setting.getFloat(), 0);
		setting.setData("TRUE");
		assertTrue(setting.getBoolean());
		// TRUE counts as true regardless of case, but yes does not.
		setting.setData("yes");
		assertFalse(setting.getBoolean());
		// A null value answers 0 for the numeric getters.
		setting.setData(null);
		assertEquals(0, setting.getDouble(), 0);
		assertEquals(0, setting.getFloat(), 0);
	}
}
