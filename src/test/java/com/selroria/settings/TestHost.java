package com.selroria.settings;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Does the host's part for the tests: an extension registry holding the plug-in's own plugin.xml
 * and test-plugin.xml, Equinox frameworks, and an in-memory settings database.
 */
public final class TestHost {
	public static final String DATABASE_URL = "jdbc:h2:mem:settings;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'src/main/sql/settings.sql'";
	private static BundleContext context;

	static {
		try {
			Object token = new Object();
			IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
			registry.addContribution(new FileInputStream("src/main/resources/plugin.xml"), ContributorFactorySimple.createContributor(SettingsPlugin.PLUGIN_ID), false, null, null, token);
			registry.addContribution(TestHost.class.getResourceAsStream("/test-plugin.xml"), ContributorFactorySimple.createContributor("test"), false, null, null, token);
			RegistryFactory.setDefaultRegistryProvider(() -> registry);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private TestHost() {
	}

	/**
	 * Starts an Equinox framework with the given configuration and answers its context.
	 */
	public static BundleContext startFramework(Map<String, String> configuration) throws Exception {
		Map<String, String> properties = new HashMap<String, String>(configuration);
		properties.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("equinox").toString());
		Framework framework = new EquinoxFactory().newFramework(properties);
		framework.start();
		return framework.getBundleContext();
	}

	/**
	 * Empties the settings table, then stores the given keys and values.
	 */
	public static void resetDatabase(String... keysAndValues) throws Exception {
		execute("delete from selroriaBase.settings");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			execute("insert into selroriaBase.settings values (?,?)", keysAndValues[i], keysAndValues[i + 1]);
		}
	}

	/**
	 * Starts a new plug-in on a framework that names the test database, as the host does.
	 */
	public static SettingsPlugin startPlugin() throws Exception {
		if (context == null) {
			context = startFramework(Map.of(SettingsPlugin.DATABASE_URL_PROPERTY, DATABASE_URL));
		}
		SettingsPlugin plugin = new SettingsPlugin();
		plugin.start(context);
		return plugin;
	}

	public static void stopPlugin() throws Exception {
		if (SettingsPlugin.getInstance() != null) {
			SettingsPlugin.getInstance().stop(context);
		}
	}

	/**
	 * Answers the value stored in the table for the key, or null if there is no row.
	 */
	public static String storedValue(String key) throws Exception {
		try (Connection connection = DriverManager.getConnection(DATABASE_URL);
				PreparedStatement statement = connection.prepareStatement("select settingValue from selroriaBase.settings where settingKey=?")) {
			statement.setString(1, key);
			ResultSet rs = statement.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public static void execute(String sql, String... parameters) throws Exception {
		try (Connection connection = DriverManager.getConnection(DATABASE_URL);
				PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < parameters.length; i++) {
				statement.setString(i + 1, parameters[i]);
			}
			statement.execute();
		}
	}

	/**
	 * Records the namespace each instance holds when it is initialised, and defaults a greeting in it.
	 */
	public static class RecordingInitialiser implements ISelroriaSettingsInitialiser {
		public static final List<String> namespaces = new ArrayList<String>();
		private String namespace;

		public void setNamespace(String namespace) {
			this.namespace = namespace;
		}

		public void initialise(ISelroriaSettings settings) {
			namespaces.add(namespace);
			settings.setDefault(namespace + ".greeting", "hello");
		}
	}

	public static class FailingInitialiser implements ISelroriaSettingsInitialiser {
		public void setNamespace(String namespace) {
		}

		public void initialise(ISelroriaSettings settings) {
			throw new IllegalStateException("failing initialiser");
		}
	}
}
