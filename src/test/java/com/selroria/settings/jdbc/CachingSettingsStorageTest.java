package com.selroria.settings.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selroria.common.storage.StorageException;
import com.selroria.settings.SelroriaSettingChangeEvent;
import com.selroria.settings.SelroriaSettingChangeListener;
import com.selroria.settings.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CachingSettingsStorageTest {
	private CachingSettingsStorage storage;
	private final List<SelroriaSettingChangeEvent> events = new ArrayList<SelroriaSettingChangeEvent>();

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
		try {
			storage.saveSetting(new StoredSetting("x".repeat(300), 1));
			assertTrue("a key longer than its column was saved", false);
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
	public void deletesRemoveTheRow() throws Exception {
		storage.saveSetting(new StoredSetting("a", 1));
		storage.saveSetting(new StoredSetting("b", 2));
		storage.deleteSetting(new StoredSetting("a", 1));
		storage.deleteSettingByKey("b");
		assertNull(TestHost.storedValue("a"));
		assertNull(TestHost.storedValue("b"));
	}

	@Test
	public void listenerGetsOneEventPerChangeUntilRemoved() {
		SelroriaSettingChangeListener listener = events::add;
		storage.addPropertyChangeListener(listener);
		StoredSetting red = new StoredSetting("colour", "red");
		StoredSetting blue = new StoredSetting("colour", "blue");
		storage.saveSetting(red);
		storage.saveSetting(blue);
		storage.saveSetting(new StoredSetting("colour", "blue"));
		assertEquals(2, events.size());
		assertSame(red, events.get(1).getOldValue());
		assertSame(blue, events.get(1).getNewValue());
		storage.removePropertyChangeListener(listener);
		storage.deleteSettingByKey("colour");
		assertEquals(2, events.size());
	}

	@Test
	public void conversionsThatCannotParseAnswerZero() {
		StoredSetting setting = new StoredSetting("n", 1e10);
		assertEquals(1e10, setting.getDouble(), 0);
		assertEquals(0, setting.getLong());
		setting.setData("1.5");
		assertEquals(0, setting.getInt());
		assertEquals(1.5f, setting.getFloat(), 0);
		setting.setData("TRUE");
		assertTrue(setting.getBoolean());
		setting.setData("yes");
		assertFalse(setting.getBoolean());
	}
}
