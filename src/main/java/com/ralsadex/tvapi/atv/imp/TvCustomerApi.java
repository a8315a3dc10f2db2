/*
 * Wraps the Tv instance from SingletonTv behind static helpers and per-instance ATV search calls
 * for a TV settings layer. Paired static arrays translate between positions in UI lists, Tv enum
 * values and their integer codes, and getUIBufferIndex turns a code back into a position. Manager
 * objects are created lazily and cached in static fields, so every TvCustomerApi instance shares
 * them. Signal status, input source and signal format strings are translated for display. The
 * search and fine-tune methods all write into one per-instance parameter array before calling
 * ATVOhterParametersSet, so slots a call does not write keep values from earlier calls.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;

import com.ralsadex.tvapi.atv.util.InputSource;
import com.ralsadex.tvapi.atv.util.OnInputSourceSwitchListener;

import java.util.Map;

public class TvCustomerApi {

    /**
     * Created anew in each constructor call, unlike the static managers, so each instance owns its
     * own listener object.
     */
    public MessageListenerOwn messageListenerOwn;

    public TvCustomerApi() {
        Log.d("TvCustomerApi", "TvCustomerApi==");
        messageListenerOwn = new MessageListenerOwn();
    }

    /**
     * String codes returned by GetSignalStatusFromSigInfo; tvSigStatusIndex parses them with
     * Integer.parseInt, so each must stay a decimal integer string.
     */
    public static final String CC_TV_SIG_STATUS_NULL = "0";
    public static final String CC_TV_SIG_STATUS_NOSIG = "1";
    public static final String CC_TV_SIG_STATUS_UNSTABLE = "2";
    public static final String CC_TV_SIG_STATUS_NOTSUP = "3";
    public static final String CC_TV_SIG_STATUS_STABLE = "4";

    private static AtvPlayerImp atvPlayer;
    private static AtvScanManagerImp atvScanManager;
    private static AtvChannelManagerImp atvChannelManager;
    private static PipManagerImp pipManager;
    private static PictureManagerImp pictureManager;
    private static SoundManagerImp soundManager;
    private static ThreeDimensionManagerImp threeDimensionManager;
    /**
     * Obtained once when the class is loaded and used by every static and instance method here.
     */
    private static Tv tv = SingletonTv.instantiate();

    // last result of ParseSignalFormat
    private static String parsedSignalFormat = "";
    // source input type last read from the TV
    private static Tv.Source_Input_Type currentSourceInputType = null;

    /**
     * Each enum array is paired with an int array holding the same values' codes in the same
     * order. A UI position i selects both disMode[i] and disModIndex[i], and
     * getUIBufferIndex(code, disModIndex) maps a stored code back to i.
     */
    public static Tv.Dis_Mode[]
        disMode = { Tv.Dis_Mode.DISPLAY_MODE_NORMAL,
        Tv.Dis_Mode.DISPLAY_MODE_169, Tv.Dis_Mode.DISPLAY_MODE_MODE43 };

    public static int[] disModIndex = {Tv.Dis_Mode.DISPLAY_MODE_NORMAL.toInt(),
        Tv.Dis_Mode.DISPLAY_MODE_169.toInt(),Tv.Dis_Mode.DISPLAY_MODE_MODE43.toInt()

    };

    /**
     * Five audio standards; audioStandardIndex must keep the same length and order, or a position
     * found in one array selects a different standard in the other.
     */
    public static Tv.CC_ATV_ADUIO_STANDARD[] audioStandard = {
        Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_BG, Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_DK,
        Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_I,Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_L,
        Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_M
    };

    public static int[] audioStandardIndex = {
        Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_BG.toInt(), Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_DK.toInt(),
        Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_I.toInt(),Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_L.toInt(),
        Tv.CC_ATV_ADUIO_STANDARD.CC_ATV_AUDIO_STD_M.toInt()
    };

    /**
     * Nine positions but only four distinct standards: PAL sits at 0, 4, 5 and 6, NTSC at 1 and 3,
     * and AUTO at 7 and 8. Reverse lookup through videoStandardIndex always returns the first
     * match, so a stored PAL code maps back to position 0, never 4, 5 or 6.
     */
    public static Tv.CC_ATV_VIDEO_STANDARD[] videoStandard = {
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_PAL, Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_NTSC,
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_SECAM,
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_NTSC,Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_PAL,
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_PAL,
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_PAL,Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_AUTO,
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_AUTO
    };

    public static int[] videoStandardIndex = {
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_PAL.toInt(), Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_NTSC.toInt(),
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_SECAM.toInt(),Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_NTSC.toInt(),
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_PAL.toInt(),
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_PAL.toInt(),Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_PAL.toInt(),
        Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_AUTO.toInt(),
       Tv.CC_ATV_VIDEO_STANDARD.CC_ATV_VIDEO_STD_AUTO.toInt()
    };

    // color temperature mode
    public static Tv.color_temperature[] colorTem = {
        Tv.color_temperature.COLOR_TEMP_STANDARD, Tv.color_temperature.COLOR_TEMP_COLD,
        Tv.color_temperature.COLOR_TEMP_WARM
    };

    public static int[] colorTemIndx = {
        Tv.color_temperature.COLOR_TEMP_STANDARD.toInt(), Tv.color_temperature.COLOR_TEMP_COLD.toInt(),
        Tv.color_temperature.COLOR_TEMP_WARM.toInt()
    };

    // Tv singal status
    public static Tv.tvin_sig_status_t[] tvSigStatus = {
        Tv.tvin_sig_status_t.TVIN_SIG_STATUS_NULL, Tv.tvin_sig_status_t.TVIN_SIG_STATUS_NOSIG,
        Tv.tvin_sig_status_t.TVIN_SIG_STATUS_UNSTABLE, Tv.tvin_sig_status_t.TVIN_SIG_STATUS_NOTSUP,
        Tv.tvin_sig_status_t.TVIN_SIG_STATUS_STABLE
    };

    /**
     * Parsing the string constants yields 0 to 4 in the same order as tvSigStatus; for example "2"
     * becomes 2, which is the position of UNSTABLE.
     */
    static public int[] tvSigStatusIndex = {
        Integer.parseInt(CC_TV_SIG_STATUS_NULL), Integer.parseInt(CC_TV_SIG_STATUS_NOSIG),
        Integer.parseInt(CC_TV_SIG_STATUS_UNSTABLE), Integer.parseInt(CC_TV_SIG_STATUS_NOTSUP),
        Integer.parseInt(CC_TV_SIG_STATUS_STABLE)
    };

    /**
     * Linear search that returns the first position whose code equals para. When nothing matches,
     * the loop leaves index equal to array.length and the method falls back to 0. Example: the
     * NTSC code in videoStandardIndex gives 1, while a code absent from the array gives 0, the
     * same as a match at position 0. An empty array also yields 0.
     */
    public static int getUIBufferIndex(int para, int[] array) {
        int index = 0;
        for (index = 0; index < array.length; index++) {
            if (para == array[index])
                break;
        }
        return index < array.length ? index : 0;
    }

    /**
     * Reads the current source type first and caches it in currentSourceInputType, because the
     * temperature is set for that source. imgAsfParaIdx must be 0 to 2, a position in colorTem
     * (standard, cold, warm), or the array access throws. Returns the Tv call's result unchanged.
     */
    public static int setColorTmp(int imgAsfParaIdx) {
        currentSourceInputType = tv.GetSrcInputType();
        return tv.SetColorTemperature(colorTem[imgAsfParaIdx], currentSourceInputType);
    }

    /**
     * Consulted by both TransInputSource overloads and by setInputSourceCus; its contents come
     * from InputSourceMap.
     */
    public static final Map<InputSource, Tv.SrcInput> SourceInputMap = new InputSourceMap();

    /**
     * Four picture modes, paired position by position with tvPqModeIndex.
     */
    public static Tv.Pq_Mode[] tvPqMode = {
        Tv.Pq_Mode.PQ_MODE_STANDARD, Tv.Pq_Mode.PQ_MODE_BRIGHT, Tv.Pq_Mode.PQ_MODE_SOFTNESS,
        Tv.Pq_Mode.PQ_MODE_USER
    };

    static public int[] tvPqModeIndex = {
        Tv.Pq_Mode.PQ_MODE_STANDARD.toInt(), Tv.Pq_Mode.PQ_MODE_BRIGHT.toInt(),
        Tv.Pq_Mode.PQ_MODE_SOFTNESS.toInt(), Tv.Pq_Mode.PQ_MODE_USER.toInt()
    };

    /**
     * Twenty-one positions mapping to three modes: 0 and 19 are OFF, 1 and 2 are OPTIMIZE, and all
     * others are DEMO. Reverse lookup via demoModeIndex therefore returns 0 for OFF, 1 for
     * OPTIMIZE and 3 for DEMO.
     */
    public static Tv.Base_Color_Mode[] demoMode = {
        Tv.Base_Color_Mode.COLOR_BASE_MODE_OFF, Tv.Base_Color_Mode.COLOR_BASE_MODE_OPTIMIZE,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_OPTIMIZE, Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO, Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO, Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO, Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO, Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO, Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO, Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO, Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO, Tv.Base_Color_Mode.COLOR_BASE_MODE_OFF,
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO
    };

    public static int[] demoModeIndex = {
        Tv.Base_Color_Mode.COLOR_BASE_MODE_OFF.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_OPTIMIZE.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_OPTIMIZE.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt(),
        Tv.Base_Color_Mode.COLOR_BASE_MODE_OFF.toInt(), Tv.Base_Color_Mode.COLOR_BASE_MODE_DEMO.toInt()
    };

    public static Tv.Sound_Mode[] tvSoudMode = {
        Tv.Sound_Mode.SOUND_MODE_STD, Tv.Sound_Mode.SOUND_MODE_MUSIC, Tv.Sound_Mode.SOUND_MODE_THEATER,
        Tv.Sound_Mode.SOUND_MODE_NEWS
    };

    public static int[] tvSoudModeIndex = {
        Tv.Sound_Mode.SOUND_MODE_STD.toInt(), Tv.Sound_Mode.SOUND_MODE_MUSIC.toInt(),
        Tv.Sound_Mode.SOUND_MODE_THEATER.toInt(), Tv.Sound_Mode.SOUND_MODE_NEWS.toInt()
    };

    /**
     * Ten 3D modes; positions 3, 7 and 8 hold MODE_3D_MAX, so a MAX code maps back to position 3.
     * tv3dMode below repeats this order and must stay aligned.
     */
    public static int[] tv3dModeIndex = {
        Tv.Mode_3D.MODE_3D_CLOSE.toInt(), Tv.Mode_3D.MODE_3D_LEFT_RIGHT.toInt(), Tv.Mode_3D.MODE_3D_UP_DOWN.toInt(), Tv.Mode_3D.MODE_3D_MAX.toInt(),
        Tv.Mode_3D.MODE_3D_LINE_ALTERNATIVE.toInt(), Tv.Mode_3D.MODE_3D_2D_TO_3D.toInt(), Tv.Mode_3D.MODE_3D_AUTO.toInt(), Tv.Mode_3D.MODE_3D_MAX.toInt(),
        Tv.Mode_3D.MODE_3D_MAX.toInt() , Tv.Mode_3D.MODE_3D_FRAME_ALTERNATIVE.toInt()
        };

    public static Tv.Mode_3D[] tv3dMode = {
        Tv.Mode_3D.MODE_3D_CLOSE, Tv.Mode_3D.MODE_3D_LEFT_RIGHT, Tv.Mode_3D.MODE_3D_UP_DOWN, Tv.Mode_3D.MODE_3D_MAX,
        Tv.Mode_3D.MODE_3D_LINE_ALTERNATIVE , Tv.Mode_3D.MODE_3D_2D_TO_3D ,Tv.Mode_3D.MODE_3D_AUTO, Tv.Mode_3D.MODE_3D_MAX,Tv.Mode_3D.MODE_3D_MAX ,
        Tv.Mode_3D.MODE_3D_FRAME_ALTERNATIVE};

    /**
     * Built from ordinal() rather than toInt(), so a lookup here must pass the enum's declaration
     * position; a toInt() code matches only where the two coincide. Positions align with tv3dMode,
     * so position 2 pairs UP_DOWN with TVIN_TFMT_3D_TB.
     */
    public static int[] tv3dFormatIndex = {
        Tv.tvin_trans_fmt.TVIN_TFMT_2D.ordinal(), Tv.tvin_trans_fmt.TVIN_TFMT_3D_LRH_OLOR.ordinal(), Tv.tvin_trans_fmt.TVIN_TFMT_3D_TB.ordinal(),
        Tv.tvin_trans_fmt.TVIN_TFMT_3D_FP.ordinal(), Tv.tvin_trans_fmt.TVIN_TFMT_3D_DET_INTERLACE.ordinal(), Tv.tvin_trans_fmt.TVIN_TFMT_3D_MAX.ordinal(),
        Tv.tvin_trans_fmt.TVIN_TFMT_3D_MAX.ordinal(), Tv.tvin_trans_fmt.TVIN_TFMT_3D_MAX.ordinal(),
        Tv.tvin_trans_fmt.TVIN_TFMT_3D_MAX.ordinal() , Tv.tvin_trans_fmt.TVIN_TFMT_3D_DET_CHESSBOARD.ordinal()};

    public static Tv.tvin_trans_fmt[] tv3dFormat = {
        Tv.tvin_trans_fmt.TVIN_TFMT_2D, Tv.tvin_trans_fmt.TVIN_TFMT_3D_LRH_OLOR, Tv.tvin_trans_fmt.TVIN_TFMT_3D_TB,
        Tv.tvin_trans_fmt.TVIN_TFMT_3D_FP, Tv.tvin_trans_fmt.TVIN_TFMT_3D_DET_INTERLACE, Tv.tvin_trans_fmt.TVIN_TFMT_3D_MAX,
        Tv.tvin_trans_fmt.TVIN_TFMT_3D_MAX, Tv.tvin_trans_fmt.TVIN_TFMT_3D_MAX,
        Tv.tvin_trans_fmt.TVIN_TFMT_3D_MAX , Tv.tvin_trans_fmt.TVIN_TFMT_3D_DET_CHESSBOARD};

    /**
     * Nine entries that drop MODE_3D_2D_TO_3D from the tv3dModeIndex order, so from position 5 on,
     * positions shift by one. They line up with MODE_3D2D_FOR_NEW instead, so position 5 pairs
     * MODE_3D_AUTO with MODE_3D_2D_AUTO.
     */
    public static int[] tv3dMode_for3dto2d = {
        Tv.Mode_3D.MODE_3D_CLOSE.toInt(), Tv.Mode_3D.MODE_3D_LEFT_RIGHT.toInt(), Tv.Mode_3D.MODE_3D_UP_DOWN.toInt(), Tv.Mode_3D.MODE_3D_MAX.toInt(),
        Tv.Mode_3D.MODE_3D_LINE_ALTERNATIVE.toInt(), Tv.Mode_3D.MODE_3D_AUTO.toInt(),
        Tv.Mode_3D.MODE_3D_MAX.toInt(), Tv.Mode_3D.MODE_3D_MAX.toInt() , Tv.Mode_3D.MODE_3D_FRAME_ALTERNATIVE.toInt() };

    /**
     * Same three display modes as disMode but with 16:9 first, so position 0 means 16:9 here and
     * normal in disMode; use disMode_3DIndex for lookups into this array.
     */
    public static Tv.Dis_Mode[]
        disMode_3D = { Tv.Dis_Mode.DISPLAY_MODE_169,
        Tv.Dis_Mode.DISPLAY_MODE_NORMAL, Tv.Dis_Mode.DISPLAY_MODE_MODE43 };

    public static Tv.MODE_3D_2D_FOR_NEW[] MODE_3D2D_FOR_NEW = {
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_OFF, Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_SIDE_BY_SIDE,
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_TOP_BOTTOM, Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_MAX,
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_ALTERNATIVE, Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_AUTO,
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_MAX , Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_MAX,
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_FRAME_ALTERNATIVE };

    public static int[] INDEX_MODE_3D2D_FOR_NEW = { Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_OFF.toInt(),
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_SIDE_BY_SIDE.toInt(),
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_TOP_BOTTOM.toInt(),
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_MAX.toInt(),
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_ALTERNATIVE.toInt(),
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_AUTO.toInt(),
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_MAX.toInt() , Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_MAX.toInt(),
        Tv.MODE_3D_2D_FOR_NEW.MODE_3D_2D_FRAME_ALTERNATIVE.toInt() };

    public static int[] disMode_3DIndex = { Tv.Dis_Mode.DISPLAY_MODE_169.toInt(),
        Tv.Dis_Mode.DISPLAY_MODE_NORMAL.toInt(), Tv.Dis_Mode.DISPLAY_MODE_MODE43.toInt()

    };

    /**
     * Offers only the standard and user picture modes; a code for any other mode maps back to
     * position 0, standard.
     */
    public static int[] picturemode_3dIndex = { Tv.Pq_Mode.PQ_MODE_STANDARD.toInt(),
        Tv.Pq_Mode.PQ_MODE_USER.toInt() };

    public static Tv.Pq_Mode[] picturemode_3d = { Tv.Pq_Mode.PQ_MODE_STANDARD, Tv.Pq_Mode.PQ_MODE_USER };

    /**
     * Order is standard, warm, cold, unlike colorTem's standard, cold, warm; a position from this
     * list passed to setColorTmp would swap warm and cold.
     */
    public static int
        [] tempreature_3dIndex = { Tv.color_temperature.COLOR_TEMP_STANDARD.toInt(),
        Tv.color_temperature.COLOR_TEMP_WARM.toInt(), Tv.color_temperature.COLOR_TEMP_COLD.toInt() };

    public static Tv.color_temperature
        [] tempreature_3d = { Tv.color_temperature.COLOR_TEMP_STANDARD,
        Tv.color_temperature.COLOR_TEMP_WARM, Tv.color_temperature.COLOR_TEMP_COLD };

    /**
     * Creates the manager on the first call and keeps it in a static field, so all callers and
     * instances share one object; the six getters below follow the same pattern.
     */
    public static AtvChannelManagerImp getAtvChannelManager() {
        if (atvChannelManager == null) {
            atvChannelManager = new AtvChannelManagerImp();
        }
        return atvChannelManager;
    }

    public static AtvPlayerImp getAtvPlayer() {
        if (atvPlayer == null) {
            atvPlayer = new AtvPlayerImp();
        }
        return atvPlayer;
    }

    public static AtvScanManagerImp getAtvScanManager() {
        if (atvScanManager == null) {
            atvScanManager = new AtvScanManagerImp();
        }
        return atvScanManager;
    }

    public static PictureManagerImp getPictureManager() {
        if (pictureManager == null) {
            pictureManager = new PictureManagerImp();
        }
        return pictureManager;
    }

    public static PipManagerImp getPipManager() {
        if (pipManager == null) {
            pipManager = new PipManagerImp();
        }
        return pipManager;
    }

    public static SoundManagerImp getSoundManager() {
        if (soundManager == null) {
            soundManager = new SoundManagerImp();
        }
        return soundManager;
    }

    public static ThreeDimensionManagerImp getThreeDimensionManager() {
        if (threeDimensionManager == null) {
            threeDimensionManager = new ThreeDimensionManagerImp();
        }
        return threeDimensionManager;
    }

    /**
     * Compares the status against the five known values in turn and returns the matching code, "0"
     * to "4". A status that matches none of them returns an empty string, and a null sigInfo or
     * status throws NullPointerException.
     */
    public static String GetSignalStatusFromSigInfo(Tv.tvin_info_t sigInfo) {
        String result = "";
        if (sigInfo.status.equals(Tv.tvin_sig_status_t.TVIN_SIG_STATUS_NULL))
            result = CC_TV_SIG_STATUS_NULL;
        else if (sigInfo.status.equals(Tv.tvin_sig_status_t.TVIN_SIG_STATUS_NOSIG))
            result = CC_TV_SIG_STATUS_NOSIG;
        else if (sigInfo.status
                .equals(Tv.tvin_sig_status_t.TVIN_SIG_STATUS_UNSTABLE))
            result = CC_TV_SIG_STATUS_UNSTABLE;
        else if (sigInfo.status
                .equals(Tv.tvin_sig_status_t.TVIN_SIG_STATUS_NOTSUP))
            result = CC_TV_SIG_STATUS_NOTSUP;
        else if (sigInfo.status
                .equals(Tv.tvin_sig_status_t.TVIN_SIG_STATUS_STABLE))
            result = CC_TV_SIG_STATUS_STABLE;

        return result;
    }

    /**
     * The MPEG code returns NONE before the map is searched. Otherwise the first key whose mapped
     * SrcInput has the same code wins, and null values are skipped. If two keys map to the same
     * input, the key returned depends on the map's key order. No match also gives NONE.
     */
    public static InputSource TransInputSource(int input) {
        if (input == Tv.SrcInput.MPEG.toInt()) {
            return InputSource.NONE;
        } else {
            for (InputSource inputSrc : SourceInputMap.keySet()) {
                Tv.SrcInput src = SourceInputMap.get(inputSrc);
                if (src != null && input == src.toInt())
                    return inputSrc;
            }
        }
        return InputSource.NONE;
    }

    /**
     * Delegates through the input's int code, so the same MPEG and no-match rules apply; a null
     * input throws.
     */
    public static InputSource TransInputSource(Tv.SrcInput input) {
        return TransInputSource(input.toInt());
    }

    // the third argument is the separator placed between the parsed fields
    public static String ParseSignalFormat(String aSigFormat, String aSigTiming,
                                           String aSigRefreshRate) {
        final String tvinSigFmtspeStr = "TVIN_SIG_FMT_";
        final String constSplitStr = "_";
        final String constSplitStrDefault = "UNKOWN";
        // Three UNKOWN fields joined by the separator; with " " it is "UNKOWN UNKOWN UNKOWN". This
        // is the result whenever the format cannot be parsed.
        final String constSplitStrDefault3 = constSplitStrDefault + aSigRefreshRate
                + constSplitStrDefault + aSigRefreshRate + constSplitStrDefault;
        String result = constSplitStrDefault3;

        // Cuts off as many characters as the prefix has, which assumes the prefix starts the
        // string, and splits the rest on underscores; Java's split drops trailing empty fields.
        // One field keeps the default. Two fields give the name plus the second field. Three or
        // more use only the first three, and a first field other than CVBS, COMP, VGA or HDMI
        // keeps the default.
        if (aSigFormat.contains(tvinSigFmtspeStr)) {
            String[] ret = aSigFormat.substring(tvinSigFmtspeStr.length()).split(constSplitStr);
            String ret_0 = "", ret_1 = "", ret_2 = "";
            if (ret.length <= 1)
            {
                result = constSplitStrDefault3;
            } else if (ret.length == 2)
            {
                ret_0 = ret[0];
                ret_1 = ret[1];
                // A second field of MAX, or one starting with RESERVE, is shown as UNKOWN; with "
                // ", "TVIN_SIG_FMT_VGA_MAX" gives "VGA UNKOWN UNKOWN".
                if (ret_1.equals("MAX") || ret_1.indexOf("RESERVE") == 0) {
                    result = ret_0 + aSigRefreshRate + constSplitStrDefault + aSigRefreshRate + constSplitStrDefault;
                } else {
                    result = ret_0 + aSigRefreshRate + ret_1 + aSigRefreshRate + constSplitStrDefault;
                }
            } else if (ret.length >= 3)
            {
                ret_0 = ret[0];
                ret_1 = ret[1];
                ret_2 = ret[2];
                // CVBS keeps the second field whole and does not normalize the last one; with " ",
                // "TVIN_SIG_FMT_CVBS_NTSC_M" gives "CVBS NTSC M".
                if (ret_0.equals("CVBS")) {
                    result = ret_0 + aSigRefreshRate;
                    result += formatSignalField(0, ret_1, aSigRefreshRate) + aSigRefreshRate;
                    result += ret_2;
                } else if (ret_0.equals("COMP")) {
                    result = ret_0 + aSigRefreshRate;
                    result += formatSignalField(0, ret_1, aSigRefreshRate) + aSigRefreshRate;
                    result += normalizeRefreshRate(ret_2);
                } else if (ret_0.equals("VGA")) {
                    result = ret_0 + aSigRefreshRate;
                    result += formatSignalField(1, ret_1, aSigRefreshRate) + aSigRefreshRate;
                    result += normalizeRefreshRate(ret_2);
                } else if (ret_0.equals("HDMI")) {
                    // A 00HZ rate leaves the resolution whole and prints UNKOWN for the rate, as
                    // in "HDMI 1080P UNKOWN". Any other rate splits the resolution as VGA does, so
                    // "TVIN_SIG_FMT_HDMI_1920X1080P_60HZ" gives "HDMI 1920 1080P 60HZ".
                    if (ret_2.equals("00HZ")) {
                        result = ret_0 + aSigRefreshRate;
                        result += formatSignalField(0, ret_1, aSigRefreshRate) + aSigRefreshRate;
                        result += normalizeRefreshRate(ret_2);
                    } else {
                        result = ret_0 + aSigRefreshRate;
                        result += formatSignalField(1, ret_1, aSigRefreshRate) + aSigRefreshRate;
                        result += normalizeRefreshRate(ret_2);
                    }
                }

            }
        } else {
            result = constSplitStrDefault
                    + aSigRefreshRate
                    + constSplitStrDefault
                    + aSigRefreshRate
                    + constSplitStrDefault;
        }

        String logStr = "ParseSignalFormat: signal format [" + aSigFormat + "] "
                + " after parse is: " + result;
        Log.d("TvCustomerAPI: ", logStr);

        // Kept in a static field, so the latest parse from any caller overwrites the previous one.
        parsedSignalFormat = result;

        return result;
    }

    /**
     * format SignalFormat
     */
    private static String formatSignalField(int type, String para, String constSplitStr) {
        // Type 0, and any type outside 1 to 4, returns para unchanged, as does any type when para
        // has no X. ParseSignalFormat calls this with types 0 and 1 and passes its separator as
        // constSplitStr.
        String result = "";

        // VGA , HDMI
        if (type == 1) {
            result = para;
            if (para.contains("X")) {
                String[] tmpStr = para.split("X");
                // Keeps only the first two X-separated parts, so "1920X1080P" becomes "1920", the
                // separator, then "1080P".
                result = tmpStr[0] + constSplitStr + tmpStr[1];
            }
        } else if (type == 2) // width only
        {
            result = para;
            if (para.contains("X")) {
                String[] tmpStr = para.split("X");
                result = tmpStr[0];
            }
        } else if (type == 3) // height only
        {
            result = para;
            if (para.contains("X")) {
                String[] tmpStr = para.split("X");
                result = tmpStr[1];
            }
        } else if (type == 4) // width x height, keeping only the leading digits of the height
        {
            result = para;

            if (para.contains("X")) {
                String[] tmpStr = para.split("X");
                result = "";
                // Copies digits of the height up to the first non-digit, so "1920X1080P" becomes
                // "1920X1080".
                for (int i = 0; i < tmpStr[1].length(); ++i) {
                    if ((tmpStr[1].charAt(i) >= '0') && (tmpStr[1].charAt(i) <= '9')) {
                        result += String.format("%c", tmpStr[1].charAt(i));
                    } else {
                        break;
                    }
                }
                result = tmpStr[0] + "X" + result;
            }
        } else {
            result = para;
        }

        return result;
    }

    /**
     * normalize RefreshRate
     */
    private static String normalizeRefreshRate(String aRefreshRate) {
        // Any rate other than the two special values is returned unchanged.
        String result = aRefreshRate;

        // "00HZ" ==> "UNKOWN", "59HZ" ==> "60HZ"
        if (aRefreshRate.equals("00HZ")) {
            result = "UNKOWN";
        } else if (aRefreshRate.equals("59HZ")) {
            result = "60HZ";

            Log.d("TvCustomerAPI: ", "ParseSignalFormat: signal refresh rate is: "
                    + aRefreshRate + "  we change it to " + result);
        }

        return result;
    }

    /**
     * Writes the fine-tune value into slot 0 and the offset into slot 3, then sends the whole
     * array with selector 2. Slots 1, 2 and 4 still carry the defaults or whatever the last search
     * call left there. Returns the Tv call's result.
     */
    public int ATVFineTune(int fineTunePara, int offsetTunePara) {
        int ret = 0;
        atvParams[0] = fineTunePara;

        atvParams[3] = offsetTunePara;

        ret = tv.ATVOhterParametersSet(2, atvParams);
        return ret;
    }

    // shared parameter block passed to ATVOhterParametersSet
    int atvParams[] = {
        0, 47000, 958000, 50000, 1
    };

    public int ATVSetFineFlag(int offsetVal, int fineVal) {
        return tv.ATVSaveChannelFineTuneFlag(offsetVal, fineVal);
    }

    /**
     * Sets only slots 1 and 2 and sends selector 0. On a fresh instance, startAutoSearch(a, b)
     * sends {0, a, b, 50000, 1}. After a fine-tune or manual search, slots 0, 3 and 4 hold those
     * calls' values instead.
     */
    public int startAutoSearch(int minFrequency, int maxFrequency) {
        atvParams[1] = minFrequency;
        atvParams[2] = maxFrequency;
        return tv.ATVOhterParametersSet(0, atvParams);
    }

    /**
     * Writes slots 0, 1, 2 and 4, then sends selector 1; slot 3 keeps its default or the last
     * fine-tune offset.
     */
    public int startManualSearch(int mScanAtvCurFreq, int minFrequency, int maxFrequency,
                                 int storeFlag) {
        atvParams[0] = mScanAtvCurFreq;
        atvParams[1] = minFrequency;
        atvParams[2] = maxFrequency;
        atvParams[4] = storeFlag;
        return tv.ATVOhterParametersSet(1, atvParams);
    }

    /**
     * Maps only -1 to false; every other return value, including other negatives, becomes true.
     */
    public boolean RunVGAAutoAdjust() {
        return tv.RunVGAAutoAdjust() == -1 ? false : true;
    }

    public void registerOnAtvPlayer() {

    }

    /**
     * Looks the source up in SourceInputMap; an unmapped source returns false without calling the
     * Tv. For KTV, line-in channel 2 is selected right after the switch whatever SetSourceInput
     * returned, and that call's own result is ignored. Success means SetSourceInput returned zero
     * or more.
     */
    public boolean setInputSourceCus(InputSource aInputSource, OnInputSourceSwitchListener listener, boolean isAsync)
    {
        int result = -1;

        Tv.SrcInput src = SourceInputMap.get(aInputSource);
        if (src != null) {
            result = tv.SetSourceInput(src);

            if (aInputSource == InputSource.KTV) {
                tv.SelectLineInChannel(2);
            }
        }

        return result >= 0 ? true : false;
    }
}
