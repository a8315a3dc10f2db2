/*
 * Stand-in for the vendor TV device (android.amlogic.Tv, a device: not in the tree), written from
 * the calls of com.bridezo, com.ralsadex.bluetooth.adapter and com.ralsadex.tvapi.atv. A plain TV
 * without a tuner or panel: every setting (picture, sound, 3D, VGA, channels, factory values) is
 * kept in memory per name and source, the storage (SSM) is a byte array, and listeners are held
 * and called by the device events that a test fires (serial data, source detection, ...).
 */
package android.amlogic;

import java.util.HashMap;
import java.util.Map;

public class Tv {

	public enum Source_Input_Type {
		SOURCE_TYPE_TV, SOURCE_TYPE_AV, SOURCE_TYPE_COMPONENT, SOURCE_TYPE_HDMI, SOURCE_TYPE_VGA,
		SOURCE_TYPE_MPEG, SOURCE_TYPE_DTV;

		public int toInt() {
			return ordinal();
		}
	}

	public enum SrcInput {
		TV, AV1, AV2, YPBPR1, YPBPR2, HDMI1, HDMI2, HDMI3, VGA, MPEG, DTV;

		public int toInt() {
			return ordinal();
		}
	}

	public enum tvin_sig_status_t {
		TVIN_SIG_STATUS_NULL, TVIN_SIG_STATUS_NOSIG, TVIN_SIG_STATUS_UNSTABLE, TVIN_SIG_STATUS_NOTSUP,
		TVIN_SIG_STATUS_STABLE;

		public int toInt() {
			return ordinal();
		}
	}

	public enum tvin_trans_fmt {
		TVIN_TFMT_2D, TVIN_TFMT_3D_LRH_OLOR, TVIN_TFMT_3D_TB, TVIN_TFMT_3D_FP, TVIN_TFMT_3D_DET_INTERLACE,
		TVIN_TFMT_3D_DET_CHESSBOARD, TVIN_TFMT_3D_MAX;

		public int toInt() {
			return ordinal();
		}
	}

	public enum Tvin_3d_Status {
		STATUS3D_DISABLE, STATUS3D_AUTO, STATUS3D_2D_TO_3D, STATUS3D_LR, STATUS3D_BT;

		public int toInt() {
			return ordinal();
		}
	}

	public enum Mode_3D {
		MODE_3D_CLOSE, MODE_3D_AUTO, MODE_3D_2D_TO_3D, MODE_3D_LEFT_RIGHT, MODE_3D_UP_DOWN,
		MODE_3D_LINE_ALTERNATIVE, MODE_3D_FRAME_ALTERNATIVE, MODE_3D_MAX;

		public int toInt() {
			return ordinal();
		}
	}

	public enum Mode_3D_2D {
		MODE_3D_2D_CLOSE, MODE_3D_2D_LEFT, MODE_3D_2D_RIGHT;

		public int toInt() {
			return ordinal();
		}
	}

	public enum MODE_3D_2D_FOR_NEW {
		MODE_3D_2D_OFF, MODE_3D_2D_AUTO, MODE_3D_2D_SIDE_BY_SIDE, MODE_3D_2D_TOP_BOTTOM,
		MODE_3D_2D_ALTERNATIVE, MODE_3D_2D_FRAME_ALTERNATIVE, MODE_3D_2D_MAX;

		public int toInt() {
			return ordinal();
		}
	}

	public enum Base_Color_Mode {
		COLOR_BASE_MODE_OFF, COLOR_BASE_MODE_OPTIMIZE, COLOR_BASE_MODE_DEMO;

		public int toInt() {
			return ordinal();
		}
	}

	public enum CC_ATV_VIDEO_STANDARD {
		CC_ATV_VIDEO_STD_AUTO, CC_ATV_VIDEO_STD_PAL, CC_ATV_VIDEO_STD_NTSC, CC_ATV_VIDEO_STD_SECAM;

		public int toInt() {
			return ordinal();
		}
	}

	public enum CC_ATV_ADUIO_STANDARD {
		CC_ATV_AUDIO_STD_DK, CC_ATV_AUDIO_STD_I, CC_ATV_AUDIO_STD_BG, CC_ATV_AUDIO_STD_M, CC_ATV_AUDIO_STD_L;

		public int toInt() {
			return ordinal();
		}
	}

	public enum color_temperature {
		COLOR_TEMP_STANDARD, COLOR_TEMP_WARM, COLOR_TEMP_COLD;

