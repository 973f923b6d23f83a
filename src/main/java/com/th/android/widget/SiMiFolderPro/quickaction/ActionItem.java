package com.th.android.widget.SiMiFolderPro.quickaction;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Action item, displayed as menu with icon and text.
 * 
 */
public class ActionItem {
	/**
	 * All three fields may stay null. createItemView then shows no text or no icon, and a click
	 * runs no listener.
	 */
	private String title;
	private Drawable icon;
	private View.OnClickListener listener;

	/**
	 * Constructor
	 */
	public ActionItem() {
	}

	/**
	 * Get action title
	 * 
	 * @return action title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Get action icon
	 * 
	 * @return {@link Drawable} action icon
	 */
	public Drawable getIcon() {
		return icon;
	}

	/**
	 * Get action OnClickListener
	 * 
	 * @return {@link View.OnClickListener} action listener
	 */
	public View.OnClickListener getListener() {
		return listener;
	}

	/**
	 * Set action title
	 * 
	 * @param title
	 *            action title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Set action icon
	 * 
	 * @param icon
	 *            {@link Drawable} action icon
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * Set action OnClickListener
	 * 
	 * @param listener
	 *            {@link View.OnClickListener}action listener
	 */
	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}
