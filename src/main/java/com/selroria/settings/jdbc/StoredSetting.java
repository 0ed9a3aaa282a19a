package com.selroria.settings.jdbc;

import com.selroria.settings.Setting;

/**
 * Every value is held as its string form. The typed setters format with String.valueOf, and the
 * typed getters parse it back, returning 0 when parsing fails.
 */
public class StoredSetting implements Setting {
	/**
	 * Both fields start as empty strings, not null; only the setters can make them null.
	 */
	private String key = "";
	private String data = "";

	public StoredSetting() {
	}

	public StoredSetting(String key, String data) {
		setKey(key);
		setData(data);
	}

	public StoredSetting(String key, int data) {
		setKey(key);
		setData(data);
	}

	public StoredSetting(String key, boolean data) {
		setKey(key);
		setBoolean(data);
	}

	public StoredSetting(String key, long data) {
		setKey(key);
		setLong(data);
	}

	public StoredSetting(String key, double data) {
		setKey(key);
		setDouble(data);
	}

	public StoredSetting(String key, float data) {
		setKey(key);
		setFloat(data);
	}

	/**
	 * Returns the key for this setting
	 * @return the key for this setting
	 */
	public String getKey() {
		return this.key;
	}

	/**
	 * Sets the key for this setting
	 * @param key the key for this setting
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Sets the data for this setting
	 * @param data the data for this setting
	 */
	public void setData(String data) {
		this.data = data;
	}


	/**
	 * Sets the data for this setting as a string representation of a boolean value.
	 * @param data the data for this setting as a boolean value.
	 */
	public void setBoolean(boolean data) {
		if (data) {
			this.data = "true";
		} else {
			this.data = "false";
		}
	}

	/**
	 * Sets the data for this setting as a string representation of an integer.
	 * @param data the data for this setting as an integer.
	 */
	public void setData(int data) {
		this.data = String.valueOf(data);
	}

	/**
	 * Sets the data for this setting as a string representation of a long.
	 * @param data the data for this setting as a long.
	 */
	public void setLong(long data) {
		this.data = String.valueOf(data);
	}

	/**
	 * Sets the data for this setting as a string representation of a float.
	 * @param data the data for this setting as a float.
	 */
	public void setFloat(float data) {
		this.data = String.valueOf(data);
	}

	/**
	 * Sets the data for this setting as a string representation of a double.
	 * @param data the data for this setting as a double.
	 */
	public void setDouble(double data) {
		// Example: setDouble(1e10) stores "1.0E10". getDouble reads it back, but getLong returns 0
		// because Long.parseLong rejects it.
		this.data = String.valueOf(data);
	}

	/**
	 * Returns the data for this setting
	 * @return data for this setting
	 */
	public String get() {
		return data;
	}

	/**
	 * Returns the data for this setting as an integer
	 * @return data for this setting as an integer, 0 if it cannot be parsed
	 */
	public int getInt() {
		int result = 0;
		try {
			// A null string, text such as "1.5", or a number outside the int range all yield 0.
			result = Integer.parseInt(this.data);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	/**
	 * Returns the data for this setting as a boolean
	 * @return true if the data equals "true", ignoring case
	 */
	public boolean getBoolean() {
		boolean result = false;
		if (this.data != null) {
			// "TRUE" and "True" count as true. Anything else, including "yes" and "1", is false.
			if (data.toLowerCase().equals("true")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns the data for this setting as a long
	 * @return data for this setting as a long, 0 if it cannot be parsed
	 */
	public long getLong() {
		long result = 0;
		try {
			result = Long.parseLong(this.data);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	/**
	 * Returns the data for this setting as a double
	 * @return data for this setting as a double, 0 if it cannot be parsed
	 */
	public double getDouble() {
		double result = 0;
		try {
			result = Double.parseDouble(this.data);
		} catch (NumberFormatException | NullPointerException e) {
		}
		return result;
	}

	/**
	 * Returns the data for this setting as a float
	 * @return data for this setting as a float, 0 if it cannot be parsed
	 */
	public float getFloat() {
		float result = 0;
		try {
			result = Float.parseFloat(this.data);
		} catch (NumberFormatException | NullPointerException e) {
		}
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof StoredSetting)) {
			return false;
		}
		if (this == o) {
			return true;
		}
		StoredSetting other = (StoredSetting) o;
		// Equality is null-safe over key and data together. notifyIfChanged relies on this to stay
		// silent when a save leaves the value as it was.
		return (this.key == null ? other.key == null : this.key.equals(other.key)) &&
				(this.data == null ? other.data == null : this.data.equals(other.data));
	}

	@Override
	public int hashCode() {
		int code = 0;
		// Uses the same fields as equals, so equal settings hash equally. Null fields get fixed
		// constants; for example, key "a" contributes 3 * 97 = 291.
		code += (this.key == null) ? 13 : 3 * this.key.hashCode();
		code += (this.data == null) ? 31 : 7 * this.data.hashCode();
		return code;
	}
}
