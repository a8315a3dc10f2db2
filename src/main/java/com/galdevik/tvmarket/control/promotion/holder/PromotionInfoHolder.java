/*
 * Shows the detail page of one promotion. initViews looks up the poster, QR code, text fields and
 * action button, and registers this holder as focus and key listener on the button and the detail
 * panel. bindData fills the views from an ActInfo, looks up the game behind the activity in the
 * local database, and either binds the download controller to the button or paints the button with
 * its inactive color. Focus changes draw the focus frames and scroll this list and the outer list
 * two parents up. The key handler blocks up/down and sends right from the button to the detail
 * panel.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;
import com.galdevik.tvmarket.control.promotion.activity.PromotionDetailsActivity;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.net.http.download.GameDownloadButtonController;
import com.galdevik.tvmarket.util.AppUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.google.zxing.WriterException;
import com.obbetia.framework.skysdk.logger.SkyLogger;

import java.util.List;

/**
 * <p>ClassName	: PromotionInfoHolder </p>
 * <p>Description:     活动详情界面详细信息Holder </p>
 */
public  class PromotionInfoHolder extends BaseGoodsHolder implements View.OnFocusChangeListener, View.OnKeyListener {

    AppLogger log = AppLogger.getLogger(PromotionInfoHolder.class);
    /**
     *活动详情界面 立即领取按钮 */
      public  Button actionButton;
    /**
     * 左侧海报 */
      public  BaseImageView erectPhotoImage;
    /**
     * 左侧焦点框 */
      public  BaseImageView buttonFocusFrame;
    /**
     * 左侧二维码 */
      public  BaseImageView qrImage;
    /**
     * 右侧详细信息 */
      public  RelativeLayout detailLayout;
    /**
     * 右侧焦点框 */
      private BaseImageView rightFocusFrame;
    /**
     * 活动时间 */
      private TextView timeText;
    /**
     * 活动规则 */
      private TextView rulesText;
    /**
     * 活动概述 */
      private TextView captionText;
    /**
     * 活动奖品 */
      private TextView prizeText;
    /**
     * 游戏下载按钮控制器 */
      private GameDownloadButtonController downloader;
    /**
     * Hover监听 */
      private HoverListener hoverListener;

    /**
     * 活动信息的父列表 */
      private RecyclerView parentList;
    /**
     * 活动详情activity */
      private PromotionDetailsActivity detailsActivity;
    /**
     * 活动的信息 */
      private ActInfo actInfo;

    /**
     * parentList and detailsActivity must be set before initViews, which passes the activity to
     * the download controller; focus handling later reads parentList.
     */
    public PromotionInfoHolder(final View itemView, PromotionDetailsActivity detailsActivity, RecyclerView parent) {
        super(itemView);
        this.parentList = parent;
        this.detailsActivity = detailsActivity;
        initViews();
    }

    @Override
    protected final void initViews() {
        hoverListener = new HoverListener();
        actionButton = (Button) itemView.findViewById(ViewIds.promotion_action_button);
        erectPhotoImage = (BaseImageView) itemView.findViewById(ViewIds.promotion_erect_photo);
        buttonFocusFrame = (BaseImageView) itemView.findViewById(ViewIds.promotion_button_focus_frame);
        qrImage = (BaseImageView) itemView.findViewById(ViewIds.promotion_qr_code);
        detailLayout = (RelativeLayout) itemView.findViewById(ViewIds.promotion_detail_layout);
        rightFocusFrame = (BaseImageView) itemView.findViewById(ViewIds.promotion_detail_focus_frame);
        timeText = (TextView) itemView.findViewById(ViewIds.promotion_time);
        rulesText = (TextView) itemView.findViewById(ViewIds.promotion_rules);
        prizeText = (TextView) itemView.findViewById(ViewIds.promotion_prize);
        captionText = (TextView) itemView.findViewById(ViewIds.promotion_caption);

        downloader = new GameDownloadButtonController(detailsActivity);
        
        // The button and the detail panel share this holder for focus and keys; onFocusChange and
        // onKey tell them apart by view id.
        actionButton.setOnFocusChangeListener(this);
        buttonFocusFrame.setOnHoverListener(new HoverListener(actionButton));
        actionButton.setOnKeyListener(this);
        detailLayout.setOnFocusChangeListener(this);
        detailLayout.setOnKeyListener(this);
        detailLayout.setOnHoverListener(hoverListener);
    }

