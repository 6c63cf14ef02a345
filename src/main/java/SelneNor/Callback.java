/*
 * Callback run against a row cursor, which also exposes its target object.
 */
package SelneNor;

interface Callback<P> {
    void invoke(final RowCursor cursor) throws CursorException;
    Object getTarget();
}
