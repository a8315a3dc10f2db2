/*
 * Implements the AtvPlayer interface for source switching, signal status and video details on top
 * of the TV driver, with TvCustomerApi doing source translation, format parsing and listener
 * hookup. setInputSource records in asLastSavedSource whether the new source should count as the
 * last saved one, and getLastestSavedSource reads that flag to choose between the driver's last
 * source and its current one. Listeners are stored on this object before TvCustomerApi is asked to
 * register or switch. getVideoInfo builds a format string and splits it by its prefix into
 * resolution, scan type and frame rate.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;
import android.view.Surface;

import com.ralsadex.tvapi.atv.AtvPlayer;
import com.ralsadex.tvapi.atv.util.InputSource;
import com.ralsadex.tvapi.atv.util.OnAtvPlayerEventListener;
import com.ralsadex.tvapi.atv.util.OnInputSourceSwitchListener;
import com.ralsadex.tvapi.atv.util.SignalScanType;
import com.ralsadex.tvapi.atv.util.SignalStatus;
import com.ralsadex.tvapi.atv.util.VideoInfo;

public class AtvPlayerImp implements AtvPlayer {
    Tv tvApi = SingletonTv.instantiate();

    /**
     * Holds -1 after a switch that is not to be remembered and 0 after one that is; it starts at
     * 0, so before any switch the current source is reported.
     */
    public int asLastSavedSource = 0;
    public OnInputSourceSwitchListener onInputSourceSwitchListener;
    public OnAtvPlayerEventListener playerEventListener;
    public int getAsLastSavedSource() {
        return asLastSavedSource;
    }
    @Override
    public InputSource getCurrentInputSource()
    {
        InputSource inp = TvCustomerApi.TransInputSource(tvApi.GetCurrentSourceInput());
        return (inp);
    }

    @Override
    public InputSource getLastestSavedSource()
    {
        InputSource src = getCurrentInputSource();
        int lastSource = getAsLastSavedSource();
        // -1 returns the driver's last source; 0 and every other value return the current source.
        if ( lastSource == -1 ) {
            src =  TvCustomerApi.TransInputSource(tvApi.GetLastSourceInput());
        } else if ( lastSource == 0 ){
            src =  getCurrentInputSource();
        }
        Log.d("AtvPlayerImp: ", "getLastestSavedSource = " + src);
        return src;
    }
    public OnInputSourceSwitchListener getOnInputSourceSwitchListener() {
        return onInputSourceSwitchListener;
    }

    public OnAtvPlayerEventListener getPlayerEventListener() {
        return playerEventListener;
    }

    @Override
    public SignalStatus getSignalStatus()
    {
        /*
         * get current signal status of current source
         */
        Log.d("AtvPlayerImp: ", "getSignalStatus ===");
        Tv.tvin_info_t signalInfomation = tvApi.GetCurrentSignalInfo();

        int statusG = signalInfomation.status.ordinal();
        // The ordinal of the driver status is mapped through tvSigStatusIndex, and the resulting
        // position is used as the SignalStatus ordinal.
        int indexSignalStatus = TvCustomerApi.getUIBufferIndex(statusG, TvCustomerApi.tvSigStatusIndex);

        Log.d("AtvPlayerImp: ", "getSignalStatus:  indexSignalStatus = " + indexSignalStatus);
        return (SignalStatus.values()[indexSignalStatus]);
    }

    @Override
    public VideoInfo getVideoInfo()
    {
        /*
         * get information of video
         */
        Log.d("AtvPlayerImp: ", "getVideoInfo ===");
        VideoInfo vInfo = new VideoInfo(0, 0, 0, (SignalScanType.values()[0]));
        Tv.tvin_info_t tvStatusInfor = tvApi.GetCurrentSignalInfo();
        String strFrameRate = "00";
        // The frame rate is taken from the reserved field; 0 leaves "00", so the string becomes
        // "00HZ" and frameRate later parses to 0.
        if(tvStatusInfor.reserved !=0){
            strFrameRate = Integer.toString(tvStatusInfor.reserved);
        }

        strFrameRate = strFrameRate + "HZ";

        String src = tvStatusInfor.fmt.toString();
        String out = "";
        String sep = ","; //分隔符
        out = TvCustomerApi.ParseSignalFormat(src, strFrameRate,sep);
        int f;
        int l;
        // The parsed string is split on commas after its prefix. For example "COMP,1080I,60HZ"
        // loses its first five characters, splits into "1080I" and "60HZ", and gives vResolution
        // 1080, the second SignalScanType because the last letter is not P, and frameRate 60 after
        // dropping "HZ". hResolution keeps its constructed value in this branch.
        if(out.contains("COMP,")){
            String subParse = out.substring(5);
            String[] subParseArray = subParse.split(",");
            f = 0;
            l = subParseArray[0].length();
            String vResolution = subParseArray[0].substring(f,l-1);
            String scanType = subParseArray[0].substring(l-1,l);
            int ll = subParseArray[1].length();
            String hz = subParseArray[1].substring(0,ll-2);
            vInfo.vResolution=Integer.parseInt(vResolution);
            String pString = "P";
            if(scanType.equals(pString)){
                vInfo.scanType=(SignalScanType.values()[0]);
            }else {
                vInfo.scanType=(SignalScanType.values()[1]);
            }
            vInfo.frameRate=Integer.parseInt(hz);
        } else if(out.contains("VGA,")) {
            String subParse = out.substring(4);
            String[] subParseArray = subParse.split(",");
            f = 0;
            l = subParseArray[0].length();
            String hResolution = subParseArray[0].substring(f,l);
            int ll = subParseArray[1].length();
            String vResolution = subParseArray[1].substring(0,ll-1);
            String scanType = subParseArray[1].substring(ll-1,ll);

            int lll = subParseArray[2].length();
            String hz = subParseArray[2].substring(0,lll-2);

            vInfo.hResolution=Integer.parseInt(hResolution);
            vInfo.vResolution=Integer.parseInt(vResolution);
            String pString = "P";
            if(scanType.equals(pString)){
                vInfo.scanType=(SignalScanType.values()[0]);
            }else{
                vInfo.scanType=(SignalScanType.values()[1]);
            }
            vInfo.frameRate=Integer.parseInt(hz);
        } else if(out.contains("HDMI,")){
            String subParse = out.substring(5);
            String[] subParseArray = subParse.split(",");
            f = 0;
            l = subParseArray[0].length();
            String hResolution = subParseArray[0].substring(f,l);
            int ll = subParseArray[1].length();
            String vResolution = subParseArray[1].substring(0,ll-1);
            String scanType = subParseArray[1].substring(ll-1,ll);

            int lll = subParseArray[2].length();
            String hz = subParseArray[2].substring(0,lll-2);

            vInfo.hResolution=Integer.parseInt(hResolution);
            vInfo.vResolution=Integer.parseInt(vResolution);
            String pString = "P";
            if(scanType.equals(pString)){
                vInfo.scanType=(SignalScanType.values()[0]);
            }else{
                vInfo.scanType=(SignalScanType.values()[1]);
            }
            vInfo.frameRate=Integer.parseInt(hz);
        }else {
            // Any other format falls back to fixed values of 1024 by 768 at 60; both strings are
            // the same literal, so the == test holds and the first scan type is always chosen.
            vInfo.hResolution=Integer.parseInt("1024");
            vInfo.vResolution=Integer.parseInt("768");
            String pString = "P";
            String strScanType = "P";
            if(strScanType == pString){
                vInfo.scanType=(SignalScanType.values()[0]);
            }else {
                vInfo.scanType=(SignalScanType.values()[1]);
            }

            vInfo.frameRate=Integer.parseInt("60");
        }
        return vInfo;
    }

    @Override
    public boolean isHdmiMode()
    {
        boolean bret = false;
        /*
         * __ Summary: check whether the current source is an hdmi input
         * __ Parameters:  none
         * __ Returns:  true if the current source is hdmi
         */
        Log.d("AtvPlayerImp: ", "isHdmiMode ===");
        int iHdmiState = tvApi.GetCurrentSourceInput();
        // Driver source codes 5, 6 and 7 are treated as HDMI; any other code returns false.
        if ((iHdmiState == 5) || (iHdmiState == 6) || (iHdmiState == 7)) {
            bret = true;
        }
        return bret;
    }

    @Override
    public boolean isInserted(InputSource source)
    {
        boolean bret = false;
        /*
         * __ Summary: not supported, always returns false
         */

        return (bret);
    }

    @Override
    public boolean registerOnAtvPlayerEventListener(OnAtvPlayerEventListener listener) {

        Log.d("AtvPlayerImp: ", "registerOnAtvPlayerEventListener ===");
        if (listener == null) {
            return false;
        }
        // The listener is stored before TvCustomerApi registers and is readable through
        // getPlayerEventListener; a null listener returns false and registers nothing.
        setPlayerEventListener(listener);
        new TvCustomerApi().registerOnAtvPlayer();
        return true;

    }

    public void setAsLastSavedSource(int asLastSavedSource) {
        this.asLastSavedSource = asLastSavedSource;
    }

    @Override
    public boolean setInputSource(InputSource inputSource, OnInputSourceSwitchListener listener, boolean asLastSavedSource)
    {
        /*
         * __ Summary:   set input source
         * __ Parameters:
         *   inputSource       --    IN:  input source
         *   listener          --    IN:  the listener for the source switch
         *   asLastSavedSource --    IN:  whether the source is saved as the last source
         * __ Returns:  if success or not
         */
        boolean ret = false;
        Log.d("AtvPlayerImp: ", "setInputSource:  inputSource = " + inputSource.ordinal());

        // The flag is recorded before the listener check, so even a call that returns false for a
        // null listener changes what getLastestSavedSource reports.
        if (!asLastSavedSource ){
            setAsLastSavedSource(-1);
        }else if(asLastSavedSource){
            setAsLastSavedSource(0);
        }
        if(listener != null)
        {
            setOnInputSourceSwitchListener(listener);
            // The switch and its success result come from TvCustomerApi; without a listener no
            // switch is attempted.
            ret = new TvCustomerApi().setInputSourceCus(inputSource,listener,asLastSavedSource);
        }

        return ret;

    }

    public void setOnInputSourceSwitchListener(OnInputSourceSwitchListener onInputSourceSwitchListener) {
        this.onInputSourceSwitchListener = onInputSourceSwitchListener;
    }

    public void setPlayerEventListener(OnAtvPlayerEventListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    @Override
    public boolean setSurface(Surface sourface)
    {
        /*
         * __ Summary: not supported, always returns false
         */

        return false;

    }
}
