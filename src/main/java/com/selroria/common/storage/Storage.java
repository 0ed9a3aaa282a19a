package com.selroria.common.storage;

import com.selroria.common.storage.database.jdbc.JdbcDatabase;

/**
 * A store of elements kept in a database.
 */
public interface Storage {
	/**
	 * Stores what this storage holds.
	 */
	public void store();

	/**
	 * Writes out anything not yet written.
	 */
	public void flush();

	/**
	 * Drops what this storage holds in memory, so that the next read comes from the database.
	 */
	public void reload();

	/**
	 * Sets the database this storage reads and writes.
	 * @param database the database
	 */
	public void setDatabase(JdbcDatabase database);

	/**
	 * Returns the name of this storage.
	 * @return the storage name
	 */
	public String getStorageName();

	/**
	 * Returns the element of the given type.
	 * @param type the element type
	 * @return the element, or null if there is none
	 */
	public StorageElement getElement(String type);
}
