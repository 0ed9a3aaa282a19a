package com.selroria.settings;

import com.selroria.settings.jdbc.CachingSettingsStorage;
import com.selroria.settings.jdbc.Database;
import com.selroria.settings.jdbc.SelroriaSettings;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Bootstrap plugin class for the settings plugin.
 */
public class SettingsPlugin extends Plugin {
	/**
	 * ID of the settings plugin.
	 */
	public static final String PLUGIN_ID = "com.selroria.settings";
	/**
	 * Framework property holding the JDBC URL of the settings database.
	 */
	public static final String DATABASE_URL_PROPERTY = PLUGIN_ID + ".database.url";
	/**
	 * Reference to the plugin instance, null before start and after stop.
	 */
	private static SettingsPlugin instance;
	private ISelroriaSettings settings;

	/**
	 * Starts the settings plugin, initialising the reference to the plugin instance.
	 * @param context
	 * @throws Exception
	 * @see Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		CachingSettingsStorage storage = new CachingSettingsStorage(new Database(context.getProperty(DATABASE_URL_PROPERTY)));
		storage.reload();
		settings = new SelroriaSettings(storage);
		// Set only after super.start returns, so a start that throws leaves getInstance returning
		// null.
		instance = this;
	}

	/**
	 * Stops the settings plugin, clearing the reference to the plugin instance.
	 * @param context
	 * @throws Exception
	 * @see Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so callers already see null while shutdown runs.
		instance = null;
		super.stop(context);
	}

	/**
	 * Returns the settings plugin instance or null if not yet started.
	 * @return the settings plugin
	 */
	public static SettingsPlugin getInstance() {
		return instance;
	}

	/**
	 * Returns the settings, shared by all plug-ins.
	 * @return the settings
	 */
	public ISelroriaSettings getSettings() {
		return settings;
	}
}
