package SelneNor;

/**
 * Runs a callback with a parameter and returns its result.
 */
interface CallDispatcher<R, P>
{
	R execute(Callback<P> callback, P d) throws Exception;
}
