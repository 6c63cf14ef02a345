package SelneNor;

/**
 * Options of the product that hosts read through ValueResolver.
 */
public enum ConnectionOption {
    PreferredCacheOptions
}
