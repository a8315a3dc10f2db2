/*
 * Cannot be instantiated; only exposes the listener package's HoverListener as a nested subclass
 * with no changes.
 */
package com.galdevik.tvmarket.control.home;

/**
 * 鼠标悬停的帮助类
 */
public final class HomeHoverHelper {

	private HomeHoverHelper() {
	}

	/** 鼠标移入时让视图获得焦点 */
	public static class HoverListener extends com.galdevik.tvmarket.control.home.listener.HoverListener {
	}
}
