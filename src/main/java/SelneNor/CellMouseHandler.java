package SelneNor;

import java.awt.event.MouseEvent;

/**
 * Handles the mouse events of a table cell.
 */
interface CellMouseHandler
{
	void handleMouse(MouseEvent event);
}
