package com.galdevik.tvmarket.appicon.loader;

import android.graphics.Bitmap;

import com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11l11l1l1_2;
import com.lll1l111ll.l1l111lll1.l1lll1l1l1.lll11111l1_2;

public final class IconDisplayOptions {
	/**
	 * The same resId is passed to all three builder calls; roundPx of zero or less skips the
	 * rounding step.
	 */
	public static lll11111l1_2 buildOptions(final int resId, final int roundPx) {
		l11l11l1l1_2 builder = new l11l11l1l1_2().l1l111lll1(resId)
				.l1lll1l1l1(resId).lll1l111ll(resId)
				.l1l111lll1(true).l1lll1l1l1(true)
				.l1l111lll1(Bitmap.Config.RGB_565)
				.l1l111lll1(com.lll1l111ll.l1l111lll1.l1lll1l1l1.l1l111lll1.l11l11l1l1.EXACTLY)
				.lll1l111ll(true);
		// A radius of zero or less adds no rounding, so callers that pass 0 get plain images.
		if (roundPx > 0) {
			builder.l1l111lll1(new com.lll1l111ll.l1l111lll1.l1lll1l1l1.lll1l111ll.l1lll1l1l1_2(
					roundPx));
		}

		return builder.l1l111lll1();
	}
}
