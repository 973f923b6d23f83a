/*
 * Touch interceptor for a BasePopup: an ACTION_OUTSIDE event closes the popup's window and is
 * reported as consumed, while any other event returns false and goes on normally.
 */
package com.th.android.widget.SiMiFolderPro.quickaction;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
	final BasePopup popup;

	DismissTouchListener(BasePopup basePopup) {
		popup = basePopup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean dismissed = false;
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.popupWindow.dismiss();
			dismissed = true;
		}
		return dismissed;
	}
}
