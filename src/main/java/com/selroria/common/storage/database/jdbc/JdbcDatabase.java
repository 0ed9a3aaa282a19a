package com.selroria.common.storage.database.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Holds a connection to the database at a JDBC URL and runs tasks on it one at a time, on the
 * calling thread.
 */
public class JdbcDatabase {
	private final String url;
	private Connection connection;

	/**
	 * Connects to the database at the given URL.
	 * @param url JDBC URL of the database
	 * @throws SQLException if the database cannot be reached
	 */
	public JdbcDatabase(String url) throws SQLException {
		this.url = url;
		getConnection();
	}

	private Connection getConnection() throws SQLException {
		if (connection == null) {
			connection = DriverManager.getConnection(url);
		}
		return connection;
	}

	/**
	 * Runs the task on this database's connection, opening one if none is held. A SQLException
	 * thrown by the task passes on unchanged.
	 */
	protected synchronized void execute(JdbcTask task) throws SQLException {
		task.connection = getConnection();
		task.run();
	}

	/**
	 * Closes the held connection, so that the next task opens a fresh one from the same URL.
	 */
	protected synchronized void disconnect() throws SQLException {
		Connection held = connection;
		connection = null;
		if (held != null) {
			held.close();
		}
	}
}
