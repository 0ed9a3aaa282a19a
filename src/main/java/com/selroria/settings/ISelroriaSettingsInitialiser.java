package com.selroria.settings;

/**
 * Interface to be implemented by classes contributing to the settings extension point.
 * The class is loaded via the settings extension point and initialise() is called on the class, passing a
 * reference to the settings instance. The implementing class may then use the provided settings
 * instance to set any settings it sees fit.
 */
public interface ISelroriaSettingsInitialiser {
	public void initialise(ISelroriaSettings settings);
	/**
	 * DefaultSettingsLoader calls this before initialise, and only when the namespace attribute is
	 * present.
	 */
	public void setNamespace(String namespace);
}
