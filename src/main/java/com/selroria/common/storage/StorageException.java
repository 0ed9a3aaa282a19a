package com.selroria.common.storage;

/**
 * Thrown when a storage cannot read or write its database.
 */
public class StorageException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public StorageException(Throwable cause) {
		super(cause);
	}

	public StorageException(String message) {
		super(message);
	}
}
