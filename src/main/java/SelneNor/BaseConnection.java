package SelneNor;

/**
 * A connection as the engine's layers take it; the metadata cache casts it to ProviderConnection.
 */
public interface BaseConnection {
}
