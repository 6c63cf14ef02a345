package SelneNor;

/**
 * The product's settings table, kept as one flat array of 18 fields a record.
 */
public class PropertyDefinitions {

    private static final int WIDTH = 18;

    private final String[] flat;

    public PropertyDefinitions(String[] flat) {
        this.flat = flat;
    }

    /**
     * Returns the record whose display name (field 0), with its spaces removed, equals name in
     * any case; null when there is none.
     */
    public SettingDescriptor find(String name) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i + WIDTH <= flat.length; i += WIDTH) {
            if (flat[i].replace(" ", "").equalsIgnoreCase(name.replace(" ", ""))) {
                String[] rec = new String[WIDTH];
                System.arraycopy(flat, i, rec, 0, WIDTH);
                return new SettingDescriptor(rec);
            }
        }
        return null;
    }
}
