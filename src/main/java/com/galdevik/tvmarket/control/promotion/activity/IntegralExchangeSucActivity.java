/*
 * Shows a QR code built from the "QRcode" intent extra and asks for confirmation before leaving on
 * Back. onCreate draws the code with QrCodeUtils at the side length ViewUtils.scaleSize gives for
 * 800. If the extra is missing or empty, or encoding throws WriterException, qrBitmap stays null.
 * onBackPressed shows a dialog instead of finishing: its confirm button runs an
 * ExchangeSucFinishListener bound to this activity, and its cancel button has no listener.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FullScreenDialog;
import com.google.zxing.WriterException;

public class IntegralExchangeSucActivity extends BaseActivity {

	private Bitmap qrBitmap;

	private BaseImageView qrImageView;

	private String qrContent;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.activity_integral_exchange_suc);
		ViewUtils.initDisplay((Context) this);
		ViewUtils.adaptView(this.getWindow().getDecorView());
		applyViewState(false);
		qrImageView = (BaseImageView) findViewById(ViewIds.qr_image);
		qrContent = getIntent().getStringExtra("QRcode");
		try{
			// Encoding is skipped for a null or empty string, so QrCodeUtils only ever gets
			// content.
			if(qrContent!=null && !qrContent.isEmpty()){
				qrBitmap = QrCodeUtils.createQrCode(qrContent, (int) ViewUtils.scaleSize(800.0F));
			}
		}catch (WriterException e){
			e.printStackTrace();
		}

		// This runs whether or not a bitmap was made; in the skipped or failed cases it is given
		// null.
		qrImageView.setImageBitmap(qrBitmap);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	@Override
	public void onBackPressed() {
		// Overriding onBackPressed without calling super means Back never finishes the screen
		// directly; only the dialog's confirm path is wired to do that.
		FullScreenDialog dialog = new DialogBuilder(IntegralExchangeSucActivity.this)
				.setMessage(Layouts.exit_exchange_message)
				.setPositiveButton(Layouts.dialog_confirm, new ExchangeSucFinishListener(IntegralExchangeSucActivity.this))
				.setNegativeButton(Layouts.dialog_cancel, null)
				.create();
		dialog.setDialogSize(dialog);
		dialog.show();
	}
}
