/*
 * Shows a horizontal list of games for the category passed in the "type" extra, with a left and a
 * right arrow beside it. The adapter is filled with 20 empty GameInfo entries before being
 * attached. The list reports its scroll position through ArrowScrollListener, which shows an arrow
 * while more items lie on that side and hides it at that end. classifyType is read and logged but
 * does not change what is listed.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.adapter.HorizontalListViewAdapter;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.view.costom.HorizontalListView;

public class LandClassifyDetailActivity extends LandControllerKeyActivity {

    public static final String TAG = "LandClassifyDetailActivity";

    private HorizontalListViewAdapter adapter;
    private int classifyType;
    private HorizontalListView listView;
    private ImageView leftArrow;
    private ImageView rightArrow;

    /**
     * Builds 20 default-constructed GameInfo objects, so the list has 20 cells no matter which
     * category was asked for.
     */
    private static Group<GameInfo> createPlaceholderGames() {
        Group<GameInfo> placeholderGames = new Group<GameInfo>();
        for (int i = 0; i < 20; i++) {
            placeholderGames.add(new GameInfo());
        }
        return placeholderGames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing "type" extra gives -1.
        classifyType = intent.getIntExtra("type", -1);
        DebugTool.debug(TAG, "tyep=" + classifyType);
        setContentView(R.layout.activity_land_classify_detail);
        listView = (HorizontalListView) findViewById(R.id.hlistview);
        leftArrow = (ImageView) findViewById(R.id.leftArrow);
        rightArrow = (ImageView) findViewById(R.id.rightArrow);

        adapter = new HorizontalListViewAdapter(LandClassifyDetailActivity.this);
        // The group is set before setAdapter, so the list lays out all 20 entries on its first
        // pass.
        adapter.setGroup(createPlaceholderGames());
        // the list reports its scroll state on every layout: the arrows show where more games lie
        listView.setOnScrollListener(new ArrowScrollListener(this));
        listView.setAdapter(adapter);
    }

    /** 左右箭头: 该侧还有游戏时显示 */
    private static class ArrowScrollListener implements HorizontalListView.OnScrollListener {
        /**
         * Every callback ignores its type argument and only toggles arrow visibility on the
         * activity.
         */
        private final LandClassifyDetailActivity activity;

        ArrowScrollListener(LandClassifyDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void scrollLeftOver(int type) {
            // At the left end the left arrow is hidden but keeps its space (INVISIBLE, not GONE),
            // so the list does not shift.
            activity.leftArrow.setVisibility(View.INVISIBLE);
        }

        @Override
        public void scrollLeftNoOver(int type) {
            activity.leftArrow.setVisibility(View.VISIBLE);
        }

        @Override
        public void scrollNoOver(int type) {
            // In the middle of the list both arrows show.
            activity.leftArrow.setVisibility(View.VISIBLE);
            activity.rightArrow.setVisibility(View.VISIBLE);
        }

        @Override
        public void scrollRightOver(int type) {
            activity.rightArrow.setVisibility(View.INVISIBLE);
        }

        @Override
        public void scrollRightNoOver(int type) {
            activity.rightArrow.setVisibility(View.VISIBLE);
        }
    }
}
