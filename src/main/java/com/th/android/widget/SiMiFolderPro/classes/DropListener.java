/*
 * Receives a finished drag's start and end positions, in that order; the implementer reorders its
 * own data.
 */
package com.th.android.widget.SiMiFolderPro.classes;

/**
 * Told when a row of a DragDropListview is dropped onto another row.
 */
public interface DropListener {
	void moveItem(int from, int to);
}
