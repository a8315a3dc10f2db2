/*
 * Shows up to two won gifts on one page, each card filled from one PlayerWinningResult. Both cards
 * start INVISIBLE, so the layout keeps their space. showFirstItem and showSecondItem bind data
 * into their card and only then reveal it. A page given a single result therefore leaves an empty
 * second slot.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordabex.tcltvmarket.R;
import com.ralsadex.gamecenter.lotto.lib.MainActivity;
import com.ralsadex.gamecenter.lotto.lib.MyGiftActivity;
import com.ralsadex.gamecenter.lotto.lib.bean.PlayerWinningResult;
import com.ralsadex.gamecenter.lotto.lib.util.StringUtil;

public class GiftPageView extends LinearLayout {

	private View firstItem;
	private View secondItem;

	public GiftPageView(Context context) {
		this(context, null);
	}

	public GiftPageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GiftPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_gift_page, this);
		firstItem = findViewById(R.id.first_item);
		secondItem = findViewById(R.id.second_item);

		// INVISIBLE rather than GONE, so the first card keeps its position when only it is shown.
		firstItem.setVisibility(View.INVISIBLE);
		secondItem.setVisibility(View.INVISIBLE);
	}

	private void bindItem(PlayerWinningResult result, View item) {
		TextView giftTitle = (TextView) item.findViewById(R.id.gift_item_title);
		ImageView giftImg = (ImageView) item.findViewById(R.id.gift_item_img);
		TextView giftText = (TextView) item.findViewById(R.id.gift_item_text);
		TextView giftValidity = (TextView) item.findViewById(R.id.gift_validity);
		TextView giftInstructions = (TextView) item.findViewById(R.id.gift_instructions);
		ImageView giftQrCode = (ImageView) item.findViewById(R.id.gift_qr_code);
		TextView awardCode = (TextView) item.findViewById(R.id.award_code);

		ImageView awardIcon = (ImageView) item.findViewById(R.id.award_icon);

		String codeAward = result.getAwardedcode();
		String redeemCode = result.getRedeemcode();

		String state = result.getStatus();
		// The award icon shows for any non-empty status other than "NOT_AWARDED" (compared
		// ignoring case). A null or empty status hides it.
		if (StringUtil.isNotEmpty(state) && !state.equalsIgnoreCase("NOT_AWARDED")) {
			awardIcon.setVisibility(View.VISIBLE);
		} else {
			awardIcon.setVisibility(View.INVISIBLE);
		}

		giftTitle.setText(result.getSimplebigwheelgameaward().getName());
		ImageLoader.getInstance().displayImage(result.getSimplebigwheelgameaward().getPicurl(), giftImg);
		giftText.setText(result.getSimplebigwheelgameaward().getDescription());
		String validity = result.getSimplebigwheelgameaward().getValidtime();
		// When the award's valid time is empty, MainActivity.currentTitle is shown after the label
		// instead.
		giftValidity.setText(Html.fromHtml("<font color=\"#fff800\">有效期：</font>"
				+ (StringUtil.isEmpty(validity) ? MainActivity.currentTitle : validity)));
		giftInstructions.setText(result.getSimplebigwheelgameaward().getInstructions());
		// MATERIAL awards show the QR bitmap taken from the hosting context, which must therefore
		// be a MyGiftActivity, along with the awarded code. Both VIRTUAL types hide the QR image
		// and show the redeem code. Any other type leaves both views as the layout defines them.
		if (result.getSimplebigwheelgameaward().getType().equals("MATERIAL")) {
			giftQrCode.setImageBitmap(((MyGiftActivity) getContext()).getQrBitmap());
			if (StringUtil.isNotEmpty(codeAward)) {
				awardCode.setText(codeAward);
				awardCode.setVisibility(VISIBLE);
			}
		} else if (result.getSimplebigwheelgameaward().getType().equals("VIRTUAL_MULTIPLE_USE")
				|| result.getSimplebigwheelgameaward().getType().equals("VIRTUAL_SINGLE_USE")) {
			giftQrCode.setVisibility(View.GONE);
			if (StringUtil.isNotEmpty(redeemCode)) {
				awardCode.setText(redeemCode);
				awardCode.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Data is bound before the card becomes visible, so it never appears with empty fields.
	 */
	public void showFirstItem(PlayerWinningResult data) {
		bindItem(data, firstItem);
		firstItem.setVisibility(View.VISIBLE);
	}

	public void showSecondItem(PlayerWinningResult data) {
		bindItem(data, secondItem);
		secondItem.setVisibility(View.VISIBLE);
	}
}
