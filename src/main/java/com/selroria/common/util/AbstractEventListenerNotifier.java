package com.selroria.common.util;

/**
 * Delivers one event to each listener that a registry hands it.
 */
public abstract class AbstractEventListenerNotifier {
	public abstract void notify(Object listener);
}
