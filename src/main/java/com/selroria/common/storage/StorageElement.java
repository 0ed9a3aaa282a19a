package com.selroria.common.storage;

/**
 * An element held by a storage.
 */
public interface StorageElement {
}
