/*
 * Named sheet range with an alias, notes and row and column spans; subclasses supply its kind and
 * count. Spans default to 1 and the text fields to empty strings.
 */
package SelneNor;

abstract class AbstractSheetRange extends SheetElement {

   private String name = "";
   private String alias = "";
   private String notes = "";
   private int rowSpan = 1;
   private int colSpan = 1;


   public AbstractSheetRange() {}

   public abstract int getKind();

   public abstract int getCount();

   public int getColSpan() {
      return this.colSpan;
   }

   public void setColSpan(int colSpan) {
      this.colSpan = colSpan;
   }

   public int getRowSpan() {
      return this.rowSpan;
   }

   public void setRowSpan(int rowSpan) {
      this.rowSpan = rowSpan;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getAlias() {
      return this.alias;
   }

   public void setAlias(String alias) {
      this.alias = alias;
   }

   public String getNotes() {
      return this.notes;
   }

   public void setNotes(String notes) {
      this.notes = notes;
   }

   /**
    * Only the row span is tested, so a range with row span 0 and column span 3 still counts as
    * zero-span.
    */
   public boolean isZeroSpan() {
      return this.getRowSpan() <= 0;
   }

   public String getDisplayName() {
      return this.alias != null && this.alias.length() > 0?this.alias:this.name;
   }

   /**
    * Compares the text fields and spans but not kind or count; this object's name, alias and notes
    * must be non-null, since equals is called on them.
    */
   public boolean sameAs(AbstractSheetRange other) {
      return this.name.equals(other.name) && this.alias.equals(other.alias) && this.rowSpan == other.rowSpan && this.colSpan == other.colSpan && this.notes.equals(other.notes);
   }

   public boolean isMerged() {
      return this.getKind() == 2;
   }

   public CellFormat getFormat() {
      return null;
   }
}
