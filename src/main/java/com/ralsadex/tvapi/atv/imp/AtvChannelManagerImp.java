/*
 * Wraps the driver's ATV channel calls behind the AtvChannelManager interface, translating between
 * driver codes and the AudioStandard and VideoStandard enums through TvCustomerApi's index tables.
 * Read methods turn a driver code into a table position and use that position as the enum ordinal;
 * write methods go the other way, using the enum ordinal to pick a table entry. The set methods
 * change a channel without saving, while the update methods save it. The channelInfoBuffer field
 * is shared by getProgramInfoByNumber and setProgramAttribute, which both fill it from the driver
 * before using it, and most methods report success when the driver result is not -1.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;

import com.ralsadex.tvapi.atv.AtvChannelManager;
import com.ralsadex.tvapi.atv.util.AudioStandard;
import com.ralsadex.tvapi.atv.util.EnumProgramAttribute;
import com.ralsadex.tvapi.atv.util.ProgramInfo;
import com.ralsadex.tvapi.atv.util.VideoStandard;

public class AtvChannelManagerImp implements AtvChannelManager {
    Tv tvApi = SingletonTv.instantiate();

    int currentChannelNumber  = 0;
    /**
     * Driver channel record as read by getProgramInfoByNumber: entry 0 holds the frequency, 1 the
     * audio code, 2 the video code and 3 the skip flag.
     */
    int []  channelInfoBuffer = new int[10];
    int programCount          = 0;
    /**
     * Filled once when the instance is created, which works because tvApi is declared and
     * initialized above it; getCurrentChannelNumber reads the driver afresh rather than using this
     * value.
     */
    int currentChannelId = tvApi.ATVReadCurrentChannelID();
    @Override
    public boolean getAftEnabled(int programNumber)
    {
        /*
         * check the Fine Tune Flag
         */
        Log.d("AtvChannelManagerImp: ", "getAftEnabled: programNumber = " + programNumber);
        // A stored fine-tune flag of 0 means AFT is on, so any non-zero flag gives false.
        return (0 == tvApi.ATVReadChannelFineTuneFlag(programNumber));
    }

    @Override
    public int getAtvProgramCount()
    {
        Log.d("AtvChannelManagerImp: ", "getAtvProgramCount ===");
        /*
         * get atv channel total
         */
        programCount = tvApi.ATVReadChanTotal();
        Log.d("AtvChannelManagerImp: ", "chanTotal = " + programCount);
        return programCount;
    }

    @Override
    public AudioStandard getAudioStandard(int programNumber)
    {
        /*
         *  get audio standard
         */
        Log.d("AtvChannelManagerImp: ", "getAudioStandard: programNumber = " + programNumber);
        int audioStandard = tvApi.ATVReadChannelAudioStandard(programNumber);
        // The driver code is turned into a position in audioStandardIndex and that position is
        // used directly as the AudioStandard ordinal, so the table order has to match the enum
        // order.
        int indexAudioStandard = TvCustomerApi.getUIBufferIndex(audioStandard, TvCustomerApi.audioStandardIndex );
        Log.d("AtvChannelManagerImp: ", "getAudioStandard: indexAudioStandard = " +indexAudioStandard);

        return (AudioStandard.values()[indexAudioStandard]);
    }

    @Override
    public int getCurrentChannelNumber()
    {
        /*
         *  get current channel number
         */
        Log.d("AtvChannelManagerImp: ", "getCurrentChannelNumber ===");
        currentChannelNumber = tvApi.ATVReadCurrentChannelID();
        Log.d("AtvChannelManagerImp: ", "getCurrentChannelNumber:  curChanNum = " + currentChannelNumber);
        return (currentChannelNumber);
    }

    @Override
    public ProgramInfo getProgramInfoByNumber(int programNumber)
    {
        /*
         *   get program infor by program number
         */
        Log.d("AtvChannelManagerImp: ", "getProgramInfoByNumber: programNumber = " + programNumber);
        ProgramInfo programInfo = new ProgramInfo();

        // The driver overwrites the shared buffer, and every field set below comes from this one
        // read.
        tvApi.ATVReadChannelInfo(programNumber, channelInfoBuffer);
        programInfo.number = programNumber;

        // Only the value 1 marks a skipped channel; 0 or any other value reads as not skipped.
        if (1 == channelInfoBuffer[3]) {
            programInfo.isSkip = true;
        } else {
            programInfo.isSkip = false;
        }

        // Delete and hide are not part of the channel record, so they are always reported false.
        programInfo.isDelete = false;
        programInfo.isHide = false;

        // Integer division drops the remainder, e.g. 55250000 becomes 55250 and 55250999 also
        // becomes 55250.
        programInfo.freqKHz = channelInfoBuffer[0]/1000;

        int indexAudioStandard = TvCustomerApi.getUIBufferIndex(channelInfoBuffer[1], TvCustomerApi.audioStandardIndex);
        int indexVideoStandard = TvCustomerApi.getUIBufferIndex(channelInfoBuffer[2], TvCustomerApi.videoStandardIndex);
        // buffer index 7 maps to enum entry 8
        if(indexVideoStandard == 7) {
            indexVideoStandard = 8;
        }
        programInfo.audioStandard = (AudioStandard.values()[indexAudioStandard]);
        programInfo.videoStandard = (VideoStandard.values()[indexVideoStandard]);
        Log.d("AtvChannelManagerImp: ", "getProgramInfoByNumber: programNumber = " + programInfo.freqKHz);
        Log.d("AtvChannelManagerImp: ", "getProgramInfoByNumber: audioStandard = " + programInfo.audioStandard);
        Log.d("AtvChannelManagerImp: ", "getProgramInfoByNumber: videoStandard = " + programInfo.videoStandard);
        return (programInfo);
    }

    @Override
    public VideoStandard getVideoStandard(int programNumber)
    {
        /*
         * get video standard
         */
        Log.d("AtvChannelManagerImp: ", "getVideoStandard: programNumber = " + programNumber);
        int curVideoStandard = tvApi.ATVReadChannelVideoStandard(programNumber);
        int indexVideoStandard = TvCustomerApi.getUIBufferIndex(curVideoStandard, TvCustomerApi.videoStandardIndex );
        Log.d("AtvChannelManagerImp: ", "getVideoStandard: indexVideoStandard = " +indexVideoStandard + ", curVideoStandard = " + curVideoStandard);
        // buffer index 7 maps to enum entry 8
        if(indexVideoStandard == 7) {
            indexVideoStandard = 8;
        }

        return (VideoStandard.values()[indexVideoStandard]);
    }

    @Override
    public boolean moveProgram(int progTargetPosition, int progSourcePosition)
    {
        boolean bret = false;
        /*
         *  move program
         */
        Log.d("AtvChannelManagerImp: ", "moveProgram ===" + progTargetPosition + "progTargetPosition");
        // Passes the target position first and the source second to the driver's exchange call;
        // any result other than -1 counts as success.
        int iret = tvApi.ATVExchangeChannelInfo(progTargetPosition, progSourcePosition);
        if (iret != -1) {
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean programDown(int programNumber)
    {
        /*
         * this is - function of atv channel list, set the current program to program -1
         */
        Log.d("AtvChannelManagerImp: ", "programDown: programNumber = " + programNumber);
        boolean bret = false;
        // The second argument is the step from programNumber: -1 here, +1 in programUp and 0 in
        // selectProgram for a direct jump.
        int iret = tvApi.ATVSelectChannel(programNumber, -1 );
        if (iret != -1) {
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean programUp(int programNumber)
    {
        /*
         * this is + function of atv channel list, set the current program to program +1
         */
        Log.d("AtvChannelManagerImp: ", "programUp: programNumber = " + programNumber);
        boolean bret = false;
        int iret = tvApi.ATVSelectChannel( programNumber, 1 );
        if (iret != -1) {
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean returnToPreviousProgram()
    {
        /*
         *  set the current ATV channel as the previous ATV channel
         */
        Log.d("AtvChannelManagerImp: ", "programReturn ===");
        boolean bret = false;
        // No channel number is passed; which channel counts as previous is decided by the driver
        // call.
        int iret = tvApi.ATVChannelAlternation();
        if (iret != -1) {
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean selectProgram(int programNumber)
    {
        Log.d("AtvChannelManagerImp: ", "selectProgram: programNumber = " + programNumber);
        boolean bret = false;

        int iret = tvApi.ATVSelectChannel( programNumber, 0 );
        if (iret != -1) {
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean setAudioStandard(int programNumber, AudioStandard audioStandard)
    {
        Log.d("AtvChannelManagerImp: ", "setAudioStandard: programNumber = " + programNumber
                                        + ", audioStandard = " + audioStandard.ordinal());
        /*
         * set program audio standard without save
         */
        int indexAudioStandard = audioStandard.ordinal();
        boolean bret = false;
        int iret = tvApi.SetChanAudioStdWithoutSave( programNumber, TvCustomerApi.audioStandardIndex[indexAudioStandard] );
        if (iret != -1) {
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean setChannelChangeFreezeMode(boolean freezeEnable)
    {
        boolean bret = true;
        /*
         *  set channel change freeze mode
         */
        Log.d("AtvChannelManagerImp: ", "setChannelChangeFreezeMode: freezeMode =" + freezeEnable);
        // Unlike most methods here, success requires the driver to return exactly 0, for freezing
        // and unfreezing alike.
        if (true == freezeEnable) {
            int iret = tvApi.ATVChangeFreezeMode(1);   //freeze current
            if (0 != iret) {
                bret = false;
            }
        } else {
            int iret = tvApi.ATVChangeFreezeMode(0);   // unfreeze
            if (0 != iret) {
                bret = false;
            }
        }

        return (bret);
    }

    @Override
    public boolean setProgramAttribute(EnumProgramAttribute programAttribute, int programNumber, boolean value)
    {

        boolean bret = false;
        Log.d("AtvChannelManagerImp: ", "setProgramAttribute ===" + programAttribute + ",attributeValue==" + value);
        int iret = -1;
        // attribute ordinal 2 toggles the skip flag stored at channelInfoBuffer[3]
        if ( 2 == programAttribute.ordinal() ) {
            int iRet = tvApi.ATVReadChannelInfo(programNumber, channelInfoBuffer);

            if (true == value) {
                channelInfoBuffer[3] = 1;
            }
            else {
                channelInfoBuffer[3] = 0;
            }
            // OR-ing the two results keeps -1 if either call returned -1, since -1 has every bit
            // set, so a read or save that returns -1 makes the method return false.
            iRet |= tvApi.ATVSaveChannelInfo(programNumber, channelInfoBuffer);
            iret = iRet;
        }

        if(iret != -1){
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean setVideoStandard(int programNumber, VideoStandard videoStandard)
    {
        boolean bret = false;
        /*
         * set video standard without save
         */
        int indexVideoStandard = videoStandard.ordinal();
        Log.d("AtvChannelManagerImp: ", "setVideoStandard, index = " + indexVideoStandard);

        int iret = -1;
        // Collapses the enum into four driver codes: ordinals 0, 4, 5 and 6 use
        // videoStandardIndex[0]; 1 and 3 use [1]; 2 uses [2]; 7 and above use [8]. For example
        // ordinal 5 sends videoStandardIndex[0]. The change is not saved; updateVideoStandard
        // applies the same grouping and saves.
        if ( (0 == indexVideoStandard) || ((indexVideoStandard > 3) && (indexVideoStandard < 7))) {
            iret = tvApi.ATVSetChanVideoStandardWithoutSave( programNumber, TvCustomerApi.videoStandardIndex[0]);
        } else if ((1 == indexVideoStandard) || (3 == indexVideoStandard)) {
            iret = tvApi.ATVSetChanVideoStandardWithoutSave( programNumber, TvCustomerApi.videoStandardIndex[1]);
        } else if (2 == indexVideoStandard) {
            iret = tvApi.ATVSetChanVideoStandardWithoutSave( programNumber, TvCustomerApi.videoStandardIndex[2]);
        } else {
            iret = tvApi.ATVSetChanVideoStandardWithoutSave( programNumber, TvCustomerApi.videoStandardIndex[8]);
        }
        if ( iret != -1 ) {
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean updateAudioStandard(int programNumber, AudioStandard audioStandard)
    {
        /*
         * save audio standard
         */
        Log.d("AtvChannelManagerImp: ", "updateAudioStandard: programNumber = " + programNumber
                + ", audioStandard =  " + audioStandard.ordinal());
        int indexAudioStandard = audioStandard.ordinal();
        boolean bret = false;
        // Same ordinal-to-code lookup as setAudioStandard, but this driver call stores the value
        // with the channel.
        int iret = tvApi.SaveChanAudioSTD( programNumber, TvCustomerApi.audioStandardIndex[indexAudioStandard] );
        if (iret != -1) {
            bret = true;
        }
        return (bret);
    }

    @Override
    public boolean updateVideoStandard(int programNumber, VideoStandard videoStandard)
    {
        boolean bret = false;
        /*
         * update video standard
         */
        int indexVideoStandard = videoStandard.ordinal();
        Log.d("AtvChannelManagerImp: ", "updateVideoStandard, index = " + indexVideoStandard);

        int iret = -1;
        // Uses the same four-way grouping as setVideoStandard, so an unsaved and a saved change of
        // the same enum entry send the same driver code.
        if ( (0 == indexVideoStandard) || ((indexVideoStandard > 3) && (indexVideoStandard < 7))) {
            iret = tvApi.ATVSaveChanVideoStandard( programNumber, TvCustomerApi.videoStandardIndex[0]);
        } else if ((1 == indexVideoStandard) || (3 == indexVideoStandard)) {
            iret = tvApi.ATVSaveChanVideoStandard( programNumber, TvCustomerApi.videoStandardIndex[1]);
        } else if (2 == indexVideoStandard) {
            iret = tvApi.ATVSaveChanVideoStandard( programNumber, TvCustomerApi.videoStandardIndex[2]);
        } else {
            iret = tvApi.ATVSaveChanVideoStandard( programNumber, TvCustomerApi.videoStandardIndex[8]);
        }

        if (iret != -1) {
            bret = true;
        }
        return (bret);
    }
}
