/*
 * Base checkout fragment that reads the pay order, method, order number, balances and user profile
 * from its arguments. It shows the avatar and username, and moves between pages either by
 * replacing a container fragment or by starting an activity. onAttach must run first, because
 * openHistory, openMobileModify and openPayOptions report each move through the PageChangeCallback
 * it stores. Changing the avatar starts with a dialog; activity results 0 and 1 then feed
 * cropImage, whose crop request 2 comes back to ImagePicker.handleResult.
 */
package com.seltalix.pay.checkout;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.LoginInfo;
import com.seltalix.PayOrder;
import com.seltalix.common.util.AppHelper;
import com.seltalix.common.util.ToastUtils;
import me.drakeet.materialdialog.MaterialDialog;
import com.seltalix.common.widget.XCRoundImageView;
import com.seltalix.login.LoginAttrIds;
import com.seltalix.login.StringIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.history.HistoryActivity_;
import com.seltalix.login.iconupload.picker.ImagePicker;
import com.seltalix.pay.binding.OrderPayFragment;
import com.app.ui.avatar.AvatarSetter;
import com.seltalix.login.modify.MobileModifyActivity_;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class CameraBaseFragment extends Fragment {

	/**
	 * Returned by getInstance when set; otherwise getInstance builds a fresh PayOptionsFragment.
	 */
	private static CameraBaseFragment instance;
	/**
	 * Read from the "seltalix_method", "object_pay" and "orderNo" arguments and forwarded to
	 * whichever fragment or activity is shown next.
	 */
	String payMethod;
	PayOrder payOrder;
	String orderNo;
	ActionBarActivity hostActivity;
	/**
	 * Read with default 0 and forwarded only to PayOptionsFragment2 by openPayOptions.
	 */
	private int balance;
	private int coupon;
	private int integral;
	XCRoundImageView iconView;
	LinearLayout container;
	TextView usernameText;
	private String iconUrl;
	private String username;
	private ImageLoader imageLoader;
	PageChangeCallback callback;
	Refreshable resultHandler;

	/**
	 * 切换到订单支付页面
	 */
	static void showOrderPayFragment(CameraBaseFragment owner) {
		// Committed without addToBackStack, so Back does not return to the current page.
		Fragment fragment = OrderPayFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putSerializable("object_pay", owner.payOrder);
		bundle.putString("orderNo", owner.orderNo);
		bundle.putString("seltalix_method", owner.payMethod);
		fragment.setArguments(bundle);
		// The order pay page goes into fragmentContainer, while showLoginPayFragment fills
		// loginContainer.
		owner.getFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, fragment).commit();
	}

	static Uri tempIconUriFor(CameraBaseFragment owner) {
		return getTempIconUri();
	}

	/**
	 * Resolves to the same file as getTempIconUri, so a capture written to this URI is the file
	 * that request 0 later crops.
	 */
	static Uri getOutputUri(CameraBaseFragment owner) {
		return tempIconUriFor(owner);
	}

	/**
	 * 退出登录后: 切回订单支付页面
	 */
	static void clearPayState(CameraBaseFragment owner) {
		showOrderPayFragment(owner);
	}

	/**
	 * 退出登录后: 切回登录支付页面
	 */
	static void refreshUserInfo(CameraBaseFragment owner) {
		showLoginPayFragment(owner);
	}

	public static CameraBaseFragment getInstance() {
		return instance == null ? new PayOptionsFragment() : instance;
	}

	/**
	 * 裁剪选中的图片
	 * 
	 * @param uri
	 */
	private void cropImage(Uri uri) {
		// contentUri is set only for media documents; s holds a resolved filesystem path and stays
		// null when none is found.
		Uri contentUri = null;
		String s = null;
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Document URIs exist from API 19, so older versions hand the URI to the crop activity as
		// is.
		if (Build.VERSION.SDK_INT >= 19) {
			if (DocumentsContract.isDocumentUri(hostActivity, uri)) {
				if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
					// A document id such as "primary:DCIM/a.jpg" splits into the volume "primary"
					// and the relative path "DCIM/a.jpg".
					String[] parts = DocumentsContract.getDocumentId(uri).split(":");
					// Only the primary volume is mapped; other volumes leave s null and the URI is
					// cropped as it came.
					if ("primary".equalsIgnoreCase(parts[0])) {
						s = Environment.getExternalStorageDirectory() + "/" + parts[1];
					}
				} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
					// The downloads document id must be numeric, or Long.valueOf throws
					// NumberFormatException; it is appended to the public downloads URI for the
					// path lookup.
					long id = Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue();
					s = ImagePicker.queryDataPath(hostActivity,
							ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id), null,
							null);
				} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
					// For an id such as "image:42", parts[0] picks the media table and parts[1]
					// becomes the single _id selection argument.
					String[] parts = DocumentsContract.getDocumentId(uri).split(":");
					String type = parts[0];
					if ("image".equals(type)) {
						contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					} else if ("video".equals(type)) {
						contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					} else if ("audio".equals(type)) {
						contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					}
					String selection = "_id=?";
					String[] selectionArgs = new String[1];
					selectionArgs[0] = parts[1];
					s = ImagePicker.queryDataPath(hostActivity, contentUri, selection, selectionArgs);
				}
			} else if ("content".equalsIgnoreCase(uri.getScheme())) {
				if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
					s = uri.getLastPathSegment();
				} else {
					s = ImagePicker.queryDataPath(hostActivity, uri, null, null);
				}
			} else if ("file".equalsIgnoreCase(uri.getScheme())) {
				s = uri.getPath();
			}
			// If no branch above found a path, the URI is passed through unchanged.
			intent.setDataAndType(s == null ? uri : Uri.fromFile(new File(s)), "image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}
		// Asks for a square crop scaled to 300 by 300 pixels, returned inside the result intent
		// and read back under request code 2.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 2);
	}

	static Uri getTempIconUri() {
		// A fixed file named "image_icon" in the external storage root; every caller shares this
		// one path.
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_icon"));
	}

	/**
	 * 切换到登录支付页面
	 */
	static void showLoginPayFragment(CameraBaseFragment owner) {
		Fragment fragment = LoginPayFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putSerializable("object_pay", owner.payOrder);
		// LoginInfo carries the order's atet id, channel, device code and device id to the login
		// page; payOrder must be set or these getters throw NullPointerException.
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.put("atetid", owner.payOrder.getAtetId());
		loginInfo.put("channelid", owner.payOrder.getChannelId());
		loginInfo.put("devicecode", owner.payOrder.getDeviceCode());
		loginInfo.put("deviceid", owner.payOrder.getDeviceId());
		bundle.putSerializable("seltalix_object_login", loginInfo);
		bundle.putString("orderNo", owner.orderNo);
		bundle.putString("seltalix_method", owner.payMethod);
		fragment.setArguments(bundle);
		owner.getFragmentManager().beginTransaction().replace(ViewIds.loginContainer, fragment).commit();
	}

	private void clearBackStack() {
		// The count is read once because popBackStack only queues a pop; the loop queues one pop
		// for each entry present now.
		int count = hostActivity.getFragmentManager().getBackStackEntryCount();
		for (int i = 0; i < count; i++) {
			hostActivity.getFragmentManager().popBackStack();
		}
	}

	final void openHistory() {
		Intent intent = new Intent(hostActivity, HistoryActivity_.class);
		intent.putExtra("object_pay", payOrder);
		hostActivity.startActivity(intent);
		// overridePendingTransition must come right after startActivity to apply to that
		// transition; the host is then told the page changed.
		hostActivity.overridePendingTransition(LoginAttrIds.enterAnim, LoginAttrIds.exitAnim);
		callback.onPageChanged();
	}

	final void cancel() {
		showConfirmDialog();
	}

	final void onIconClick() {
		showOptionDialog();
	}

	final void onBasePayClick() {
		openMobileModify();
	}

	final void showConfirmDialog() {
		MaterialDialog dialog = new MaterialDialog(hostActivity);
		dialog.setTitle(StringIds.confirmDialogTitle);
		dialog.setMessage(StringIds.confirmDialogMessage);
		dialog.setPositiveButton(StringIds.confirmDialogPositive,
				new com.seltalix.pay.checkout.ConfirmDialogClickListener(this, dialog));
		dialog.setNegativeButton(StringIds.confirmDialogNegative,
				new com.seltalix.pay.checkout.DismissClickListener(this, dialog));
		dialog.show();
	}

	final void openMobileModify() {
		Intent intent = new Intent(hostActivity, MobileModifyActivity_.class);
		intent.putExtra("object_pay", payOrder);
		hostActivity.startActivity(intent);
		hostActivity.overridePendingTransition(LoginAttrIds.enterAnim, LoginAttrIds.exitAnim);
		callback.onPageChanged();
	}

	final void initArguments() {
		// Must run after iconView and usernameText are bound, since it writes to both; missing
		// string arguments default to "" and missing numbers to 0.
		hostActivity = (ActionBarActivity) getActivity();
		Bundle arguments = getArguments();
		payOrder = (PayOrder) arguments.getSerializable("object_pay");
		payMethod = arguments.getString("seltalix_method", "");
		orderNo = arguments.getString("orderNo", "");
		balance = arguments.getInt("balance", 0);
		integral = arguments.getInt("integral", 0);
		username = arguments.getString("username", "");
		iconUrl = arguments.getString("icon", "");
		coupon = arguments.getInt("coupon", 0);

		// Configures the shared ImageLoader before getInstance is used; an empty icon URL leaves
		// the view's current image in place.
		AppHelper.initImageLoader(hostActivity);
		imageLoader = ImageLoader.getInstance();
		if (!TextUtils.isEmpty(iconUrl)) {
			imageLoader.displayImage(iconUrl, iconView);
		}
		usernameText.setText(username);
	}

	final void openPayOptions() {
		Fragment fragmnet = new PayOptionsFragment2();
		Bundle bundle = new Bundle();
		bundle.putSerializable("object_pay", payOrder);
		bundle.putString("seltalix_method", payMethod);
		bundle.putString("orderNo", orderNo);
		bundle.putInt("balance", balance);
		bundle.putInt("coupon", coupon);
		bundle.putInt("integral", integral);
		bundle.putString("username", username);
		fragmnet.setArguments(bundle);
		// The back stack is cleared first, so Back cannot return to earlier checkout pages after
		// switching to the options page.
		clearBackStack();
		hostActivity.getFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, fragmnet).commit();
		callback.onPageChanged();
	}

	final void showOptionDialog() {
		MaterialDialog dialog = new MaterialDialog(hostActivity);
		dialog.setTitle(StringIds.optionDialogTitle);
		dialog.setMessage(StringIds.optionDialogMessage);
		dialog.setPositiveButton(StringIds.optionDialogPositive,
				new com.seltalix.pay.checkout.DialogConfirmClickListener(this, dialog));
		dialog.setNegativeButton(StringIds.optionDialogNegative,
				new com.seltalix.pay.checkout.CameraOptionListener(this, dialog));
		dialog.show();
	}

	/**
	 * 0: 拍照返回, 1: 从相册选取, 2: 裁剪完成
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		new StringBuilder(String.valueOf(resultCode));
		// Zero is Activity.RESULT_CANCELED, so cancelled captures, picks and crops are ignored,
		// and super is not called for them.
		if (resultCode != 0) {
			switch (requestCode) {
			case 0:
				// Request 0 reads the capture from the temporary icon file, which needs mounted
				// external storage; otherwise only a toast is shown.
				if (ImagePicker.isSdCardMounted())
					cropImage(getTempIconUri());
				else
					ToastUtils.show(hostActivity, StringIds.sdCardUnavailable);
				break;
			case 1:
				cropImage(intent.getData());
				break;
			case 2:
				// Unboxing the order's user id throws NullPointerException when it is missing; the
				// AvatarSetter shows the returned address with the same imageLoader.
				int userId = payOrder.getUserId().intValue();
				ImagePicker.handleResult(hostActivity, iconView, userId, intent, new AvatarSetter() {
					@Override
					public void setAvatar(String address, XCRoundImageView view) {
						imageLoader.displayImage(address, view);
					}
				});
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement both interfaces; a failed cast is rethrown with the
			// activity's description in the message.
			callback = (PageChangeCallback) activity;
			resultHandler = (Refreshable) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SlidingClickListener");
		}
	}
}
