package SelneNor;

/**
 * ElementAttribute under the name the check and condition keywords use; the parser builds only
 * this type.
 */
public class Attribute extends ElementAttribute {

    public Attribute(String name, String value) {
        super(name, value);
    }
}
