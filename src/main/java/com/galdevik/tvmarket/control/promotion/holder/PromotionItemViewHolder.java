/*
 * Fills one page of a promotion detail list: a left panel with a thumbnail and a right panel with
 * a photo, both taken from the ActInfo's detail photos according to the page position. When the
 * promotion has a video, page 1 shows the video thumbnail, and clicking its left panel starts
 * PlayVideoActivity. When there is no photo for the right panel, that panel is made unfocusable so
 * the D-pad skips it. Focus changes scroll the parent RecyclerView to keep the focused panel
 * visible, and they toggle the focus borders and the play icon.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.promotion.activity.PromotionDetailsActivity;
import com.galdevik.tvmarket.control.video.PlayVideoActivity;
import com.galdevik.tvmarket.entity.dao.ActDetailPhoto;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.view.BaseImageView;

import java.util.List;

public class PromotionItemViewHolder extends BaseGoodsHolder implements
        View.OnClickListener, View.OnFocusChangeListener {

    AppLogger logger = AppLogger.getLogger(PromotionItemViewHolder.class);
    public BaseImageView photo, thumbnail;
    public RelativeLayout leftPanel, rightPanel;
    private RecyclerView recyclerView;
    private BaseImageView playIcon;
    private ActInfo actInfo;
    private int position;
    private PromotionDetailsActivity activity;
    private HoverListener hoverListener;
    private BaseImageView rightPhoto;

    private BaseImageView focusFrame;

    public PromotionItemViewHolder(View itemView, RecyclerView recyclerView,
                                   PromotionDetailsActivity activity) {
        super(itemView);
        // These fields are assigned only after the super constructor has already run initViews.
        // initViews does not read them; onFocusChange and onClick use them later.
        this.recyclerView = recyclerView;
        this.activity = activity;
        initViews();
    }

    /**
     * Removes the right panel from click and D-pad focus. bind restores clickable and focusable at
     * its start, because holders are reused.
     */
    private void disableFocus() {
        rightPanel.setClickable(false);
        rightPanel.setFocusable(false);
        rightPanel.setFocusableInTouchMode(false);
    }

    @Override
    protected final void initViews() {
        hoverListener = new HoverListener();
        leftPanel = (RelativeLayout) itemView
                .findViewById(ViewIds.promotionLeftLayout);
        thumbnail = (BaseImageView) itemView
                .findViewById(ViewIds.promotionThumbnail);

        focusFrame = (BaseImageView) itemView.findViewById(ViewIds.promotionFocusFrame);
        rightPanel = (RelativeLayout) itemView
                .findViewById(ViewIds.promotionRightLayout);
        photo = (BaseImageView) itemView
                .findViewById(ViewIds.promotionPhoto);
        rightPhoto = (BaseImageView) itemView.findViewById(ViewIds.promotionRightFrame);
        playIcon = (BaseImageView) itemView
                .findViewById(ViewIds.promotionPlayIcon);
        leftPanel.setOnFocusChangeListener(this);
        leftPanel.setOnClickListener(this);
        leftPanel.setOnHoverListener(hoverListener);
        rightPanel.setOnFocusChangeListener(this);
        rightPanel.setOnHoverListener(hoverListener);
    }

    /**
     * position is used as a 1-based page number. Without a video, page p uses photos 2p-2 and
     * 2p-1: page 2 takes index 2 for the thumbnail and index 3 for the photo, and its right panel
     * is disabled if there are only 3 photos. With a video, page 1 uses the ActInfo thumbnail and
     * photo 0, and every other page uses photos 1 and 2.
     */
    public final void bind(ActInfo actInfo, int position) {
        this.actInfo = actInfo;
        this.position = position;
        rightPanel.setClickable(true);
        rightPanel.setFocusable(true);
        if (actInfo != null) {
            List<ActDetailPhoto> detailPhotos = actInfo.getDetailPhotos();
            if (actInfo.getVideo() == null || actInfo.getVideo().isEmpty()) {
                // In this branch detailPhotos must be non-null and must contain index 2p-2.
                imageLoader.displayImage(detailPhotos.get(position * 2 - 2)
                        .getPicture(), thumbnail, DrawableIds.promotionDefaultImage);
                if (detailPhotos.size() > (position * 2 - 1)) {
                    imageLoader.displayImage(
                            detailPhotos.get(position * 2 - 1).getPicture(),
                            photo, DrawableIds.promotionDefaultImage);
                } else {
                    disableFocus();
                }
            } else {
                if (position == 1) {
                    imageLoader.displayImage(actInfo.getThumbnail(), thumbnail,
                            DrawableIds.promotionDefaultImage);
                    if (detailPhotos == null || detailPhotos.size() == 0) {
                        disableFocus();
                        return;
                    }
                    imageLoader.displayImage(detailPhotos.get(0).getPicture(),
                            photo, DrawableIds.promotionDefaultImage);
                } else {
                    // Returns without touching either image view or the right panel's focus state.
                    if (detailPhotos == null || detailPhotos.size() <= 1) {
                        return;
                    }
                    imageLoader.displayImage(detailPhotos.get(1).getPicture(),
                            thumbnail, DrawableIds.promotionDefaultImage);
                    if (detailPhotos.size() <= 2) {
                        disableFocus();
                    } else {
                        imageLoader.displayImage(detailPhotos.get(2)
                                .getPicture(), photo, DrawableIds.promotionDefaultImage);
                    }
                }
            }
        }
    }

    /**
     * Only the left panel has this click listener. It acts only on page 1 of a promotion with a
     * non-empty video, passing the video URL, a game-video flag and the game id as extras.
     */
    @Override
    public void onClick(View v) {
        if (actInfo.getVideo() != null && !actInfo.getVideo().isEmpty()
                && position == 1) {
            Intent intent = new Intent(activity, PlayVideoActivity.class);
            intent.putExtra("videoUrl", actInfo.getVideo());
            intent.putExtra("isGameVideo", true);
            intent.putExtra("gameId", actInfo.getGameId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // The margin is 1.1 view widths. For example, a 400-pixel panel whose screen x is 300
            // gives 300 - 440 < 0, so the list scrolls left by 420. Both checks can fire for the
            // same view.
            if ((location[0] - (v.getWidth() * 1.1)) < 0) {
                recyclerView.smoothScrollBy(-(v.getWidth() + 20), 0);
            }
            if ((location[0] + v.getWidth() * 1.1) > recyclerView.getRight()) {
                recyclerView.smoothScrollBy(v.getWidth() + 20, 0);
            }
            if (v.getId() == leftPanel.getId()) {
                if (actInfo.getVideo() != null && !actInfo.getVideo().isEmpty()
                        && position == 1) {
                    playIcon.setVisibility(View.VISIBLE);
                }
                focusFrame.setBackgroundResource(DrawableIds.promotionFocusBorder);
            } else if (v.getId() == rightPanel.getId()) {
                // The border is drawn only while the right panel is visible and has not been
                // removed from focus by disableFocus.
                if (rightPanel.isShown() && rightPanel.isFocusable()) {
                    rightPhoto.setBackgroundResource(DrawableIds.promotionFocusBorder);
                }
            }
        } else {
            if (v.getId() == leftPanel.getId()) {
                playIcon.setVisibility(View.INVISIBLE);
                focusFrame.setBackgroundResource(android.R.color.transparent);
            } else if (v.getId() == rightPanel.getId()) {
                rightPhoto.setBackgroundResource(android.R.color.transparent);
            }
        }
    }
}
