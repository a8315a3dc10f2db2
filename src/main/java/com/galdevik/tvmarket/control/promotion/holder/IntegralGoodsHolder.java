/*
 * Binds one goods item of the integral details page and drives its exchange flow on a TV screen.
 * setGoods fills the texts and the QR image and, outside seckill mode, asks for the remaining
 * stock. onClick checks the network and login state, then shows a confirm dialog. exchangeGoods
 * sends request type 29 with an ExchangeResultCallback, and sendResult posts a task's failure
 * message to the handler as what=1. onFocusChange and onKey steer D-pad focus and scrolling
 * between the goods list, its enclosing list and the order list.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.ServerAddresses;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.entity.GoodsExchangeReq;
import com.galdevik.tvmarket.entity.GoodsExchangeResp;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.AppUtils;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.TimeUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FullScreenDialog;
import com.galdevik.tvmarket.view.CustomToast;
import com.google.zxing.WriterException;
import com.analytics.agent.StatisticsAgent;

public class IntegralGoodsHolder extends BaseGoodsHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener{

	private RelativeLayout exchangeCard;
	public BaseImageView qrCodeImage;
	private TextView captionText;
	private TextView remarkText;
	private TextView timeText;
	TextView amountText;
	private TextView nameText;
	private TextView integralText;
	TextView surplusText;
	public BaseImageView coverImage;
	IntegralDetailsActivity activity;
	GoodsInfo goodsInfo;
	public Button altExchangeButton;
	public Button exchangeButton;
	private BaseImageView itemFrame;
	public BaseImageView buttonFrame;
	private HoverListener hoverListener;
	private RecyclerView goodsRecycler;
	private RecyclerView photoRecycler;
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	private int pageIndex=1;
	private int rowIndex = 1;
	/**
	 * This is created by the field initializers, which run before the constructor body, so it
	 * already exists when initViews runs and before any request callback fires.
	 */
	Handler handler = new IntegralExchangeHandler(this);
	GoodsExchangeResp exchangeResp;
	AppLogger logger = AppLogger.getLogger(IntegralGoodsHolder.class);
	
	public IntegralGoodsHolder(View itemView, IntegralDetailsActivity activity, RecyclerView goodsRecycler, RecyclerView photoRecycler) {
		super(itemView);
		this.photoRecycler = photoRecycler;
		this.goodsRecycler = goodsRecycler;
		this.activity = activity;
		initViews();
	}
	
	/* The exchange callback's and handler's names for sendResult and buildAddressUrl. */
	final void handleFailResponse(TaskResult result) {
		sendResult(this, result);
	}

	final String createQRCodeString(GoodsExchangeResp resp, Integer count) {
		return buildAddressUrl(this, resp, count);
	}

	// Page where the user enters the delivery address for an exchange order
	static String buildAddressUrl(IntegralGoodsHolder holder, GoodsExchangeResp resp, Integer count){
		// The user and order come from the exchange response and the goods from the holder's
		// current goodsInfo, so setGoods must have run first; count is appended as given, so a
		// null Integer yields the text null.
		return ServerAddresses.fallbackHostUrl + "/shopinterface/goodsOrder_toAddAddress_address.action?userId=" + resp.getUserId()
				+ "&goodsId=" + holder.goodsInfo.getGoodsId() + "&tradeNo=" + resp.getOrderId() + "&count="
				+ count + "&tradeModel=1";
	}
	
	/**
	 * Wraps the task's message in a what=1 message so the failure toast is shown on the handler's
	 * thread rather than the caller's.
	 */
	static void sendResult(IntegralGoodsHolder holder, TaskResult result){
		Message message = Message.obtain();
		message.what = 1;
		message.obj = result.getMessage();
		holder.handler.sendMessage(message);
	}
	
	final void hideLoading(){
		// The field is null when the loading image has no drawable, because the cast in initViews
		// passes null through; the image is hidden either way.
		if(loadingAnimation != null){
			loadingAnimation.stop();
		}
		loadingImage.setVisibility(View.INVISIBLE);
	}
	
	// Exchanges the goods for integral when the user has enough of it
	static void exchangeGoods(IntegralGoodsHolder holder){
		// In seckill mode only a tip is shown, and no request is made.
		if(IntegralDetailsActivity.isSeckill){
			CustomToast.makeText(holder.activity, Layouts.seckill_exchange_tip, 0).show();
		} else {
			holder.loadingImage.setVisibility(View.VISIBLE);
			holder.loadingAnimation.start();
			if(BaseApplication.currentUser != null){
				// The check is inclusive, so a user with 500 integral can exchange goods priced at
				// 500.
				if(BaseApplication.currentUser.getIntegral() >= holder.goodsInfo.getIntegral().intValue()){
					int userId = ApiRequests.getUserId();
					String goodsId = holder.goodsInfo.getGoodsId();
					GoodsExchangeReq req = new GoodsExchangeReq();
					req.setUserId(userId);
					req.setGoodsId(goodsId);
					// Each exchange is for a single item. Request type 29 carries the user id,
					// goods id and count, and it reports to ExchangeResultCallback started on the
					// activity.
					req.setCount(1);
					ExchangeResultCallback callback = new ExchangeResultCallback(holder);
					CacheStore.load(RequestConfig.create(29, callback, req, false)).start(holder.activity);
				} else {
					CustomToast.makeText(holder.activity, Layouts.integral_not_enough, 0).show();
					holder.hideLoading();
				}
			}
		}
	}
	
	final void showLoginPrompt(){
		FullScreenDialog dialog = new DialogBuilder(activity)
		.setMessage(Layouts.login_prompt).setPositiveButton(Layouts.confirm, new AccountDialogClickListener(this))
		.setNegativeButton(Layouts.cancel, null).create();
		dialog.setDialogSize(dialog);
		dialog.show();
	}
	
	@Override
	protected final void initViews(){
		hoverListener = new HoverListener();
		exchangeButton = (Button)itemView.findViewById(ViewIds.btn_exchange);
		coverImage = (BaseImageView)itemView.findViewById(ViewIds.iv_cover);
		qrCodeImage = (BaseImageView)itemView.findViewById(ViewIds.iv_qr_code);
		buttonFrame = (BaseImageView)itemView.findViewById(ViewIds.iv_button_frame);
		exchangeCard = (RelativeLayout)itemView.findViewById(ViewIds.rl_exchange_card);
		itemFrame = (BaseImageView)itemView.findViewById(ViewIds.iv_item_frame);
		nameText = (TextView)itemView.findViewById(ViewIds.tv_name);
		remarkText = (TextView)itemView.findViewById(ViewIds.tv_remark);
		timeText = (TextView)itemView.findViewById(ViewIds.tv_time);
		integralText = (TextView)itemView.findViewById(ViewIds.tv_integral);
		amountText = (TextView)itemView.findViewById(ViewIds.tv_amount);
		surplusText = (TextView)itemView.findViewById(ViewIds.tv_surplus);
		captionText = (TextView)itemView.findViewById(ViewIds.tv_caption);
		loadingImage = (ImageView)itemView.findViewById(ViewIds.iv_loading);
		// The cast requires the loading image's drawable to be an AnimationDrawable or null.
		loadingAnimation = (AnimationDrawable)loadingImage.getDrawable();
		exchangeButton.setOnFocusChangeListener(this);
		exchangeButton.setOnKeyListener(this);
		exchangeButton.setOnHoverListener(hoverListener);
		exchangeButton.setOnClickListener(this);
		// The second button is looked up and wired only in seckill mode; otherwise the field stays
		// null, and onKey touches it only when seckill mode is on.
		if(IntegralDetailsActivity.isSeckill){
			altExchangeButton = (Button)itemView.findViewById(ViewIds.btn_alt_exchange);
			altExchangeButton.setOnFocusChangeListener(this);
			altExchangeButton.setOnKeyListener(this);
			altExchangeButton.setOnClickListener(this);
		}
		exchangeCard.setOnFocusChangeListener(this);
		exchangeCard.setOnHoverListener(hoverListener);
		exchangeCard.setOnKeyListener(this);
	}
	
	public final void setGoods(final GoodsInfo goodsInfo){
		this.goodsInfo = goodsInfo;
		imageLoader.displayImage(goodsInfo.getErectPhoto(), coverImage, DrawableIds.default_poster);
		String startTime = AppUtils.formatDate(goodsInfo.getStartTime());
		String endTime = AppUtils.formatDate(goodsInfo.getEndTime());
		timeText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_time)
				+ startTime + "-" + endTime);
		integralText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_integral) + goodsInfo.getIntegral());
		// Seckill counts are fixed values rather than taken from goodsInfo. From hour 20 on, with
		// a network connection, they show surplus 0 and exchanged 100; before hour 20 they show
		// 100 and 0. From hour 20 without a network, the texts are left unchanged.
		if(IntegralDetailsActivity.isSeckill){
			if(TimeUtils.getCurrentHour() >= 20){
				if(NetworkUtils.isNetworkAvailable(BaseApplication.getContext())){
					surplusText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_surplus) + "0");
					amountText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_exchanged) + "100");
				}
			} else {
				surplusText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_surplus) + "100");
				amountText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_exchanged) + "0");
			}
		}else{
			surplusText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_surplus) + goodsInfo.getSurplus());
			// Exchanged is the total minus what is left; for example, amount 50 with surplus 12
			// shows 38.
			amountText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_exchanged)
					+ (goodsInfo.getAmount() - goodsInfo.getSurplus()));
			GoodsLeftCallback callback = new GoodsLeftCallback(this);
			// Request type 38 takes the goods itself and reports to GoodsLeftCallback; it is
			// started on the application context, not on the activity.
			CacheStore.load(RequestConfig.create(38, callback, goodsInfo, false)).start(BaseApplication.getContext());
		}
		remarkText.setText(goodsInfo.getRemark());
		nameText.setText(BaseApplication.getContext().getResources().getString(Layouts.label_name) + goodsInfo.getName());
		captionText.setText(goodsInfo.getCaption());
		Bitmap qrBitmap = null;
		try {
			// A missing or empty code clears the image, which matters when the holder is reused
			// for another goods item.
			if(goodsInfo.getQrCode() != null && !goodsInfo.getQrCode().isEmpty()){
				// The bitmap side is 400 passed through ViewUtils.scale.
				qrBitmap = QrCodeUtils.createQrCode(goodsInfo.getQrCode(), (int)ViewUtils.scale(400.0F));
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		if(qrBitmap != null){
			qrCodeImage.setImageBitmap(qrBitmap);
		} else {
			qrCodeImage.setImageBitmap(null);
		}
	}

	@Override
	public void onClick(View v) {
		// The click is counted before the network check, so clicks made while offline are recorded
		// too.
		StatisticsAgent.onEvent(activity,"3promotion_integral_exchange_click");
		if(NetworkUtils.isNetworkAvailable(activity)){
			if(v.getId() == exchangeButton.getId()){
				// When the user is not logged in, a login prompt replaces the exchange confirm
				// dialog.
				if(!ApiRequests.isLoggedIn()){
					showLoginPrompt();
				} else {
					FullScreenDialog dialog = new DialogBuilder(activity)
					.setMessage(Layouts.exchange_confirm).setPositiveButton(Layouts.confirm, new DialogConfirmListener(this))
					.setNegativeButton(Layouts.cancel, null).create();
					dialog.setDialogSize(dialog);
					dialog.show();
				}
			} else {
				FullScreenDialog dialog = new DialogBuilder(activity)
				.setMessage("确定要购买商品吗？").setPositiveButton(Layouts.confirm, new PurchaseConfirmListener(this))
				.setNegativeButton(Layouts.cancel, null).create();
				dialog.setDialogSize(dialog);
				dialog.show();
			}
		} else {
			AppUtils.showToast(activity, BaseApplication.getContext().getResources().getString(Layouts.network_unavailable));
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast assumes goodsRecycler sits two levels inside another RecyclerView.
		RecyclerView rootRecyclerView = (RecyclerView) goodsRecycler.getParent().getParent();
		logger.debug("rootRecyclerView"+rootRecyclerView.getChildCount());
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		if(hasFocus){
			if(v.getId() == exchangeButton.getId()){
				// getLeft is relative to the button's parent. When it is under 150 px, the outer
				// list moves left by 200 px and the goods list by twice the button width, for
				// example 240 px for a 120 px button.
				if(exchangeButton.getLeft()<150){
					rootRecyclerView.smoothScrollBy(-200, 0);
					goodsRecycler.smoothScrollBy(-exchangeButton.getWidth()*2, 0);
				}
			} else if(v.getId() == exchangeCard.getId()){				
				// Example: a 300 px card at screen x 200 gives 200 - 330 < 0, so the goods list
				// scrolls left by 450 px.
				if(location[0] - v.getWidth()*1.1 < 0){
					goodsRecycler.smoothScrollBy((int)(-v.getWidth()*1.5), 0);
				}
				// Goods that have a URL also bring position 1 of the outer list into view.
				if(goodsInfo != null && goodsInfo.getUrl() != null && !goodsInfo.getUrl().isEmpty()){
					rootRecyclerView.smoothScrollToPosition(1);
				}
				itemFrame.setBackgroundResource(DrawableIds.focus_frame);
			}
		} else {
			if(v.getId() == exchangeButton.getId()){
				// The button frame is only cleared here; gaining focus on the button sets no frame
				// in this method.
				buttonFrame.setBackgroundResource(android.R.color.transparent);
			} else if(v.getId() == exchangeCard.getId()){
				itemFrame.setBackgroundResource(android.R.color.transparent);
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down events are handled, and every other action returns false.
		if(event.getAction()==KeyEvent.ACTION_DOWN){
			// Up and down are consumed for both views, so D-pad up and down never move focus away
			// from them.
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP ||
					keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				return true;
			} else if(v.getId() == exchangeButton.getId() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
				// Outside seckill mode, right on the button is not consumed and falls through to
				// false, which leaves the default focus search to act.
				if(IntegralDetailsActivity.isSeckill){
					altExchangeButton.requestFocus();
					return true;
					}
				} else if(v.getId() ==exchangeCard.getId() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
					logger.debug("size"+goodsInfo.getDetailPhotos().size()+"----"+photoRecycler.getChildCount());
						// With no detail photos, right from the card jumps to the first item of
						// the order list's first child, but only while rowIndex is 1. Otherwise it
						// moves to the second visible goods child if there is one. Right is
						// consumed in every case.
						if(goodsInfo.getDetailPhotos().size() == 0){
							if(rowIndex == 1){
							activity.getOrderHolder().recyclerView.getChildAt(0).findViewById(ViewIds.rl_first_item).requestFocus();
						}
					} else {
						View nextChild = goodsRecycler.getChildAt(1);
						if(nextChild != null){
							nextChild.findViewById(ViewIds.rl_goods_item).requestFocus();
						}
					}
					return true;
			}
		}
		return false;
	}

}
