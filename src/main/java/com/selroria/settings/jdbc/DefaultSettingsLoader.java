package com.selroria.settings.jdbc;

import com.selroria.common.util.StringUtil;
import com.selroria.settings.ISelroriaSettingsInitialiser;
import com.selroria.settings.SettingsPlugin;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Runs every initialiser contributed to the settings plugin's defaultSettings extension point
 * against one settings instance.
 */
class DefaultSettingsLoader {
	private static final Logger logger = Logger.getLogger(DefaultSettingsLoader.class);
	private static final String EXTENSION_POINT_NAME = "defaultSettings";

	private static final String ELEMENT_NAME = "initialiser";
	private static final String NAME_ATTRIBUTE = "name";
	private static final String NAMESPACE_ATTRIBUTE = "namespace";
	private static final String INITIALISER_CLASS_ATTRIBUTE = "initialiserClass";


	void loadDefaults(SelroriaSettings settings) {
		if (logger.isDebugEnabled()) {
			logger.debug("Loading settings defaults.");
		}
		//get all the extensions that extend the default setting extension point
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(SettingsPlugin.PLUGIN_ID, EXTENSION_POINT_NAME);
		IExtension[] extensions = extensionPoint.getExtensions();
		//for each element in the extension point
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
			for (int j = 0; j < configurationElements.length; j++) {
				IConfigurationElement element = configurationElements[j];
				//if this element is an initialiser
				if (ELEMENT_NAME.equals(element.getName())) {
					try {
						if (logger.isDebugEnabled()) {
							logger.debug("Found settings defaults initialiser: " + element.getAttribute(NAME_ATTRIBUTE));
						}
						//get an instance of the class associated as the setting initialiser
						ISelroriaSettingsInitialiser initialiser = (ISelroriaSettingsInitialiser) element.createExecutableExtension(INITIALISER_CLASS_ATTRIBUTE);

						//try to get the namespace for this initialiser
						String namespace = element.getAttribute(NAMESPACE_ATTRIBUTE);
						//if the namespace attribute has been provided then use it
						if (!StringUtil.isNull(namespace, true)) {
							// Skipped when the attribute fails the isNull check, so an initialiser
							// must cope with never receiving a namespace.
							initialiser.setNamespace(namespace);
						}

						if (logger.isDebugEnabled()) {
							logger.debug("Loaded settings defaults initialiser " + initialiser.getClass());
						}
						//initialise the class with the given settings instance
						initialiser.initialise(settings);
						if (logger.isDebugEnabled()) {
							logger.debug("Ran settings defaults initialiser " + initialiser.getClass());
						}
						if (logger.isDebugEnabled()) {
							logger.debug("Completed settings defaults initialiser: " + element.getAttribute(NAME_ATTRIBUTE));
						}
					} catch (Exception ex) {
						// A failing initialiser is reported and skipped, so the remaining
						// contributions still run and the caller sees no exception.
						ex.printStackTrace();
					}
				}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Loaded settings defaults.");
		}
	}

}
