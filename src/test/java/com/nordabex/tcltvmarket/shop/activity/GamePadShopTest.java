package com.nordabex.tcltvmarket.shop.activity;

import static com.nordabex.tcltvmarket.control.setting.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** Open the gamepad shop the way the action router does and show a buy QR code. */
@RunWith(TclTestRunner.class)
public class GamePadShopTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void buyTabShowsTheBuyAddressAsAQrCode() throws Exception {
		Intent intent = new Intent(BaseApplication.context, GamePadShopActivity.class).putExtra("ACTION_TO_JUMP", 6008)
				.putExtra("external", true);
		final GamePadShopActivity activity = Robolectric.buildActivity(GamePadShopActivity.class, intent).setup().get();
		waitFor(() -> activity.tabButtons.size() == 4);
		assertEquals("TV Gamepad One", activity.handleInfos.get(0).getHandleName());

		// down the tabs as the remote does: the second gamepad, then the buy tab
		((RadioButton) activity.tabButtons.get(1)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		((RadioButton) activity.tabButtons.get(2)).setChecked(true);
		final ImageView[] qr = new ImageView[1];
		waitFor(() -> {
			qr[0] = (ImageView) activity.findViewById(R.id.focus_QRcode);
			return qr[0] != null && qr[0].getDrawable() instanceof BitmapDrawable;
		});
		Bitmap bitmap = ((BitmapDrawable) qr[0].getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		assertEquals("https://shop.example/gamepad", text);
	}
}
