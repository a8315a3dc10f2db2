/*
 * Shows one row of a goods item's gallery as two image tiles, a main tile and a second tile,
 * inside a horizontally scrolling list. bindGoods maps the row's position to indices in the goods'
 * detail photo list, shifting them by one when the goods has a video so that row 1 can show the
 * thumbnail. It also enables or disables the second tile depending on whether a photo exists for
 * it. Focus changes on either tile scroll the parent list and draw focus frames, a click on the
 * main tile of row 1 starts video playback, and key handling blocks some D-pad moves. bindGoods
 * must run before any click or focus callback, since those read the stored goods and position.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.control.video.PlayVideoActivity;
import com.galdevik.tvmarket.entity.dao.GoodsDetailPhoto;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.view.BaseImageView;

import java.util.List;

/**
 * adapter内容holder类
 */
public class GoodsPhotoHolder extends BaseGoodsHolder implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Serves as the Context for the playback Intent and as the component that starts it.
     */
    private IntegralDetailsActivity activity;

    public BaseImageView firstPhoto;
    public BaseImageView secondPhoto;
    public RelativeLayout mainItem;
    public RelativeLayout secondItem;

    private RecyclerView detailList;

    private GoodsInfo goodsInfo;

    /**
     * Row index as bindGoods uses it, starting at 1; row 1 is the only row that can hold the video
     * tile.
     */
    private int position;

    private BaseImageView playIcon;
    private BaseImageView videoFocusFrame;
    private BaseImageView secondFocusFrame;

    /**
     * The horizontal list that onFocusChange scrolls so the focused tile stays clear of the screen
     * edges.
     */
    private RecyclerView parentList;

    /**
     * One HoverListener instance is shared by both tiles.
     */
    private HoverListener hoverListener;

    AppLogger logger = AppLogger.getLogger(GoodsPhotoHolder.class);

    public GoodsPhotoHolder(View view, RecyclerView parentList, RecyclerView refList,
                            IntegralDetailsActivity activity) {
        super(view);
        detailList = refList;
        this.parentList = parentList;
        this.activity = activity;
        // Looks up the tiles and attaches the listeners, which needs the itemView set by
        // super(view).
        initViews();
    }

    @Override
    protected final void initViews() {
        hoverListener = new HoverListener();
        mainItem = (RelativeLayout) itemView
                .findViewById(ViewIds.mainItemId);
        firstPhoto = (BaseImageView) itemView
                .findViewById(ViewIds.firstPhotoId);
        videoFocusFrame = (BaseImageView) itemView
                .findViewById(ViewIds.videoFocusFrameId);
        secondItem = (RelativeLayout) itemView
                .findViewById(ViewIds.secondItemId);
        secondPhoto = (BaseImageView) itemView
                .findViewById(ViewIds.secondPhotoId);
        secondFocusFrame = (BaseImageView) itemView
                .findViewById(ViewIds.secondFocusFrameId);
        playIcon = (BaseImageView) itemView
                .findViewById(ViewIds.playIconId);
        // The main tile gets focus, key, click and hover listeners, but the second tile gets no
        // click listener here, so this holder's onClick only receives clicks from the main tile.
        mainItem.setOnFocusChangeListener(this);
        mainItem.setOnKeyListener(this);
        mainItem.setOnClickListener(this);
        mainItem.setOnHoverListener(hoverListener);
        secondItem.setOnFocusChangeListener(this);
        secondItem.setOnHoverListener(hoverListener);
        secondItem.setOnKeyListener(this);
    }

    /**
     * Worked example without a video: position 3 reads photos 4 and 5, and the second tile is
     * enabled only if the list holds more than 5 photos. With a video, position 3 reads photos 3
     * and 4.
     */
    public final void bindGoods(GoodsInfo goods, int position) {
        this.goodsInfo = goods;
        this.position = position;
        // A null goods leaves both tiles showing whatever an earlier bind put there.
        if (goodsInfo != null) {
            List<GoodsDetailPhoto> goodsDetailPhotos = goodsInfo.getDetailPhotos();
            // A null or empty video string counts as no video; in this branch the photo list is
            // read without a null or size check, so it must hold index 2n-2.
            if ((goodsInfo.getVideo() == null) || goodsInfo.getVideo().isEmpty()) {
                imageLoader.displayImage(
                        goodsDetailPhotos.get(position * 2 - 2).getPicture(), firstPhoto,
                        DrawableIds.goodsPlaceholder);
                // The second tile is shown only when index 2n-1 exists; otherwise it is disabled
                // so D-pad focus cannot land on a blank slot.
                if (goodsDetailPhotos.size() > (position * 2 - 1)) {
                    imageLoader.displayImage(goodsDetailPhotos.get(position * 2 - 1).getPicture(),
                            secondPhoto, DrawableIds.goodsPlaceholder);
                    enableSecondItem();
                } else {
                    disableSecondItem();
                }
            } else {
                // With a video, row 1 shows the thumbnail as the video tile, with photo 0 beside
                // it. Position n after that shows indices 2n-3 and 2n-2.
                if (position == 1) {
                    imageLoader.displayImage(goodsInfo.getThumbnail(), firstPhoto,
                            DrawableIds.goodsPlaceholder);
                    // A null or empty photo list leaves row 1 with only the video tile.
                    if (goodsDetailPhotos != null && goodsDetailPhotos.size() != 0) {
                        imageLoader.displayImage(goodsDetailPhotos.get(0).getPicture(),
                                secondPhoto, DrawableIds.goodsPlaceholder);
                        enableSecondItem();
                    } else {
                        disableSecondItem();
                    }
                } else {
                    // If the row's first photo does not exist, neither image is set and the second
                    // item keeps whatever state it already had.
                    if (goodsDetailPhotos != null && goodsDetailPhotos.size() > position * 2 - 3) {
                        imageLoader.displayImage(goodsDetailPhotos.get(position * 2 - 3).getPicture(), firstPhoto,
                                DrawableIds.goodsPlaceholder);
                        if (goodsDetailPhotos.size() > position * 2 - 2) {
                            imageLoader.displayImage(goodsDetailPhotos.get(position * 2 - 2).getPicture(),
                                    secondPhoto, DrawableIds.goodsPlaceholder);
                            enableSecondItem();
                        } else {
                            disableSecondItem();
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the second tile from click, D-pad focus and touch focus, so navigation skips an
     * empty slot. enableSecondItem turns these flags back on when a photo is shown.
     */
    private void disableSecondItem() {
        secondItem.setClickable(false);
        secondItem.setFocusable(false);
        secondItem.setFocusableInTouchMode(false);
    }

    private void enableSecondItem() {
        secondItem.setClickable(true);
        secondItem.setFocusable(true);
        secondItem.setFocusableInTouchMode(true);
    }

    /**
     * Playback starts only for row 1 of goods that have a video; any other click does nothing. The
     * game id is sent under both the videoType and gameId extras.
     */
    @Override
    public void onClick(View view) {
        String video = goodsInfo.getVideo();
        //视频跳转
        if (video != null && !video.isEmpty() && this.position == 1) {
            Intent intent = new Intent(activity, PlayVideoActivity.class);
            intent.putExtra("videoUrl", video);
            intent.putExtra("videoType", goodsInfo.getGameId());
            intent.putExtra("gameId", goodsInfo.getGameId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // getLocationOnScreen fills x at index 0 and y at index 1; only x is used because the
            // list scrolls horizontally.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Left-edge scrolling depends on ScrollSettings.scrollEnabled. Right-edge scrolling below
            // always applies.
            if (ScrollSettings.scrollEnabled) {
                // Mirrors the right-edge check: the list scrolls left when the tile's x is less
                // than 1.1 of its width from the screen's left edge.
                if (location[0] - view.getWidth() * 1.1 < 0) {
                    parentList.smoothScrollBy(-(view.getWidth() + 20), 0);
                }
            }
            // Worked example: a 200 px tile at x 900 with the list's right at 1100 gives 900 + 220
            // = 1120 > 1100, so the list scrolls right by 220 px.
            if (location[0] + view.getWidth() * 1.1 > parentList.getRight()) {
                parentList.smoothScrollBy(view.getWidth() + 20, 0);
            }
            if (view.getId() == mainItem.getId()) {
                String video = goodsInfo.getVideo();
                // The play icon appears only on the video tile; losing focus always hides it,
                // whatever the row.
                if (video != null && !video.isEmpty() && this.position == 1) {
                    playIcon.setVisibility(View.VISIBLE);
                }
                videoFocusFrame.setBackgroundResource(DrawableIds.focusBackground);
            } else if (view.getId() == secondItem.getId()) {
                // The frame is drawn only while the second tile is visible and still focusable,
                // that is, not switched off by disableSecondItem.
                if (secondItem.isShown() && secondItem.isFocusable()) {
                    secondFocusFrame.setBackgroundResource(DrawableIds.focusBackground);
                }
            }
        } else {
            if (view.getId() == mainItem.getId()) {
                playIcon.setVisibility(View.INVISIBLE);
                videoFocusFrame.setBackgroundResource(android.R.color.transparent);
            } else if (view.getId() == secondItem.getId()) {
                secondFocusFrame.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default focus search does not run: Up is blocked
        // from the main tile and Down from the second tile. Key-up events and all other keys
        // return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (view.getId() == mainItem.getId() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return true;
            }
            if (view.getId() == secondItem.getId() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }
        }
        return false;
    }
}
