package com.seltalix.pay.image;

import android.widget.ListView;

/**
 * 列表高度: 按所有行的高度设置, 使每一行都显示(见PayViewUtils.fitListViewHeight)
 */
public final class ListViewUtils {

	public static void adjustHeight(ListView listView) {
		PayViewUtils.fitListViewHeight(listView);
	}
}