		public int toInt() {
			return ordinal();
		}
	}

	public enum Pq_Mode {
		PQ_MODE_STANDARD, PQ_MODE_BRIGHT, PQ_MODE_SOFTNESS, PQ_MODE_USER;

		public int toInt() {
			return ordinal();
		}
	}

	public enum Dis_Mode {
		DISPLAY_MODE_169, DISPLAY_MODE_PERSON, DISPLAY_MODE_MOVIE, DISPLAY_MODE_CAPTION, DISPLAY_MODE_MODE43,
		DISPLAY_MODE_FULL, DISPLAY_MODE_NORMAL;

		public int toInt() {
			return ordinal();
		}
	}

	public enum Sound_Mode {
		SOUND_MODE_STD, SOUND_MODE_MUSIC, SOUND_MODE_NEWS, SOUND_MODE_THEATER, SOUND_MODE_USER;

		public int toInt() {
			return ordinal();
		}
	}

	public enum CC_AUDIO_MUTE_KEY_STATUS {
		CC_MUTE_KEY_UP, CC_MUTE_KEY_DOWN;

		public int toInt() {
			return ordinal();
		}
	}

	public enum CC_AUDIO_SWITCH_STATUS {
		CC_SWITCH_OFF, CC_SWITCH_ON;

		public int toInt() {
			return ordinal();
		}
	}

	public enum dream_panel_mode {
		DREAM_PANEL_OFF, DREAM_PANEL_LIGHT, DREAM_PANEL_SCENE, DREAM_PANEL_FULL;

		public int toInt() {
			return ordinal();
		}
	}

	/** The signal of the current source: status, format and 3D format. */
	public static class tvin_info_t {
		public tvin_sig_status_t status = tvin_sig_status_t.TVIN_SIG_STATUS_NOSIG;
		public tvin_trans_fmt trans_fmt = tvin_trans_fmt.TVIN_TFMT_2D;
		public tvin_sig_fmt_t fmt = tvin_sig_fmt_t.TVIN_SIG_FMT_NULL;
		/** The frame rate, 0 when unknown. */
		public int reserved;
	}

	/** Signal formats: source, resolution and frame rate. */
	public enum tvin_sig_fmt_t {
		TVIN_SIG_FMT_NULL, TVIN_SIG_FMT_VGA_1024X768P_60HZ, TVIN_SIG_FMT_COMP_720P_60HZ,
		TVIN_SIG_FMT_HDMI_1920X1080P_60HZ;

		public int toInt() {
			return ordinal();
		}
	}

	public interface SerialBListener {
		void onSerialBProcess(int[] buffer);
	}

	public interface SerialCmd01Listener {
		void onSerialCmd01Process(int[] msg_pdu);
	}

	public interface StatusSourceDetectListener {
		void onSourceDetectChange(int source, int msg);
	}

	public interface AdcCalibrationListener {
		void onAdcCalibrationChange(int status);
	}

	public interface SigChannelSearchListener {
		void onChannelSearchChange(int[] msg);
	}

	public interface SigInfoChangeListener {
		void onSigChange(tvin_info_t info);
	}

	public interface SourceSwitchListener {
		void onSourceSwitchStatusChange(SrcInput input, int state);
	}

	public interface VGAAdjustChangeListener {
		void onVGAAdjustChange(int state);
	}

	final Map<String, Object> values = new HashMap<String, Object>();

	SerialBListener serialBListener;
	SerialCmd01Listener serialCmd01Listener;
	StatusSourceDetectListener sourceDetectListener;
	AdcCalibrationListener adcCalibrationListener;
	SigChannelSearchListener sigChannelSearchListener;
	SigInfoChangeListener sigInfoChangeListener;
	SourceSwitchListener sourceSwitchListener;
	VGAAdjustChangeListener vgaAdjustChangeListener;

	Tv() {
	}

	public void SetSerialBListener(SerialBListener l) {
		serialBListener = l;
	}

	public void SetSerialCmd01Listener(SerialCmd01Listener l) {
		serialCmd01Listener = l;
	}

	public void SetSourceDetectListener(StatusSourceDetectListener l) {
		sourceDetectListener = l;
	}

	public void SetAdcCalibrationListener(AdcCalibrationListener l) {
		adcCalibrationListener = l;
	}

	public void SetSigChannelSearchListener(SigChannelSearchListener l) {
		sigChannelSearchListener = l;
	}

	public void SetSigInfoChangeListener(SigInfoChangeListener l) {
		sigInfoChangeListener = l;
	}

