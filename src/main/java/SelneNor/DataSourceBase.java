package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a data source tree node: its name, parent, schema and columns.
 */
public abstract class DataSourceBase implements SourceNode {
   private final String dataSourceName;
   private final SourceNode parent;
   private Schema schema;
   private final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();

   DataSourceBase(String dataSourceName, SourceNode parent) {
      this.dataSourceName = dataSourceName;
      this.parent = parent;
   }

   /** Sets the schema the node is built against. */
   public void setSchema(Schema schema) {
      this.schema = schema;
   }

   /** The column at the index, null when there is none. */
   public ColumnInfo columnAt(int index) {
      return index >= 0 && index < columns.size() ? columns.get(index) : null;
   }
}
