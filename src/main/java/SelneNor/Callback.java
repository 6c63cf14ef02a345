package SelneNor;

interface Callback {
    void invoke(final RowCursor cursor) throws CursorException;
}
