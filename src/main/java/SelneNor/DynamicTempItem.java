package SelneNor;

import java.util.HashMap;
import java.util.Vector;

/**
 * This is a temporary item class whose attribute operations are not
 * supported unless a subclass overrides them.
 */
class DynamicTempItem extends RssData {
    
    //Attributes
    public static final String HTTP_HEADERS = "_httpheaders";
    /**
     * Reserved names of special temporary items.
     */
    public static final String REQUEST = "_request";
    public static final String COOKIES = "_cookies";
    public static final String RESPONSE = "_response";
    public static final String SESSION = "_session";
    
    // Name of this item
    public String name;

    /**
     * Creates an item named "_dyntemp".
     */
    public DynamicTempItem() {
        name = "_dyntemp";
    }

    // --------------------------- PUBLIC METHODS -----------------------------
    /**
     * Not allowed. Should override.
     */
    public void copyFrom(RssData item, boolean flag) throws RegistryException {
        throw new RegistryException("rsb:item", "CopyFrom operation is not supported by " + name);
    }

    /**
     * The attribute is not multi-valued, only index 1 is valid.
     */
    @Override
    public String getIndexedAttr(String attrName, boolean flag, int idx) 
        throws RegistryException {
        // Indexes are 1-based, and only the single value at index 1 exists.
        if (idx == 1) {
            return getAttr(attrName, flag);
        } else {
            throw new RegistryException("rsb:item", "Invalid index, there is only a " +
                "single value for the attribute " + attrName + " in item " + name);
        }
    }

    /**
     * The attribute is not multi-valued, return 1 if it has a value, else 0.
     */
    @Override
    public int countAttr(String attrName, boolean isRunner) 
        throws RegistryException {
        // Counts 0 or 1 through getAttr, which throws here unless overridden.
        return (getAttr(attrName, isRunner) != null) ? 1 : 0;
    }

    /**
     * Not allowed. Should override.
     */
    @Override
    public String getAttr(String attrName, boolean isRunner) 
        throws RegistryException {
        throw new RegistryException("rsb:item", "getAttr operation is not supported by " + name);
    }

    /**
     * Single value so returns a Vector with one value, or null if there is none.
     * Exceptions are ignored.
     */
    @Override
    public Vector getAttrValues(String attrName, boolean isRunner) {
        // Returns null rather than an empty vector when there is no value or getAttr fails.
        Vector vect = new Vector();
        String strVal = null;

        try {
            strVal = getAttr(attrName, isRunner);
        } catch (Exception e) {
        }

        if (strVal != null) {
            vect.add(strVal);
        } else {
            vect = null;
        }

        return vect;
    }

    /**
     * This is not a multi-valued attribute, set the single value.
     * Exceptions are ignored.
     * @param attrName name of the attribute
     * @param vect vector to use in setting this value
     */
    @Override
    public void setAttrValues(String attrName, Vector vect) {
        // if we aren't handed a vector, do nothing
        if ((vect != null) && (vect.size() > 0)) {
            try {
                // use the first value in the vector for this
                // non-multi-valued attribute
                setAttr(attrName, (String) vect.elementAt(0));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the attribute, ignoring exceptions.
     * @param attrName name of the attribute
     */
    @Override
    public void setAttrQuietly(String attrName, String attrValue) {
        try {
            setAttr(attrName, attrValue);
        } catch (Exception e) {
        }
    }

    /**
     * This is a single valued element so just returns an empty Vector.
     * @param attrName name of the attribute
     */
    @Override
    public Vector listAttr(String attrName, boolean isRunner) {
        // Always empty, regardless of which attribute is asked for.
        return new Vector();
    }

    /**
     * Not allowed. Should override if needed
     */
    @Override
    public void setRawAttr(String name, String val) {
    }

    /**
     * Not allowed. Override if needed.
     */
    @Override
    public void setAttrHook(String name, String val) {
    }

    /**
     * Tries to set the attribute; returns false if that fails.
     */
    @Override
    public boolean trySetAttr(String name, String val) {
        // False means setAttr threw; in this class that is always the case unless a subclass
        // overrides it.
        try {
            setAttr(name, val);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Not allowed. Should override if allowed.
     */
    @Override
    public void setAttr(String name, String val) 
        throws RegistryException {
        // this.name is needed because the parameter name shadows the field.
        throw new RegistryException("rsb:item", "setAttr operation is not supported by " + this.name);
    }

    /**
     * Not allowed. Override if allowed.
     */
    @Override
    public void appendAttr(String attr, String val) 
        throws RegistryException {
        throw new RegistryException("rsb:item", "AppendAttr operation is not supported by " + name);
    }

    /**
     * No raw attribute values are held; always returns null.
     */
    @Override
    public String getRawAttr(String attr) {
        return null;
    }

    /**
     * Not allowed. Override if allowed.
     */
    @Override
    public void clearAttr(String attr) 
        throws RegistryException {
        throw new RegistryException("rsb:item", "ClearAttr operation is not supported by " + name);
    }

    /**
     * Returns an empty map of attributes.
     */
    @Override
    public HashMap getAttributes() {
        return new HashMap();
    }
}
