/*
 * A mutable colour triple returned by PictureManager.getPixelInfo, with no declared range.
 */
package com.ralsadex.tvapi.atv.util;

/** Colour of a screen pixel. */
public class ScreenPixelInfo {

	public int red;
	public int green;
	public int blue;
}
