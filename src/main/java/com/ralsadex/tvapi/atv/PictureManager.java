/*
 * Declares the picture controls of the current source: backlight, basic colour values, panel and
 * aspect modes, VGA position and timing, demo mode and a VGA auto adjust. Most settings come as
 * get, set and update methods that share one argument type.
 */
package com.ralsadex.tvapi.atv;

import com.ralsadex.tvapi.atv.util.AspectRatio;
import com.ralsadex.tvapi.atv.util.ColorTemperature;
import com.ralsadex.tvapi.atv.util.EnumMweType;
import com.ralsadex.tvapi.atv.util.OnVgaAutoAdjustListener;
import com.ralsadex.tvapi.atv.util.PanelMode;
import com.ralsadex.tvapi.atv.util.PanelProperty;
import com.ralsadex.tvapi.atv.util.Panorama;
import com.ralsadex.tvapi.atv.util.PictureMode;
import com.ralsadex.tvapi.atv.util.PictureType;
import com.ralsadex.tvapi.atv.util.ScreenPixelInfo;

/**
 * Picture settings of the current source (backlight, colour, VGA position, aspect).
 */
public interface PictureManager {

	/**
	 * The listener gets END_SUCESSED, END_FAILED or TIMEOUT; a listener can also be stored with
	 * setOnVgaAutoAdjustListener.
	 */
	boolean autoPc(OnVgaAutoAdjustListener onVgaAutoAdjustListener);

	/**
	 * Switches the backlight off and on, separately from the int level handled by getBacklight and
	 * setBacklight.
	 */
	boolean disableBacklight();

	boolean enableBacklight();

	AspectRatio getAspectRatio();

	int getBacklight();

	int getBrightness();

	ColorTemperature getColorTemperature();

	int getContrast();

	boolean getDccEnabled();

	EnumMweType getDemoMode();

	int getGamma();

	int getHue();

	boolean getMemcEnabled();

	boolean getNatureLightEnabled();

	OnVgaAutoAdjustListener getOnVgaAutoAdjustListener();

	PanelMode getPanelMode();

	PanelProperty getPanelWidthHeight();

	Panorama getPanorama();

	/**
	 * The four PC values (clock, horizontal position, phase and vertical position) each come as
	 * get, set and update, all with plain int arguments.
	 */
	int getPcClock();

	int getPcHPos();

	int getPcPhase();

	int getPcVPos();

	PictureMode getPictureMode();

	PictureType getPictureType();

	/**
	 * Returns the red, green and blue values of a pixel; the four int arguments carry no names.
	 */
	ScreenPixelInfo getPixelInfo(int arg0, int arg1, int arg2, int arg3);

	int getSaturation();

	int getSharpness();

	boolean scaleVideoWindow(int x, int y, int width, int height);

	boolean setAspectRatio(AspectRatio aspectRatio);

	boolean setBacklight(int arg0);

	boolean setBrightness(int brightness);

	boolean setColorTemperature(ColorTemperature colorTemperature);

	boolean setContrast(int arg0);

	boolean setDccEnabled(boolean enabled);

	boolean setDemoMode(EnumMweType demoMode);

	/**
	 * Gamma, nature light, panel mode and picture type have a setter but no update method.
	 */
	boolean setGamma(int arg0);

	boolean setHue(int arg0);

	boolean setMemcEnabled(boolean arg0);

	boolean setNatureLightEnabled(boolean enable);

	void setOnVgaAutoAdjustListener(OnVgaAutoAdjustListener onVgaAutoAdjustListener);

	boolean setPanelMode(PanelMode panelMode);

	boolean setPanorama(Panorama panorama);

	boolean setPcClock(int pcClock);

	boolean setPcHPos(int pcHPos);

	boolean setPcPhase(int pcPhase);

	boolean setPcVPos(int pcVPos);

	boolean setPictureMode(PictureMode pictureMode);

	boolean setPictureType(PictureType pictureType);

	boolean setSaturation(int arg0);

	boolean setSharpness(int arg0);

	boolean updateAspectRatio(AspectRatio arg0);

	boolean updateBacklight(int arg0);

	boolean updateBrightness(int arg0);

	boolean updateColorTemperature(ColorTemperature colorTemperature);

	boolean updateContrast(int arg0);

	boolean updateDccEnabled(boolean enabled);

	boolean updateDemoMode(EnumMweType demoMode);

	boolean updateHue(int arg0);

	boolean updateMemcEnabled(boolean enabled);

	boolean updatePanorama(Panorama panorama);

	boolean updatePcClock(int arg0);

	boolean updatePcHPos(int arg0);

	boolean updatePcPhase(int arg0);

	boolean updatePcVPos(int arg0);

	boolean updatePictureMode(PictureMode pictureMode);

	boolean updateSaturation(int arg0);

	boolean updateSharpness(int arg0);
}
