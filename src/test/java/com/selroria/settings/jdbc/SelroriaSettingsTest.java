/*
 * Tests the settings as a running plug-in hands them out. It restarts the plug-in between steps,
 * so values must come back from the table rather than from memory. restart keeps the table unless
 * rows are given or no plug-in has run yet, and it clears the initialiser record before each
 * start. Defaults, written-through values, listeners, deletes, contributed initialisers and the
 * stored user locale are each checked.
 */
package com.selroria.settings.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selroria.settings.ISelroriaSettings;
import com.selroria.settings.SelroriaSettingChangeEvent;
import com.selroria.settings.SelroriaSettingChangeListener;
import com.selroria.settings.Setting;
import com.selroria.settings.TestHost;
import com.selroria.settings.TestHost.RecordingInitialiser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The settings as other plug-ins reach them, from a started plug-in.
 */
public class SelroriaSettingsTest {
	private ISelroriaSettings settings;
	/**
	 * Filled by listeners that tests register with events::add.
	 */
	private final List<SelroriaSettingChangeEvent> events = new ArrayList<SelroriaSettingChangeEvent>();

	@Before
	public void setUp() throws Exception {
		restart();
	}

	@After
	public void tearDown() throws Exception {
		TestHost.stopPlugin();
	}

	/**
	 * Stops the plug-in and starts it again, on a table of the given rows if any are given.
	 */
	private void restart(String... keysAndValues) throws Exception {
		TestHost.stopPlugin();
		// settings is null only on the first call in a test, since JUnit makes a new instance per
		// test. So each test begins on an emptied table, while a bare restart inside a test keeps
		// what was written.
		if (keysAndValues.length > 0 || settings == null) {
			TestHost.resetDatabase(keysAndValues);
		}
		RecordingInitialiser.namespaces.clear();
		settings = TestHost.startPlugin().getSettings();
	}

	@Test
	public void typedValuesAreWrittenThroughAndShareOneKeySpace() throws Exception {
		settings.setValue("text", "abc");
		settings.setValue("int", 42);
		settings.setValue("long", 1L << 40);
		settings.setValue("float", 1.5f);
		settings.setValue("double", 2.25);
		settings.setValue("flag", true);
		settings.putValue("put", "xyz");
		assertEquals("true", TestHost.storedValue("flag"));
		// Restarting shows the values survive in the table, not only in the running plug-in.
		restart();
		assertEquals("abc", settings.getString("text"));
		assertEquals(42, settings.getInt("int"));
		assertEquals(1L << 40, settings.getLong("long"));
		assertEquals(1.5f, settings.getFloat("float"), 0);
		assertEquals(2.25, settings.getDouble("double"), 0);
		assertTrue(settings.getBoolean("flag"));
		assertEquals("xyz", settings.getString("put"));
		// All types share one key space: the int stored at int reads back as the text 42 and as
		// the double 42.0.
		assertEquals("42", settings.getString("int"));
		assertEquals(42.0, settings.getDouble("int"), 0);
	}

	@Test
	public void keyWithoutStoredValueAnswersItsDefaultElseDefaultDefault() throws Exception {
		assertEquals(ISelroriaSettings.INT_DEFAULT_DEFAULT, settings.getInt("size"));
		assertEquals(ISelroriaSettings.STRING_DEFAULT_DEFAULT, settings.getString("size"));
		assertFalse(settings.contains("size"));
		settings.setDefault("size", 7);
		assertEquals(7, settings.getInt("size"));
		assertTrue(settings.isDefault("size"));
		assertTrue(settings.contains("size"));
		settings.setValue("size", 9);
		assertEquals(9, settings.getInt("size"));
		assertEquals(7, settings.getDefaultInt("size"));
		assertFalse(settings.isDefault("size"));
		// An empty stored value counts as absent, so the default 7 shows through again.
		settings.setValue("size", "");
		assertEquals(7, settings.getInt("size"));
		settings.setValue("size", 9);
		// setToDefault removes the row rather than storing the default.
		settings.setToDefault("size");
		assertNull(TestHost.storedValue("size"));
		assertTrue(settings.isDefault("size"));
		assertEquals(7, settings.getInt("size"));
	}

	@Test
	public void listenersHearChangesUntilRemoved() {
		SelroriaSettingChangeListener listener = events::add;
		settings.addPropertyChangeListener(listener);
		settings.setValue("colour", "red");
		// Saving the same value again raises no event, so these three saves give two events.
		settings.setValue("colour", "red");
		settings.setValue("colour", "blue");
		assertEquals(2, events.size());
		assertEquals("colour", events.get(1).getName());
		assertEquals("red", ((Setting) events.get(1).getOldValue()).get());
		assertEquals("blue", ((Setting) events.get(1).getNewValue()).get());
		// Of these two raised events only one reaches the listener, which brings the count to 3.
		settings.firePropertyChangeEvent("count", 5, "5");
		settings.firePropertyChangeEvent("count", 5, 6);
		assertEquals(3, events.size());
		settings.removePropertyChangeListener(listener);
		// After removal the listener hears nothing more, so the count stays at 3.
		settings.setValue("colour", "green");
		assertEquals(3, events.size());
	}

	@Test
	public void deleteRemovesRowAndCachedValue() throws Exception {
		settings.setValue("a", "1");
		settings.setValue("b", "2");
		settings.addPropertyChangeListener(events::add);
		settings.delete("a");
		// A new StoredSetting with the same key is enough to delete b.
		settings.delete(new StoredSetting("b", "2"));
		assertNull(TestHost.storedValue("a"));
		assertNull(TestHost.storedValue("b"));
		assertTrue(settings.isDefault("a"));
		assertTrue(settings.isDefault("b"));
		assertEquals(2, events.size());
		// The delete event carries a null new value.
		assertNull(events.get(1).getNewValue());
	}

	@Test
	public void contributedInitialisersRunAtStartAndAFailingOneIsSkipped() {
		// test-plugin.xml contributes a failing initialiser, then one with a namespace, then one
		// with a blank namespace, which is not handed on
		assertEquals(Arrays.asList("shop", null), RecordingInitialiser.namespaces);
		// The recording initialiser's default for its namespace is answered, since nothing is
		// stored under that key.
		assertEquals("hello", settings.getString("shop.greeting"));
	}

	@Test
	public void storedUserLocaleBecomesDefaultLocaleAtStart() throws Exception {
		Locale before = Locale.getDefault();
		try {
			// A stored user.locale of fr_FR becomes the JVM default at start.
			restart("user.locale", "fr_FR");
			assertEquals(Locale.FRANCE, Locale.getDefault());
			// fr FR is not a name decodeLocale reads, and the default locale is expected to stay
			// France.
			restart("user.locale", "fr FR");
			assertEquals(Locale.FRANCE, Locale.getDefault());
		} finally {
			// Restores the JVM-wide default so later tests are not affected.
			Locale.setDefault(before);
		}
	}
}
