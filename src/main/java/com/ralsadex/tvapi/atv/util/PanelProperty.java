/*
 * A mutable holder returned by PictureManager.getPanelWidthHeight.
 */
package com.ralsadex.tvapi.atv.util;

/** Size of the panel in pixels. */
public class PanelProperty {

	public int width;
	public int height;
}
