/*
 * Wraps a PopupWindow tied to an anchor view and holds the setup that popups built on it share.
 * The constructor creates the window, installs a touch interceptor that closes it on outside
 * touches, then calls the onInit hook. A subclass must call setContentView before prepare. prepare
 * runs onPrepare and then applies the background, full width, content height, focus and
 * outside-touch settings.
 */
package com.th.android.widget.SiMiFolderPro.quickaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * BasePopup class for create popup window.
 * 
 */
public class BasePopup {

	private View contentView;
	protected final View anchor;
	protected final PopupWindow popupWindow;
	private Drawable background = null;
	protected final WindowManager windowManager;

	/** Constructor.
	 * @param anchor The view that the BasePopup will be attached to
	 */
	public BasePopup(View anchor) {

		this.anchor = anchor;
		this.popupWindow = new PopupWindow(anchor.getContext());
		popupWindow.setTouchInterceptor(new DismissTouchListener(this));
		this.windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
		// onInit runs inside this constructor, so a subclass override runs before that subclass's
		// field initializers and constructor body.
		onInit();
	}

	protected void onInit() {}

	public void setContentView(View root) {
		this.contentView = root;
		this.popupWindow.setContentView(root);
	}


	/**
	 * Set listener on window dismissed. 
	 * 
	 * @param listener The listener to setOnDismissListener
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	protected void onPrepare() {}

	protected void prepare() {
		if (contentView == null) {
			// A popup that was never given content fails here instead of showing an empty window.
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		onPrepare();
		if (background == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}
		// The width always spans the parent; the height follows the content.
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Outside touches reach the interceptor as ACTION_OUTSIDE, which DismissTouchListener
		// turns into a dismiss.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