	public void SetSourceSwitchListener(SourceSwitchListener l) {
		sourceSwitchListener = l;
	}

	public void SetVGAChangeListener(VGAAdjustChangeListener l) {
		vgaAdjustChangeListener = l;
	}

	/** Data arriving on the serial port B (e.g. from a paired Bluetooth module). */
	public void receiveSerialB(int[] buffer) {
		if (serialBListener != null) {
			serialBListener.onSerialBProcess(buffer);
		}
	}

	// ---- storage (SSM): 4096 bytes, the ATV, VPP and customer regions inside it ----

	static final int SSM_SIZE = 4096;
	static final int ATV_DATA_START = 0, ATV_DATA_LEN = 1024;
	static final int VPP_DATA_START = 1024, VPP_DATA_LEN = 1024;
	static final int CUSTOMER_DATA_START = 3072, CUSTOMER_DATA_LEN = 1024;

	final int[] ssm = new int[SSM_SIZE];
	int[] barCode = new int[0];
	final int[] macAddress = new int[6];
	int[] hdcpKey = new int[0];
	final java.util.List<byte[]> serialAOut = new java.util.ArrayList<byte[]>();
	final Map<Integer, int[]> atvChannels = new HashMap<Integer, int[]>();

	int get(String key, int def) {
		Object v = values.get(key);
		return v instanceof Integer ? (Integer) v : def;
	}

	int put(String key, int value) {
		values.put(key, value);
		return 0;
	}

	static String src(Source_Input_Type source) {
		return String.valueOf(source);
	}

	public int SSMGetATVDataStart() {
		return ATV_DATA_START;
	}

	public int SSMGetATVDataLen() {
		return ATV_DATA_LEN;
	}

	public int SSMGetVPPDataStart() {
		return VPP_DATA_START;
	}

	public int SSMGetVPPDataLen() {
		return VPP_DATA_LEN;
	}

	public int SSMGetCustomerDataStart() {
		return CUSTOMER_DATA_START;
	}

	public int SSMGetCustomerDataLen() {
		return CUSTOMER_DATA_LEN;
	}

	/** Reads len bytes from offset start; the number read, or -1 outside the storage. */
	public int SSMReadNBytes(int start, int len, int[] buf) {
		if (start < 0 || len < 0 || start + len > SSM_SIZE) {
			return -1;
		}
		int n = Math.min(len, buf.length);
		System.arraycopy(ssm, start, buf, 0, n);
		return n;
	}

	public int SSMWriteNBytes(int start, int len, int[] buf) {
		if (start < 0 || len < 0 || start + len > SSM_SIZE) {
			return -1;
		}
		int n = Math.min(len, buf.length);
		for (int i = 0; i < n; i++) {
			ssm[start + i] = buf[i] & 0xff;
		}
		return 0;
	}

	public int SSMSaveBarCode(int[] code) {
		barCode = code.clone();
		return 0;
	}

	public int SSMReadBarCode(int[] buf) {
		System.arraycopy(barCode, 0, buf, 0, Math.min(barCode.length, buf.length));
		return 0;
	}

	public int SSMReadMacAddress(int[] buf) {
		System.arraycopy(macAddress, 0, buf, 0, Math.min(macAddress.length, buf.length));
		return 0;
	}

	public int SSMReadLastSelectSourceType() {
		return get("LastSourceType", Source_Input_Type.SOURCE_TYPE_TV.toInt());
	}

	/** The device's command interface: storage commands of the factory menu. */
	public int TvITFExecute(String cmd, int... args) {
		if ("SSMSaveMacAddress".equals(cmd)) {
			System.arraycopy(args, 0, macAddress, 0, Math.min(args.length, macAddress.length));
			return 0;
		} else if ("SSMSaveHDCPKey".equals(cmd)) {
			hdcpKey = args.clone();
			return 0;
		} else if ("SSMRestoreDefaultSetting".equals(cmd)) {
			java.util.Arrays.fill(ssm, 0);
			values.clear();
			return 0;
		}
		return -1;
	}

	// ---- serial port A: nothing is attached, what is written is kept ----

	public int SerialAWriteData(byte[] data) {
		serialAOut.add(data.clone());
		return 0;
	}

	public java.util.List<byte[]> serialAWritten() {
		return serialAOut;
	}

	// ---- factory values ----

	public int FactorySSMSaveSerialOnOffFlag(int onOff) {
		return put("SerialOnOff", onOff);
	}

