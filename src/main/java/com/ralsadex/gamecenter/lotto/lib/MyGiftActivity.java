/*
 * Lists the player's winning results in a ViewPager backed by GiftPagerAdapter, with left and
 * right arrows and D-pad keys to step between pages. onCreate builds the gift-list URL and hides
 * the arrows, the empty prompt and the pager. It then loads the gifts on a new thread through
 * GiftLoadTask and hooks up page-change and QR callbacks. updateArrows and onKeyDown both use
 * giftCount as the upper bound on the pager index.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.ralsadex.gamecenter.lotto.lib.bean.PlayerWinningResult;
import com.ralsadex.gamecenter.lotto.lib.util.QrCodeGenerator;
import com.ralsadex.gamecenter.lotto.lib.util.ServerConfig;
import com.ralsadex.weixin.contentprovider.QRCallbackUtil;

import java.util.List;

public class MyGiftActivity extends Activity {
	GiftPagerAdapter adapter;
	List<PlayerWinningResult> gifts;
	ViewPager viewPager;

	/**
	 * Compared with the pager's current index, so it acts as the number of pages for arrow
	 * visibility and right-key movement.
	 */
	int giftCount;

	ImageView leftArrow;
	ImageView rightArrow;
	TextView noGiftPrompt;

	Bitmap qrBitmap;

	/**
	 * Static, and set in each onCreate.
	 */
	static String giftListUrl;

	Handler handler = new GiftHandler(this);

	private void loadGifts() {
		new Thread(new GiftLoadTask(this)).start();
	}

	/**
	 * Falls back to building a code from a fixed string whenever no bitmap is stored. That code is
	 * regenerated on every call.
	 */
	public Bitmap getQrBitmap() {
		return this.qrBitmap ==null ?QrCodeGenerator.createQrCode("http://qrcode.example/r/placeholder")
				:this.qrBitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygift);

		giftListUrl = new StringBuilder().append(ServerConfig.baseUrl)
										 .append("game/getMyWinningResultList")
										 .toString();

		leftArrow = (ImageView)findViewById(R.id.left_arrow);
		rightArrow = (ImageView)findViewById(R.id.right_arrow);
		noGiftPrompt = (TextView)findViewById(R.id.no_gift_prompt);
		viewPager = (ViewPager)findViewById(R.id.viewpager);

		// Every view starts hidden.
		leftArrow.setVisibility(View.INVISIBLE);
		rightArrow.setVisibility(View.INVISIBLE);
		noGiftPrompt.setVisibility(View.INVISIBLE);
		viewPager.setVisibility(View.INVISIBLE);

		loadGifts();

		viewPager.setOnPageChangeListener(new GiftPageChangeListener(this));

		// Registers a QrCallback bound to this activity with QRCallbackUtil.
		new QRCallbackUtil(this, 200, 200, "8").registerQrbmpCallback(new QrCallback(this));
	}

	

	/** 还有前一页/后一页时显示左/右箭头 */
	void updateArrows() {
		// Example: with giftCount 3, page 0 shows only the right arrow, page 1 shows both and page
		// 2 shows only the left.
		int current = viewPager.getCurrentItem();
		leftArrow.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
		rightArrow.setVisibility(current < giftCount - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// At the first page the key is not consumed here and goes to the default handling.
				if(viewPager.getCurrentItem() > 0) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
				}
				else {
					result = super.onKeyDown(keyCode, event);
				}
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// At the last page, or when giftCount is 0, the key goes to the default handling.
				if(viewPager.getCurrentItem() < giftCount - 1) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				}
				else {
					result = super.onKeyDown(keyCode, event);
				}
				break;

			default:
				result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

}
