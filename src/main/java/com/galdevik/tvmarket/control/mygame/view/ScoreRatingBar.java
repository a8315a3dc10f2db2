/*
 * A horizontal row of five non-toggling star checkboxes, with ids and tags 0 to 4, whose checked
 * count is the score. All stars share one focus listener and one hover listener. Focus stays
 * inside the row at both ends, and up and down lead to the mark tab and the submit button. A new
 * bar starts with selectedIndex 0 and only the first star checked, so its score is 1.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.mygame.download.MyGameHoverHolder;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.ArrayList;

public class ScoreRatingBar extends LinearLayout {
    /**
     * Stars in left-to-right order, where each list index equals the star's view id and tag.
     */
    ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    private MyGameHoverHolder hoverListener = new MyGameHoverHolder();
    
    /*
     * 选中星级监听器
     */
    private OnFocusChangeListener focusListener = new RatingFocusListener(this);

    /*
     * 选中星级
     */
    int selectedIndex;

    public ScoreRatingBar(Context context) {
        super(context);
        initView(context);
    }

    public ScoreRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScoreRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化星级checkBox视图
     */
    private void initView(Context context) {

        setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < 5; i++) {
        	CheckBox checkBox = new RatingCheckBox(context);
            // The id matters for focus: the first and last stars use it below to point focus back
            // at themselves.
            checkBox.setId(i);
            checkBox.setBackgroundResource(DrawableIds.score_star_selector);
            checkBox.setTag(new Integer(i));
            // 去掉checkBox选中框
            checkBox.setButtonDrawable(new ColorDrawable(
                    android.R.color.transparent));
            checkBox.setOnFocusChangeListener(focusListener);
            checkBox.setOnHoverListener(hoverListener);
            checkBox.setNextFocusDownId(ViewIds.score_submit_button);
            checkBox.setNextFocusUpId(ViewIds.score_mark_tab);

            checkBox.setClickable(true);
            checkBox.setFocusable(true);
            checkBox.setFocusableInTouchMode(true);
            // The first star points left at itself and the last points right at itself, so
            // pressing left on star 0 or right on star 4 keeps focus on that star.
            if (i == 0) {
                checkBox.setNextFocusLeftId(checkBox.getId());
            } else if (i == 4) {
                checkBox.setNextFocusRightId(checkBox.getId());
            }
            checkBoxes.add(checkBox);
            // Each star is 90 by 90 before ViewUtils scales the width and height.
            addView(checkBox, new LinearLayout.LayoutParams(ViewUtils.scaleWidth(90), ViewUtils.scaleHeight(90)));
        }

        // 初始化选中第一颗星
        selectedIndex = 0;
        checkBoxes.get(selectedIndex).setChecked(true);
    }

    /**
     * 让选中的星获得焦点
     */
    public final void requestSelectedFocus() {
        // requestFocusFromTouch takes focus even in touch mode, leaving touch mode, so D-pad jumps
        // from NavKeyListener always land on the selected star.
        checkBoxes.get(selectedIndex).requestFocusFromTouch();
    }

    /**
     * 获取评星（选中星的数量）
     */
    public final int getScore() {
        // Counts the checked stars instead of reading selectedIndex. For example, with the first
        // three checked the score is 3, and with none checked it is 0.
        int score = 0;
        if (checkBoxes.get(0).isChecked()) {
            score++;
        }
        if (checkBoxes.get(1).isChecked()) {
            score++;
        }
        if (checkBoxes.get(2).isChecked()) {
            score++;
        }
        if (checkBoxes.get(3).isChecked()) {
            score++;
        }
        if (checkBoxes.get(4).isChecked()) {
            score++;
        }
        return score;
    }
}
