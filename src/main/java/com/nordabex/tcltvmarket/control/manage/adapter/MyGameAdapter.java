/*
 * Binds MyGameInfo entries to list rows whose icon and status overlay depend on the entry's state.
 * getView reuses rows through a GameViewHolder tag, then branches on the low byte of the state.
 * State 0 shows download status via updateItemState, state 1 shows the icon of a downloaded zip or
 * APK, state 2 binds an icon from the launch activity and package name, and state 4 shows a fixed
 * status icon. When a local APK yields no info, the file is deleted and its stored entry is reset
 * to state 0.
 */
package com.nordabex.tcltvmarket.control.manage.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.adapter.BaseImgGroupAdapter;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyGameAdapter extends BaseImgGroupAdapter<MyGameInfo> {
	private Context context;
	private PackageManager packageManager;
	private LayoutInflater inflater;
	private DownloadTask downloadTask;
	public static final int IMAGE_ROUND_RATIO = 8;		//图片圆角度

	private Map<TextView, String> textTags = new HashMap<TextView, String>();

	public MyGameAdapter(Context context) {
		super(context);

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.packageManager = context.getPackageManager();
		// The object returned here answers isDownloading and getDownloadingPercentage for the
		// state 0 display.
		this.downloadTask = DownloadTask.getInstance(context);
		
		setImageSize(110, 110);
		mImageFetcher.setLoadingImage(2130837537);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(2130903217,
					null);
			holder = new GameViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.status_text);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.status_icon);
			// The container's keyed tags point at its status icon and text, so code holding only
			// the container can reach both. Its plain tag is replaced by the game id on every
			// bind.
			holder.container.setTag(R.id.status_icon, holder.statusIcon);
			holder.container.setTag(R.id.status_text, holder.statusText);
			convertView.setTag(holder);
		} else {
			holder = (GameViewHolder) convertView.getTag();
		}
		MyGameInfo data = this.group.get(position);
		holder.container.setTag(data.getGameId());
		holder.name.setText(data.getName());
		// Only the low byte is compared, so 0x104 is treated as 4. Any value other than 0, 1, 2 or
		// 4 leaves the recycled row's icon and overlay as they were last bound.
		int state = data.getState() & 0xFF;
		if (state == 0) { // 未下载数据，显示所有控件
			updateItemState(data, holder); // 初始化读取状态
		} else if (state == 1) {
			// A zip has no APK to read an icon from, so the icon URL is bound instead.
			if (data.getLocalFilename().toLowerCase().endsWith(".zip")) {
				bindRoundImg(data.getIconUrl(), holder.icon, IMAGE_ROUND_RATIO);
				holder.container.setVisibility(View.GONE);
			} else { // 游戏
				// The icon is taken from the downloaded APK itself; a null result from AppUtil is
				// handled as an unusable file.
				File file = new File(data.getLocalDir(), data.getLocalFilename());
				ApplicationInfo app = AppUtil.getApkInfoByPath(context,file.getAbsolutePath());
				if (app != null) {
					Drawable d = packageManager.getApplicationIcon(app);
					holder.icon.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(drawableToBitmap(d), IMAGE_ROUND_RATIO));
					packageManager.getApplicationIcon(app);
					holder.container.setVisibility(View.GONE);
				} else {
					// The unusable file is deleted, and state 0 is written through
					// PersistentSynUtils so that later binds take the state 0 branch. The row is
					// redrawn as not downloaded right away.
					file.delete();
					data.setState(0);
					PersistentSynUtils.update(data);
					updateItemState(data, holder); // 修改呈未下载图样
				}
			}
		} else if (state == 2) {
			try {
				// If this icon binding throws, the stack trace is printed and a fixed drawable
				// resource is shown in its place.
				bindRoundImg(data.getLaunchAct(), holder.icon, IMAGE_ROUND_RATIO, context, data.getPackageName(), data.getLaunchAct(), data.getIconUrl());
			} catch (Exception e) {
				e.printStackTrace();
				holder.icon.setImageResource(2130837537);
			}
			holder.container.setVisibility(View.GONE);
		} else if (state == 4) { // 已下载未安装，显示部分控件
			bindRoundImg(data.getIconUrl(), holder.icon, IMAGE_ROUND_RATIO);
			holder.container.setVisibility(View.VISIBLE);
			holder.statusIcon.setImageResource(2130837691);
			holder.statusText.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Shows the overlay and picks the status icon from DownloadTask. While a download runs, the
	 * percentage text is shown unless getDownloadingPercentage returns -1; for example, 37 shows
	 * "37%". Otherwise a different icon is shown with no text.
	 */
	private void updateItemState(MyGameInfo data, GameViewHolder holder) {
		bindRoundImg(data.getIconUrl(), holder.icon, IMAGE_ROUND_RATIO);
		holder.container.setVisibility(View.VISIBLE);
		holder.statusIcon.setVisibility(View.VISIBLE);
		boolean isDownloading = this.downloadTask.isDownloading(data
				.getGameId());
		if (isDownloading) {
			holder.statusIcon.setImageResource(2130837692);
			int percentage = this.downloadTask.getDownloadingPercentage(data
					.getGameId());
			if (percentage != -1) {
				holder.statusText.setText(percentage + "%");
				holder.statusText.setVisibility(View.VISIBLE);
			} else {
				holder.statusText.setVisibility(View.GONE);
			}
		} else {
			holder.statusIcon.setImageResource(2130837693);
			holder.statusText.setVisibility(View.GONE);
		}
	}

	/**
	 * The bitmap takes the drawable's intrinsic size, so a drawable that reports -1 for it makes
	 * createBitmap throw. Opaque drawables use RGB_565 at 2 bytes per pixel instead of the 4 used
	 * by ARGB_8888, since they need no alpha channel.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) { // drawable
																// 转换成bitmap

		Bitmap bitmap = Bitmap
				.createBitmap(
						drawable.getIntrinsicWidth(),// 取drawable的长宽
						drawable.getIntrinsicHeight(),
						drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);// 取drawable的颜色格式

		Canvas canvas = new Canvas(bitmap);// 建立对应bitmap的画布
		// The bounds are set to the full bitmap before drawing; otherwise the drawable would draw
		// into whatever bounds it already had.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);// 把drawable内容画到画布中

		return bitmap;

	}

}
