/*
 * Builds a popup menu of icon-and-text items and places it beside an anchor view. The constructor
 * inflates a horizontal strip or a vertical grid layout, finds the arrows, header and item
 * container, and sizes items from the display density. addItem turns each ActionItem into a
 * TextView at once, placing it either straight into the strip or into rows of columns cells. show
 * pads the last grid row, measures the content, picks a spot above or below the anchor, points an
 * arrow at the anchor's centre, chooses an entry animation and shows the window.
 */
package com.th.android.widget.SiMiFolderPro.quickaction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.R;

import java.util.ArrayList;

public class QuickAction extends BasePopup {
	private final View rootView;
	private final ImageView arrowUp;
	private final ImageView arrowDown;
	private final LayoutInflater inflater;
	private final Context context;
	private final TextView header;
	private final Animation trackAnimation;

	/**
	 * Container that holds the items in the strip, or the rows in the grid.
	 */
	private ViewGroup tracks;
	private ArrayList items;
	private int animStyle;
	private boolean animateTracks;
	private LinearLayout.LayoutParams itemParams;
	/**
	 * Grid row that receives the next item; it stays null in horizontal mode.
	 */
	private LinearLayout currentRow;
	private boolean showText = true;
	private boolean horizontal = false;
	/**
	 * Items already in currentRow, from 0 up to columns; used only in grid mode.
	 */
	private int rowItemCount = 0;

	/**
	 * Constructor.
	 * 
	 * @param anchor
	 *            The view that the QuickAction will be attached to
	 * @param horizontal
	 *            True to use the horizontal layout, false for the vertical
	 *            grid layout
	 */
	public QuickAction(View anchor, boolean horizontal) {
		super(anchor);
		this.horizontal = horizontal;
		items = new ArrayList();
		context = anchor.getContext();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (this.horizontal)
			rootView = inflater.inflate(R.layout.quickactionhorizontal, null);
		else
			rootView = inflater.inflate(R.layout.quickactionvertical, null);
		arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
		arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
		header = (TextView) rootView.findViewById(R.id.header);
		setContentView(rootView);
		trackAnimation = AnimationUtils.loadAnimation(anchor.getContext(), R.anim.rail);
		trackAnimation.setInterpolator(new TrackInterpolator(this));
		tracks = (ViewGroup) rootView.findViewById(R.id.tracks);
		// automatic animation style
		animStyle = 4;
		animateTracks = true;
		// The grid starts with one empty row, and addItemView opens further rows as each one
		// fills.
		if (!this.horizontal) {
			currentRow = (LinearLayout) inflater.inflate(R.layout.quickaction_row, null);
			tracks.addView(currentRow);
		}

		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		// Sizes scale with density. At density 2, items are 100 px wide, padding is 24 px and
		// icons are 72 px.
		itemParams = new LinearLayout.LayoutParams((int)(50 * density),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		padding = (int)(12 * density);
		iconSize = (int)(36 * density);
		// textSize is not multiplied by density, because TextView.setTextSize reads it in scaled
		// pixels.
		textSize = 11;
	}

	private float density = 1;
	private boolean iconLeftOfText = false;
	private boolean wrapItems = false;
	private int textSize = 11;
	public int textColor = Color.parseColor("#FFFFFFFF");
	public int iconSize;
	public int itemWidth;
	public int padding;
	/**
	 * Cells per grid row. It is read each time an item is added and when the last row is padded,
	 * so rows built earlier keep their old count.
	 */
	public int columns = 3;

	/**
	 * Paints a 32 x 17 triangle in the given colour, with the apex at (16,0) and the base along
	 * y=15 from x=2 to x=30. It returns null when the bitmap can't be allocated.
	 */
	static Bitmap makeArrowUp(int color) {
		Bitmap result = null;
		try {

			int w = 32;
			int h = 17;

			result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

			Canvas tempCanvas = new Canvas(result);

			Path clipPath = new Path();
			clipPath.moveTo(2, 15);
			clipPath.lineTo(16, 0);
			clipPath.lineTo(30, 15);
			clipPath.close();
			tempCanvas.clipPath(clipPath);
			tempCanvas.drawColor(color);
		} catch (OutOfMemoryError e) {
			result = null;
		}
		return result;
	}

	/**
	 * Mirror of makeArrowUp: the base runs along y=1 and the apex sits at (16,15); it returns null
	 * on an allocation failure.
	 */
	static Bitmap makeArrowDown(int color) {
		Bitmap result = null;
		try {

			int w = 32;
			int h = 17;

			result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

			Canvas tempCanvas = new Canvas(result);

			Path clipPath = new Path();
			clipPath.moveTo(2, 1);
			clipPath.lineTo(16, 15);
			clipPath.lineTo(30, 1);
			clipPath.close();
			tempCanvas.clipPath(clipPath);
			tempCanvas.drawColor(color);
		} catch (OutOfMemoryError e) {
			result = null;
		}
		return result;
	}

	/**
	 * Text is set only when a title exists and showText is on. The icon is forced to an iconSize
	 * square. With iconLeftOfText the icon goes in the left drawable slot; otherwise it goes in the
	 * top slot.
	 */
	private View createItemView(String title, Drawable icon, View.OnClickListener listener) {
		TextView textView = new TextView(context);

		textView.setLayoutParams(itemParams);

		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);;
		textView.setSingleLine();
		// Half the padding goes on each side, so the total horizontal padding equals padding.
		textView.setPadding(padding / 2, 0, padding / 2, 0);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setBackgroundResource(R.drawable.folderitempress);
		textView.setOnClickListener(listener);
		if (title != null && showText)
			textView.setText(title);
		if (icon != null) {
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
			// first.
			icon.setBounds(0, 0, iconSize, iconSize);
			if (iconLeftOfText) {
				textView.setCompoundDrawables(icon, null, null, null);
				// This gravity replaces the centred-horizontal one instead of combining with it.
				textView.setGravity(Gravity.CENTER_VERTICAL);
			} else
				textView.setCompoundDrawables(null, icon, null, null);
		}
		return textView;
	}

