package com.selroria.settings;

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
	 * Reference to the plugin instance, null before start and after stop.
	 */
	private static SettingsPlugin instance;

	/**
	 * Starts the settings plugin, initialising the reference to the plugin instance.
	 * @param context
	 * @throws Exception
	 * @see Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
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
}
