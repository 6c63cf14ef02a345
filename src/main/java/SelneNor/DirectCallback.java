package SelneNor;

/**
 * A callback that has no target object.
 */
interface DirectCallback<P> extends Callback<P>
{
}
