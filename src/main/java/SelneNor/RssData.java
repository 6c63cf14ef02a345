package SelneNor;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * A named item of a running script (_input, the rows of an rsb:call, an error item ...). Its
 * attributes are those of RssItem; an attribute it lacks is looked up in its parent item.
 */
public class RssData extends RssItem {

    private String name;
    private RssData parent;
    private Object value;

    public RssData() {
    }

    public RssData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Sets the item whose attributes stand in for those this item lacks. */
    public void setParent(RssData parent) {
        this.parent = parent;
    }

    /** Sets the item's own value (not an attribute). */
    public void setValue(Object value) {
        this.value = value;
    }

    /** Removes every attribute. */
    public void reset() {
        reset(null);
    }

    /** Same as setValue(name, value). */
    public void setAttribute(String attrName, String attrValue) {
        setValue(attrName, attrValue);
    }

    /**
     * The first value of the attribute, from this item or else its parent; null when absent.
     */
    public String getAttr(String attrName, boolean isRunner) throws RegistryException {
        if (getCount(attrName) > 0) return getValue(attrName);
        return parent != null ? parent.getAttr(attrName, isRunner) : null;
    }

    /**
     * The idx-th value (1-based) of the attribute.
     */
    public String getIndexedAttr(String attrName, boolean flag, int idx) throws RegistryException {
        List<String> values = getValues(attrName);
        if (idx < 1 || idx > values.size()) {
            throw new RegistryException("rsb:item", "Invalid index " + idx + " for the attribute " + attrName + " in item " + name);
        }
        return values.get(idx - 1);
    }

    /** The number of values of the attribute. */
    public int countAttr(String attrName, boolean isRunner) throws RegistryException {
        return getCount(attrName);
    }

    /** The values of the attribute, or null when it has none. */
    public Vector getAttrValues(String attrName, boolean isRunner) {
        List<String> values = getValues(attrName);
        return values.isEmpty() ? null : new Vector<String>(values);
    }

    /** Replaces the values of the attribute. */
    public void setAttrValues(String attrName, Vector vect) {
        remove(attrName);
        if (vect != null) {
            for (Object v : vect) setValue(attrName + "#", (String) v);
        }
    }

    /** Sets the attribute, ignoring any error. */
    public void setAttrQuietly(String attrName, String attrValue) {
        trySetAttr(attrName, attrValue);
    }

    /** The names of the attributes that start with the prefix (all when it is null or empty). */
    public Vector listAttr(String prefix, boolean isRunner) {
        Vector<String> ret = new Vector<String>();
        for (String n : getNames()) {
            if (prefix == null || n.regionMatches(true, 0, prefix, 0, prefix.length())) ret.add(n);
        }
        return ret;
    }

    /** Sets the attribute without the set hook. */
    public void setRawAttr(String attrName, String attrValue) {
        setValue(attrName, attrValue);
    }

    /** Called after an attribute is set; does nothing here. */
    public void setAttrHook(String attrName, String attrValue) {
    }

    /** Sets the attribute; false when that fails. */
    public boolean trySetAttr(String attrName, String attrValue) {
        try {
            setAttr(attrName, attrValue);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setAttr(String attrName, String attrValue) throws RegistryException {
        setRawAttr(attrName, attrValue);
        setAttrHook(attrName, attrValue);
    }

    /** Adds a value to the attribute. */
    public void appendAttr(String attrName, String attrValue) throws RegistryException {
        setValue(attrName.endsWith("#") ? attrName : attrName + "#", attrValue);
    }

    /** The first value of the attribute of this item alone; null when absent. */
    public String getRawAttr(String attrName) {
        return getValue(attrName);
    }

    public void clearAttr(String attrName) throws RegistryException {
        remove(attrName);
    }

    /** The attributes: name to first value. */
    public HashMap getAttributes() {
        HashMap<String, String> ret = new HashMap<String, String>();
        for (String n : getNames()) ret.put(n, getValue(n));
        return ret;
    }

    /**
     * Copies the attributes of another item; with overwrite false, attributes this item has keep
     * their values.
     */
    public void copyFrom(RssData item, boolean overwrite) throws RegistryException {
        for (String n : item.getNames()) {
            if (!overwrite && getCount(n) > 0) continue;
            remove(n);
            for (String v : item.getValues(n)) setValue(n + "#", v);
        }
    }

    /** The first value of the attribute, or null. */
    public String getField(String attrName) {
        return getValue(attrName);
    }

    /** Same as copyFrom. */
    public void copyAttrsFrom(RssData item, boolean overwrite) throws RegistryException {
        copyFrom(item, overwrite);
    }
}
