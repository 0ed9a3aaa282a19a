package com.selroria.common.storage.database;

/**
 * Receives the result that a database task reads.
 */
public interface ResultCallback {
	public void onResult(Object result);
}
