/*
 * Deletes the settings row with the given key, binding the key as a statement parameter.
 */
package com.selroria.settings.jdbc;

import com.selroria.common.storage.database.jdbc.JdbcTask;

import java.sql.PreparedStatement;

class DeleteSettingTask extends JdbcTask {
	private final String key;

	DeleteSettingTask(Database database, boolean notifyOnDispatch, String key) {
		super(notifyOnDispatch);
		this.key = key;
	}

	protected void run() {
		try {
			PreparedStatement preparedStatement = null;
			try {
				preparedStatement = this.prepareStatement("delete from selroriaBase.settings where settingKey=?");
				preparedStatement.setString(1, key);
				preparedStatement.execute();
			} finally {
				if (preparedStatement != null) {
					try {
						// A failure on close is ignored so it cannot replace an error from the
						// delete itself.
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
	 * T is inferred as RuntimeException at the call, so the unchecked cast is accepted and the
	 * original throwable is rethrown as it is.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
