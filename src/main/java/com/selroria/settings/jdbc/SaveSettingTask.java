/*
 * Upserts one setting: it tries an insert of key and value, and on an integrity-constraint failure
 * it updates the existing row's value instead.
 */
package com.selroria.settings.jdbc;

import com.selroria.common.storage.database.jdbc.JdbcTask;
import com.selroria.settings.Setting;

import java.sql.PreparedStatement;
import java.sql.SQLException;

class SaveSettingTask extends JdbcTask {
	private final Setting setting;

	SaveSettingTask(Database database, boolean notifyOnDispatch, Setting setting) {
		super(notifyOnDispatch);
		this.setting = setting;
	}

	protected void run() {
		try {
			PreparedStatement preparedStatement = null;
			PreparedStatement updateStatement = null;
			try {
				preparedStatement = this.prepareStatement("insert into selroriaBase.settings values (?,?)");
				assert setting.getKey() != null;
				preparedStatement.setString(1, setting.getKey());
				preparedStatement.setString(2, setting.get());
				try {
					preparedStatement.execute();
				} catch (SQLException e) {
					String sqlState = e.getSQLState();
					// Only these two SQLSTATE codes, from the integrity-constraint class 23,
					// switch to the update; any other state is rethrown unchanged.
					if (!sqlState.equals("23503") && !sqlState.equals("23505")) {
						throw e;
					}
					// The update binds the value first and the key second, the reverse of the
					// insert's order, to match its placeholders.
					updateStatement = this.prepareStatement("update selroriaBase.settings set settingValue=? where settingKey=?");
					updateStatement.setString(1, setting.get());
					updateStatement.setString(2, setting.getKey());
					updateStatement.execute();
				}
			} finally {
				// Both statements are closed with errors ignored, and the update statement is
				// still null if the insert succeeded.
				if (updateStatement != null) {
					try {
						updateStatement.close();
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

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
