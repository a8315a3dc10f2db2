/*
 * A row of five star images. Each setRating call rebuilds the children: rating filled stars, then
 * 5 - rating empty ones, each sized 30 by 30 through ViewUtils scaling.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.util.ViewUtils;

public class MyRatingBar extends LinearLayout {
    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setRating(int rating) {
        // Removing the old stars first makes repeated calls replace the row instead of appending
        // to it.
        removeAllViews();
        setOrientation(HORIZONTAL);
        // Rating 3 gives 3 starOn and 2 starOff images; 0 gives five empty stars. A rating above 5
        // gives that many filled stars and no empty ones, since the second loop then runs zero
        // times.
        for (int i = 0; i < rating; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewUtils.scaleWidth(30), ViewUtils.scaleHeight(30));
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(DrawableIds.starOn);
            addView(imageView);
        }
        for (int i = 0; i < 5 - rating; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewUtils.scaleWidth(30), ViewUtils.scaleHeight(30));
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(DrawableIds.starOff);
            addView(imageView);
        }
    }
}
