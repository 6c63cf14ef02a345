package SelneNor;

/**
 * Base of the components.
 */
class BaseComponent
{
}
