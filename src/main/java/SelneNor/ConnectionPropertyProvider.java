package SelneNor;

/**
 * The name the built property table gives to PropertyProvider.
 */
public interface ConnectionPropertyProvider extends PropertyProvider {
}
