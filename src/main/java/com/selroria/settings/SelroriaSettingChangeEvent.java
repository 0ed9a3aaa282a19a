package com.selroria.settings;

import java.util.EventObject;

/**
 * Tells a listener that a setting's value has changed.
 */
public class SelroriaSettingChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final String name;
	private final transient Object oldValue;
	private final transient Object newValue;

	/**
	 * @param source the object that raised the event
	 * @param name the name of the setting that changed
	 * @param oldValue the old value, or null
	 * @param newValue the new value, or null
	 */
	public SelroriaSettingChangeEvent(Object source, String name, Object oldValue, Object newValue) {
		super(source);
		this.name = name;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getName() {
		return name;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
