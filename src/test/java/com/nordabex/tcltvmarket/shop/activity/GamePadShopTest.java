package com.nordabex.tcltvmarket.shop.activity;

import static com.nordabex.tcltvmarket.control.setting.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdevik.tvmarket.Launch;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.view.costom.MyCloudFramLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** Open the gamepad shop the way the action router does: a buy QR code, a user's orders. */
@RunWith(TclTestRunner.class)
public class GamePadShopTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	private static GamePadShopActivity openShop() {
		Intent intent = new Intent(BaseApplication.context, GamePadShopActivity.class).putExtra("ACTION_TO_JUMP", 6008)
				.putExtra("external", true);
		return Robolectric.buildActivity(GamePadShopActivity.class, intent).setup().get();
	}

	@Test
	public void buyTabShowsTheBuyAddressAsAQrCode() throws Exception {
		final GamePadShopActivity activity = openShop();
		waitFor(() -> activity.tabButtons.size() == 4);
		assertEquals("TV Gamepad One", activity.handleInfos.get(0).getHandleName());
		// the first tab shows the first gamepad with its price
		waitFor(() -> activity.tabFragments.get(0).getView() != null);
		assertEquals("¥199.00", ((TextView) activity.tabFragments.get(0).getView().findViewById(R.id.price_label))
				.getText().toString());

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

	@Test
	public void buyTabTouchedFromTheFirstTabLoadsItsQrCode() throws Exception {
		final GamePadShopActivity activity = openShop();
		waitFor(() -> activity.tabButtons.size() == 4);
		// the buy page is two pages on, not yet made: it becomes visible before it is created
		((RadioButton) activity.tabButtons.get(2)).setChecked(true);
		waitFor(() -> activity.findViewById(R.id.focus_QRcode) != null
				&& ((ImageView) activity.findViewById(R.id.focus_QRcode)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void orderTabListsTheUsersOrdersWithTheirPrices() throws Exception {
		BaseApplication.context.getSharedPreferences("account", 0).edit().putInt("LOGIN_USER_ID", 1001).commit();
		final GamePadShopActivity activity = openShop();
		waitFor(() -> activity.tabButtons.size() == 4);
		// down the tabs to the buy tab, which shows the order tab (the shop offers a phone order)
		((RadioButton) activity.tabButtons.get(1)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		((RadioButton) activity.tabButtons.get(2)).setChecked(true);
		waitFor(() -> activity.tabButtons.get(3).getVisibility() == View.VISIBLE);
		((RadioButton) activity.tabButtons.get(3)).setChecked(true);
		final ListView[] list = new ListView[1];
		waitFor(() -> {
			View orders = activity.tabFragments.get(3).getView();
			list[0] = orders == null ? null : (ListView) orders.findViewById(R.id.order_list);
			return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == 1;
		});
		// the row's price, in the focused or the plain layout of the row
		View row = list[0].getAdapter().getView(0, null, list[0]);
		String price = ((TextView) row.findViewById(R.id.focus_total_price)).getText().toString()
				+ ((TextView) row.findViewById(R.id.total_price)).getText().toString();
		assertTrue(price, price.endsWith("¥199.00"));
	}

	@Test
	public void remoteMovesFromTheTabOntoTheGamepadImagesAndOkShowsTheFocusedOne() throws Exception {
		final GamePadShopActivity activity = openShop();
		waitFor(() -> activity.tabFragments.size() == 4 && activity.tabFragments.get(0).getView() != null
				&& activity.tabFragments.get(0).getView().findViewById(R.id.rl_item_container) != null);
		// right from the first gamepad's tab onto its play button, down onto its images, right to the second image
		Launch.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(R.id.play_button, activity.getWindow().getCurrentFocus().getId());
		Launch.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		Launch.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		View image = activity.getWindow().getCurrentFocus();
		assertEquals(R.id.rl_item_container, image.getId());
		assertEquals(1, ((MyCloudFramLayout) image).getPosition());
		Launch.press(activity, KeyEvent.KEYCODE_ENTER);
		Intent full = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullScreenShowActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(1, full.getIntExtra("position", -1));
		// left back to the first image, and left again to the tab
		Launch.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		Launch.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		assertSame(activity.tabButtons.get(0), activity.getWindow().getCurrentFocus());
	}
}
