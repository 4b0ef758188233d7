/*
 * Contract with two callbacks: move an item between positions, and mark one position hidden.
 */
package com.belneza.uitools;

public interface DragGridBaseAdapter {
	public void reorderItems(int originalPosition, int newPosition);
	
	public void setHideItem(int hidePosition);
}
