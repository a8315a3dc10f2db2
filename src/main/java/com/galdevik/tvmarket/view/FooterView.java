/*
 * A footer bar inflated from a layout resource, with two custom attributes that choose which of
 * its two icon groups stays visible and which icons are hidden. The constructor reads the
 * attributes first, then inflates and looks up the groups and icons, then sets their visibility.
 * Visibility is set only in the constructor, so later changes to the fields have no effect.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.StyleableIds;
import com.galdevik.tvmarket.ViewIds;

public class FooterView extends RelativeLayout {

    /**
     * From the footerViewMode attribute; 0, also the default when unset, hides leftGroup, and any
     * other value hides rightGroup.
     */
    int mode;
    /**
     * From footerViewHiddenCount; only 1 to 4 hide icons, and any other value, including the
     * default 0, hides none.
     */
    int hiddenCount;

    private LinearLayout leftGroup;
    private LinearLayout rightGroup;

    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView leftSecondIcon;
    private ImageView rightSecondIcon;
    private ImageView rightThirdIcon;
    private ImageView rightFourthIcon;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //从attrs.xml加载注册的属性s
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, StyleableIds.footerView);
        // Only attributes present in the XML are visited, so unset ones keep the field default of
        // 0.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == StyleableIds.footerViewMode) {
                mode = typedArray.getInt(StyleableIds.footerViewMode, 0);
            } else if (index == StyleableIds.footerViewHiddenCount) {
                hiddenCount = typedArray.getInt(StyleableIds.footerViewHiddenCount, 0);
            }
        }
        typedArray.recycle();

        // With attachToRoot true the layout's views become children of this view; the lookups
        // below depend on it. The layout must contain every id looked up here with the cast type,
        // or a cast or a later setVisibility call throws.
        LayoutInflater.from(context).inflate(ResourceIds.footerLayout, this, true);

        rightGroup = (LinearLayout) findViewById(ViewIds.footerRightGroup);
        leftGroup = (LinearLayout) findViewById(ViewIds.footerLeftGroup);

        leftIcon = (ImageView) findViewById(ViewIds.footerLeftIcon);
        rightIcon = (ImageView) findViewById(ViewIds.footerRightIcon);
        leftSecondIcon = (ImageView) findViewById(ViewIds.footerLeftSecondIcon);
        rightSecondIcon = (ImageView) findViewById(ViewIds.footerRightSecondIcon);
        rightFourthIcon = (ImageView) findViewById(ViewIds.footerRightFourthIcon);
        rightThirdIcon = (ImageView) findViewById(ViewIds.footerRightThirdIcon);

        //0 居右  1 居左
        if (mode == 0) {
            leftGroup.setVisibility(GONE);
            // Mode 0: 1 hides leftSecondIcon; 2 hides leftSecondIcon and leftIcon; 3 hides only
            // leftIcon; 4 hides leftSecondIcon, leftIcon and rightFourthIcon.
            if (hiddenCount == 1) {
                leftSecondIcon.setVisibility(GONE);
            } else if (hiddenCount == 2) {
                leftSecondIcon.setVisibility(GONE);
                leftIcon.setVisibility(GONE);
            } else if (hiddenCount == 3) {
                leftIcon.setVisibility(View.GONE);
            } else if (hiddenCount == 4) {
                leftSecondIcon.setVisibility(GONE);
                leftIcon.setVisibility(GONE);
                rightFourthIcon.setVisibility(GONE);
            }
        } else {
            rightGroup.setVisibility(GONE);
            // Other modes: 1 hides rightSecondIcon; 2 hides rightSecondIcon and rightIcon; 3 hides
            // only rightIcon; 4 hides rightSecondIcon, rightIcon and rightThirdIcon.
            if (hiddenCount == 1) {
                rightSecondIcon.setVisibility(GONE);
            } else if (hiddenCount == 2) {
                rightSecondIcon.setVisibility(GONE);
                rightIcon.setVisibility(GONE);
            } else if (hiddenCount == 3) {
                rightIcon.setVisibility(View.GONE);
            } else if (hiddenCount == 4) {
                rightSecondIcon.setVisibility(GONE);
                rightIcon.setVisibility(GONE);
                rightThirdIcon.setVisibility(GONE);
            }
        }
    }
}
