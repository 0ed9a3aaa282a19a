/*
 * Looks up the settings row for one key and hands it to the callback as a StoredSetting built from
 * the settingKey and settingValue columns. Only the first matching row is passed on, and when no
 * row matches the callback is never called.
 */
package com.selroria.settings.jdbc;

import com.selroria.common.storage.database.ResultCallback;
import com.selroria.common.storage.database.jdbc.JdbcTask;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

class LoadSettingTask extends JdbcTask {
	private final String key;
	private final ResultCallback callback;

	LoadSettingTask(Database database, boolean notifyOnDispatch, String key, ResultCallback callback) {
		super(notifyOnDispatch);
		this.key = key;
		this.callback = callback;
	}

	protected void run() {
		try {
			PreparedStatement preparedStatement = null;
			ResultSet rs = null;
			try {
				preparedStatement = this.prepareStatement("SELECT * FROM selroriaBase.settings where settingKey=?");
				preparedStatement.setString(1, key);
				rs = preparedStatement.executeQuery();
				if (rs.next()) {
					StoredSetting rowSetting = new StoredSetting(rs.getString("settingKey"), rs.getString("settingValue"));
					callback.onResult(rowSetting);
				}
			} finally {
				// The result set is closed before its statement, and close failures are swallowed
				// so they cannot hide a query error.
				if (rs != null) {
					try {
						rs.close();
					} catch (Exception e) {
					}
				}
				if (preparedStatement != null) {
					try {
						preparedStatement.close();
					} catch (Exception e) {
					}
				}
			}
		} catch (Throwable thrown) {
			// passes checked SQL exceptions on unchanged
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Rethrows the same throwable; the return type only lets the caller write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