	/**
	 * arrowOffset is the anchor's centre x. The margin centres the arrow on it, e.g. offset 200
	 * with width 32 gives margin 184. The other arrow stays invisible, so it keeps its space.
	 */
	private void positionArrows(int arrowId, int arrowOffset) {
		ImageView arrow = (arrowId == R.id.arrow_up) ? arrowUp : arrowDown;
		ImageView otherArrow = (arrowId == R.id.arrow_up) ? arrowDown : arrowUp;

		// Both arrows take the up arrow's width. It is measured only after show has measured
		// rootView, which happens before this call.
		int arrowWidth = arrowUp.getMeasuredWidth();

		arrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();

		params.leftMargin = arrowOffset - (arrowWidth / 2);

		otherArrow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Picks the entry animation from animStyle: 1, 2 and 3 force left, right and centre, and 4
	 * chooses by where the arrow's left edge falls. With a 1080-wide screen and a 32-wide arrow
	 * the quarter mark is 270: offset 200 gives edge 184 (left), 540 gives 524 (centre), and 900
	 * gives 884, which is not under 810 (right). onTop selects the PopUp styles over the PopDown
	 * ones. Any other value leaves the window's current style.
	 */
	private void applyAnimationStyle(int screenWidth, int arrowOffset, boolean onTop) {
		int arrowWidth = arrowUp.getMeasuredWidth();
		switch (animStyle) {
		case 4: // automatic, chosen from the arrow position
			if ((arrowOffset - (arrowWidth / 2)) <= (screenWidth / 4)) {
				popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
						: R.style.Animations_PopDownMenu_Left);
			} else if (arrowOffset - (arrowWidth / 2) > screenWidth / 4
					&& arrowOffset - (arrowWidth / 2) < (screenWidth / 4) * 3) {
				popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
						: R.style.Animations_PopDownMenu_Center);
			} else {
				popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
						: R.style.Animations_PopDownMenu_Right);
			}
			break;
		case 1: // grow from left
			popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
					: R.style.Animations_PopDownMenu_Left);
			break;
		case 2: // grow from right
			popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
					: R.style.Animations_PopDownMenu_Right);
			break;
		case 3: // grow from center
			popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
					: R.style.Animations_PopDownMenu_Center);
			break;
		default:
			break;
		}
	}

	private void addItemView(ActionItem item) {
		View itemView = createItemView(item.getTitle(), item.getIcon(), item.getListener());
		itemView.setClickable(true);
		if (horizontal) {
			tracks.addView(itemView);
		} else {
			// A row is full once its count reaches columns. With 3 columns the fourth item opens a
			// new row, inflated against tracks but not attached until addView.
			if (rowItemCount > (columns - 1)) {
				rowItemCount = 0; // reset counter for the next row
				currentRow = (LinearLayout) inflater.inflate(R.layout.quickaction_row, tracks, false);
				tracks.addView(currentRow);
			}
			// These params replace the itemParams that createItemView set, so grid cells share the
			// row width equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			rowItemCount++;
			currentRow.addView(itemView, params);
		}
	}

	private void onBeforeShow() {
	}

	/**
	 * Pads the last grid row with blank cells that have no listener, so its items keep the width
	 * of a full row. After 7 items in 3 columns the count is 1, so two blanks are added. With no
	 * items the first row gets 3 blanks, and a full row gets none, so a second show adds nothing.
	 */
	private void fillLastRow() {
		ActionItem item = new ActionItem();
		item.setTitle("");
		item.setIcon(null);
		item.setListener(null);
		while (rowItemCount < columns) {
			addItemView(item);
		}
	}

	/**
	 * A null anchorBounds falls back to the anchor's on-screen bounds.
	 */
	public void show(Rect anchorBounds) {
		if (!horizontal)
			fillLastRow();
		prepare();
		Rect anchorRect = anchorBounds;
		if (anchorRect == null) {
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			// The fallback bounds are the anchor's rectangle in screen coordinates.
			anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
					+ anchor.getHeight());
		}
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		rootView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		int rootWidth = rootView.getMeasuredWidth();
		int rootHeight = rootView.getMeasuredHeight();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		// automatically get X coord of popup (top left)
		int xPos = (screenWidth - rootWidth) / 2;
		int yPos = anchorRect.top - rootHeight;

		boolean onTop = true;
		// if there is enough space below the anchor, then show it there
		if (rootHeight <= screenHeight - anchorRect.bottom) {
			yPos = anchorRect.bottom;
			onTop = false;
		} else {
			yPos = anchorRect.top - rootHeight;
			if (yPos < 0) {
				yPos = 30;
			}
			onTop = true;
		}

		// The arrow points at the anchor's horizontal centre. It points up when the popup sits
		// below the anchor, and down when it sits above.
		int arrowPos = anchorRect.centerX();

		if (onTop) {
			positionArrows(R.id.arrow_down, arrowPos);
		} else {
			positionArrows(R.id.arrow_up, arrowPos);
		}
		applyAnimationStyle(screenWidth, arrowPos, onTop);

		onBeforeShow();
		popupWindow.showAtLocation(this.anchor, Gravity.NO_GRAVITY, xPos, yPos);
		if (animateTracks)
			tracks.startAnimation(trackAnimation);
	}

	/**
	 * The view is built at once from the current settings. disableItemText, useIconLeftOfText and
	 * refreshLayoutParams therefore affect only items added after them.
	 */
	public void addItem(ActionItem item) {
		items.add(item);
		addItemView(item);
	}

	public void setHeaderText(String header) {
		this.header.setText(header);
	}

	public void setAnimateTracks(boolean animateTracks) {
		this.animateTracks = animateTracks;
	}

	public void setScrollBackgroundColor(int color) {
		View scrollContainer = rootView.findViewById(R.id.scrollContainer);
		scrollContainer.setBackgroundColor(color);
	}

	public void setHeaderBackgroundColor(int color) {
		View headerBackground = rootView.findViewById(R.id.headerFrame);
		View footerBackground = rootView.findViewById(R.id.footerFrame);
		headerBackground.setBackgroundColor(color);
		footerBackground.setBackgroundColor(color);
	}

	public void hideHeader() {
		header.setVisibility(View.GONE);
	}

	/**
	 * If a bitmap can't be allocated, that arrow keeps its current image.
	 */
	public void setArrowColor(int color) {
		Bitmap bitmapup = makeArrowUp(color);
		if (bitmapup != null) {
			ImageView upArrow = (ImageView) rootView.findViewById(R.id.arrow_up);
			upArrow.setImageBitmap(bitmapup);
		}

		Bitmap bitmapdown = makeArrowDown(color);
		if (bitmapdown != null) {
			ImageView downArrow = (ImageView) rootView.findViewById(R.id.arrow_down);
			downArrow.setImageBitmap(bitmapdown);
		}
	}

	/**
	 * Text is dropped only for items added later; textSize falls to 1 only when
	 * refreshLayoutParams runs after this.
	 */
	public void disableItemText() {
		showText = false;
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	/**
	 * The wrap-content params apply to items added later; a following refreshLayoutParams call
	 * replaces them.
	 */
	public void useIconLeftOfText() {
		iconLeftOfText = true;
		itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public void enableWrapItems() {
		wrapItems = true;
	}

	/**
	 * Rebuilds the item params from itemWidth, in dp scaled by density, and resets textSize to 11,
	 * or to 1 when text is disabled. wrapItems then swaps the width for WRAP_CONTENT, and grid
	 * mode overrides both with a zero-width, weight-1 cell. For example, itemWidth 60 at density
	 * 1.5 gives 90 px in the strip, while an itemWidth left at 0 gives zero-width strip items
	 * unless wrapItems is on.
	 */
	public void refreshLayoutParams() {
		itemParams = new LinearLayout.LayoutParams((int) (itemWidth * density),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textSize = 11;
		if (!showText)
			textSize = 1;
		if (wrapItems)
			itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		if (!horizontal) {
			itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			itemParams.weight = 1;
		}
	}
}
