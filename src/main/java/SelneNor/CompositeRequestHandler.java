/*
 * Handler node that applies its child handlers to one connection cache in insertion order; an
 * exception from a child stops the rest. It holds no query elements, so setElements ignores its
 * input and getElements returns null.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeRequestHandler extends HandlerNode {

   private List<HandlerNode> children = new ArrayList();


   protected CompositeRequestHandler() {
      super(null);
   }

   public void addChild(HandlerNode child) {
      this.children.add(child);
   }

   public List<HandlerNode> getChildren() {
      return this.children;
   }

   public void setElements(ElementCollection<QueryElement> element) {}

   public ElementCollection<QueryElement> getElements() {
      return null;
   }

   public void apply(ConnectionCache connectionCache) throws Exception {
      for(HandlerNode child : this.children) {
         child.apply(connectionCache);
      }

   }
}
