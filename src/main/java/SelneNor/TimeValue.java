package SelneNor;

/**
 * A point in time in milliseconds since the epoch, as the metadata storage stamps its rows.
 */
public class TimeValue {
	private final long millis;

	public TimeValue(long millis) {
		this.millis = millis;
	}

	/** The current time. */
	public static TimeValue now() {
		return new TimeValue(System.currentTimeMillis());
	}

	/** Milliseconds since the epoch. */
	public long getMillis() {
		return millis;
	}
}
