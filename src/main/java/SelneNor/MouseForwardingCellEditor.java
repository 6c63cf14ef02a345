/*
 * Table cell editor that never shows an editing component and passes mouse events on cells to a
 * CellMouseHandler. JTable asks isCellEditable before it fetches the editor component, so the
 * handler sees the event. The null component then keeps JTable from starting an edit.
 */
package SelneNor;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

class MouseForwardingCellEditor implements TableCellEditor {

   private CellMouseHandler editor;
   private EventListenerList listenerList;


   public MouseForwardingCellEditor(CellMouseHandler e) {
      this.editor = e;
      this.listenerList = new EventListenerList();
   }

   public Object getCellEditorValue() {
      return null;
   }

   public boolean isCellEditable(EventObject anEvent) {
      if(anEvent instanceof MouseEvent) {
         this.editor.handleMouse((MouseEvent)anEvent);
      }

      return true;
   }

   public boolean shouldSelectCell(EventObject anEvent) {
      return true;
   }

   public boolean stopCellEditing() {
      Object[] listeners = this.listenerList.getListenerList();

      // EventListenerList stores class and listener in alternating slots, so the class is at even
      // index i and the listener at i+1.
      for(int i = 0; i < listeners.length; i += 2) {
         if(listeners[i] == CellEditorListener.class) {
            ((CellEditorListener)listeners[i + 1]).editingStopped(new ChangeEvent(this));
         }
      }

      return true;
   }

   /**
    * Listeners are told when editing stops but never when it is cancelled.
    */
   public void cancelCellEditing() {}

   public void addCellEditorListener(CellEditorListener l) {
      this.listenerList.add(CellEditorListener.class, l);
   }

   public void removeCellEditorListener(CellEditorListener l) {
      this.listenerList.remove(CellEditorListener.class, l);
   }

   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      return null;
   }
}
