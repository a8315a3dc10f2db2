/*
 * Exposes device settings as plain int, boolean and array calls, forwarded to the tvInstance
 * handle taken from SingletonTv.instantiate() or to system properties. Values are clamped or
 * rescaled on the way in and out. APL, BD, BP and project ID are clamped to 0..255,
 * color-temperature gains and offsets are converted between the caller's ranges and the ranges
 * passed to tvInstance, and enum-like indexes become the strings stored in ubootenv.var.*
 * properties. Block copies move a storage region between tvInstance and files, converting between
 * int buffers and bytes. The six-slot buf_data is refilled by every standard-RGB getter and
 * setter, while the customer-data bounds and the remote key table are static and loaded lazily on
 * first use.
 */
package com.bridezo;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.os.SystemProperties;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FactoryAdapter
{
    
    public static String FactoryAdapter = "FactoryAdapter";
    static String logTag = "FactoryAdapter";
    /**
     * Parallel lists filled from the factory key section of /system/etc/remote.conf: entry i of
     * remoteKeyValues pairs with entry i of remoteButtonCodes. They are static, so one load serves
     * every instance.
     */
    private static List<Integer> remoteKeyValues = null;
    private static List<Integer> remoteButtonCodes = null;
    private static Tv.Source_Input_Type currentSourceInputType = null;
    /**
     * Static cache of the customer data region; -1 marks "not fetched yet", and keyDataRead and
     * keyDataSave retry the fetch while start is negative or length is not positive.
     * customerDataEnd is start plus length.
     */
    private static int customerDataStart = -1;
    private static int customerDataLen = -1;
    private static int customerDataEnd = -1;
    /**
     * Static six-slot buffer filled by readMacAddrr, so all instances share it; intToByte turns it
     * into exactly six bytes.
     */
    private static int macAddressBytes[] = {0, 0, 0, 0, 0, 0};
    UARTSerialListener uARTSerialListener;
    FactoryOnSourceDetectChangeListener detectChangeListener;
    ADCAutoListener adcAutoListener;
    /**
     * Field initialisers run in textual order, so tvInstance must be declared before
     * sourceInputType, which calls into it.
     */
    Tv tvInstance = SingletonTv.instantiate();
    /**
     * Sampled once when the instance is built; the Fac* backlight and contrast methods keep using
     * this snapshot, while the color-temperature methods query GetSrcInputType on every call.
     */
    Tv.Source_Input_Type sourceInputType = tvInstance.GetSrcInputType();
    /**
     * Scratch buffer reused by the standard-RGB methods: the getters read slots 0..2 as red, green
     * and blue gain and slots 3..5 as red, green and blue offset. Each of those methods refills it
     * before use, so stale values from an earlier call are overwritten unless the fill fails.
     */
    int buf_data[] = {0, 0, 0, 0, 0, 0};
    int colorTemperature = 0;
    /**
     * Fixed output paths used by CloneTV2USB; CloneUSB2TV reads from whatever path the caller
     * passes instead.
     */
    String e2promFilePath = "/mnt/sda1/e2prom.bin";
    String atvFilePath = "/mnt/sda1/atv.bin";
    String vppFilePath = "/mnt/sda1/vpp.bin";
    
    /**
     * Returns the text before the first delimiter, trimmed, or the line unchanged if the delimiter
     * is absent. String.split treats the delimiter as a regular expression; "#" and ";" have no
     * special meaning there. "#abc" splits into "" and "abc" and yields an empty line. A line that
     * is only "#" splits into an empty array and is returned unchanged.
     */
    private static String trimAtDelimiter(String strLine, String delimiter)
    {
        if (strLine.contains(delimiter))
        {
            String[] subStrs = strLine.split(delimiter);
            if (subStrs.length > 0)
            {
                strLine = subStrs[0].trim();
            }
        }
        
        return strLine;
    }
    
    /**
     * Appends to the caller's lists rather than replacing them. Lines are trimmed and cut at "#"
     * and ";" before matching, so "fackey_begin # note" still opens the factory section.
     */
    private static void loadRemoteConfig(List<Integer> keyValues, List<Integer> buttonCodes)
    {
        try
        {
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/system/etc/remote.conf")));
            String strLine = null;
            // 0 is outside any section, 1 inside key_begin..key_end, 2 inside
            // fackey_begin..fackey_end. Markers switch state and are never parsed as data.
            int state = 0;
            while ((strLine = br.readLine()) != null)
            {
                strLine = strLine.trim();
                strLine = trimAtDelimiter(strLine, "#");
                strLine = trimAtDelimiter(strLine, ";");
                if (strLine.length() > 0)
                {
                    if (strLine.equals("key_begin"))
                    {
                        state = 1;
                        continue;
                    }
                    else if (strLine.equals("key_end"))
                    {
                        state = 0;
                        continue;
                    }
                    else if (strLine.equals("fackey_begin"))
                    {
                        state = 2;
                        continue;
                    }
                    else if (strLine.equals("fackey_end"))
                    {
                        state = 0;
                        continue;
                    }
                    
                    // only the factory key section is parsed
                    if (state == 2)
                    {
                        if (strLine.contains(" "))
                        {
                            String[] lineParams = strLine.split(" ");
                            // Splitting on a single space means two spaces between the fields give
                            // three parts, and the line is skipped.
                            if (lineParams.length == 2)
                            {
                                String tmp = lineParams[0].trim();
                                // Only a lowercase "0x" prefix selects hex. For example, the line
                                // "0x1A 7" adds 26 to keyValues and 7 to buttonCodes.
                                if (tmp.startsWith("0x"))
                                {
                                    keyValues.add(Integer.parseInt(tmp.substring(2), 16));
                                }
                                else
                                {
                                    keyValues.add(Integer.parseInt(tmp));
                                }
                                
                                tmp = lineParams[1].trim();
                                if (tmp.startsWith("0x"))
                                {
                                    buttonCodes.add(Integer.parseInt(tmp.substring(2), 16));
                                }
                                else
                                {
                                    buttonCodes.add(Integer.parseInt(tmp));
                                }
                                
                            }
                        }
                    }
                    
                }
                
            }
        }
        
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * aTAge selects the region saved to a file: 0 saves the ATV region to atvFilePath, and 2 saves
     * the VPP region to vppFilePath. 1 and any other value save 4096 entries from position 0 to
     * e2promFilePath. All four region bounds are queried whatever the choice.
     */
    public void CloneTV2USB(int aTAge)
    {
        int dataStart = 0,dataLen=0;
        dataStart = tvInstance.SSMGetATVDataStart();
        dataLen = tvInstance.SSMGetATVDataLen();
        int dataStartvpp = tvInstance.SSMGetVPPDataStart();
        int dataLenvpp = tvInstance.SSMGetVPPDataLen();
        switch(aTAge)
        {
            case 0:
                UsbDataCloneFromE2Prom(dataStart,dataLen,atvFilePath);
                break;
            case 1:
                UsbDataCloneFromE2Prom(0,4096,e2promFilePath);
                break;
            case 2:
                UsbDataCloneFromE2Prom(dataStartvpp,dataLenvpp,vppFilePath);
                break;
            default:
                UsbDataCloneFromE2Prom(0,4096,e2promFilePath);
                break;
        }
    }
    /**
     * Mirror of CloneTV2USB: the same aTAge values pick the same regions, but the data comes from
     * the file fILE and is written into that region.
     */
    public void CloneUSB2TV(int aTAge,String fILE)
    {
        int dataStart = 0,dataLen=0;
        dataStart = tvInstance.SSMGetATVDataStart();
        dataLen = tvInstance.SSMGetATVDataLen();
        int dataStartvpp = tvInstance.SSMGetVPPDataStart();
        int dataLenvpp = tvInstance.SSMGetVPPDataLen();
        switch(aTAge)
        {
            case 0:
                UsbDataCloneToE2Prom(dataStart,dataLen,fILE);
                break;
            case 1:
                UsbDataCloneToE2Prom(0,4096,fILE);
                break;
            case 2:
                UsbDataCloneToE2Prom(dataStartvpp,dataLenvpp,fILE);
                break;
            default:
                UsbDataCloneToE2Prom(0,4096,fILE);
                break;
        }
    }
    /**
     * Clamps aTemp into aMin..aMax; for example (300, 0xff, 0) gives 255 and (-4, 0xff, 0) gives
     * 0. The upper bound is tested first, so if aMax is below aMin a large value returns aMax.
     */
    public int DataProtection(int aTemp, int aMax, int aMin)
    {
        int Temp = aTemp;
        if (aTemp > aMax)
        {
            Temp = aMax;
        }
        else if (aTemp < aMin)
        {
            Temp = aMin;
        }
        
        return Temp;
    }
    
    public int FacGetBacklight()
    {
        // Uses the source type captured at construction, not the one active now.
        return tvInstance.GetBacklight(sourceInputType);
    }
    
    public int FacGetContrast()
    {
        return tvInstance.GetContrast(sourceInputType);
    }
    
    public int FacGetCurrentSourceSigalStatus()
    {
        // Returns the enum ordinal, so the number depends on the declaration order of the status
        // enum.
        return tvInstance.GetCurrentSignalInfo().status.ordinal();
    }
    
    /**
     * Folds the 64-bin histogram into 32 bins by summing neighbouring pairs: out[i] = in[2i] +
     * in[2i+1], so out[3] is in[6] + in[7].
     */
    public int[] FacGetHistgram()
    {
        int[] histGram = new int[64];
        int[] histogram32 = new int[32];
        tvInstance.GetHistGram(histGram);
        int i = 0;
        for (i = 0; i < 32; i++)
        {
            histogram32[i] = histGram[i * 2] + histGram[i * 2 + 1];
        }
        return histogram32;
    }
    
    public int FacGetImageAverageBrightness()
    {
        return tvInstance.HistogramGet_AVE();
    }
    
    public int FacSaveBacklight(int backlight)
    {
        return tvInstance.SaveBacklight(backlight, sourceInputType);
    }
    
    public int FacSaveContrast(int contrast)
    {
        return tvInstance.SaveContrast(contrast, sourceInputType);
    }
    
    public int FacSetBacklight(int backlight)
    {
        // The Set variants call the WithoutSave methods; the Fac Save variants call SaveBacklight
        // and SaveContrast.
        return tvInstance.SetBacklightWithoutSave(backlight, sourceInputType);
    }
    
    public int FacSetCollectWindowSize()
    {
        return 0;
    }
    
    public int FacSetContrast(int contrast)
    {
        return tvInstance.SetContrastWithoutSave(contrast, sourceInputType);
    }
   
    public int FactoryGetColorTemp_BlueGain(int colourtemp, int sourceinput)
    {
        int ret = tvInstance.FactoryGetColorTemp_Bgain(colourtemp, sourceinput);
        if (ret < 0 || ret > 0x800 - 1)
        {
            ret = 0;
        }
        // Scales a stored gain from 0..0x7FF down to the menu range by a factor of 0x100/0x800
        // (divide by 8), then shifts by 0x80 to centre it. Example: stored 0x400 gives
        // 0x400*0x100/0x800 = 128, minus 0x80 = 0. A raw value outside 0..0x7FF is first forced
        // to 0, which maps to -128.
        ret = ret * 0x100 / 0x800 - 0x80;
        return ret;
    }
    
    public int FactoryGetColorTemp_BlueOffset(int colourtemp, int sourceinput)
    {
        int ret = tvInstance.FactoryGetColorTemp_Boffset(colourtemp, sourceinput);
        if (ret < -0x400 || ret > 0x400 - 1)
        {
            ret = 0;
        }
        // Offsets are scaled by 0x100/0x800 (divide by 8) with no centring shift. Example: stored
        // 0x200 gives 64. A raw value outside -0x400..0x3FF is first forced to 0.
        ret = ret * 0x100 / 0x800;
        return ret;
    }
    
    public int FactoryGetColorTemp_GreenGain(int colourtemp, int sourceinput)
    {
        int ret = tvInstance.FactoryGetColorTemp_Ggain(colourtemp, sourceinput);
        if (ret < 0 || ret > 0x800 - 1)
        {
            ret = 0;
        }
        ret = ret * 0x100 / 0x800 - 0x80;
        return ret;
    }
    
    public int FactoryGetColorTemp_GreenOffset(int colourtemp, int sourceinput)
    {
        int ret = tvInstance.FactoryGetColorTemp_Goffset(colourtemp, sourceinput);
        if (ret < -0x400 || ret > 0x400 - 1)
        {
            ret = 0;
        }
        ret = ret * 0x100 / 0x800;
        return ret;
    }
    
    public int FactoryGetColorTemp_RedGain(int colourtemp, int sourceinput)
    {
        int ret = tvInstance.FactoryGetColorTemp_Rgain(colourtemp, sourceinput);
        if (ret < 0 || ret > 0x800 - 1)
        {
            ret = 0;
        }
        ret = ret * 0x100 / 0x800 - 0x80;
        return ret;
    }
    
    public int FactoryGetColorTemp_RedOffset(int colourtemp, int sourceinput)
    {
        int ret = tvInstance.FactoryGetColorTemp_Roffset(colourtemp, sourceinput);
        if (ret < -0x400 || ret > 0x400 - 1)
        {
            ret = 0;
        }
        ret = ret * 0x100 / 0x800;
        return ret;
    }
    
    /**
     * Inverse of the gain getter: adds 0x80 back, then multiplies by 8. Menu 0 becomes 0x80*8 =
     * 0x400, and -128 becomes 0. The top menu value 127 would give 255*8 = 0x7F8, so it is mapped
     * directly to 0x7FF, the largest raw gain the getter accepts. The input is not range-checked.
     */
    public void FactorySetColorTemp_BlueGain(int colourtemp, int SrcInput, int bGain)
    {
        if (bGain == 128 - 1)
        {
            bGain = 0x800 - 1;
        }
        else
        {
            bGain = (bGain + 0x80) * 0x800 / 0x100;
        }
        tvInstance.FactorySetColorTemp_Bgain(colourtemp, SrcInput, bGain);
    }
    
    /**
     * Offsets are multiplied by 8 with no shift: -64 becomes -512 and 0 stays 0. 127 would give
     * 0x3F8, so it is mapped to 0x3FF, the getter's upper limit for offsets.
     */
    public void FactorySetColorTemp_BlueOffset(int colourtemp, int SrcInput, int bOffset)
    {
        if (bOffset == 128 - 1)
        {
            bOffset = 0x400 - 1;
        }
        else
        {
            bOffset = (bOffset) * 0x800 / 0x100;
        }
        
        tvInstance.FactorySetColorTemp_Boffset(colourtemp, SrcInput, bOffset);
    }
    
    public void FactorySetColorTemp_GreenGain(int colourtemp, int SrcInput, int gGain)
    {
        if (gGain == 128 - 1)
        {
            gGain = 0x800 - 1;
        }
        else
        {
            gGain = (gGain + 0x80) * 0x800 / 0x100;
        }
        tvInstance.FactorySetColorTemp_Ggain(colourtemp, SrcInput, gGain);
    }
    
    public void FactorySetColorTemp_GreenOffset(int colourtemp, int SrcInput, int gOffset)
    {
        
        if (gOffset == 128 - 1)
        {
            gOffset = 0x400 - 1;
        }
        else
        {
            gOffset = (gOffset) * 0x800 / 0x100;
        }
        tvInstance.FactorySetColorTemp_Goffset(colourtemp, SrcInput, gOffset);
    }
    
    public void FactorySetColorTemp_RedGain(int colourtemp, int SrcInput, int rGain)
    {
        if (rGain == 128 - 1)
        {
            rGain = 0x800 - 1;
        }
        else
        {
            rGain = (rGain + 0x80) * 0x800 / 0x100;
        }
        
        tvInstance.FactorySetColorTemp_Rgain(colourtemp, SrcInput, rGain);
    }
    
    public void FactorySetColorTemp_RedOffset(int colourtemp, int SrcInput, int rOffset)
    {
        if (rOffset == 128 - 1)
        {
            rOffset = 0x400 - 1;
        }
        else
        {
            rOffset = rOffset * 0x800 / 0x100;
        }
        
        tvInstance.FactorySetColorTemp_Roffset(colourtemp, SrcInput, rOffset);
    }
    
    /**
     * Acts only when aChannelName is exactly "ATV"; any other name just logs. Color or audio
     * indexes outside the listed cases leave color at 0 and map audio to 3.
     */
    public void PalPreSetChannel(int aChannelNum, String aChannelName, int aFreq, int aColor, int aTvAudio)
    {
        int color = 0;
        int tvAudio = 0;
        int channelInfo[] = new int[16];
        
        Log.d("BrideZo", "PalPreSetChannel:chNum" + aChannelNum + ",chName=" + aChannelName + ",freq ="
                + aFreq + ",color=" + aColor + ",tvAudio" + aTvAudio);
        if ("ATV".equals(aChannelName))
        {
            // map the factory color system index to the channel color system value
            if (aColor == 0 || aColor == 4 || aColor == 5 || aColor == 6)
                color = 1;
            else if (aColor == 1 || aColor == 3)
                color = 2;
            else if (aColor == 2)
                color = 3;
            
            // map the factory audio system index to the channel sound system value
            if (aTvAudio == 0)
                tvAudio = 2;
            else if (aTvAudio == 1)
                tvAudio = 0;
            else if (aTvAudio == 2)
                tvAudio = 1;
            else if (aTvAudio == 3)
                tvAudio = 4;
            else
                tvAudio = 3;
            // channelInfo layout: slot 0 frequency, 1 mapped color, 2 mapped audio, 3..7
            // explicitly zero, 8..15 zero from allocation. For example, aColor 4 with aTvAudio 1
            // stores color 1 and audio 0.
            channelInfo[0] = aFreq;
            channelInfo[1] = color;
            channelInfo[2] = tvAudio;
            channelInfo[3] = 0;
            channelInfo[4] = 0;
            channelInfo[5] = 0;
            channelInfo[6] = 0;
            channelInfo[7] = 0;
            tvInstance.ATVSaveChannelInfo(aChannelNum, channelInfo);
        } 
    }
    
    /*
     * set APL2
     */
    public void SetAPL2Value(int aAPL2Value)
    {
        // Clamps to 0..0xFF before forwarding, so -5 is sent as 0 and 300 as 255. SetAPLValue,
        // SetBDValue and SetBPValue below use the same clamp.
        if (aAPL2Value < 0)
            aAPL2Value = 0;
        else if (aAPL2Value > 0xFF)
            aAPL2Value = 0xFF;
        
        tvInstance.SetAPL2Value(aAPL2Value);
    }
    
    /*
     * set APL
     */
    public void SetAPLValue(int aAPLValue)
    {
        if (aAPLValue < 0)
            aAPLValue = 0;
        else if (aAPLValue > 0xFF)
            aAPLValue = 0xFF;
        
        tvInstance.SetAPLValue(aAPLValue);
    }
    
    /*
     * set BD
     */
    public void SetBDValue(int aBDValue)
    {
        if (aBDValue < 0)
            aBDValue = 0;
        else if (aBDValue > 0xFF)
            aBDValue = 0xFF;
        
        tvInstance.SetBDValue(aBDValue);
    }
    
    /*
     * set BP
     */
    public void SetBPValue(int aBPValue)
    {
        if (aBPValue < 0)
            aBPValue = 0;
        else if (aBPValue > 0xFF)
            aBPValue = 0xFF;
        
        tvInstance.SetBPValue(aBPValue);
    }
    
    /**
     * Returns 0 after writing 4096 bytes to e2promFilePath, and -1 if the read reports a negative
     * result or anything throws. The file is opened, and so truncated, before the read. A failed
     * read leaves it empty.
     */
    public int UsbCopyDataFromEEPROM()
    {
        int ret = -1;
        try
        {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(e2promFilePath)));
            int srcbuf[] = new int[4096];
            byte dstbuf[] = new byte[4096];
            if (tvInstance.SSMReadNBytes(0, 4095, srcbuf) >= 0)
            {
                for (int i = 0; i < 4096; i++)
                {
                    // The cast keeps only the low 8 bits of each int, so 0x1FF is written as the
                    // byte 0xFF.
                    dstbuf[i] = (byte) srcbuf[i];
                }
                out.write(dstbuf, 0, 4096);
                out.close();
                ret = 0;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            
        }
        return ret;
    }
    /**
     * Same as UsbCopyDataFromEEPROM for any region: dataLen entries from dataStart go to Filepath.
     * A negative dataLen throws on array creation and returns -1. A zero dataLen writes an empty
     * file and returns 0 when the read succeeds.
     */
    public int UsbDataCloneFromE2Prom(int dataStart,int dataLen,String Filepath)
    {
        int ret = -1;
        try
        {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(Filepath)));
            int srcbuf[] = new int[dataLen];
            byte dstbuf[] = new byte[dataLen];
            int read_len_of_bytes=tvInstance.SSMReadNBytes(dataStart, dataLen, srcbuf);
            if (read_len_of_bytes < 0)
            {
                Log.d(logTag, "UsbDataCloneFromE2Prom SSM read data error!");
            }
            else
            {
                for (int i = 0; i < dataLen; i++)
                {
                    dstbuf[i] = (byte) srcbuf[i];
                }
                out.write(dstbuf, 0, dataLen);
                out.close();
                ret = 0;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Reads up to dataLen bytes from fILE and forwards them to SSMWriteNBytes at dataStart,
     * returning that call's result, or -1 if opening or reading throws. A file shorter than
     * dataLen leaves the remaining entries at 0.
     */
    public int UsbDataCloneToE2Prom(int dataStart,int dataLen,String fILE)
    {
        int ret = -1;
        try
        {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(
                    fILE)));
            byte dstbuf[] = new byte[dataLen];
            in.read(dstbuf, 0, dataLen);
            in.close();
            int[] srcbuf = new int[dataLen];
            for (int i = 0; i < dataLen; i++)
            {
                // Widening a byte to int extends its sign, so a file byte 0xFF arrives as -1 and
                // 0x7F as 127.
                srcbuf[i] = dstbuf[i];
            }
            ret = tvInstance.SSMWriteNBytes(dataStart, dataLen, srcbuf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }        
        return ret;
    }
    /**
     * Counterpart of UsbCopyDataFromEEPROM: reads up to 4096 bytes from e2promFilePath and hands
     * them to SSMWriteNBytes at position 0. The result is that call's return value, or -1 on an
     * exception. Bytes are sign-extended as in UsbDataCloneToE2Prom.
     */
    public int UsbSaveDataInEEPROM()
    {
        int ret = -1;
        try
        {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(
                    e2promFilePath)));
            byte dstbuf[] = new byte[4096];
            in.read(dstbuf, 0, 4096);
            in.close();
            int[] srcbuf = new int[4096];
            for (int i = 0; i < 4096; i++)
            {
                srcbuf[i] = dstbuf[i];
            }
            ret = tvInstance.SSMWriteNBytes(0, 4095, srcbuf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return ret;
    }
    
    public void cleanChannelList()
    {
        // The channel count and selection are reset only when ATVSSMResetAllChannelInfo returns 0;
        // any other result leaves them untouched.
        int retRst = tvInstance.ATVSSMResetAllChannelInfo();
        if (retRst == 0)
        {
            tvInstance.ATVSaveChanTotal(0);
            tvInstance.ATVSelectChannel(1, 0);
        }
    }
    
    public void closeSerialPort()
    {

        tvInstance.FactorySSMSaveSerialOnOffFlag(0);
    }
    
    public int getAPL2Value()
    {
        // Readback is clamped the same way as the setter, so a caller always sees 0..255.
        // getAPLValue, getBDValue, getBPValue and getProjectID follow the same pattern.
        int mVal = tvInstance.GetAPL2Value(); // value must be from 0 ~ 255
        if (mVal < 0)
        {
            mVal = 0;
        }
        else if (mVal > 255)
        {
            mVal = 255;
        }
        
        return mVal;
    }
    
    public int getAPLValue()
    {
        
        int mVal = tvInstance.GetAPLValue(); // value must be from 0 ~ 255
        if (mVal < 0)
        {
            mVal = 0;
        }
        else if (mVal > 255)
        {
            mVal = 255;
        }
        
        return mVal;
    }
    
    public boolean getATVDescONStatus()
    {
        int ret = tvInstance.ATVReadDescON();
        Log.d("getATVDescONStatus======", "getATVDescONStatus" + ret);
        // Only an exact 1 counts as on; 0, 2 or a negative error code all give false.
        if (ret == 1)
        {
            return true;
        }
        return false;
    }
    
    public ADCAutoListener getAdcAutoListener()
    {
        return adcAutoListener;
    }
    
    public int getAudioCurve0()
    {
        return 0;
    }
    
    public int getAudioCurve100()
    {
        return 0;
    }
    
    public int getAudioCurve20()
    {
        return 0;
    }
    
    public int getAudioCurve50()
    {
        return 0;
    }
    
    public int getAudioCurve80()
    {
        return 0;
    }
    
    public int getBDValue()
    {
        int mVal = tvInstance.GetBDValue(); // value must be from 0 ~ 255
        if (mVal < 0)
        {
            mVal = 0;
        }
        else if (mVal > 255)
        {
            mVal = 255;
        }
        
        return mVal;
    }
    
    public int getBPValue()
    {
        int mVal =  tvInstance.GetBPValue(); // value must be from 0 ~ 255
        if (mVal < 0)
        {
            mVal = 0;
        }
        else if (mVal > 255)
        {
            mVal = 255;
        }
        
        return mVal;
    }
    
    public int getBlueGainValue()
    {
        // Refreshes colorTemperature from the live source before reading. If FactoryGetStdRGBValue
        // fails, the error is only logged and buf_data keeps whatever it last held.
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        Log.d(logTag, "getBlueGainValue:buf_data[2] = " + buf_data[2]);
        // Gains outside 0..255 are reported as 0x80, the value that the setters shift to 0.
        if (buf_data[2] < 0 || buf_data[2] > 255)
        {
            buf_data[2] = 0x80;
        }
        
        return buf_data[2];
    }
    
    public int getBlueOffsetValue()
    {
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        Log.d(logTag, "getBlueOffsetValue: buf_data[5] = " + buf_data[5]);
        // Offsets use a signed range -128..127, and anything outside it is reported as 0.
        if (buf_data[5] < -128 || buf_data[5] > 127)
        {
            buf_data[5] = 0;
        }
        
        return buf_data[5];
    }
    
    public int getColorTmp()
    {
        // Also updates the static currentSourceInputType, so the last value read is shared by all
        // instances.
        currentSourceInputType = tvInstance.GetSrcInputType();
        return tvInstance.GetColorTemperature(currentSourceInputType);
    }
    
    public FactoryOnSourceDetectChangeListener getDetectChangeListener()
    {
        return detectChangeListener;
    }

    public int[] getDeviceID()
    {
        // Fixed 40-entry buffer; the caller gets the same array that SSMReadBarCode filled, after
        // each entry is logged.
        int data_buf[] = new int[40];
        tvInstance.SSMReadBarCode(data_buf);
        for (int i = 0; i < data_buf.length; i++)
        {
            Log.d("FactoryAdatper", "data_buf[" + i + "]=  " + data_buf[i]);
        }

        return data_buf;
    }
    
    public int getGreenGainValue()
    {
     
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        Log.d(logTag, "getGreenGainValue:buf_data[1] = " + buf_data[1]);
        if (buf_data[1] < 0 || buf_data[1] > 255)
        {
            buf_data[1] = 0x80;
        }
        
        return buf_data[1];
        
    }
    
    public int getGreenOffsetValue()
    {
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        Log.d(logTag, "getGreenOffsetValue: buf_data[4] = " + buf_data[4]);
        if (buf_data[4] < -128 || buf_data[4] > 127)
        {
            buf_data[4] = 0;
        }
        
        return buf_data[4];
    }
    
    public int getHorizonPosition()
    {
        return 0;
    }
    
    public int getHorizonZoomSize()
    {
        return 0;
    }
    
    public int getLVDSSSC()
    {
        return 0;
    }
    
    public int getLVDSSpan()
    {
        return 0;
    }
    
    public int getLVDSSteps()
    {
        return 0;
    }
    
    public int getMemorySSC()
    {
        return 0;
    }
    
    public int getMemorySpan()
    {
        return 0;
    }
    
    public int getMemorySteps()
    {
        return 0;
    }
    
    public boolean getPanelRotateStatus()
    {
        return false;
    }
    
    public int getPowerMode()
    {
        int result = 0;
        String property = "ubootenv.var.powermode";
        // A missing property defaults to "0", which matches none of the strings. Any unmatched
        // value gives 0, the same as "on". setPowerMode writes these same strings.
        String mode = SystemProperties.get(property, "0");
        if (mode.equals("on"))
        {
            result = 0;
        }
        else if (mode.equals("standby"))
        {
            result = 1;
        }
        else if (mode.equals("last"))
        {
            result = 2;
        }
        
        return result;
    }
    
    public int getProjectID()
    {
        int mVal = tvInstance.GetProjectID();
        if (mVal < 0)
        {
            mVal = 0;
        }
        else if (mVal > 255)
        {
            mVal = 255;
        }
        
        return mVal;
    }
    
    public int getRedGainValue()
    {
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        Log.d(logTag, "getRedGainValue:buf_data[0] = " + buf_data[0]);
        if (buf_data[0] < 0 || buf_data[0] > 255)
        {
            buf_data[0] = 0x80;
        }
        
        return buf_data[0];
    }
    
    public int getRedOffsetValue()
    {
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        Log.d(logTag, "getRedOffsetValue:buf_data[3] = " + buf_data[3]);
        if (buf_data[3] < -128 || buf_data[3] > 127)
        {
            buf_data[3] = 0;
        }
        
        return buf_data[3];
    }
    
    /**
     * Looks up the key value paired with a button code from remote.conf. It returns -1 when the
     * table stays empty or the two lists differ in size, and also when the code is not present.
     */
    public int getRemoteControlButtonValue(int buttonEnumValue)
    {
        if (remoteKeyValues == null)
            remoteKeyValues = new ArrayList<Integer>();
        if (remoteButtonCodes == null)
            remoteButtonCodes = new ArrayList<Integer>();
        
        // Loading happens on first use and again whenever the lists are empty or unequal. A config
        // with no factory section is therefore re-read on every call.
        if (remoteKeyValues.size() <= 0 || remoteButtonCodes.size() <= 0
                || remoteKeyValues.size() != remoteButtonCodes.size())
        {
            loadRemoteConfig(remoteKeyValues, remoteButtonCodes);
        }
        
        if (remoteKeyValues.size() <= 0 || remoteButtonCodes.size() <= 0
                || remoteKeyValues.size() != remoteButtonCodes.size())
        {
            return -1;
        }
        
        for (int i = 0; i < remoteButtonCodes.size(); i++)
        {
            // The Integer is unboxed because the other operand is an int, so values are compared.
            // The first match wins if a code appears twice. With the line "0x1A 7", passing 7
            // returns 26.
            if (remoteButtonCodes.get(i) == buttonEnumValue)
                return remoteKeyValues.get(i);
        }
        
        return -1;
    }
    
    public boolean getSITunerStatus()
    {
        return false;
    }
    
    public int getSidePanelButtonValue()
    {
        
        return 0;
    }
    
    public int getVerticalPosition()
    {
        
        return 0;
    }
    
    public int getVerticalZoomSize()
    {
        
        return 0;
    }
    
    public UARTSerialListener getuARTSerialListener()
    {
        return uARTSerialListener;
    }
    /**
     * Always returns six bytes: a shorter input leaves trailing zeros, and temp must not have more
     * than six entries. byteValue keeps the low 8 bits, so 171 becomes -85.
     */
    public byte[] intToByte(int[] temp)
    {
        byte[] returnByte ={0, 0, 0, 0, 0, 0};
        Log.d("intToByte", "---intToByte---");
        for (int i = 0; i < temp.length; i++)
        {
            Log.d("intToByte", "---temp-" + i + " = " + temp[i]);
            Integer integer = new Integer(temp[i]);
            Log.d("intToByte", "---integer-" + i + " = " + integer);
            returnByte[i] = integer.byteValue();
            Log.d("intToByte", "---returnByte-" + i + " = " + returnByte[i]);
        }
        return returnByte;
    }

    public int[] keyDataRead(int addr, int number_of_byte)
    {
        int customerData[] = new int[number_of_byte];
        int errorData[] = {-1};
        String strData = "";
        // Bounds are fetched once and cached in the statics; the fetch is repeated only while the
        // cached values are still invalid.
        if (customerDataStart < 0 || customerDataLen <= 0)
        {
            customerDataStart = tvInstance.SSMGetCustomerDataStart();
            customerDataLen = tvInstance.SSMGetCustomerDataLen();
            customerDataEnd = customerDataStart + customerDataLen;
        }

        if (customerDataStart >= 0 && customerDataLen > 0)
        {
            // addr is relative to the customer region. With a region starting at 0x300, addr 4
            // reads from 0x304. On any error the result is the one-element array {-1} instead of
            // number_of_byte values.
            if (addr >= 0 && addr < customerDataLen)
            {
                tvInstance.SSMReadNBytes(customerDataStart + addr, number_of_byte, customerData);
                for (int i = 0; i < number_of_byte; i++)
                {
                    strData += customerData[i];
                    strData += ",";
                }

                Log.d("TvCustomerAPI:SSMReadNBytes read ", number_of_byte + " bytes " + strData);
            }
            else
            {
                Log.e("TvCustomerAPI:", "read customer data offset error!!! offset = " + addr
                        + " offset should between [0, " + customerDataLen + "]");
                customerData = errorData;
            }
        }
        else
        {
            Log.e("TvCustomerAPI:get customer start or length error. data start = ", customerDataStart
                    + "data len = " + customerDataLen);
            customerData = errorData;
        }
        return customerData;
    }

    public int keyDataSave(int addr, int number_of_byte, int[] buf)
    {
        int result = -1;
        String strData = "";

        if (customerDataStart < 0 || customerDataLen <= 0)
        {
            customerDataStart = tvInstance.SSMGetCustomerDataStart();
            customerDataLen = tvInstance.SSMGetCustomerDataLen();
            customerDataEnd = customerDataStart + customerDataLen;
        }

        if (customerDataStart >= 0 && customerDataLen > 0)
        {
            // The write must fit inside the region. With length 64, addr 60 and 4 bytes passes,
            // but 5 bytes is rejected and -1 is returned.
            if (addr >= 0 && addr < customerDataLen && number_of_byte <= customerDataLen - addr)
            {
                result = tvInstance.SSMWriteNBytes(customerDataStart + addr, number_of_byte, buf);

                for (int i = 0; i < number_of_byte; i++)
                {
                    strData += buf[i];
                    strData += ",";
                }

                Log.d("TvCustomerAPI:SSMWriteCustomerDataNBytes write ", number_of_byte + " bytes " + strData);
            }
            else
            {
                Log.e("TvCustomerAPI:", "write customer data offset error!!! offset = " + addr
                        + " offset should between [0, " + customerDataLen + "]");
            }
        }
        else
        {
            Log.e("TvCustomerAPI:get customer start or length error. data start = ", customerDataStart
                    + "data len = " + customerDataLen);
        }


        return result;
    }
    
    public void openSerialPort(UARTSerialListener listener)
    {
        
        Log.d("FactoryAdatper", "--openSerialPort--");
        // A null listener does nothing and leaves any earlier listener in place.
        if (listener != null)
        {
            Log.d("FactoryAdatper", "--openSerialPort--after--");
            setuARTSerialListener(listener);
            // A new BrideZoClass is created on each call. The listener must be stored first,
            // before the serial port is opened.
            BrideZoClass brideZoClsss = new BrideZoClass();
            brideZoClsss.openSerial();
        }
    }
    
    public void outSerialData(byte[] data)
    {
        tvInstance.SerialAWriteData(data);
    }
    
    public byte[] readMacAddrr()
    {    
        Log.d("intToByte", "---readMacAddrr---");
        // Fills the static macAddressBytes, shared by every instance, before the six-byte
        // conversion.
        tvInstance.SSMReadMacAddress(macAddressBytes);
        return intToByte(macAddressBytes);
    }    
    
    public String readValueFromTVDataBase(String tableName, String key)
    {
        return null;
    }
    
    public int readValueFromTVStorage(int type, int key)
    {
        int buf[] = new int[1];
        int ret = -1;
        // Only type 0 is handled; key is used as an absolute position and one value is read. Any
        // other type logs and returns -1.
        if (type == 0)
        {
            tvInstance.SSMReadNBytes(key, 1, buf);
            ret = buf[0];
        }
        else
        {
            Log.d("BrideZo", "readValueFromTVStorage failed!!!");
        }
        
        return ret;
    }
    
    public void registerStatusSourceDetect(FactoryOnSourceDetectChangeListener listener)
    {
        // Null is ignored, so the previously stored listener, if any, is kept.
        if (listener != null)
        {
            setDetectChangeListener(listener);
        }
    }
    
    public void resetUser()
    {
        // resetUser and resetUserSettings send the same TvITFExecute command.
        tvInstance.TvITFExecute("SSMRestoreDefaultSetting");
    }
    
    public void resetUserSettings()
    {
        tvInstance.TvITFExecute("SSMRestoreDefaultSetting");
    }
    
    public void runADCAutoCalibration(ADCAutoListener listener)
    {
        
        Log.d("FactoryAdatper", "--runADCAutoCalibration--before--");
        // Same order as openSerialPort: the listener is stored before a new BrideZoClass starts
        // runADCAuto, and a null listener does nothing.
        if (listener != null)
        {
            Log.d("FactoryAdatper", "--runADCAutoCalibration--after--");
            setAdcAutoListener(listener);
            BrideZoClass brideZoClsss = new BrideZoClass();
            brideZoClsss.runADCAuto();
        }
        
    }
    
    public int setATVDescONStatus(boolean enable)
    {
        Log.d("ATVDescON", ",enable = " + enable);
        if (enable)
        {
            // Maps true to 1 and false to 0 and returns the result of ATVSaveDescON.
            return tvInstance.ATVSaveDescON(1);
        }
        return tvInstance.ATVSaveDescON(0);
    }
    
    public void setAdcAutoListener(ADCAutoListener adcAutoListener)
    {
        this.adcAutoListener = adcAutoListener;
    }
    
    public void setAudioCurve100(int value)
    {
        return;
    }
    
    public void setAudioCurve20(int value)
    {
        return;
    }
    
    public void setAudioCurve50(int value)
    {
        return;
    }
    
    public void setAudioCurve80(int value)
    {
        return;
    }
    
    public void setBlueGainValue(int blueGainValue)
    {
        // Out-of-range input falls back to 0x80, which the shift below turns into 0.
        if (blueGainValue < 0 || blueGainValue > 255)
        {
            blueGainValue = 0x80;
        }
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        // Read-modify-write: the current six values are fetched so that only the blue gain
        // changes. All three gains are then shifted down by 0x80, and the offsets in slots 3..5
        // pass through unshifted. Example: a read of R=150, G=128, B=100 with blueGainValue 200
        // sends R=22, G=0, B=72.
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        buf_data[2] = blueGainValue - 0x80;
        buf_data[0] = buf_data[0] - 0x80;
        buf_data[1] = buf_data[1] - 0x80;
        Log.d(logTag, "setBlueGainValue: blueGainValue = " + blueGainValue);
        tvInstance.FactoryChangeStdRGBValue(colorTemperature, buf_data);
        
        return;
    }
    
    public void setBlueOffsetValue(int blueOffsetValue)
    {
        if (blueOffsetValue < -128 || blueOffsetValue > 127)
        {
            blueOffsetValue = 0;
        }
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        // All three gains are shifted by -0x80 as in the gain setters, while the new offset goes
        // into slot 5 unshifted, since offsets already use -128..127.
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        buf_data[0] = buf_data[0] - 0x80;
        buf_data[1] = buf_data[1] - 0x80;
        buf_data[2] = buf_data[2] - 0x80;
        buf_data[5] = blueOffsetValue;
        Log.d(logTag, "setBlueOffsetValue: blueOffsetValue = " + blueOffsetValue);
        tvInstance.FactoryChangeStdRGBValue(colorTemperature, buf_data);
        
        return;
    }
    
    public void setDetectChangeListener(FactoryOnSourceDetectChangeListener detectChangeListener)
    {
        this.detectChangeListener = detectChangeListener;
    }
    
    public void setDeviceID(int[] deviceID)
    {
        
        for (int i = 0; i < deviceID.length; i++)
        {
            Log.d("FactoryAdatper", "setDeviceID id[" + i + "]=  " + deviceID[i]);
        }

        tvInstance.SSMSaveBarCode(deviceID);
        Log.d("FactoryAdapter", "--setDeviceID--");
    }
    
    public void setGreenGainValue(int greenGainValue)
    {
        if (greenGainValue < 0 || greenGainValue > 255)
        {
            greenGainValue = 0x80;
        }
        // Same read, shift and replace sequence as setBlueGainValue, with the new value placed in
        // slot 1.
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        buf_data[1] = greenGainValue - 0x80;
        buf_data[0] = buf_data[0] - 0x80;
        buf_data[2] = buf_data[2] - 0x80;
        Log.d(logTag, "setGreenGainValue: greenGainValue = " + greenGainValue);
        tvInstance.FactoryChangeStdRGBValue(colorTemperature, buf_data);
        
        return;
    }
    
    public void setGreenOffsetValue(int greenOffsetValue)
    {
        if (greenOffsetValue < -128 || greenOffsetValue > 127)
        {
            greenOffsetValue = 0;
        }
        // Same sequence as setBlueOffsetValue, with the new offset placed in slot 4.
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        buf_data[0] = buf_data[0] - 0x80;
        buf_data[1] = buf_data[1] - 0x80;
        buf_data[2] = buf_data[2] - 0x80;
        buf_data[4] = greenOffsetValue;
        Log.d(logTag, "setGreenOffsetValue: greenOffsetValue = " + greenOffsetValue);
        tvInstance.FactoryChangeStdRGBValue(colorTemperature, buf_data);
        
        return;
    }
    
    public int setHDCPKey(int buf[])
    {

        int ret = -1;
        // The key buffer is passed unchanged under the command name, and the command's return
        // value is handed back.
        ret = tvInstance.TvITFExecute("SSMSaveHDCPKey", buf);
        return ret;
    }
    
    public void setHorizonPosition(int value)
    {
        return;
    }
    
    public void setHorizonZoomSize(int value)
    {
        return;
    }
    
    public void setLVDSSSC(boolean value)
    {
        return;
    }
    
    public void setLVDSSpan(boolean value)
    {
        return;
    }
    
    public void setLVDSSteps(int value)
    {
        
        return;
    }
    
    /**
     * Values 0..3 become the matching digit string; any other value writes "0".
     */
    public void setLogo(int logo)
    {
        String logoindex = "0";
        if (logo == 0)
        {
            logoindex = "0";
        }
        else if (logo == 1)
        {
            logoindex = "1";
        }
        else if (logo == 2)
        {
            logoindex = "2";
        }
        else if (logo == 3)
        {
            logoindex = "3";
        }
        
        SystemProperties.set("ubootenv.var.logoindex", logoindex);
    }
    
    public int setMACAdress(int macAddress[])
    {
        int ret = -1;
        ret = tvInstance.TvITFExecute("SSMSaveMacAddress", macAddress);
        return ret;
    }
    
    public void setMemorySSC(boolean value)
    {
        
        return;
    }
    
    public void setMemorySpan(int value)
    {
        
        return;
    }
    
    public void setMemorySteps(int value)
    {
        
        return;
    }
    
    public void setPanelKeyLockStatus(boolean ret)
    {
        
        return;
    }
    
    public void setPanelRotateStatus(boolean ret)
    {
        
        return;
    }
    
    public void setPatternRGB(int r, int g, int b)
    {
        // Each channel is clamped to 0..255 first, so (-10, 128, 300) is sent as (0, 128, 255).
        int red = DataProtection(r, 0xff, 0);
        int green = DataProtection(g, 0xff, 0);
        int blue = DataProtection(b, 0xff, 0);
        tvInstance.SetPattern(red, green, blue);
    }
    
    public void setPowerMode(int mode)
    {
        String property = "ubootenv.var.powermode";
        String powerMode = "on";
        // 0 is "on", 1 "standby", 2 "last"; any other value is written as "on".
        if (mode == 0)
        {
            powerMode = "on";
        }
        else if (mode == 1)
        {
            powerMode = "standby";
        }
        else if (mode == 2)
        {
            powerMode = "last";
        }
        
        SystemProperties.set(property, powerMode);
    }
    
    public void setProjectID(int mVal)
    {
        if (mVal < 0)
        {
            mVal = 0;
        }
        else if (mVal > 255)
        {
            mVal = 255;
        }
        
        // The property is one-based while SetProjectID gets the clamped value itself, so project 5
        // is stored as panelindex "6".
        SystemProperties.set("ubootenv.var.panelindex", "" + (mVal + 1));
        tvInstance.SetProjectID(mVal);
    }
    
    public void setRedGainValue(int redGainValue)
    {
        if (redGainValue < 0 || redGainValue > 255)
        {
            redGainValue = 0x80;
        }
        // Same read, shift and replace sequence as setBlueGainValue, with the new value placed in
        // slot 0.
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        buf_data[0] = redGainValue - 0x80;
        buf_data[1] = buf_data[1] - 0x80;
        buf_data[2] = buf_data[2] - 0x80;
        Log.d(logTag, "setRedGainValue: redGainValue = " + redGainValue);
        tvInstance.FactoryChangeStdRGBValue(colorTemperature, buf_data);
        
        return;
    }
    
    public void setRedOffsetValue(int redOffsetValue)
    {
        if (redOffsetValue < -128 || redOffsetValue > 127)
        {
            redOffsetValue = 0;
        }
        // Same sequence as setBlueOffsetValue, with the new offset placed in slot 3.
        colorTemperature = tvInstance.GetColorTemperature(tvInstance.GetSrcInputType());
        if (tvInstance.FactoryGetStdRGBValue(colorTemperature, buf_data) != 0)
        {
            Log.e(logTag, "FactoryGetStdRGBValue error!!!");
        }
        buf_data[0] = buf_data[0] - 0x80;
        buf_data[1] = buf_data[1] - 0x80;
        buf_data[2] = buf_data[2] - 0x80;
        buf_data[3] = redOffsetValue;
        Log.d(logTag, "setRedOffsetValue: redOffsetValue = " + redOffsetValue);
        tvInstance.FactoryChangeStdRGBValue(colorTemperature, buf_data);
        
        return;
    }
    
    public void setVerticalPosition(int value)
    {
        
        return;
    }
    
    public void setVerticalZoomSize(int value)
    {
        
        return;
    }
    
    public void setVolumeMax(int value)
    {
        
        return;
    }
    
    public void setpanelreverse(int ret)
    {
        String lcd_reverse = "ubootenv.var.lcd_reverse";
        String panelreverse = "0";
        // Only 1 writes "1"; 0 and every other value write "0".
        if (ret == 0)
        {
            panelreverse = "0";
        }
        else if (ret == 1)
        {
            panelreverse = "1";
        }
        
        SystemProperties.set(lcd_reverse, panelreverse);
    }
    
    public void settAudioCurve0(int value)
    {
        return;
    }
    
    public void setuARTSerialListener(UARTSerialListener uARTSerialListener)
    {
        this.uARTSerialListener = uARTSerialListener;
    }
    
    public void writeValue2TVDataBase(String tableName, String key, String value)
    {
        return;
    }
    
    public void writeValue2TVStorage(int type, int key, int value)
    {
        int buf[] = new int[1];
        buf[0] = value;
        // Only type 0 is handled, writing one value at the absolute position key; any other type
        // only logs.
        if (type == 0)
        {
            tvInstance.SSMWriteNBytes(key, 1, buf);
        }
        else
        {
            Log.d("BrideZo", "writeValue2TVStorage failed!!!");
        }
    }
    
}
