package com.selroria.settings;

/**
 * Keeps a current value and a default value for each key. The typed overloads share one key space,
 * and isDefault tells whether the current value or the default applies.
 */
public interface ISelroriaSettings {
	/**
	 * Zero for each numeric type, false, and the empty string. As interface fields they are
	 * implicitly public static final and are inherited by every implementing class, so changing
	 * one changes it for all implementations.
	 */
	int INT_DEFAULT_DEFAULT = 0;
	long LONG_DEFAULT_DEFAULT = 0;
	float FLOAT_DEFAULT_DEFAULT = 0;
	double DOUBLE_DEFAULT_DEFAULT = 0;
	boolean BOOLEAN_DEFAULT_DEFAULT = false;
	String STRING_DEFAULT_DEFAULT = "";

	/**
	 * Booleans are held as text. StoredSetting writes exactly these two spellings and reads back
	 * true for any letter case of "true".
	 */
	String TRUE = "true";
	String FALSE = "false";

	/**
	 * Returns the double-precision floating point number
	 * associated with the given key, as a double.
	 */
	public double getDouble(String name);
	/**
	 * Returns the floating point number associated with
	 * the given key.
	 */
	public float getFloat(String name);
	/**
	 * Returns the integer associated with the given key.
	 */
	public int getInt(String name);
	/**
	 * Returns the long integer associated with the given key.
	 */
	public long getLong(String name);
	/**
	 * Returns the boolean associated with the given key.
	 */
	public boolean getBoolean(String name);
	/**
	 * Returns the String associated with the given key.
	 */
	public String getString(String name);

	/**
	 * Returns the default double associated with the given key.
	 */
	public double getDefaultDouble(String name);
	/**
	 * Returns the default floating point number
	 * associated with the given key.
	 */
	public float getDefaultFloat(String name);
	/**
	 * Returns the default integer associated with the given key.
	 */
	public int getDefaultInt(String name);
	/**
	 * Returns the default long integer associated with the given key.
	 */
	public long getDefaultLong(String name);
	/**
	 * Returns the default boolean associated with the given key.
	 */
	public boolean getDefaultBoolean(String name);
	/**
	 * Returns the default String associated with the given key.
	 */
	public String getDefaultString(String name);

	/**
	 * Returns true if there is no value stored for the given key.
	 */
	public boolean isDefault(String name);

	/**
	 * Returns true if the given key refers to an existing preference.
	 */
	public boolean contains(String name);

	/**
	 * Sets the double-precision floating point number
	 * associated with the given key.
	 */
	public void setValue(String name, double value);
	/**
	 * Sets the floating point number associated with
	 * the given key.
	 */
	public void setValue(String name, float value);
	/**
	 * Sets the integer associated with the given key.
	 */
	public void setValue(String name, int value);
	/**
	 * Sets the long integer associated with the given key.
	 */
	public void setValue(String name, long value);
	/**
	 * Sets the boolean associated with the given key.
	 */
	public void setValue(String name, boolean value);
	/**
	 * Sets the String associated with the given key.
	 */
	public void setValue(String name, String value);

	/**
	 * Sets the default double associated with the given key.
	 */
	public void setDefault(String name, double value);
	/**
	 * Sets the default floating point number
	 * associated with the given key.
	 */
	public void setDefault(String name, float value);
	/**
	 * Sets the default integer associated with the given key.
	 */
	public void setDefault(String name, int value);
	/**
	 * Sets the default long integer associated with the given key.
	 */
	public void setDefault(String name, long value);
	/**
	 * Sets the default boolean associated with the given key.
	 */
	public void setDefault(String name, boolean value);
	/**
	 * Sets the default String associated with the given key.
	 */
	public void setDefault(String name, String value);

	/**
	 * Sets the value of the named preference to its default value.
	 */
	public void setToDefault(String name);

	/**
	 * Puts a value for the given key.
	 */
	public void putValue(String name, String value);

	/**
	 * Returns whether this preference store needs saving.
	 */
	public boolean needsSaving();

	/**
	 * Adds the given listener for setting change events
	 * on this setting.
	 */
	public void addPropertyChangeListener(SelroriaSettingChangeListener listener);
	/**
	 * Removes the given listener from this setting.
	 */
	public void removePropertyChangeListener(SelroriaSettingChangeListener listener);
	/**
	 * Notifies any
	 * setting change listeners that a setting's
	 * value has changed.
	 *
	 * @param name the name of the setting
	 * @param oldValue the old value object, or <code>null</code>
	 * @param newValue the new value, or <code>null</code>
	 */
	public void firePropertyChangeEvent(String name, Object oldValue, Object newValue);


	/**
	 * Deletes the provided setting
	 * @param setting
	 */
	public void delete(Setting setting);
	/**
	 * Deletes the setting with the specified key
	 * @param key
	 */
	public void delete(String key);
}
