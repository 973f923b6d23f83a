/*
 * A click handler tied to one SelectBookmarks instance. It ignores the clicked view and finishes
 * the held activity, returning to the screen below.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseBookmarkSelectClickListener implements View.OnClickListener
{
	final SelectBookmarks bookmarksActivity;

	CloseBookmarkSelectClickListener(SelectBookmarks selectBookmarks)
	{
		this.bookmarksActivity = selectBookmarks;
	}

	@Override
	public void onClick(View v)
	{
		// Closes the bookmark picker without setting a result.
		bookmarksActivity.finish();
	}
}
