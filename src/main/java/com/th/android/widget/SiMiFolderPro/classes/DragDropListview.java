/*
 * Turns a press on one row and a release on a different row into a single moveItem call, and
 * passes every other touch to ListView unchanged. The pressed position lives in dragFrom from the
 * down event to the up event and is reset on every up. For example, a press half a row down hits
 * position 0 and a release two and a half rows down hits position 2, which gives moveItem(0, 2).
 */
package com.th.android.widget.SiMiFolderPro.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list whose rows are dragged with the finger: a row pressed and let go over another row is
 * handed to the DropListener as moveItem(from, to).
 */
public class DragDropListview extends ListView {
	private DropListener dropListener;
	/**
	 * Row under the last down event; INVALID_POSITION when no press is live or the press landed
	 * outside every row.
	 */
	private int dragFrom = INVALID_POSITION;

	public DragDropListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragFrom = position;
			break;
		case MotionEvent.ACTION_MOVE:
			// A pressed row is being dragged: the list holds still under it.
			if (dragFrom != INVALID_POSITION) return true;
			break;
		case MotionEvent.ACTION_UP:
			int from = dragFrom;
			dragFrom = INVALID_POSITION;
			// Nothing moves without a listener, when either end is off the rows, or when the
			// finger comes back to the start row; such a release reaches ListView as a normal tap.
			if (dropListener != null && from != INVALID_POSITION && position != INVALID_POSITION
					&& position != from) {
				dropListener.moveItem(from, position);
				// The list lets go of the pressed row as on a cancelled touch.
				ev.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(ev);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
