package SelneNor;

/**
 * Lock helpers.
 */
class LockUtil
{
	/**
	 * Wakes all threads waiting on the lock; the caller holds it.
	 */
	static void signal(Object lock)
	{
		lock.notifyAll();
	}
}
