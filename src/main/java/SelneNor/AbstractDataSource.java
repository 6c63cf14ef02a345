/*
 * Base for data sources that keep an ordered list of child sources and build their root column and
 * items through three abstract hooks. initialize stores the initializer's context and then calls
 * buildRoot, so a buildRoot implementation can already read getSourceTable. Until initialize runs,
 * getSourceTable returns null and getColumn falls back to columnAt. getBound and getLazy pass
 * descriptors straight to the subclass builders, and isComplete is true only when every child is
 * complete, including when there are no children.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataSource extends DataSourceBase {

   /**
    * Created on first use by getChildren, so code in this class reads it through that method
    * rather than through the field.
    */
   private List<ChildSource> children;
   private ColumnInfo rootSource;
   private ContextInfo sourceTable;


   AbstractDataSource(Schema rootSchema, String dataSourceName, SourceNode parent) {
      super(dataSourceName, parent);
      this.setSchema(rootSchema);
   }

   protected abstract ColumnInfo buildRoot(SourceInitializer initializer) throws Exception;

   protected abstract SortedItem buildBound(ItemDescriptor desc) throws Exception;

   protected abstract SortedItem buildLazy(ItemDescriptor desc) throws Exception;

   protected ContextInfo getSourceTable() {
      return this.sourceTable;
   }

   /**
    * Once initialize has set a root column, that column is returned for every index; start is not
    * used.
    */
   protected ColumnInfo getColumn(int index, int start) {
      return this.rootSource != null?this.rootSource:this.columnAt(index);
   }

   public void replaceChild(ChildSource oldChild, ChildSource newChild) {
      List children = this.getChildren();
      if(oldChild == null) {
         children.add(newChild);
      } else {
         for(int i = 0; i < children.size(); ++i) {
            if((ChildSource)children.get(i) == oldChild) {
               children.set(i, newChild);
               break;
            }
         }
      }

   }

   public List<ChildSource> getChildren() {
      if(this.children == null) {
         this.children = new ArrayList();
      }

      return this.children;
   }

   public boolean isComplete() {
      for(SourceNode c : this.getChildren()) {
         if(!c.isComplete()) {
            return false;
         }
      }

      return true;
   }

   public void initialize(SourceInitializer initializer) throws Exception {
      this.sourceTable = initializer.getContext();
      this.rootSource = this.buildRoot(initializer);
   }

   protected SortedItem getBound(ItemDescriptor desc) throws Exception {
      return this.buildBound(desc);
   }

   public SortedItem getLazy(ItemDescriptor desc) throws Exception {
      return this.buildLazy(desc);
   }
}
