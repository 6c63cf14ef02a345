/*
 * Deep-copies a composite handler by cloning each child onto a new container, then copying the
 * element's own state across.
 */
package SelneNor;

class ItemContainer extends CompositeRequestHandler {
    @Override
    public Object clone() {
        ItemContainer item = new ItemContainer();

        RequestHandler[] children = this.getChildren().toArray(new RequestHandler[0]);
        int count = children.length;

        for (int i = 0; i < count; ++i) {
            RequestHandler requestHandler = children[i];
            item.addChild((RequestHandler) requestHandler.clone());
        }

        // This runs after the children are attached, so the copy gets its state only once its
        // child list is already built.
        item.copyFrom((RequestElement) this);
        return item;
    }
}
