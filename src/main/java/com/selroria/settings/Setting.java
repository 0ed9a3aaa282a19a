package com.selroria.settings;

/**
 * Stores a setting as reference key and data.
 */
public interface Setting {


	/**
	 * Returns the key for this setting
	 * @return the key for this setting
	 */
	public String getKey();

	/**
	 * Sets the key for this setting
	 * @param key the key for this setting
	 */
	public void setKey(String key);
	/**
	 * Sets the data for this setting
	 * @param data the data for this setting
	 */
	public void setData(String data);
	/**
	 * Sets the data for this setting as a string representation of a boolean value.
	 * @param data the data for this setting as a boolean value.
	 */
	public void setBoolean(boolean data);
	/**
	 * Sets the data for this setting as a string representation of an integer.
	 * @param data the data for this setting as an integer.
	 */
	public void setData(int data);
	/**
	 * Sets the data for this setting as a string representation of a long.
	 * @param data the data for this setting as a long.
	 */
	public void setLong(long data);
	/**
	 * Sets the data for this setting as a string representation of a float.
	 * @param data the data for this setting as a float.
	 */
	public void setFloat(float data);
	/**
	 * Sets the data for this setting as a string representation of a double.
	 * @param data the data for this setting as a double.
	 */
	public void setDouble(double data);

	/**
	 * Returns the data for this setting
	 * @return data for this setting
	 */
	public String get();
	/**
	 * Returns the data for this setting as an integer
	 * @return data for this setting as an integer
	 */
	public int getInt();

	/**
	 * Returns the data for this setting as a boolean
	 * @return data for this setting as a boolean
	 */
	public boolean getBoolean();
	/**
	 * Returns the data for this setting as a long
	 * @return data for this setting as a long
	 */
	public long getLong();
	/**
	 * Returns the data for this setting as a double
	 * @return data for this setting as a double
	 */
	public double getDouble();

	/**
	 * Returns the data for this setting as a float
	 * @return data for this setting as a float
	 */
	public float getFloat();
}