    public final void bindData(ActInfo info) {
        this.actInfo = info;
        // A null info leaves every view as it was from the previous bind.
        if (info != null) {
            imageLoader.displayImage(info.getErectPhoto(), erectPhotoImage, DrawableIds.default_image);
            String startTime = AppUtils.formatDate(info.getStartTime());
            String endTime = AppUtils.formatDate(info.getEndTime());
            timeText.setText(startTime + "-" + endTime);
            rulesText.setText(info.getRules());
            prizeText.setText(info.getPrize());
            captionText.setText(info.getCaption());
            // This fallback GameInfo carries only the id and is used when the local database has
            // no row for this game; otherwise the first stored row wins.
            GameInfo gameInfo = new GameInfo();
            gameInfo.setGameId(info.getGameId());
            List<GameInfo> tmpList = DaoManager.queryGameInfoList(BaseApplication.getContext(), info.getGameId());
            if (tmpList.size() > 0) {
                gameInfo = tmpList.get(0);
            }
            gameInfo.setTypeName("GameActivity");
            // Stored in a static field on the activity, so the last bound holder decides which
            // game the activity sees.
            PromotionDetailsActivity.gameInfo = gameInfo;
            SkyLogger.d("lijie", "gameID = " + info.getGameId());
            boolean isGameAct = false;
            String gameId = info.getGameId();

            // Three fixed titles or a game id of "0" mark a non-game activity; for example, gameId
            // "0" skips downloader.bind and paints the button with action_button_inactive.
            if (info.getTitle().equals("签到狂欢")
                    || info.getTitle().equals("充值狂欢")
                    || info.getTitle().equals("登录狂欢")
                    || "0".equals(gameId)) {
                isGameAct = false;
            } else {
                isGameAct = true;
            }
            if (isGameAct) {
                downloader.bind(actionButton, gameInfo);
            } else {
                actionButton.setBackgroundColor(BaseApplication
                        .getContext().getResources().getColor(Dimensions.action_button_inactive));

            }
            // bitmap stays null when there is no QR text or encoding throws, and
            // setImageBitmap(null) then clears any earlier image; in the empty case only the
            // placeholder background is left.
            Bitmap bitmap = null;
            try {
                if (info.getQrCode() != null && !info.getQrCode().isEmpty()) {
                    bitmap = QrCodeUtils.createQrCode(info.getQrCode(), (int) ViewUtils.dp2px(350.0F));
                } else {
                    qrImage.setBackgroundResource(DrawableIds.qr_code_placeholder);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
            qrImage.setImageBitmap(bitmap);
        }
    }

    /** 下载*/
    public final GameDownloadButtonController getDownloader() {
        return this.downloader;
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        // Precondition: parentList's grandparent is the outer RecyclerView, otherwise this cast
        // fails.
        RecyclerView first = (RecyclerView) parentList.getParent().getParent();
        if (hasFocus) {
            if (v.getId() == actionButton.getId()) {
                // When the button sits within 150 px of its parent's left edge, both lists scroll
                // back: the outer list by 400 px and this list by twice the button width, e.g. 360
                // px for a 180 px button.
                if (actionButton.getLeft() < 150) {
                    first.smoothScrollBy(-400, 0);
                    parentList.smoothScrollBy(-actionButton.getWidth() * 2, 0);
                }
                buttonFocusFrame.setBackgroundResource(DrawableIds.focus_frame);

            } else if (v.getId() == detailLayout.getId()) {
                // Scrolls this list back when less than 1.1 widths of room remain to the panel's
                // left on screen; e.g. x 150 and width 200 gives 150 − 220 < 0, so it scrolls by
                // −500.
                if (locations[0] - v.getWidth() * 1.1 < 0) {
                    parentList.smoothScrollBy(-(int) (v.getWidth() * 2.5), 0);
                }

                // Right from the panel is routed to a fixed target id, and an activity with a
                // non-empty url also brings the outer list's item 1 into view.
                detailLayout.setNextFocusRightId(ViewIds.promotion_detail_right_target);
                if (actInfo != null && actInfo.getUrl() != null && !actInfo.getUrl().isEmpty()) {
                    first.smoothScrollToPosition(1);
                }

                rightFocusFrame.setBackgroundResource(DrawableIds.focus_frame);
            }

        } else {
            // Losing focus clears the matching frame back to transparent; other views are ignored.
            if (v.getId() == actionButton.getId()) {
                buttonFocusFrame.setBackgroundResource(android.R.color.transparent);

            } else if (v.getId() == detailLayout.getId()) {
                rightFocusFrame.setBackgroundResource(android.R.color.transparent);
            }

        }
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; up and down are consumed on both views, so these keys never
        // move focus out of them.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }

            if (v.getId() == actionButton.getId()) {
                // Right from the button scrolls the outer list to item 1 and moves focus straight
                // to the detail panel, without the default focus search.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    RecyclerView mainRecyclerView = (RecyclerView) parentList
                            .getParent().getParent();
                    mainRecyclerView.smoothScrollToPosition(1);
                    detailLayout.requestFocus();
                    return true;
                }

            }
        }
        return false;
	}
}
