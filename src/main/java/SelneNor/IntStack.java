/*
 * Holds up to capacity ints in insertion order and is used first-in first-out: push appends, peek
 * reads the first item or -1 when empty, and removeFirst drops the first item only when it equals
 * the argument.
 */
package SelneNor;

class IntStack {
	private int capacity = 128;
	private int[] items = null;
	private int count = 0;
	private int flag = 0;
	public QueueHandler handler;

	IntStack() {
		items = new int[capacity];
	}

	// add an item at the end
	public int push(int item) {
		// Returns 0 when stored, and 1, storing nothing, when full.
		if (count < capacity) {
			items[count] = item;
			count++;
			return 0;
		}
		return 1;
	}

	public int removeFirst(int item) {
		if (count > 0) {
			if (items[0] == item) {
				for (int i = 1; i < count; i++) {
					items[i - 1] = items[i];
				}
				count--;
				return 0;
			}
		}
		return 1;
	}

	int peek() {
		return count > 0 ? items[0] : -1;		
	}

	boolean isFull() {
		return count == capacity;
	}

	int size() {
		return count;
	}
	
	int getFlag() {
		return flag;
	}
	
	int setFlag(int flag) {
		this.flag = flag;
		return 0;
	}
	
	int setCapacity(int capacity) {
	this.capacity = capacity;
	return 0;
	}
}