	public int FactorySetColorTemp_Rgain(int colorTemp, int source, int value) {
		return put("Rgain/" + colorTemp + "/" + source, value);
	}

	public int FactorySetColorTemp_Ggain(int colorTemp, int source, int value) {
		return put("Ggain/" + colorTemp + "/" + source, value);
	}

	public int FactorySetColorTemp_Bgain(int colorTemp, int source, int value) {
		return put("Bgain/" + colorTemp + "/" + source, value);
	}

	public int FactorySetColorTemp_Roffset(int colorTemp, int source, int value) {
		return put("Roffset/" + colorTemp + "/" + source, value);
	}

	public int FactorySetColorTemp_Goffset(int colorTemp, int source, int value) {
		return put("Goffset/" + colorTemp + "/" + source, value);
	}

	public int FactorySetColorTemp_Boffset(int colorTemp, int source, int value) {
		return put("Boffset/" + colorTemp + "/" + source, value);
	}

	public int FactoryGetColorTemp_Rgain(int colorTemp, int source) {
		return get("Rgain/" + colorTemp + "/" + source, 1024);
	}

	public int FactoryGetColorTemp_Ggain(int colorTemp, int source) {
		return get("Ggain/" + colorTemp + "/" + source, 1024);
	}

	public int FactoryGetColorTemp_Bgain(int colorTemp, int source) {
		return get("Bgain/" + colorTemp + "/" + source, 1024);
	}

	public int FactoryGetColorTemp_Roffset(int colorTemp, int source) {
		return get("Roffset/" + colorTemp + "/" + source, 0);
	}

	public int FactoryGetColorTemp_Goffset(int colorTemp, int source) {
		return get("Goffset/" + colorTemp + "/" + source, 0);
	}

	public int FactoryGetColorTemp_Boffset(int colorTemp, int source) {
		return get("Boffset/" + colorTemp + "/" + source, 0);
	}

	/** The six gain/offset values (r, g, b gain, r, g, b offset) of a colour temperature. */
	public int FactoryGetStdRGBValue(int colorTemp, int[] buf) {
		String[] names = { "Rgain", "Ggain", "Bgain", "Roffset", "Goffset", "Boffset" };
		for (int i = 0; i < names.length && i < buf.length; i++) {
			buf[i] = get(names[i] + "/" + colorTemp + "/std", i < 3 ? 1024 : 0);
		}
		return 0;
	}

	public int FactoryChangeStdRGBValue(int colorTemp, int[] buf) {
		String[] names = { "Rgain", "Ggain", "Bgain", "Roffset", "Goffset", "Boffset" };
		for (int i = 0; i < names.length && i < buf.length; i++) {
			put(names[i] + "/" + colorTemp + "/std", buf[i]);
		}
		return 0;
	}

	public int SetAPLValue(int value) {
		return put("APL", value);
	}

	public int GetAPLValue() {
		return get("APL", 0);
	}

	public int SetAPL2Value(int value) {
		return put("APL2", value);
	}

	public int GetAPL2Value() {
		return get("APL2", 0);
	}

	public int SetBDValue(int value) {
		return put("BD", value);
	}

	public int GetBDValue() {
		return get("BD", 0);
	}

	public int SetBPValue(int value) {
		return put("BP", value);
	}

	public int GetBPValue() {
		return get("BP", 0);
	}

	public int SetProjectID(int value) {
		return put("ProjectID", value);
	}

	public int GetProjectID() {
		return get("ProjectID", 0);
	}

	/** Shows a solid test pattern; 0, 0, 0 ... ends it. */
	public int SetPattern(int red, int green, int blue) {
		put("PatternR", red);
		put("PatternG", green);
		return put("PatternB", blue);
	}

	/** No panel, so the picture has no histogram: all bins and the average are 0. */
	public int GetHistGram(int[] histGram) {
		java.util.Arrays.fill(histGram, 0);
		return 0;
	}

	public int HistogramGet_AVE() {
		return 0;
	}

	/** There is no ADC to calibrate: reports the end at once. */
	public int RunADCAutoCalibration() {
		if (adcCalibrationListener != null) {
			adcCalibrationListener.onAdcCalibrationChange(0);
		}
		return 0;
	}

	// ---- source and signal ----

