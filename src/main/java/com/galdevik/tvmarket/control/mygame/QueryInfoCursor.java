package com.galdevik.tvmarket.control.mygame;

import android.database.Cursor;

/**
 * 客制化的Cursor，仅仅需要方能实现各种查询的数据压见
 * 
 */
interface QueryInfoCursor extends Cursor {
	/**
	 * 数据元绑定接口
	 * 
	 * @param info
	 *            查询参数
	 */
	public void setInfo(QueryGameInfo info);
}
