package SelneNor;

/**
 * Told about an int queue; nothing needs more than the type.
 */
public interface QueueHandler {
}
