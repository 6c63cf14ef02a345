package SelneNor;

/**
 * Names an item a data source tree is asked for.
 */
public class ItemDescriptor {
}