	static final Source_Input_Type[] TYPE_OF_INPUT = { Source_Input_Type.SOURCE_TYPE_TV,
			Source_Input_Type.SOURCE_TYPE_AV, Source_Input_Type.SOURCE_TYPE_AV,
			Source_Input_Type.SOURCE_TYPE_COMPONENT, Source_Input_Type.SOURCE_TYPE_COMPONENT,
			Source_Input_Type.SOURCE_TYPE_HDMI, Source_Input_Type.SOURCE_TYPE_HDMI, Source_Input_Type.SOURCE_TYPE_HDMI,
			Source_Input_Type.SOURCE_TYPE_VGA, Source_Input_Type.SOURCE_TYPE_MPEG, Source_Input_Type.SOURCE_TYPE_DTV };

	SrcInput currentInput = SrcInput.MPEG;
	SrcInput lastInput = SrcInput.MPEG;

	/** Switches the input; the switch listener hears the start and the end (0: done). */
	public int SetSourceInput(SrcInput input) {
		if (sourceSwitchListener != null) {
			sourceSwitchListener.onSourceSwitchStatusChange(input, 1);
		}
		lastInput = currentInput;
		currentInput = input;
		put("LastSourceType", GetSrcInputType().toInt());
		if (sourceSwitchListener != null) {
			sourceSwitchListener.onSourceSwitchStatusChange(input, 0);
		}
		return 0;
	}

	public int GetCurrentSourceInput() {
		return currentInput.toInt();
	}

	public int GetLastSourceInput() {
		return lastInput.toInt();
	}

	public Source_Input_Type GetSrcInputType() {
		return TYPE_OF_INPUT[currentInput.ordinal()];
	}

	/** Nothing is connected to any input: no signal. */
	public tvin_info_t GetCurrentSignalInfo() {
		return new tvin_info_t();
	}

	// ---- picture values per source ----

	public int SetBacklightWithoutSave(int value, Source_Input_Type source) {
		return put("Backlight/" + src(source), value);
	}

	public int SaveBacklight(int value, Source_Input_Type source) {
		return put("Backlight/saved/" + src(source), value);
	}

	public int GetBacklight(Source_Input_Type source) {
		return get("Backlight/" + src(source), get("Backlight/saved/" + src(source), 100));
	}

	public int SetContrastWithoutSave(int value, Source_Input_Type source) {
		return put("Contrast/" + src(source), value);
	}

	public int SaveContrast(int value, Source_Input_Type source) {
		return put("Contrast/saved/" + src(source), value);
	}

	public int GetContrast(Source_Input_Type source) {
		return get("Contrast/" + src(source), get("Contrast/saved/" + src(source), 50));
	}

	public int GetColorTemperature(Source_Input_Type source) {
		return get("ColorTemp/" + src(source), color_temperature.COLOR_TEMP_STANDARD.toInt());
	}

	// ---- analogue channels ----

	public int ATVSaveChannelInfo(int channel, int[] info) {
		atvChannels.put(channel, info.clone());
		return 0;
	}

	public int ATVSaveChanTotal(int total) {
		return put("ChanTotal", total);
	}

	public int ATVSelectChannel(int channel, int save) {
		put("PreviousChannel", get("CurrentChannel", -1));
		return put("CurrentChannel", channel);
	}

	public int ATVSSMResetAllChannelInfo() {
		atvChannels.clear();
		return put("ChanTotal", 0);
	}

	public int ATVSaveDescON(int on) {
		return put("DescON", on);
	}

	public int ATVReadDescON() {
		return get("DescON", 0);
	}

	// ---- more picture values per source ----

	int set(String key, Source_Input_Type source, int value) {
		return put(key + "/" + src(source), value);
	}

	int save(String key, Source_Input_Type source, int value) {
		put(key + "/saved/" + src(source), value);
		return set(key, source, value);
	}

	int read(String key, Source_Input_Type source, int def) {
		return get(key + "/" + src(source), get(key + "/saved/" + src(source), def));
	}

	public int SetBrightnessWithoutSave(int value, Source_Input_Type source) {
		return set("Brightness", source, value);
	}

	public int SaveBrightness(int value, Source_Input_Type source) {
		return save("Brightness", source, value);
	}

	public int GetBrightness(Source_Input_Type source) {
		return read("Brightness", source, 50);
	}

	public int SetSaturationWithoutSave(int value, Source_Input_Type source) {
		return set("Saturation", source, value);
	}

	public int SaveSaturation(int value, Source_Input_Type source) {
		return save("Saturation", source, value);
	}

	public int GetSatuation(Source_Input_Type source) {
		return read("Saturation", source, 50);
	}

