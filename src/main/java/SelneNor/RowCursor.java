package SelneNor;

/**
 * A forward-only cursor over a flat table of string records of a fixed width, as the
 * connection-property tables hold them (19 fields a record: 0 name, 1 display name, 2 type,
 * 3 default, 4 allowed values, 5 description, 6 required, 7 category, 8 visible ...).
 */
public class RowCursor {

    private final String[] data;
    private final int width;
    private int row = -1;

    public RowCursor(String[] data, int width) {
        this.data = data == null ? new String[0] : data;
        this.width = width;
    }

    /**
     * Moves to the next record; false when there is none.
     */
    public boolean next() {
        if ((row + 1) * width + width > data.length) {
            return false;
        }
        row++;
        return true;
    }

    /**
     * Returns field col of the current record, an empty string for a field past the record's
     * width or a null entry.
     */
    public String getString(int col) {
        if (row < 0 || col < 0 || col >= width) {
            return "";
        }
        String v = data[row * width + col];
        return v == null ? "" : v;
    }

    /**
     * Whether the current record is shown to users (field 8 is "true").
     */
    public boolean isVisible() {
        return "true".equalsIgnoreCase(getString(8));
    }
}
