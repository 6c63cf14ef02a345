/*
 * Groups cells into inner maps under a caller-given column index, keyed inside by a combined row
 * and column number; getAllCells flattens them into one unordered list.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CellMap extends HashMap<Integer, HashMap<Integer, SheetCell>>
{
	public CellMap()
	{
	}
	public void addCell(int columnIndex, SheetCell cell)
	{
		// both cell indices combined into one key
		int index = cell.getRowIndex()+cell.getColumnIndex()*10000000;
		
		HashMap<Integer,SheetCell> cells = null;

		if (this.containsKey(columnIndex))
		{
			cells = this.get(columnIndex);
			// A second cell with the same combined key is dropped and the first one kept, e.g. row
			// 5, column 2 gives key 20000005.
			if (cells.containsKey(index))
				return;
		}
		else
		{
			cells = new HashMap();
			this.put(columnIndex, cells);
		}
		
		cells.put(index, cell);
	}
	
	public List<SheetCell> getAllCells()
	{
		List<SheetCell> cells = new ArrayList<SheetCell>();
		
		for (HashMap<Integer,SheetCell> indexcells : this.values())
		{
			for (SheetCell cell : indexcells.values())
			{
				cells.add(cell);
			}				
		}
		return cells;
	}

}
