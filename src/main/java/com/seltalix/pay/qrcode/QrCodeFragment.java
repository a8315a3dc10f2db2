/*
 * Shows a payment screen for one order, with a QR code whose source changes as three buttons take
 * focus. Each focus listener broadcasts seltalix_qrcode_change with an index and cancels queued
 * tag_qrcode requests. It then shows a cached code, fetches one through QrCodeRequest, or renders
 * one from the order with QrCodeBitmapTask. initView needs the views already bound; it requests
 * the default code, binds the listeners and starts a GetOrderInfoTimer, and onPause cancels both
 * the requests and the timer.
 */
package com.seltalix.pay.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.GetOrderInfoTimer;
import com.seltalix.common.widget.recyclingimageview.RecyclingImageView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.image.PayViewUtils;
import com.seltalix.pay.qrcode.fetch.QrCodeBitmapTask;
import com.seltalix.pay.qrcode.fetch.QrCodeCallback;
import com.seltalix.pay.qrcode.fetch.QrCodeRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class QrCodeFragment extends ActivityFragment
{

	RecyclingImageView qrCodeImage;

	TextView payMethodLabel;

	TextView orderNoText;

	TextView typeNameText;

	ImageView logoView;

	Button firstButton;

	Button secondButton;

	Button thirdButton;

	/**
	 * Caches the decoded URL for request type 0; an empty string means it has not been fetched.
	 */
	String payTypeQrCode = "";

	/**
	 * Caches the decoded URL for request type 1, read by initView and the third button; while it
	 * is blank, both paths ask the server again.
	 */
	String secondQrCode = "";
	ShimmerTextView shimmerText;
	String orderNo;
	String cashierId;
	int payType;
	/**
	 * Static, so every instance shares it; initView skips its request when the new order number
	 * matches it, ignoring case.
	 */
	private static String lastOrderNo = "";

	private FocusOnHoverListener hoverListener = new FocusOnHoverListener();
	private String payPointId;
	private String payChannel;
	private GetOrderInfoTimer orderTimer;
	public static void setLastOrderNo(String orderNo){
		lastOrderNo = orderNo;
	}
	private void bindFirstButtonFocus()
	{
		firstButton.setOnFocusChangeListener(new QrCodeFocusListener2(this));
	}

	private void bindSecondButtonFocus()
	{
		secondButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public final void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					firstButton.setBackgroundResource(DrawableIds.drawableId2130837570);
					thirdButton.setBackgroundResource(DrawableIds.drawableId2130837570);
					secondButton.setBackgroundResource(DrawableIds.drawableId2130837588);
					Intent intent = new Intent();
					intent.setAction("seltalix_qrcode_change");
					intent.putExtra("seltalix_qrcode", 2);
					activity.sendBroadcast(intent);
					// Cancels queued tag_qrcode requests before the local render takes over the
					// image.
					RequestManager.getInstance(activity).cancelAll2("tag_qrcode");
					// this QR code is built from the order data, no server request needed
					qrCodeImage.setImageDrawable(null);
					// Passes six values in this order: cashier id, pay type, order number, price,
					// ware name and extra info. loadQrCode passes only one.
					new QrCodeBitmapTask(qrCodeImage).execute(new String[] { cashierId, payType + "", orderNo,
							"" + payInfo.getPrice(), payInfo.getWaresName(), payInfo.getExtraInfo() });
					shimmerText.setText(ViewIds2.viewId102);
				}
			}
		});

	}

	private void bindThirdButtonFocus()
	{
		thirdButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public final void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					firstButton.setBackgroundResource(DrawableIds.drawableId2130837570);
					thirdButton.setBackgroundResource(DrawableIds.drawableId2130837574);
					secondButton.setBackgroundResource(DrawableIds.drawableId2130837570);
					Intent intent = new Intent();
					intent.setAction("seltalix_qrcode_change");
					intent.putExtra("seltalix_qrcode", 1);
					activity.sendBroadcast(intent);
					// A blank cache means a server fetch while the image is hidden; otherwise the
					// cached URL is shown without any request.
					if (StringUtils.anyBlank(new String[] { secondQrCode }))
					{
						shimmerText.setText(ViewIds2.viewId91);
						qrCodeImage.setVisibility(View.INVISIBLE);
						RequestManager.getInstance(activity).cancelAll2("tag_qrcode");
						requestQrCode(1);
					}
					else
					{
						RequestManager.getInstance(activity).cancelAll2("tag_qrcode");
						loadQrCode(secondQrCode);
						shimmerText.setText(ViewIds2.viewId119);
					}
				}
			}
		});
	}

	/**
	 * type picks the cache: 0 fills payTypeQrCode, 1 fills secondQrCode, and any other value is
	 * shown but not stored.
	 */
	private void requestQrCode(int type)
	{
		new QrCodeRequest(payType, payPointId, orderNo, type, payChannel, activity).requestQrCode(new QrCodeCallback()
		{

			@Override
			public final void onResult(int resultCode, String desc, String originUrl)
			{
				String qrCodeUrl = "";
				try
				{
					// Turns %XX escapes and plus signs back into characters, so "a%3Db+c" becomes
					// "a=b c"; UTF-8 is a required charset, so the catch block does not run in
					// practice.
					qrCodeUrl = URLDecoder.decode(originUrl, "utf-8");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				if (resultCode == ViewIds2.viewId46)
				{
					if (type == 0)
					{
						payTypeQrCode = qrCodeUrl;
						shimmerText.setText(ViewIds2.viewId139);
					}
					else if (type == 1)
					{
						secondQrCode = qrCodeUrl;
						shimmerText.setText(ViewIds2.viewId119);
					}
					loadQrCode(qrCodeUrl);
				}
				else if (resultCode == ViewIds2.resultFail)
				{
					ToastUtils.show(activity, desc);
					shimmerText.setText(ViewIds2.viewId130);
				}
				else
				{
					// resultFail toasts the server description; any other code is toasted as the
					// code value itself.
					ToastUtils.show(activity, resultCode);
					shimmerText.setText(ViewIds2.viewId130);
				}

			}
		});
	}

	/**
	 * Set by initView; the second button's listener reads price, ware name and extra info from it.
	 */
	PayOrder payInfo;

	/** Tells the pay menu which QR code is shown (0 first, 1 third, 2 second button). */
	static void setFocusState(QrCodeFragment fragment, int which)
	{
		Intent intent = new Intent();
		intent.setAction("seltalix_qrcode_change");
		intent.putExtra("seltalix_qrcode", which);
		fragment.activity.sendBroadcast(intent);
	}

	/**
	 * These static bridges let other classes in this package trigger the private request.
	 */
	static void requestQrCodeAccess(QrCodeFragment fragment, int type)
	{
		fragment.requestQrCode(type);
	}

	static void setPanelState(QrCodeFragment fragment, int type)
	{
		requestQrCodeAccess(fragment, type);
	}

	final void loadQrCode(String qrCode)
	{
		// Clearing the image first keeps the previous code from showing while the new bitmap is
		// produced.
		qrCodeImage.setImageDrawable(null);
		new QrCodeBitmapTask(qrCodeImage).execute(new String[] { qrCode });
	}

	final void initView()
	{
		final Bundle bundle = getArguments();
		// The arguments must carry an object_pay PayOrder; orderNo defaults to an empty string.
		payInfo = (PayOrder) bundle.getSerializable("object_pay");
		payPointId = payInfo.getAppId();
		cashierId = payInfo.getAtetId();
		orderNo = bundle.getString("orderNo", "");
		payChannel = payInfo.getAppKey();
		payType = payInfo.getUserId();

		// One fixed app id gets a built-in logo drawable; other apps load their icon from assets.
		if(payInfo.getAppId().equalsIgnoreCase("20150101018681523796")){
			logoView.setImageResource(DrawableIds.drawableId2130837684);
		}else{
			PayViewUtils.setImageFromAsset(activity, payInfo.getGameIcon(), logoView);
		}
		PayViewUtils.setOptionalText(payInfo.getGameName(), payMethodLabel);
		String wareName = payInfo.getWaresName();
		// This label receives the ware name, not the order number.
		orderNoText.setText(wareName);
		PayViewUtils.setPriceText(activity, payInfo.getPrice().intValue(), typeNameText);

		if (secondQrCode.isEmpty())
		{
			// On a new fragment the cache is empty, so a type-1 request goes out unless the order
			// matches lastOrderNo. For "ab12" against "AB12", nothing is requested and the image
			// keeps its current visibility.
			if (!orderNo.equalsIgnoreCase(lastOrderNo))
			{
				qrCodeImage.setVisibility(View.INVISIBLE);
				RequestManager.getInstance(activity.getApplicationContext()).cancelAll2("tag_qrcode");
				requestQrCode(1);
			}
		}
		else
		{
			loadQrCode(secondQrCode);
			shimmerText.setText(ViewIds2.viewId119);
		}
		final Shimmer shimmer = new Shimmer();
		shimmer.setDuration(2000).setStartDelay(300).setAnimatorListener(new ShimmerAnimatorListener(this));
		shimmer.start(shimmerText);
		bindFirstButtonFocus();
		bindThirdButtonFocus();
		bindSecondButtonFocus();
		shimmerText.setText(ViewIds2.viewId119);
		thirdButton.setBackgroundResource(DrawableIds.drawableId2130837574);

		firstButton.setOnHoverListener(hoverListener);
		secondButton.setOnHoverListener(hoverListener);
		thirdButton.setOnHoverListener(hoverListener);

		// 600000 ms and 5000 ms are 10 minutes and 5 seconds; the finish callback does nothing.
		orderTimer = new GetOrderInfoTimer(activity, 600000L, 5000L, orderNo, payInfo, new GetOrderInfoTimer.TimerResultListener() {
			@Override
			public void onTimerFinish() {

			}
		});
		orderTimer.start();
	}

	/**
	 * These methods only bind a new listener, which replaces the previous one on that button; they
	 * do not move focus or load a code.
	 */
	final void refreshFirstButtonFocus()
	{
		bindFirstButtonFocus();
	}

	final void refreshThirdButtonFocus()
	{
		bindThirdButtonFocus();
	}

	final void refreshSecondButtonFocus()
	{
		bindSecondButtonFocus();
	}

	final void onSecondButtonClick()
	{
		refreshSecondButtonFocus();
	}

	final void onThirdButtonClick()
	{
		refreshThirdButtonFocus();
	}



	@Override
	public void onPause(){
		// orderTimer stays null if initView never ran, so it is checked before cancel; the cached
		// URLs are kept through the pause.
		RequestManager.getInstance(activity.getApplicationContext()).cancelAll2("tag_qrcode");
		if(null != orderTimer){
			orderTimer.cancel();
		}
		super.onPause();
	}
}
