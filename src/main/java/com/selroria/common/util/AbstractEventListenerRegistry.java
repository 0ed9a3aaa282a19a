package com.selroria.common.util;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps event listeners and notifies each of them of an event.
 */
public abstract class AbstractEventListenerRegistry {
	private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<Object>();

	/**
	 * Adds the listener; adding one that is already registered has no effect.
	 */
	public void addListener(Object listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeListener(Object listener) {
		listeners.remove(listener);
	}

	/**
	 * Hands every registered listener to the notifier, in the order they were added.
	 */
	protected void notifyListeners(AbstractEventListenerNotifier notifier) {
		for (Object listener : listeners) {
			notifier.notify(listener);
		}
	}
}
