package SelneNor;

/**
 * The context items of a result are built in: its settings and its item descriptor. (Made by META
 * for MetaRowSet and AbstractDataSource; SQL may add members for ResultRowMap.)
 */
public class ContextInfo {
	private final Object settings;
	private final Object descriptor;

	public ContextInfo(Object settings, Object descriptor) {
		this.settings = settings;
		this.descriptor = descriptor;
	}

	/** The settings values are read with. */
	public Object getSettings() {
		return settings;
	}

	/** The descriptor of the items built. */
	public Object getDescriptor() {
		return descriptor;
	}
}
