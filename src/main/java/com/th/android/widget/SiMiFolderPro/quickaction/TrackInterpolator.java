/*
 * Returns 1 - (1 - t)², so t = 0.5 gives 0.75 and t = 1 gives exactly 1; the slope is 2 at the
 * start and 0 at the end.
 */
package com.th.android.widget.SiMiFolderPro.quickaction;

import android.view.animation.Interpolator;

/**
 * Interpolator of the track animation: fast at the start, slowing to rest at the end.
 */
class TrackInterpolator implements Interpolator {
	final QuickAction quickAction;

	TrackInterpolator(QuickAction quickAction) {
		this.quickAction = quickAction;
	}

	@Override
	public float getInterpolation(float t) {
		return 1.0f - (1.0f - t) * (1.0f - t);
	}
}