	public int SetHueWithoutSave(int value, Source_Input_Type source) {
		return set("Hue", source, value);
	}

	public int SaveHue(int value, Source_Input_Type source) {
		return save("Hue", source, value);
	}

	public int GetHue(Source_Input_Type source) {
		return read("Hue", source, 50);
	}

	public int SetSharpnessWithoutSave(int value, Source_Input_Type source, int enable) {
		return set("Sharpness", source, value);
	}

	public int SaveSharpness(int value, Source_Input_Type source, int enable) {
		return save("Sharpness", source, value);
	}

	public int GetSharpness(Source_Input_Type source) {
		return read("Sharpness", source, 50);
	}

	public int SetPQModeWithoutSave(Pq_Mode mode, Source_Input_Type source) {
		return set("PQMode", source, mode.toInt());
	}

	public int SavePQMode(Pq_Mode mode, Source_Input_Type source) {
		return save("PQMode", source, mode.toInt());
	}

	public int GetPQMode(Source_Input_Type source) {
		return read("PQMode", source, Pq_Mode.PQ_MODE_STANDARD.toInt());
	}

	public int SetColorTemperature(color_temperature mode, Source_Input_Type source) {
		return save("ColorTemp", source, mode.toInt());
	}

	public int SetColorTempWithoutSave(color_temperature mode, Source_Input_Type source) {
		return set("ColorTemp", source, mode.toInt());
	}

	public int SaveColorTemp(color_temperature mode, Source_Input_Type source) {
		return save("ColorTemp", source, mode.toInt());
	}

	public int SetDisplayModeWithoutSave(Dis_Mode mode, Source_Input_Type source, tvin_sig_fmt_t fmt) {
		return set("DisplayMode", source, mode.toInt());
	}

	public int SaveDisplay(Dis_Mode mode, Source_Input_Type source, tvin_sig_fmt_t fmt) {
		return save("DisplayMode", source, mode.toInt());
	}

	public int GetDisplayMode(Source_Input_Type source) {
		return read("DisplayMode", source, Dis_Mode.DISPLAY_MODE_169.toInt());
	}

	public int setPanoramaMode(int mode, Source_Input_Type source) {
		return set("Panorama", source, mode);
	}

	public int updatePanoramaMode(int mode, Source_Input_Type source) {
		return save("Panorama", source, mode);
	}

	public int getPanoramaMode(Source_Input_Type source) {
		return read("Panorama", source, 0);
	}

	public int SetBaseColorModeWithoutSave(Base_Color_Mode mode) {
		return put("BaseColorMode", mode.toInt());
	}

	public int SaveBaseColorMode(Base_Color_Mode mode) {
		return put("BaseColorMode", mode.toInt());
	}

	public int GetBaseColorMode() {
		return get("BaseColorMode", Base_Color_Mode.COLOR_BASE_MODE_OFF.toInt());
	}

	public int SetDreamPanel(dream_panel_mode mode) {
		return put("DreamPanel", mode.toInt());
	}

	public int GetDreamPanel() {
		return get("DreamPanel", dream_panel_mode.DREAM_PANEL_OFF.toInt());
	}

	/** Dynamic contrast (DNLP): 0 on, 1 off. */
	public int Set_Dnlp_On() {
		return put("Dnlp", 0);
	}

	public int Set_Dnlp_Off() {
		return put("Dnlp", 1);
	}

	public int Get_Dnlp_Status() {
		return get("Dnlp", 1);
	}

	// ---- VGA timing per signal format ----

	public int SetVGAClockWithoutSave(int value, tvin_sig_fmt_t fmt) {
		return put("VGAClock/" + fmt, value);
	}

	public int SaveVGAClock(int value, tvin_sig_fmt_t fmt) {
		return put("VGAClock/" + fmt, value);
	}

	public int GetVGAClock(tvin_sig_fmt_t fmt) {
		return get("VGAClock/" + fmt, 50);
	}

	public int SetVGAPhaseWithoutSave(int value, tvin_sig_fmt_t fmt) {
		return put("VGAPhase/" + fmt, value);
	}

	public int SaveVGAPhase(int value, tvin_sig_fmt_t fmt) {
		return put("VGAPhase/" + fmt, value);
	}

	public int GetVGAPhase(tvin_sig_fmt_t fmt) {
		return get("VGAPhase/" + fmt, 50);
	}

	public int SetVGAHPosWithoutSave(int value, tvin_sig_fmt_t fmt) {
		return put("VGAHPos/" + fmt, value);
	}

