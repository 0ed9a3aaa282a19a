package com.selroria.common.storage.database.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A unit of work that a JdbcDatabase runs on its connection.
 */
public abstract class JdbcTask {
	/**
	 * Set by the database that runs this task.
	 */
	Connection connection;

	/**
	 * @param notifyOnDispatch whether to notify when the task is dispatched; a JdbcDatabase runs
	 * each task on the calling thread as it is dispatched, so no one waits to be notified
	 */
	public JdbcTask(boolean notifyOnDispatch) {
	}

	protected abstract void run();

	protected PreparedStatement prepareStatement(String sql) throws SQLException {
		return connection.prepareStatement(sql);
	}
}
