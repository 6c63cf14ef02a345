/*
 * Four public flags, starting enabled and visible, neither read-only nor deprecated.
 */
package SelneNor;

class BooleanFlags {

    public boolean enabled = true;

    public boolean visible = true;

    public boolean readOnly = false;

    public boolean deprecated = false;

}
