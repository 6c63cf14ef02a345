/*
 * Sorted item set filled by loadRows: each DataReader row becomes a HierarchyRow with one wrapped
 * value per column, in schema order, typed by that column and using the settings of the
 * ContextInfo given to loadRows.
 */
package SelneNor;

class ResultRowMap extends SortedItemSet {

   public ResultRowMap(ContextInfo contextInfo) {
      super(-99, contextInfo);
   }

   public boolean containsItem(SortedItem i) {
      return this.containsKey(i);
   }

   public void loadRows(DataReader dbData, ContextInfo contextInfo) throws Exception {
      ColumnInfo[] schema = dbData.getColumns();
      IHierarchyItem rowItem = null;

      while(dbData.next()) {
         rowItem = new HierarchyRow();

         for(int colIndex = 0; colIndex < schema.length; ++colIndex) {
            Object value = dbData.getValue(colIndex);
            ItemWrapper item = new ItemWrapper(value, schema[colIndex].getDataType(), contextInfo.getSettings());
            rowItem.add(item);
         }

         this.addItem(rowItem);
      }

   }
}
