/*
 * Shows a growing column of rows, each pairing a time, random province, masked phone number and
 * suffix with a prize name. A background ExchangeRunnable thread sleeps and posts to the handler,
 * which builds rows on the thread that constructed the view; both share the package-private fields
 * here, chiefly countdown. Callers set prizes and suffix, and call stop to end the thread.
 */
package com.galdevik.tvmarket.control.promotion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.StyleableIds;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardExchangeView extends LinearLayout {
	
	private boolean hasPrizeList; /* 是否按概率抽取奖品 */
	private List<String> prizeList = new ArrayList<String>(); /* 奖品列表 */
	String suffix; /* 后缀 */
	float textSize; /* 字体大小 */
	int textColor; /* 字体颜色 */
	float marginBottomDp;
	
	/**
	 * Starts between 5 and 9; the timer thread decrements it every cycle, so it reaches zero and
	 * then goes negative.
	 */
	int countdown = (int) (Math.random() * 5.0 + 5.0); /* 倒数 */
	int maxChildren; /* 最大孩子数量 */
	int childCount; /* 孩子数量 */
	
	/**
	 * Created during field initialization, so it delivers messages on the Looper of the thread
	 * constructing the view.
	 */
	Handler handler = new ExchangeHandler(this);
	private Thread timerThread = new Thread(new ExchangeRunnable(this));
	
	final String pickPrize() {
		if (hasPrizeList) {
			final double prob = Math.random();
			// Bands are cumulative: with the defaults, 0.5 is at least 0.47 and below 0.84, so
			// prizeList.get(4) is returned; the list needs an entry for each band that can be hit,
			// up to nine.
			if (prob >= 0 && prob < probFirst) {
				return prizeList.get(0);
			} else if (prob >= probFirst && prob < probFirst + probSecond) {
				return prizeList.get(1);
			} else if (prob >= probFirst + probSecond && prob < probFirst + probSecond + probThird) {
				return prizeList.get(2);
			} else if (prob >= probFirst + probSecond + probThird && prob < probFirst + probSecond + probThird + probFourth) {
				return prizeList.get(3);
			} else if (prob >= probFirst + probSecond + probThird + probFourth && prob < probFirst + probSecond + probThird + probFourth + probFifth) {
				return prizeList.get(4);
			} else if (prob >= probFirst + probSecond + probThird + probFourth + probFifth && prob < probFirst + probSecond + probThird + probFourth + probFifth + probSixth) {
				return prizeList.get(5);
			} else if (prob >= probFirst + probSecond + probThird + probFourth + probFifth + probSixth
					&& prob < probFirst + probSecond + probThird + probFourth + probFifth + probSixth + probSeventh) {
				return prizeList.get(6);
			} else if (prob >= probFirst + probSecond + probThird + probFourth + probFifth + probSixth + probSeventh
					&& prob < probFirst + probSecond + probThird + probFourth + probFifth + probSixth + probSeventh + probEighth) {
				return prizeList.get(7);
			} else if (prob >= probFirst + probSecond + probThird + probFourth + probFifth + probSixth + probSeventh + probEighth
					&& prob < probFirst + probSecond + probThird + probFourth + probFifth + probSixth + probSeventh + probEighth + probNinth) {
				return prizeList.get(8);
			} else {
				return null;
			}
		} else {
			// Uniform mode: an index from 0 to size minus one, or null for a null or empty list.
			if (prizeList == null || prizeList.size() == 0) {
				return null;
			}
			return prizeList.get((int)(Math.random() * prizeList.size()));
		}
	}
	
	public final void stop() {
		if (timerThread != null) {
			timerThread.interrupt();
		}
	}
	
	public final void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	
	public final void setPrizes(List<String> list, boolean hasPrizeList) {
		// Keeps the caller's list itself, so later changes to it show up in future draws.
		prizeList = list;
		this.hasPrizeList = hasPrizeList;
	}

	/**
	 * Static, so one flag governs the timer loops of every instance.
	 */
	public static boolean running = false;
	
	String[] provinces = { "黑龙江", "吉林省", "辽宁省", "河北省", "河南省", "山东省", "江苏省",
			"山西省", "陕西省", "甘肃省", "四川省", "青海省", "湖南省", "湖北省", "江西省", "安徽省",
			"浙江省", "福建省", "广东省", "广西省", "贵州省", "云南省", "海南省", "内蒙古", "新疆省",
			"西藏省", "宁夏省", "北京省", "天津省", "上海省", "重庆省" };
	
	int[] phonePrefixes = { 134, 135, 136, 137, 138, 139, 150, 151, 152, 157,
			158, 159, 187, 188, 130, 131, 132, 155, 156, 185, 186, 133, 153, 180, 189 };
	
	String province;
	String maskedPhone;
	
	/**
	 * Shared by all instances; with these defaults the cumulative bounds run 0.17, 0.18, 0.45,
	 * 0.47, 0.84, 0.92, 0.95, 0.96, 1.00.
	 */
	public static double probFirst = 0.17;
	public static double probSecond = 0.01;
	public static double probThird = 0.27;
	public static double probFourth = 0.02;
	public static double probFifth = 0.37;
	public static double probSixth = 0.08;
	public static double probSeventh = 0.03;
	public static double probEighth = 0.01;
	public static double probNinth= 0.04;

	String prizeName;
	LinearLayout rowLayout;
	TextView textView1;
	TextView textView2;

	public RewardExchangeView(Context context) {
		this(context, null);
	}

	public RewardExchangeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
		ViewUtils.init(context);
		// A null attrs from the one-argument constructor yields the defaults: size 25, black, 11
		// rows, margin 0.
		TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.RewardExchangeView);
		textSize = attributes.getDimension(StyleableIds.RewardExchangeView_textSize, 25);
		textColor = attributes.getColor(StyleableIds.RewardExchangeView_textColor, Color.BLACK);
		maxChildren = attributes.getInt(StyleableIds.RewardExchangeView_maxChildren, 11);
		marginBottomDp = attributes.getDimension(StyleableIds.RewardExchangeView_marginBottom, 0);
		attributes.recycle();
	}

	public RewardExchangeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// The thread starts before any attribute is read; its first row comes only after the first
		// sleep.
		timerThread.start();
		
		ViewUtils.init(getContext());
	}

}