	public int SaveVGAHPos(int value, tvin_sig_fmt_t fmt) {
		return put("VGAHPos/" + fmt, value);
	}

	public int GetVGAHPos(tvin_sig_fmt_t fmt) {
		return get("VGAHPos/" + fmt, 50);
	}

	public int SetVGAVPosWithoutSave(int value, tvin_sig_fmt_t fmt) {
		return put("VGAVPos/" + fmt, value);
	}

	public int SaveVGAVPos(int value, tvin_sig_fmt_t fmt) {
		return put("VGAVPos/" + fmt, value);
	}

	public int GetVGAVPos(tvin_sig_fmt_t fmt) {
		return get("VGAVPos/" + fmt, 50);
	}

	/** No VGA signal to adjust to: the adjust ends failed (-1). */
	public int RunVGAAutoAdjust() {
		if (vgaAdjustChangeListener != null) {
			vgaAdjustChangeListener.onVGAAdjustChange(-1);
		}
		return -1;
	}

	// ---- 3D ----

	public int Set3DModeWithoutSave(Mode_3D mode, Tvin_3d_Status status) {
		return put("3DMode", mode.toInt());
	}

	public int Save3DMode(Mode_3D mode, Tvin_3d_Status status) {
		return put("3DMode", mode.toInt());
	}

	public int Get3DMode() {
		return get("3DMode", Mode_3D.MODE_3D_CLOSE.toInt());
	}

	public int Set3DTo2DModeWithoutSave(Mode_3D_2D mode, Tvin_3d_Status status) {
		return put("3DTo2D", mode.toInt());
	}

	public int Save3DTo2DMode(Mode_3D_2D mode, Tvin_3d_Status status) {
		return put("3DTo2D", mode.toInt());
	}

	public int Get3DTo2DMode() {
		return get("3DTo2D", Mode_3D_2D.MODE_3D_2D_CLOSE.toInt());
	}

	public int Set3DTo2DModeforNEW(MODE_3D_2D_FOR_NEW mode) {
		put("3DTo2D", mode == MODE_3D_2D_FOR_NEW.MODE_3D_2D_OFF ? 0 : Mode_3D_2D.MODE_3D_2D_LEFT.toInt());
		return put("3DTo2DNew", mode.toInt());
	}

	public int Get3DTo2DModeforNEW() {
		return get("3DTo2DNew", MODE_3D_2D_FOR_NEW.MODE_3D_2D_OFF.toInt());
	}

	public int Set3DLRSwith(int on, Tvin_3d_Status status) {
		return put("3DLRSwitch", on);
	}

	public int Get3DLRSwith() {
		return get("3DLRSwitch", 0);
	}

	public int Set3DAUTODetect(int on) {
		return put("3DAutoDetect", on);
	}

	public int Update3DAUTODetect(int on) {
		return put("3DAutoDetect", on);
	}

	public int Get3DAUTODetect() {
		return get("3DAutoDetect", 0);
	}

	public int Set3DDepthWithoutSave(int value) {
		return put("3DDepth", value);
	}

	public int Save3DDepth(int value) {
		return put("3DDepth", value);
	}

	public int Get3DDepth() {
		return get("3DDepth", 0);
	}

	// ---- sound ----

	public int SetAudioMasterVolume(int value) {
		return put("Volume", value);
	}

	public int SaveCurAudioMasterVolume(int value) {
		return put("Volume", value);
	}

	public int GetAudioMasterVolume() {
		return get("Volume", 50);
	}

	public int SetAudioBalance(int value) {
		return put("Balance", value);
	}

	public int SaveCurAudioBalance(int value) {
		return put("Balance", value);
	}

	public int GetCurAudioBalance() {
		return get("Balance", 50);
	}

	public int SetAudioSoundMode(Sound_Mode mode) {
		return put("SoundMode", mode.toInt());
	}

	public int SaveCurAudioSoundMode(int mode) {
		return put("SoundMode", mode);
	}

	public int GetCurAudioSoundMode() {
		return get("SoundMode", Sound_Mode.SOUND_MODE_STD.toInt());
	}

	public int SetAudioSRSSurround(int on) {
		return put("SRS", on);
	}

	public int SaveCurAudioSrsSurround(int on) {
		return put("SRS", on);
	}

	public int GetCurAudioSRSSurround() {
		return get("SRS", CC_AUDIO_SWITCH_STATUS.CC_SWITCH_OFF.toInt());
	}

