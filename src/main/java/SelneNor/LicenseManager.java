package SelneNor;

/**
 * Manages the product's licence. This build holds no licence and can install none.
 */
public class LicenseManager {
}
