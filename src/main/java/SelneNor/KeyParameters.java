package SelneNor;

/**
 * Parameters that go with the key bytes of a {@link KeyMaterial}.
 */
class KeyParameters
{
}
