package com.selroria.settings.jdbc;

import com.selroria.common.storage.StorageException;
import com.selroria.common.storage.database.ResultCallback;
import com.selroria.common.storage.database.jdbc.JdbcDatabase;
import com.selroria.settings.Setting;

import java.sql.SQLException;

/**
 * The settings database, holding the table selroriaBase.settings.
 */
public class Database extends JdbcDatabase {

	public Database(String url) throws SQLException {
		super(url);
	}

	/**
	 * Hands the row of the key, if there is one, to the callback.
	 * @throws StorageException if the database cannot be read
	 */
	void loadSetting(String key, ResultCallback callback) {
		try {
			execute(new LoadSettingTask(this, false, key, callback));
		} catch (SQLException e) {
			throw new StorageException(e);
		}
	}

	void saveSetting(Setting setting) throws SQLException {
		execute(new SaveSettingTask(this, false, setting));
	}

	void remove(String key) throws SQLException {
		execute(new DeleteSettingTask(this, false, key));
	}

	/**
	 * Closes the connection, so that the next task reads the table through a fresh one.
	 */
	void resetCache() throws SQLException {
		disconnect();
	}
}
