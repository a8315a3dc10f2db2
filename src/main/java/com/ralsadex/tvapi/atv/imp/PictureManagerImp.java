/*
 * Turns picture-setting requests into calls on the shared Tv object and into writes to display
 * files under /sys. Most settings come in two forms: a set method applies the value live through a
 * WithoutSave call, and an update method stores it through a Save call. In both forms a -1 return
 * becomes false and any other return becomes true. Enum settings go out as ordinals through
 * TvCustomerApi tables and come back through getUIBufferIndex. Video window scaling keeps its
 * rectangle in static fields that a background thread and a one-shot timer task read later, so the
 * latest scaleVideoWindow call decides what they apply.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.amlogic.Tv.Source_Input_Type;
import android.amlogic.Tv.dream_panel_mode;
import android.amlogic.Tv.tvin_info_t;
import android.util.Log;

import com.ralsadex.tvapi.atv.PictureManager;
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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class PictureManagerImp implements PictureManager{
	
	private static final String TAG = "PictureManagerImp";

	/**
	 * Obtained once when the instance is built; every method below goes through this same object.
	 */
	Tv tv = SingletonTv.instantiate();
	/**
	 * Only a starting value: each method that needs the input type calls GetSrcInputType again
	 * first, so a change of input between calls is picked up.
	 */
	Source_Input_Type sourceInputType = tv.GetSrcInputType();
	/**
	 * Set by autoPc or setOnVgaAutoAdjustListener and only handed back by
	 * getOnVgaAutoAdjustListener; nothing in this class calls it.
	 */
	public OnVgaAutoAdjustListener onVgaAutoAdjustListener;
	/**
	 * Static, so every instance and the scaling thread share one rectangle: scaleVideoWindow
	 * writes it, and SmallWindowSetter and RefreshTimerTask read it.
	 */
	static int windowX = 0, windowY = 0,
				windowWidth = 0, windowHeight = 0;
	/**
	 * Static margins added to the stored window before it reaches the video axis: -8, -8, 16, 16
	 * for a DTV source, all zero otherwise.
	 */
	static int offsetX = 0, offsetY = 0, offsetWidth = 0, offsetHeight = 0;
	/**
	 * Refreshed by each PC and aspect-ratio method just before its fmt is read, so it only holds
	 * the last signal info fetched.
	 */
	tvin_info_t signalInfo = null;
	
	public PictureManagerImp() {
		Log.d(TAG, "PictureManagerImp");
	}

	/**
	 * A null listener returns false, runs no adjustment and leaves the stored listener unchanged.
	 * Otherwise the listener is stored first, so getOnVgaAutoAdjustListener can return it, and the
	 * result is whatever RunVGAAutoAdjust on a new TvCustomerApi returns.
	 */
	@Override
	public boolean autoPc(OnVgaAutoAdjustListener onVgaAutoAdjustListener) {
		boolean flag = false;
		Log.d(TAG, "autoPc ==== ");
		
		if (onVgaAutoAdjustListener == null) {
			
		}else{
			setOnVgaAutoAdjustListener(onVgaAutoAdjustListener);
			TvCustomerApi tvCustomerApi = new TvCustomerApi();
			flag = tvCustomerApi.RunVGAAutoAdjust();
		}
		return flag;
	}

	/**
	 * Sets the backlight to 0 through the WithoutSave call, so no Save call is made here. True
	 * unless that call returns -1.
	 */
	@Override
	public boolean disableBacklight() {
		boolean flag = false;
		int curBacklight;
		sourceInputType = tv.GetSrcInputType();
		curBacklight = tv.SetBacklightWithoutSave(0, sourceInputType);
		Log.d("PictureManager", "-------curBacklight === " + curBacklight);
		if (curBacklight == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Reads the level GetBacklight reports for the current input, applies it live and then saves
	 * it. The live call's result is ignored; only a -1 from SaveBacklight makes the result false.
	 */
	@Override
	public boolean enableBacklight() {
		boolean flag = false;
		int curBacklight, saveFlag;
		sourceInputType = tv.GetSrcInputType();
		curBacklight = tv.GetBacklight(sourceInputType);
		Log.d("PictureManager", "-------curBacklight === " + curBacklight);
		tv.SetBacklightWithoutSave(curBacklight, sourceInputType);
		saveFlag = tv.SaveBacklight(curBacklight, sourceInputType);
		if (saveFlag == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Works the reverse way of setAspectRatio: getUIBufferIndex turns the Tv display mode into an
	 * enum position using the disModIndex table, and that position picks the constant. A position
	 * outside AspectRatio's range throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public AspectRatio getAspectRatio() {
		int curDisMode, uiBufferIndex;
		AspectRatio aspectRatio;
		Log.d(TAG, "getAspectRatio ==== ");
		sourceInputType = tv.GetSrcInputType();
		curDisMode = tv.GetDisplayMode(sourceInputType);
		uiBufferIndex = TvCustomerApi.getUIBufferIndex(curDisMode, TvCustomerApi.disModIndex);
		Log.d(TAG, "getAspectRatio ==== " + uiBufferIndex + ", tvSourceInputType = " + sourceInputType);
		aspectRatio = AspectRatio.values()[uiBufferIndex];
		return aspectRatio;
	}

	@Override
	public int getBacklight() {
		int curBacklight;
		Log.d(TAG ,"getBacklight ==== ");
		sourceInputType = tv.GetSrcInputType();
		curBacklight = tv.GetBacklight(sourceInputType);
		return curBacklight;
	}

	@Override
	public int getBrightness() {
		Log.d(TAG, "getBrightness ==== ");
		int curBrightness = 0;
		sourceInputType = tv.GetSrcInputType();
		curBrightness = tv.GetBrightness(sourceInputType);
		return curBrightness;
	}

	/**
	 * Same reverse lookup as getAspectRatio, through the colorTemIndx table; setColorTemperature
	 * goes the other way through colorTem.
	 */
	@Override
	public ColorTemperature getColorTemperature() {
		Log.d(TAG, "getColorTemperature ==== ");
		int curColor, uiBufferIndex;
		ColorTemperature colorTemperature;
		sourceInputType = tv.GetSrcInputType();
		curColor = tv.GetColorTemperature(sourceInputType);
		uiBufferIndex = TvCustomerApi.getUIBufferIndex(curColor, TvCustomerApi.colorTemIndx);
		colorTemperature = ColorTemperature.values()[uiBufferIndex];
		return colorTemperature;
	}

	@Override
	public int getContrast() {
		Log.d(TAG, "getContrast ==== ");
		int curContrast = 0;
		sourceInputType = tv.GetSrcInputType();
		curContrast = tv.GetContrast(sourceInputType);
		return curContrast;
	}

	/**
	 * True only when Get_Dnlp_Status returns 0; any other status, -1 included, gives false.
	 */
	@Override
	public boolean getDccEnabled() {
		boolean flag = false;
		Log.d(TAG, "getDccEnabled ==== ");
		int curDccEnabled;
		curDccEnabled = tv.Get_Dnlp_Status();
		if (curDccEnabled == 0) {
			flag = true;
		}
		return flag;
	}

	/**
	 * The GetBaseColorMode value is used directly as an EnumMweType position, with no table
	 * lookup, whereas setDemoMode maps the ordinal through TvCustomerApi.demoMode.
	 */
	@Override
	public EnumMweType getDemoMode() {
		EnumMweType enumMweType;
		int tempValue;
		tempValue = tv.GetBaseColorMode();
		Log.d(TAG, "getDemoMode:tempValue = " + tempValue);
		enumMweType = EnumMweType.values()[tempValue];
		return enumMweType;
	}

	@Override
	public int getGamma() {
		
		return 50;
	}

	@Override
	public int getHue() {
		Log.d(TAG, "getHue ==== ");
		int curHue;
		sourceInputType = tv.GetSrcInputType();
		curHue = tv.GetHue(sourceInputType);
		return curHue;
	}

	@Override
	public boolean getMemcEnabled() {
		return false;
	}

	/**
	 * Any nonzero GetDreamPanel value, -1 included, gives true.
	 */
	@Override
	public boolean getNatureLightEnabled() {
		boolean flag = false;
		int dreamPanel;
		dreamPanel = tv.GetDreamPanel();
		Log.d(TAG, "getNatureLightEnabled======= dreamPanel = " + dreamPanel);
		if (dreamPanel != 0) {
			flag = true;
		}
		return flag;
	}

	@Override
	public OnVgaAutoAdjustListener getOnVgaAutoAdjustListener() {
		return onVgaAutoAdjustListener;
	}

	@Override
	public PanelMode getPanelMode() {
		return null;
	}

	@Override
	public PanelProperty getPanelWidthHeight() {
		PanelProperty panelProperty = new PanelProperty();
		// width is assigned 1920 and height 1080, and these are returned unchanged whatever panel
		// is in use.
		panelProperty.height = 1080;
		panelProperty.width = 1920;
		return panelProperty;
	}

	/**
	 * The getPanoramaMode value is used directly as a Panorama position, so it must lie inside the
	 * enum's range.
	 */
	@Override
	public Panorama getPanorama() {
		Log.d(TAG, "getPanorama=======");
		Panorama panorama;
		sourceInputType = tv.GetSrcInputType();
		int panoramaIndex = tv.getPanoramaMode(sourceInputType);
		Log.d(TAG, "getPanorama:panoramaIndex = " + panoramaIndex);
		panorama = Panorama.values()[panoramaIndex];
		return panorama;
	}

	/**
	 * Each PC getter fetches fresh signal info and passes its fmt, so the reading is taken for the
	 * signal currently on the input.
	 */
	@Override
	public int getPcClock() {
		int pcClock;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "getPcClock ==== fmt = " + signalInfo.fmt);
		pcClock = tv.GetVGAClock(signalInfo.fmt);
		return pcClock;
	}

	@Override
	public int getPcHPos() {
		int pcHPos;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "getPcHPos ==== fmt =  " + signalInfo.fmt);
		pcHPos = tv.GetVGAHPos(signalInfo.fmt);
		return pcHPos;
	}

	@Override
	public int getPcPhase() {
		int pcPhase;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "getPcPhase ==== fmt = " + signalInfo.fmt);
		pcPhase = tv.GetVGAPhase(signalInfo.fmt);
		return pcPhase;
	}

	@Override
	public int getPcVPos() {
		int pcVPos;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "getPcVPos ==== fmt = " + signalInfo.fmt);
		pcVPos = tv.GetVGAVPos(signalInfo.fmt);
		return pcVPos;
	}

	/**
	 * The PQ mode is mapped back to a PictureMode position through the tvPqModeIndex table, the
	 * reverse of setPictureMode's tvPqMode lookup.
	 */
	@Override
	public PictureMode getPictureMode() {
		int curPictureMode;
		PictureMode pictureMode;
		Log.d(TAG, "getPictureMode ==== ");
		sourceInputType = tv.GetSrcInputType();
		curPictureMode = tv.GetPQMode(sourceInputType);
		pictureMode = PictureMode.values()[TvCustomerApi.getUIBufferIndex(curPictureMode, TvCustomerApi.tvPqModeIndex)];
		return pictureMode;
	}

	@Override
	public PictureType getPictureType() {
		return PictureType.AUTO;
	}

	@Override
	public ScreenPixelInfo getPixelInfo(int arg0, int arg1, int arg2, int arg3) {
		return null;
	}

	@Override
	public int getSaturation() {
		Log.d(TAG, "getSaturation ==== ");
		int curSatuation = 0;
		sourceInputType = tv.GetSrcInputType();
		curSatuation = tv.GetSatuation(sourceInputType);
		return curSatuation;
	}

	@Override
	public int getSharpness() {
		Log.d(TAG, "getSharpness ==== ");
		int curSharpness = 0;
		sourceInputType = tv.GetSrcInputType();
		curSharpness = tv.GetSharpness(sourceInputType);
		return curSharpness;
	}

	@Override
	public boolean scaleVideoWindow(int x, int y, int width, int height) {
		boolean flag = false;
		Log.d(TAG,"scaleVideoWindow ==== x = "+x+"  y=" + y+"  width=" + width+"  height="+height);
		
		// This stored source type, not sourceInputType, chooses below between the DTV path, done
		// at once, and the threaded path for other sources.
		int type = tv.SSMReadLastSelectSourceType();
		// GetFileAttrData gives an empty string on a read error, and Integer.parseInt then throws
		// NumberFormatException, so a failed read ends the call before any window state changes.
		String frameHeight = GetFileAttrData("/sys/class/video/frame_height");
		String frameFormat = GetFileAttrData("/sys/class/video/frame_format");;
		// True for frames taller than 720 lines or exactly 720 and progressive: 1080 passes, 720
		// progressive passes, 576 fails, and 720 with any other format string fails.
		if (Integer.parseInt(frameHeight) > 720 || 
			(Integer.parseInt(frameHeight) == 720 && frameFormat.equals("progressive"))) {

			// Written as given; the full-screen branch below writes 1400 1800 to the same file
			// instead.
			String data = (434) + " " + (775);
			Log.d(TAG, "data1 = " + data);
			writeSysFile("/sys/class/video/video_speed_check_h_w", data);
		}
		Log.d(TAG, "================" + width);
		// Stored before any branch, and unclamped, so the background thread and timer task later
		// use these raw values.
		windowX = x;
		windowY = y;
		windowWidth = width;
		windowHeight = height;
		String data = "";

		// Read before screen_mode is touched, because the full-screen branch picks the final
		// screen_mode from it.
		AspectRatio aspectRatio = getAspectRatio();

		// Written as 1 on every call; only the full-screen branch may overwrite it.
		writeSysFile("/sys/class/video/screen_mode", "1");

		// All four values at 65535, or exactly 0, 0, 1920, 1080, both take the full-screen path;
		// any other rectangle goes to the small-window path.
		if ((x == 65535 && y == 65535 && width == 65535 && height == 65535)
				|| (x == 0 && y == 0 && width == 1920 && height == 1080)) {
			if (Integer.parseInt(frameHeight) > 720 || 
				(Integer.parseInt(frameHeight) == 720 && frameFormat.equals("progressive"))) {
				data = (1400) + " " + (1800);
				Log.d(TAG, "data = " + data);
				writeSysFile("/sys/class/video/video_speed_check_h_w", data);
			}
			// AspectRatio position 0 sets screen_mode 0, position 1 keeps the 1 written above, and
			// every other position sets 2. The axis is 0 0 1919 1079 in all three cases.
			if (aspectRatio == AspectRatio.values()[0]) {
				setVideoPosSize(0, 0, 1920 - 1, 1080 - 1);
				writeSysFile("/sys/class/video/screen_mode", "0");
			} else if (aspectRatio == AspectRatio.values()[1]) {
				setVideoPosSize(0, 0, 1920 - 1, 1080 - 1);
			} else {
				setVideoPosSize(0, 0, 1920 - 1, 1080 - 1);
				writeSysFile("/sys/class/video/screen_mode", "2");

			}
		} else {
			// For DTV the axis starts 8 earlier and ends 16 later on each axis. Example: 100, 50,
			// 640, 360 gives 92 42 755 425, which is 24 larger than the window in each direction.
			if (type == Tv.SrcInput.DTV.toInt()) {
				offsetX = -8;
				offsetY = -8;
				offsetWidth = 16;
				offsetHeight = 16;
			} else {
				offsetX = 0;
				offsetY = 0;
				offsetWidth = 0;
				offsetHeight = 0;
			}
			Log.d(TAG,"set small window start!!!");
			int win_x = windowX;
			int win_y = windowY;
			int win_w = windowWidth;
			int win_h = windowHeight;
			// Clamping applies only to these videohole copies; the axis writes use the stored
			// fields, and setVideoPosSize clamps only the computed end coordinates.
			if (win_w < 0) {
				win_w = 0;
			}
			if (win_h < 0) {
				win_h = 0;
			}
			if (win_x == 0 && win_y == 0 && win_w == 0 && win_h == 0) {
				Log.d(TAG,"reset SetVideoWindow :: " + win_x + " " + win_y
										+ " " + win_w + " " + win_h);
			}
			// Published for every small window, DTV or not, before the axis changes.
			tv.MiscPropertySet("hw.videohole.x",String.valueOf(win_x));
			tv.MiscPropertySet("hw.videohole.y", String.valueOf(win_y));
			tv.MiscPropertySet("hw.videohole.width", String.valueOf(win_w));
			tv.MiscPropertySet("hw.videohole.height", String.valueOf(win_h));

			if (type == Tv.SrcInput.DTV.toInt()) {
				setVideoPosSize(windowX + offsetX, windowY + offsetY,
							windowWidth + windowX + offsetWidth - 1, windowHeight + windowY + offsetHeight - 1);
			} else {
				// The new thread takes at least 11 seconds, so this method returns before the
				// window is applied. The rectangle it uses is whatever the static fields hold when
				// it reads them.
				SmallWindowSetter smallWindowSetter = new SmallWindowSetter();
				new Thread(smallWindowSetter).start();
				Log.d(TAG,"set small window end ");
			}
		}

		// flag is never assigned in this method, so every path returns false.
		return flag;
	}

	/**
	 * The ordinal indexes TvCustomerApi.disMode, and that mode goes to the Tv with the input type
	 * and the current signal fmt, applied without saving. updateAspectRatio is the saving form.
	 */
	@Override
	public boolean setAspectRatio(AspectRatio aspectRatio) {
		boolean flag = false;
		int curDisMode;
		signalInfo = tv.GetCurrentSignalInfo();
		sourceInputType = tv.GetSrcInputType();
		Log.d(TAG, "setAspectRatio ==== ");
		int aspectrationIndex = aspectRatio.ordinal();
		Log.d(TAG, "setAspectRatio ==== " + aspectRatio + ", tvSourceInputType = " + sourceInputType);
		curDisMode = tv.SetDisplayModeWithoutSave(TvCustomerApi.disMode[aspectrationIndex], sourceInputType, signalInfo.fmt);
		if (curDisMode == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Applies the level for the current input without storing it; updateBacklight stores it.
	 */
	@Override
	public boolean setBacklight(int arg0) {
		boolean flag = false;
		Log.d(TAG, "setBacklight ==== " + arg0);
		sourceInputType = tv.GetSrcInputType();
		int setBacklight = tv.SetBacklightWithoutSave(arg0, sourceInputType);
		if (setBacklight == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Pairs with updateBrightness: this call applies the value for the current input, and that one
	 * saves it.
	 */
	@Override
	public boolean setBrightness(int brightness) {
		boolean flag = false;
		Log.d(TAG, "setBrightness ==== " + brightness);
		sourceInputType = tv.GetSrcInputType();
		int setBrightness = tv.SetBrightnessWithoutSave(brightness, sourceInputType);
		if (setBrightness == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * The ordinal indexes TvCustomerApi.colorTem to get the value the Tv receives.
	 */
	@Override
	public boolean setColorTemperature(ColorTemperature colorTemperature) {
		boolean flag = false;
		Log.d(TAG, "setColorTemperature ==== ");
		int uiBufferIndex, setColorTem;
		sourceInputType = tv.GetSrcInputType();
		uiBufferIndex = colorTemperature.ordinal();
		setColorTem = tv.SetColorTempWithoutSave(TvCustomerApi.colorTem[uiBufferIndex], sourceInputType);
		if (setColorTem == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Applied live only; updateContrast is the saving form.
	 */
	@Override
	public boolean setContrast(int arg0) {
		boolean flag = false;
		int setContrast;
		Log.d(TAG, "setContrast ==== " + arg0);
		sourceInputType = tv.GetSrcInputType();
		setContrast = tv.SetContrastWithoutSave(arg0, sourceInputType);
		if (setContrast == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * false calls Set_Dnlp_Off and true calls Set_Dnlp_On. The result is false only when that call
	 * returns -1, and getDccEnabled later reports the state as on when the status is 0.
	 */
	@Override
	public boolean setDccEnabled(boolean enabled) {
		boolean flag = false;
		Log.d(TAG, "setDccEnabled ==== " + enabled);
		int setDccFlag;
		if (enabled == false) {
			setDccFlag = tv.Set_Dnlp_Off();
		}else if (enabled == true){
			setDccFlag = tv.Set_Dnlp_On();
		}else{
			setDccFlag = 0;
		}

		if (setDccFlag == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * The ordinal indexes TvCustomerApi.demoMode, but getDemoMode reads the Tv value back without
	 * that table.
	 */
	@Override
	public boolean setDemoMode(EnumMweType demoMode) {
		boolean flag = false;
		int setDemoMode;
		int demoModeIndex = demoMode.ordinal();
		Log.d(TAG, "setDemoMode:demoModeIndex = " + demoModeIndex);
		setDemoMode = tv.SetBaseColorModeWithoutSave(TvCustomerApi.demoMode[demoModeIndex]);
		if (setDemoMode == -1) {
			
		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean setGamma(int arg0) {
		return false;
	}

	/**
	 * Applied live only; updateHue is the saving form.
	 */
	@Override
	public boolean setHue(int arg0) {
		boolean flag = false;
		int setHue;
		Log.d(TAG, "setHue ==== " + arg0);
		sourceInputType = tv.GetSrcInputType();
		setHue = tv.SetHueWithoutSave(arg0, sourceInputType);
		if (setHue == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean setMemcEnabled(boolean arg0) {
		Log.d(TAG, "setMemcEnabled ==== ");
		return false;
	}

	/**
	 * panel_mode starts as DREAM_PANEL_OFF, so false keeps OFF and true switches to
	 * DREAM_PANEL_LIGHT. Only these two modes are ever sent.
	 */
	@Override
	public boolean setNatureLightEnabled(boolean enable) {
		boolean flag = false;
		int setPanel;
		dream_panel_mode panel_mode;
		panel_mode = dream_panel_mode.DREAM_PANEL_OFF;
		Log.d(TAG, "setNatureLightEnabled======= enable = " + enable);
		if (enable == false) {
			panel_mode = dream_panel_mode.DREAM_PANEL_OFF;
		}else if (enable == true){
			panel_mode = dream_panel_mode.DREAM_PANEL_LIGHT;
		}
		setPanel = tv.SetDreamPanel(panel_mode);
		if (setPanel == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public void setOnVgaAutoAdjustListener(OnVgaAutoAdjustListener onVgaAutoAdjustListener) {
		this.onVgaAutoAdjustListener = onVgaAutoAdjustListener;
	}

	@Override
	public boolean setPanelMode(PanelMode panelMode) {
		return false;
	}

	/**
	 * Only two modes reach the Tv: ordinal 0 sends 0 and every other ordinal sends 1. A null
	 * panorama throws NullPointerException at ordinal().
	 */
	@Override
	public boolean setPanorama(Panorama panorama) {
		boolean flag = false;
		int setPanorama;
		Log.d(TAG, "setPanorama======="+ panorama);
		sourceInputType = tv.GetSrcInputType();
		
		switch (panorama.ordinal()) {
		case 0:
			setPanorama = tv.setPanoramaMode(0, sourceInputType);
			break;
		default:
			setPanorama = tv.setPanoramaMode(1, sourceInputType);
			break;
		}
		
		if (setPanorama == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Fresh signal info supplies the fmt passed with the clock to the WithoutSave call;
	 * updatePcClock saves instead.
	 */
	@Override
	public boolean setPcClock(int pcClock) {
		boolean flag = false;
		int setPcClock;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "setPcClock ====fmt =  " + signalInfo.fmt + "  clock = " + pcClock);
		setPcClock = tv.SetVGAClockWithoutSave(pcClock, signalInfo.fmt);
		if (setPcClock == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Same pattern as setPcClock, for horizontal position.
	 */
	@Override
	public boolean setPcHPos(int pcHPos) {
		boolean flag = false;
		int setPcHPos;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "setPcHPos ====fmt =  " + signalInfo.fmt + "  hPos = " + pcHPos);
		setPcHPos = tv.SetVGAHPosWithoutSave(pcHPos, signalInfo.fmt);
		if (setPcHPos == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Same pattern as setPcClock, for phase.
	 */
	@Override
	public boolean setPcPhase(int pcPhase) {
		boolean flag = false;
		int setPcPhase;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "setPcPhase ====fmt =  " + signalInfo.fmt + "  phase = " + pcPhase);
		setPcPhase = tv.SetVGAPhaseWithoutSave(pcPhase, signalInfo.fmt);
		if (setPcPhase == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Same pattern as setPcClock, for vertical position.
	 */
	@Override
	public boolean setPcVPos(int pcVPos) {
		boolean flag = false;
		int setPcVPos;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "setPcVPos ====fmt =  " + signalInfo.fmt + "  vPos = " + pcVPos);
		setPcVPos = tv.SetVGAVPosWithoutSave(pcVPos, signalInfo.fmt);
		if (setPcVPos == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * The ordinal indexes TvCustomerApi.tvPqMode, and the mode is applied without saving.
	 */
	@Override
	public boolean setPictureMode(PictureMode pictureMode) {
		boolean flag = false;
		Log.d(TAG, "setPictureMode ==== " + pictureMode.ordinal());
		int uiBufferIndex, setPqMode;
		sourceInputType = tv.GetSrcInputType();
		uiBufferIndex = pictureMode.ordinal();
		setPqMode = tv.SetPQModeWithoutSave(TvCustomerApi.tvPqMode[uiBufferIndex], sourceInputType);
		if (setPqMode == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean setPictureType(PictureType pictureType) {
		return false;
	}

	@Override
	public boolean setSaturation(int arg0) {
		boolean flag = false;
		Log.d(TAG, "setSaturation ==== " + arg0);
		int setSaturation;
		sourceInputType = tv.GetSrcInputType();
		setSaturation = tv.SetSaturationWithoutSave(arg0, sourceInputType);
		if (setSaturation == -1) {

		}else {
			flag = true;
		}
		return flag;
	}

	/**
	 * The third argument 1 is passed as given here and in updateSharpness.
	 */
	@Override
	public boolean setSharpness(int arg0) {
		boolean flag = false;
		Log.d(TAG, "setSharpness ==== " + arg0);
		int setSharpness;
		sourceInputType = tv.GetSrcInputType();
		setSharpness = tv.SetSharpnessWithoutSave(arg0, sourceInputType, 1);
		if (setSharpness == -1) {

		}else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Uses the same disMode lookup, input type and signal fmt as setAspectRatio, but calls
	 * SaveDisplay instead of the WithoutSave call.
	 */
	@Override
	public boolean updateAspectRatio(AspectRatio arg0) {
		boolean flag = false;
		int aspectrationIndex, saveAspectration;
		signalInfo = tv.GetCurrentSignalInfo();
		sourceInputType = tv.GetSrcInputType();
		aspectrationIndex = arg0.ordinal();
		Log.d(TAG, "updateAspectRatio ==== " + arg0 + ", tvSourceInputType = " + sourceInputType);
		saveAspectration = tv.SaveDisplay(TvCustomerApi.disMode[aspectrationIndex], sourceInputType, signalInfo.fmt);
		if (saveAspectration == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saves the level for the current input through SaveBacklight; setBacklight is the live form.
	 */
	@Override
	public boolean updateBacklight(int arg0) {
		boolean flag = false;
		Log.d(TAG, "updateBacklight ==== " + arg0);
		int saveBacklight;
		sourceInputType = tv.GetSrcInputType();
		saveBacklight = tv.SaveBacklight(arg0, sourceInputType);
		if (saveBacklight == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saving form of setBrightness; false only on a -1 from SaveBrightness.
	 */
	@Override
	public boolean updateBrightness(int arg0) {
		boolean flag = false;
		Log.d(TAG, "updateBrightness ==== " + arg0);
		int saveBrightness;
		sourceInputType = tv.GetSrcInputType();
		saveBrightness = tv.SaveBrightness(arg0, sourceInputType);
		if (saveBrightness == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Same colorTem lookup as setColorTemperature, passed to SaveColorTemp.
	 */
	@Override
	public boolean updateColorTemperature(ColorTemperature colorTemperature) {
		boolean flag = false;
		int uiBufferIndex, saveColorTemp;
		uiBufferIndex = colorTemperature.ordinal();
		sourceInputType = tv.GetSrcInputType();
		Log.d(TAG, "updateColorTemperature ==== " + uiBufferIndex);
		saveColorTemp = tv.SaveColorTemp(TvCustomerApi.colorTem[uiBufferIndex], sourceInputType);
		if (saveColorTemp == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saving form of setContrast.
	 */
	@Override
	public boolean updateContrast(int arg0) {
		boolean flag = false;
		Log.d(TAG, "updateContrast ==== " + arg0);
		int saveContrast;
		sourceInputType = tv.GetSrcInputType();
		saveContrast = tv.SaveContrast(arg0, sourceInputType);
		if (saveContrast == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean updateDccEnabled(boolean enabled) {
		boolean flag = false;
		Log.d(TAG, "updateDccEnabled ==== ");
		return flag;
	}

	/**
	 * Same demoMode lookup as setDemoMode, passed to SaveBaseColorMode.
	 */
	@Override
	public boolean updateDemoMode(EnumMweType demoMode) {
		boolean flag = false;
		int updateDemoModeFlag;
		int demoModeIndex = demoMode.ordinal();
		Log.d(TAG, "setDemoMode:demoModeIndex = " + demoModeIndex);
		updateDemoModeFlag = tv.SaveBaseColorMode(TvCustomerApi.demoMode[demoModeIndex]);
		if (updateDemoModeFlag == -1) {
			
		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saving form of setHue.
	 */
	@Override
	public boolean updateHue(int arg0) {
		boolean flag = false;
		Log.d(TAG, "updateHue ==== " + arg0);
		int saveHue;
		sourceInputType = tv.GetSrcInputType();
		saveHue = tv.SaveHue(arg0, sourceInputType);
		if (saveHue == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean updateMemcEnabled(boolean enabled) {
		Log.d(TAG, "updateMemcEnabled ==== ");
		return false;
	}

	/**
	 * Same 0-or-1 mapping as setPanorama, through updatePanoramaMode.
	 */
	@Override
	public boolean updatePanorama(Panorama panorama) {
		boolean flag = false;
		int setPanorama;
		Log.d(TAG, "updatePanorama======="+ panorama);
		sourceInputType = tv.GetSrcInputType();
		
		switch (panorama.ordinal()) {
		case 0:
			setPanorama = tv.updatePanoramaMode(0, sourceInputType);
			break;
		default:
			setPanorama = tv.updatePanoramaMode(1, sourceInputType);
			break;
		}
		
		if (setPanorama == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saves the clock for the fmt of freshly fetched signal info.
	 */
	@Override
	public boolean updatePcClock(int arg0) {
		boolean flag = false;
		int setPcClock;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "updatePcClock ====fmt =  " + signalInfo.fmt + "  clock = " + arg0);
		setPcClock = tv.SaveVGAClock(arg0, signalInfo.fmt);
		if (setPcClock == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saves the horizontal position for the current fmt.
	 */
	@Override
	public boolean updatePcHPos(int arg0) {
		boolean flag = false;
		int saveVGAHPos;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "updatePcHPos ====fmt =  " + signalInfo.fmt + "  hPos = " + arg0);
		saveVGAHPos = tv.SaveVGAHPos(arg0, signalInfo.fmt);
		if (saveVGAHPos == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saves the phase for the current fmt.
	 */
	@Override
	public boolean updatePcPhase(int arg0) {
		boolean flag = false;
		int saveVGAPhase;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "updatePcPhase ====fmt =  " + signalInfo.fmt + "  phase = " + arg0);
		saveVGAPhase = tv.SaveVGAPhase(arg0, signalInfo.fmt);
		if (saveVGAPhase == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saves the vertical position for the current fmt.
	 */
	@Override
	public boolean updatePcVPos(int arg0) {
		boolean flag = false;
		int saveVGAVPos;
		signalInfo = tv.GetCurrentSignalInfo();
		Log.d(TAG, "updatePcVPos ====fmt =  " + signalInfo.fmt + "  vPos = " + arg0);
		saveVGAVPos = tv.SaveVGAVPos(arg0, signalInfo.fmt);
		if (saveVGAVPos == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Same tvPqMode lookup as setPictureMode, passed to SavePQMode.
	 */
	@Override
	public boolean updatePictureMode(PictureMode pictureMode) {
		boolean flag = false;
		int uiBufferIndex, savePqMode;
		Log.d(TAG, "updatePictureMode ==== ");
		sourceInputType = tv.GetSrcInputType();
		uiBufferIndex = pictureMode.ordinal();
		savePqMode = tv.SavePQMode(TvCustomerApi.tvPqMode[uiBufferIndex], sourceInputType);
		if (savePqMode == -1) {

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * Saving form of setSaturation.
	 */
	@Override
	public boolean updateSaturation(int arg0) {
		boolean flag = false;
		Log.d(TAG, "updateSaturation ==== " + arg0);
		int saveSaturation;
		sourceInputType = tv.GetSrcInputType();
		saveSaturation = tv.SaveSaturation(arg0, sourceInputType);
		if (saveSaturation == -1) {

		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Saving form of setSharpness, with the same trailing 1.
	 */
	@Override
	public boolean updateSharpness(int arg0) {
		boolean flag = false;
		Log.d(TAG, "updateSharpness ==== " + arg0);
		int saveSharpness;
		sourceInputType = tv.GetSrcInputType();
		saveSharpness = tv.SaveSharpness(arg0, sourceInputType, 1);
		if (saveSharpness == -1) {

		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Writes "x y w h" to the video axis file. Callers pass w and h as inclusive end coordinates
	 * (x + width - 1), not sizes. Negative ends become 0, while x and y go through as given.
	 * Example: 0, 0, 1919, 1079 writes "0 0 1919 1079". A write failure is only logged.
	 */
	static void setVideoPosSize(int x, int y, int w, int h) {
		final String PATH_LOCAL_VIDEO_AXIS = "/sys/class/video/axis";
		String data = "";
		int vw = w;
		int vh = h;

		if (vw < 0)
			vw = 0;
		if (vh < 0)
			vh = 0;
		data = x + " " + y + " " + vw + " " + vh;
		if (x == 0 && y == 0 && vw == 0 && vh == 0) {
			Log.d(TAG, "reset SetVideoPosSize :: " + data);
		}
		try {
			BufferedWriter output = null;
			output = new BufferedWriter(
					new FileWriter(PATH_LOCAL_VIDEO_AXIS));
			// close runs in finally, so the writer is released even when write throws; the
			// IOException is then caught below.
			try {
				Log.d(TAG, "SetVideoPosSize======================== " + data);
				output.write(data);
			} finally {
				output.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "set tvpreview position & size ERROR!");
		}
	}

	/**
	 * Writes attr to path through a two-char buffer and closes it in finally. The success log
	 * comes after close, so a failure at write or close logs the fail message instead, and nothing
	 * is thrown to the caller.
	 */
	private static void writeSysFile(String path, String attr) {
		try {
			BufferedWriter fdr = new BufferedWriter(new FileWriter(path), 2);
			try {
				fdr.write(attr);
			} finally {
				fdr.close();
			}
			Log.d(TAG, path + " = " + attr);

		} catch (IOException e) {
			Log.d(TAG, "set " + path + " value fail!!");
		}

	}

	/**
	 * Returns only the first line. On IOException the result is the empty string; on an empty file
	 * readLine gives null, and that null is returned.
	 */
	public String GetFileAttrData(String path) {
		String data = "";
		try {
			BufferedReader fdr = new BufferedReader(new FileReader(path));
			data = fdr.readLine();
			fdr.close();
			Log.d(TAG, path + " = " + data);
		} catch (IOException e) {
			Log.d(TAG, "get " + path + " value fail!!");
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Static, so all instances share one timer: SmallWindowSetter creates it, and RefreshTimerTask
	 * cancels it and sets it back to null.
	 */
	private static Timer refreshTimer = null;
	private static TimerTask refreshTask = null;

	/**
	 * Runs on its own thread for non-DTV sources. Order: framebuffer rectangle set to the window,
	 * then to 0 0 1920 1080; disable_video 1; pandispbuf_mode 4; an 11 second wait; axis 0 0 1000
	 * 1000; disable_video 2; then the timer that writes the real window axis.
	 */
	class SmallWindowSetter implements Runnable{

		@Override
		public void run() {
			writeSysFile("/sys/class/graphics/fb0/fb_rect",
					String.valueOf(windowX) + " "
							+ String.valueOf(windowY) + " "
							+ String.valueOf(windowWidth) + " "
							+ String.valueOf(windowHeight));
			// delay is 0, so the delay * 1000 sleeps add no real wait; only the fixed 11 * 1000
			// sleep pauses the thread.
			int delay = 0;
			try {
				Thread.sleep(delay * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Log.d(TAG, "CLI_TV_SCALE_W_H");
			writeSysFile("/sys/class/graphics/fb0/fb_rect", "0 0 1920 1080");
			try {
				Thread.sleep(delay * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			writeSysFile("/sys/class/video/disable_video", "1");
			try {
				Thread.sleep(delay * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			writeSysFile("/sys/module/fb/parameters/pandispbuf_mode", "4");
			try {
				Thread.sleep(11 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			
			// Written straight to the axis file rather than through setVideoPosSize; the window's
			// own axis follows from RefreshTimerTask.
			String data = (0) + " " + (0) + " " + (1000) + " " + (1000);
			Log.d(TAG, "scaling data = " + data);
			Log.d(TAG, "scaling UTILS.setVideoPosSize== x=" + 0 + "y=" + 0 + "  width=" + 1000
									+ "height=" + 1000);
			writeSysFile("/sys/class/video/axis", data);
			writeSysFile("/sys/class/video/disable_video", "2");
			try {
				Thread.sleep(delay * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			
			// Scheduled after 10 ms with a 10 ms period, but the task cancels the timer on its
			// first run, so the axis is written once.
			refreshTimer = new Timer();
			refreshTask = new RefreshTimerTask();
			refreshTimer.schedule(refreshTask, 10, 10);
			
			
		}

	}

	
	/**
	 * Reads the static window and offset fields when it runs, so it applies whatever the latest
	 * scaleVideoWindow call stored.
	 */
	class RefreshTimerTask extends TimerTask{

		@Override
		public void run() {
			// The end coordinates are inclusive, as in the DTV branch. For example, a 640-wide
			// window at x=100 with no offset ends at 739.
			setVideoPosSize(offsetX + windowX, offsetY + windowY, offsetWidth
					+ windowWidth + windowX - 1, offsetHeight + windowHeight + windowY - 1);
			// Cancelling from inside the task stops further runs. The field is cleared because a
			// cancelled Timer cannot schedule again, and SmallWindowSetter builds a new one each
			// time.
			refreshTimer.cancel();
			refreshTimer = null;
		}
		
	}



	
	
	
	
}
