/*
 * Starts and stops the plug-in through TestHost and checks the static instance it exposes.
 */
package com.selroria.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class SettingsPluginTest {

	@After
	public void tearDown() throws Exception {
		// Stops any plug-in a test left running, so the next test starts with no instance.
		TestHost.stopPlugin();
	}

	@Test
	public void startAnswersWorkingSettingsAndStopClearsInstance() throws Exception {
		TestHost.resetDatabase();
		SettingsPlugin plugin = TestHost.startPlugin();
		assertSame(plugin, SettingsPlugin.getInstance());
		plugin.getSettings().setValue("greeting", "hello");
		// Read straight from the table, which shows the value was written through rather than held
		// only in memory.
		assertEquals("hello", TestHost.storedValue("greeting"));
		TestHost.stopPlugin();
		assertNull(SettingsPlugin.getInstance());
	}

	@Test
	public void startWithoutDatabaseFailsAndLeavesNoInstance() throws Exception {
		try {
			// A framework with an empty configuration gives the plug-in no database URL, and start
			// is expected to throw SQLException.
			new SettingsPlugin().start(TestHost.startFramework(Map.of()));
			fail("started without a database");
		} catch (SQLException expected) {
		}
		assertNull(SettingsPlugin.getInstance());
	}
}