	public int SetAudioSPDIFMode(int mode) {
		return put("SPDIF", mode);
	}

	public int SaveCurAudioSPDIFMode(int mode) {
		return put("SPDIF", mode);
	}

	public int GetAudioSPDIFMode() {
		return get("SPDIF", 0);
	}

	public int SetAudioWallEffect(int on) {
		return put("WallEffect", on);
	}

	public int SaveCurAudioWallEffect(int on) {
		return put("WallEffect", on);
	}

	public int GetAudioWallEffect() {
		return get("WallEffect", 0);
	}

	public int SetAudioMuteKeyStatus(int status) {
		return put("MuteKey", status);
	}

	public int GetAudioMuteKeyStatus() {
		return get("MuteKey", CC_AUDIO_MUTE_KEY_STATUS.CC_MUTE_KEY_UP.toInt());
	}

	public int SelectLineInChannel(int channel) {
		return put("LineInChannel", channel);
	}

	public int SetLineInCaptureVolume(int channel, int volume) {
		return put("LineInVolume/" + channel, volume);
	}

	/** Device configuration values (key, default). */
	public String MiscConfigGet(String key, String def) {
		Object v = values.get("config/" + key);
		return v != null ? v.toString() : def;
	}

	public int MiscConfigSet(String key, String value) {
		values.put("config/" + key, value);
		return 0;
	}

	public int MiscPropertySet(String key, String value) {
		values.put("property/" + key, value);
		return 0;
	}

	// ---- analogue channels and scan: no tuner, so a search finds nothing ----

	int[] channel(int number) {
		int[] info = atvChannels.get(number);
		return info != null ? info : new int[8];
	}

	public int ATVReadChanTotal() {
		return get("ChanTotal", 0);
	}

	public int ATVReadCurrentChannelID() {
		return get("CurrentChannel", 0);
	}

	public int ATVReadChannelInfo(int number, int[] buf) {
		if (!atvChannels.containsKey(number)) {
			return -1;
		}
		int[] info = atvChannels.get(number);
		System.arraycopy(info, 0, buf, 0, Math.min(info.length, buf.length));
		return 0;
	}

	public int ATVReadChannelFrequency(int number) {
		return channel(number)[0];
	}

	public int ATVReadChannelVideoStandard(int number) {
		return get("VideoStd/" + number, CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_AUTO.toInt());
	}

	public int ATVSetChanVideoStandardWithoutSave(int number, int std) {
		return put("VideoStd/" + number, std);
	}

	public int ATVSaveChanVideoStandard(int number, int std) {
		return put("VideoStd/" + number, std);
	}

	public int ATVReadChannelAudioStandard(int number) {
		return get("AudioStd/" + number, CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_DK.toInt());
	}

	public int SetChanAudioStdWithoutSave(int number, int std) {
		return put("AudioStd/" + number, std);
	}

	public int SaveChanAudioSTD(int number, int std) {
		return put("AudioStd/" + number, std);
	}

	public int ATVReadChannelFineTuneFlag(int number) {
		return get("FineTune/" + number, 0);
	}

	public int ATVSaveChannelFineTuneFlag(int number, int flag) {
		return put("FineTune/" + number, flag);
	}

	/** Swaps two programs of the list. */
	public int ATVExchangeChannelInfo(int target, int source) {
		int[] a = atvChannels.get(target);
		int[] b = atvChannels.get(source);
		if (a == null || b == null) {
			return -1;
		}
		atvChannels.put(target, b);
		atvChannels.put(source, a);
		return 0;
	}

	/** Returns to the program watched before the current one. */
	public int ATVChannelAlternation() {
		int previous = get("PreviousChannel", -1);
		if (previous < 0) {
			return -1;
		}
		put("PreviousChannel", ATVReadCurrentChannelID());
		return put("CurrentChannel", previous);
	}

	public int ATVChangeFreezeMode(int freeze) {
		return put("Freeze", freeze);
	}

	/** Scan parameters: 0 auto scan, 1 manual scan, 2 fine tune; no tuner, so nothing is found. */
	public int ATVOhterParametersSet(int type, int[] params) {
		put("ScanType", type);
		return 0;
	}

	public int ATVGetChannelSearchStatus() {
		return 0;
	}

	public int ATVPauseChannelSearch() {
		return 0;
	}

	public int ATVResumeChannelSearch() {
		return 0;
	}

	public int ATVStopChannelAutoSearch() {
		return 0;
	}

	public int ATVStopChannelManualSearch() {
		return 0;
	}
}
