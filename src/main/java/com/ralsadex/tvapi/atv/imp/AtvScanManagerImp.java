/*
 * Drives ATV channel scanning: auto and manual scans are started through TvCustomerApi after their
 * listener is stored on this object, while pause, resume, stop and status checks go straight to
 * tvApi. Fine tuning steps a channel by a fixed amount in either direction and sets its fine flag.
 * Start and stop calls succeed only on a driver result of 0, pause and resume on anything but -1.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;

import com.ralsadex.tvapi.atv.AtvScanManager;
import com.ralsadex.tvapi.atv.util.FineTuneMode;
import com.ralsadex.tvapi.atv.util.OnAtvAutoScanEventListener;
import com.ralsadex.tvapi.atv.util.OnAtvManualScanEventListener;

public class AtvScanManagerImp implements AtvScanManager {
    Tv tvApi = SingletonTv.instantiate();

    public OnAtvAutoScanEventListener autoScanListener;
    public OnAtvManualScanEventListener manualScanListener;
    public int scanTemp = 0;
    int scanState = 0;
    public AtvScanManagerImp() {
        Log.d("AtvScanManagerImp: ", "--AtvScanManagerImp---");
    }

    @Override
    public boolean atvFineTune(int programNumber, FineTuneMode fineTuneMode)
    {
        boolean bret = false;
        Log.d("AtvScanManagerImp: ", "atvFineTune ===" + fineTuneMode );
        TvCustomerApi tvCustomerApi = new TvCustomerApi();

        int iret1 = -1, iret2 = -1;
        // mode ordinal 0 tunes up, any other tunes down
        if ( 0 == fineTuneMode.ordinal() ) {
            iret1 = tvCustomerApi.ATVFineTune( programNumber, 50000 );
            iret2 = tvCustomerApi.ATVSetFineFlag( programNumber, 1);
        } else {
            iret1 = tvCustomerApi.ATVFineTune( programNumber, -50000 );
            iret2 = tvCustomerApi.ATVSetFineFlag( programNumber, 1);
        }

        if ((iret1 == 0) && (iret2 == 0)) {
            bret = true;
        }

        return (bret);

    }

    public OnAtvAutoScanEventListener getAutoScanListener() {
        return autoScanListener;
    }

    @Override
    public int getCurrentFrequency()
    {
        int channelNumber = tvApi.ATVReadCurrentChannelID();
        int curFreq = tvApi.ATVReadChannelFrequency(channelNumber);
        Log.d("AtvScanManagerImp: ", "getCurrentFrequency:  curFreq  = " + curFreq);
        // The driver frequency is divided by 1000, e.g. 55250000 becomes 55250, the same scaling
        // the channel manager uses for freqKHz.
        return (curFreq/1000);
    }

    public OnAtvManualScanEventListener getManualScanListener() {
        return manualScanListener;
    }

    @Override
    public boolean isScanning()
    {
        /*
         *  get current status of atv scan
         */
        boolean bret = false;
        Log.d("AtvScanManagerImp: ", "isScanning ===");
        int iret = tvApi.ATVGetChannelSearchStatus();
        // Only a status of exactly 1 counts as scanning; 0 and any other value return false.
        if (iret != 0) {
            if (iret == 1) {
                bret = true;
            }
        }

        return (bret);
    }

    @Override
    public boolean pauseScan()
    {
        /*
         * set pause of current scan
         */
        Log.d("AtvScanManagerImp: ", "pauseScan ===");
        boolean bret = false;
        int iret = tvApi.ATVPauseChannelSearch();
        if (iret != -1) {
            bret = true;
        }

        return (bret);
    }

    @Override
    public boolean resumeScan()
    {
        /*
         * set continue of current scan
         */
        Log.d("AtvScanManagerImp: ", "resumeScan ===");
        boolean bret = false;
        int iret = tvApi.ATVResumeChannelSearch();
        if (iret != -1) {
            bret = true;
        }

        return (bret);
    }

    public void setAutoScanListener(OnAtvAutoScanEventListener autoScanListener) {
        this.autoScanListener = autoScanListener;
    }

    public void setManualScanListener(OnAtvManualScanEventListener manualScanListener) {
        this.manualScanListener = manualScanListener;
    }

    @Override
    public boolean startAtvAutoScan(int startFrequencyKHz, int endFrequencyKHz, OnAtvAutoScanEventListener autoScanListener)
    {
        boolean bret = false;
        Log.d("AtvScanManagerImp: ", "startAtvAutoScan -----");
        // Recorded before the listener check, so it changes even when the call returns false.
        scanTemp = 3;
        if(autoScanListener != null)
        {
            setAutoScanListener(autoScanListener);

            TvCustomerApi tvCustomerApi = new TvCustomerApi();
            int iret = tvCustomerApi.startAutoSearch(startFrequencyKHz,endFrequencyKHz);
            if (iret == 0) {
                bret = true;
            }
        }


        return (bret);
    }

    @Override
    public boolean startAtvManualScan(int startFrequencyKHz, int endFrequencyKHz, OnAtvManualScanEventListener manualScanListener)
    {
        boolean bret = false;
        Log.d("AtvScanManagerImp: ", "OnAtvManualScanEventListener -----");
        // As in startAtvAutoScan, this is set before the null check.
        scanTemp = 7;
        if(manualScanListener == null)
        {
            return  false;
        }
        setManualScanListener(manualScanListener);
        int bSearchUp = 1;
        // The direction is up (1) when start is below or equal to end and down (-1) only when
        // start is strictly above end, e.g. 400000 to 200000 gives -1 while 200000 to 200000 gives
        // 1.
        if(startFrequencyKHz >= endFrequencyKHz){
            if (startFrequencyKHz != endFrequencyKHz){
                bSearchUp = 0;
            }
        }

        if(bSearchUp == 0){
            bSearchUp = -1;
        }
        TvCustomerApi tvCustomerApi = new TvCustomerApi();
        // The first argument is passed as 0 and the step direction goes last.
        int iret = tvCustomerApi.startManualSearch(0,startFrequencyKHz,endFrequencyKHz,bSearchUp);


        if (iret == 0) {
            bret = true;
        }

        return (bret);
    }

    @Override
    public boolean stopAtvAutoScan()
    {
        /*
         * stop atv auto scan
         */
        Log.d("AtvScanManagerImp: ", "stopAtvAutoScan ===");
        boolean bret = false;
        // Stops only an auto scan; a manual scan has its own stop call in stopAtvManualScan.
        int iret = tvApi.ATVStopChannelAutoSearch();
        if (iret == 0) {
            bret = true;
        }

        return (bret);
    }

    @Override
    public boolean stopAtvManualScan()
    {
        /*
         * stop atv manual scan
         */
        Log.d("AtvScanManagerImp: ", "stopAtvManualScan ===");
        boolean bret = false;
        int iret = tvApi.ATVStopChannelManualSearch();
        if (iret == 0) {
            bret = true;
        }

        return (bret);
    }


}
