package SelneNor;

class ElementList extends ItemList {
    //get an indexed element
    public Asn1Item getElement (int i) {
        return (Asn1Item) items.get (i);
    }
}
