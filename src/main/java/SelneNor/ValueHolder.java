/*
 * Abstract holder of one value: public read, protected write.
 */
package SelneNor;

abstract class ValueHolder<T> {
    private T value;

    protected ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
    }
}
