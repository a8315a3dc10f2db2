/*
 * Receives the TV framework's callbacks for channel search, signal info, source switching, source
 * detection and VGA auto-adjust. It turns their raw integer codes into this API's types and
 * forwards them to listeners held by the scan manager, the player or the picture manager. The
 * constructor takes those managers from TvCustomerApi and registers this object with the shared Tv
 * instance, so callbacks arrive only after construction. Listeners are fetched again on every
 * callback, so a listener registered later is picked up. The latest scan event and signal status
 * are cached in fields that the getters read and the setters overwrite.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;

import com.ralsadex.tvapi.atv.util.AtvScanEvent;
import com.ralsadex.tvapi.atv.util.InputSource;
import com.ralsadex.tvapi.atv.util.InputSourceSwitchResult;
import com.ralsadex.tvapi.atv.util.OnAtvAutoScanEventListener;
import com.ralsadex.tvapi.atv.util.OnAtvManualScanEventListener;
import com.ralsadex.tvapi.atv.util.OnAtvPlayerEventListener;
import com.ralsadex.tvapi.atv.util.OnInputSourceSwitchListener;
import com.ralsadex.tvapi.atv.util.OnVgaAutoAdjustListener;
import com.ralsadex.tvapi.atv.util.SignalStatus;
import com.ralsadex.tvapi.atv.util.VgaAutoAdjustResult;

public class MessageListenerOwn implements Tv.SigChannelSearchListener, Tv.SigInfoChangeListener, Tv.SourceSwitchListener, Tv.StatusSourceDetectListener, Tv.VGAAdjustChangeListener{

    /**
     * Shared by all instances and created when the class loads, so every listener registration
     * goes to the same Tv object.
     */
    private static Tv tvInstance = SingletonTv.instantiate();
    AtvScanEvent scanEvent;
    SignalStatus currentSignalStatus;
    InputSource currentInputSource;
    AtvScanManagerImp atvScanManager;
    AtvPlayerImp atvPlayer;
    PictureManagerImp pictureManager;

    /**
     * TvCustomerApi must already provide the scan manager, player and picture manager here,
     * because the callbacks dereference these fields without null checks.
     */
    public  MessageListenerOwn() {
        Log.d("MessageListenerOwn","----MessageListenerOwn---");
        atvScanManager = TvCustomerApi.getAtvScanManager();
        atvPlayer =  TvCustomerApi.getAtvPlayer();
        pictureManager = TvCustomerApi.getPictureManager();

        //set listener to framework
        tvInstance.SetSigChannelSearchListener(this);
        tvInstance.SetSigInfoChangeListener(this);
        tvInstance.SetVGAChangeListener(this);
        tvInstance.SetSourceSwitchListener(this);
        tvInstance.SetSourceDetectListener(this);
    }

    public AtvScanEvent getAtvScanEvent(){
        Log.d("MessageListenerOwn","----getAtvScanEvent---");
        return  scanEvent;
    }

    public SignalStatus getCurrentSignalStatus(){
        return currentSignalStatus;
    }

    /**
     * msg[2], msg[4] and msg[5] are turned into a percentage. For example, msg[4]=100000,
     * msg[2]=300000 and msg[5]=500000 give a=20, b=40 and c=2000/100=50. A msg[0] outside 0, 1, 2,
     * 4 and 5 creates no event and leaves scanEvent unchanged.
     */
    public void onChannelSearchChange(int[] msg) {
        int a,b,c;
        a =  ((msg[2]-msg[4])/10000);
        b = ((msg[5]-msg[4])/10000);
        // b is zero when msg[5] and msg[4] differ by less than 10000, and progress is then
        // reported as 0.
        c = b == 0 ? 0 : (a*100)/b;
        short char_c =  (short)c;
        Log.d("MessageListenerOwn","#####################onChannelSearchChange: we receive one message:"+msg[0]+"==buf0; "+msg[1]+"==buf1; "+msg[2]+"==buf2; "+msg[3]+"==buf3; "+msg[4]+"==buf4; "+msg[5]+"==buf5; "+msg[6]+"==buf6. a = "+a+", b="+b+", c="+char_c+", c1="+c+"c2"+c);
        // The scan manager's scanTemp chooses the target: 3 sends the event to the auto-scan
        // listener, 7 to the manual-scan listener, and any other value only caches it.
        int tempValue = atvScanManager.scanTemp;

        Log.d("MessageListenerOwn","----tempValue === "+tempValue+"");

        if (msg[0] == 0 || 1 == msg[0]) {
            Log.d("MessageListenerOwn","msg_pdu  == 7 ---------");
            int channelData = msg[2] / 1000;
            short frequency = (short) (msg[1] - 1);
            short strength = (short) msg[1];
            boolean signal = true;
            // The cached event is replaced before dispatch, so getAtvScanEvent returns it even
            // when no listener is set.
            scanEvent = new AtvScanEvent( char_c,  channelData,  frequency, strength, signal);
            if(tempValue  == 3){
                Log.d("MessageListenerOwn","----tempValue =333333333== "+tempValue+"");

                OnAtvAutoScanEventListener listener = atvScanManager.getAutoScanListener();
                if (null == listener)
                    return;
                listener.onAtvAutoScanEvent(scanEvent);
            }else if(tempValue == 7){
                Log.d("MessageListenerOwn","----tempValue =7777777== "+tempValue+"");

                OnAtvManualScanEventListener listener = atvScanManager.getManualScanListener();
                if (null == listener)
                    return;
                listener.onAtvManualScanEvent(scanEvent);
            }
        }

        if(msg[0] == 2 || 4 == msg[0] || 5 == msg[0]) {
            Log.d("MessageListenerOwn","----msg_pdu[0] == 2 === ");
            int channelData = msg[2] / 1000;
            // The frequency is msg[1]-1 only for code 2; codes 4 and 5 use msg[1] as it is.
            short frequency = msg[0] == 2 ? (short) (msg[1] - 1) : (short) msg[1];
            short strength = (short) msg[1];
            boolean signal = false;
            scanEvent = new AtvScanEvent( char_c,  channelData,  frequency, strength, signal);


            if(tempValue  == 3){
                Log.d("MessageListenerOwn","----msg_pdu[0] == 2 ==tempValue = 3= ");
                OnAtvAutoScanEventListener listener = atvScanManager.getAutoScanListener();
                if (null != listener)
                    listener.onAtvAutoScanEvent(scanEvent);
            }else if(tempValue  == 7){
                Log.d("MessageListenerOwn","----msg_pdu[0] == 2 ==tempValue = 7= ");

                OnAtvManualScanEventListener listener = atvScanManager.getManualScanListener();
                if (null != listener)
                    listener.onAtvManualScanEvent(scanEvent);
            }

        }
    }

    public void onSigChange(Tv.tvin_info_t tvin_info_t) {
        Log.d("MessageListenerOwn","onSigChange === ");
        // Maps the framework status ordinal through TvCustomerApi's tvSigStatusIndex table to an
        // index into SignalStatus.values(). Both fields are stored before the listener check.
        int index =  TvCustomerApi.getUIBufferIndex(tvin_info_t.status.ordinal(), TvCustomerApi.tvSigStatusIndex);
        currentSignalStatus = SignalStatus.values()[index];
        currentInputSource = TvCustomerApi.getAtvPlayer().getCurrentInputSource();
        OnAtvPlayerEventListener listener = TvCustomerApi.getAtvPlayer().getPlayerEventListener();
        if (null != listener)
            listener.onSignalStatusChanged(currentInputSource,currentSignalStatus);
    }

    public void onSourceDetectChange(int i, int msg) {
        OnAtvPlayerEventListener listener = atvPlayer.getPlayerEventListener();
        boolean state;
        if (null == listener)
            return;
        // Codes 0 and 1 are forwarded, 0 as false and 1 as true. Any other code is only logged. A
        // missing listener returns before the code is even logged.
        switch(msg) {
            case 0:
                state = true;
                break;
            case 1:
                state = true;
                break;
            default:
                state = false;
                Log.d("onSourceDetectChange","msg err = "+msg);
                break;
        }
        if(state) {
            listener.onInputSignalChanged(TvCustomerApi.TransInputSource( i), msg != 0);
        }
    }

    public void onSourceSwitchStatusChange(Tv.SrcInput srcInput, int i) {
        OnInputSourceSwitchListener listener = atvPlayer.getOnInputSourceSwitchListener();

        if (null != listener){

            Log.d("TvCustomerApi","onSourceSwitchStatusChange --- srcInput.name = "+ srcInput.name() + "  status = " + i);
            InputSourceSwitchResult result = InputSourceSwitchResult.END_SUCESSED;
            InputSource source = TvCustomerApi.TransInputSource(srcInput);
            // 0 maps to END_SUCESSED, 1 to START and 2 to END_FAILED. Any other status keeps the
            // END_SUCESSED default.
            if (i == 0)
                result = InputSourceSwitchResult.END_SUCESSED;
            else if (i == 1)
                result = InputSourceSwitchResult.START;
            else if (i == 2)
                result = InputSourceSwitchResult.END_FAILED;
            listener.onSwitch(source, result);
        }
    }

    public void onVGAAdjustChange(int state) {
        Log.d("MessageListenerOwn","onVGAAdjustChange ===state =  "+state);

        OnVgaAutoAdjustListener listener = pictureManager.getOnVgaAutoAdjustListener();
        VgaAutoAdjustResult res = VgaAutoAdjustResult.END_SUCESSED;
        if (null != listener){
            // Negative states map to END_FAILED, 0 to TIMEOUT and 1 to END_SUCESSED. Values above
            // 1 keep the END_SUCESSED default.
            if (state < 0)
                res = VgaAutoAdjustResult.END_FAILED;
            else if(state == 0)
                res = VgaAutoAdjustResult.TIMEOUT;
            else if (state == 1)
                res = VgaAutoAdjustResult.END_SUCESSED;

            listener.onAdjust(res);
        }
    }

    /**
     * The next channel-search callback overwrites this value.
     */
    public void setAtvScanEvent(AtvScanEvent event){
        Log.d("MessageListenerOwn","----setAtvScanEvent---");

        scanEvent = event;
    }
    /**
     * The next onSigChange overwrites this value.
     */
    public void setCurrentSignalStatus(SignalStatus status){
        currentSignalStatus = status;
    }
}
