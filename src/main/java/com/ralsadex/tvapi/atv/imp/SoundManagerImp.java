/*
 * Implements SoundManager on top of the Tv singleton. The set methods apply a setting through the
 * Tv Set calls. The update methods store it through the SaveCur calls, or through MiscConfigSet
 * for input levels. Both kinds treat a native result of -1 as failure and any other result as
 * success. Enum settings are turned into integers by hand or through TvCustomerApi tables. The MP3
 * and MIC input levels and the line-in channel are kept under string keys in misc config.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;

import com.ralsadex.tvapi.atv.SoundManager;
import com.ralsadex.tvapi.atv.util.EnumAudioInputLevelSourceType;
import com.ralsadex.tvapi.atv.util.SoundMode;
import com.ralsadex.tvapi.atv.util.SoundScene;
import com.ralsadex.tvapi.atv.util.SpdifType;

public class SoundManagerImp implements SoundManager {
    Tv tvInstance = SingletonTv.instantiate();

    public boolean getAudioMuteEnabled() {
        Log.d("SoundManagerImp: ", "getAudioMuteEnabled ==== ");
        boolean result = false;
        // Any status other than CC_MUTE_KEY_UP, including unknown codes, is reported as muted.
        if(tvInstance.GetAudioMuteKeyStatus() != Tv.CC_AUDIO_MUTE_KEY_STATUS.CC_MUTE_KEY_UP.toInt())
            result = true;
        return result;
    }

    public boolean getAvcEnabled() {
        Log.d("SoundManagerImp: ", "getAvcEnabled add log ==== ");
        return false;
    }

    public int getBalance() {
        Log.d("SoundManagerImp: ", "getBalance ==== ");
        return tvInstance.GetCurAudioBalance();
    }

    public int getInputLevel(EnumAudioInputLevelSourceType type) {
        String value = null;
        // Levels are stored as decimal strings, and a missing key falls back to "50", which parses
        // to 50.
        if(type == EnumAudioInputLevelSourceType.E_VOL_SOURCE_PREMIXER_KTV_MP3_IN) {
            value = tvInstance.MiscConfigGet("audio.input.MP3.level", "50");
        }else if(type == EnumAudioInputLevelSourceType.E_VOL_SOURCE_PREMIXER_KTV_MIC_IN) {
            value = tvInstance.MiscConfigGet("audio.input.MIC.level", "50");
        }
        return Integer.parseInt(value);
    }

    public SoundMode getSoundMode() {
        Log.d("SoundManagerImp: ", "getSoundMode ==== ");
        // The native mode is turned into a SoundMode ordinal through tvSoudModeIndex. setSoundMode
        // and updateSoundMode go the other way through tvSoudMode.
        int result =  TvCustomerApi.getUIBufferIndex(tvInstance.GetCurAudioSoundMode(), TvCustomerApi.tvSoudModeIndex);
        return SoundMode.values()[result];
    }

    public SoundScene getSoundScene() {
        SoundScene result = SoundScene.Desktop;
        int ret = tvInstance.GetAudioWallEffect();
        // 0 maps to Desktop and 1 to Wall. Any other code keeps the Desktop default.
        if(ret == 0){
            result = SoundScene.Desktop;
        }else if(ret == 1){
            result = SoundScene.Wall;
        }
        return result;
    }

    public SpdifType getSpdifOutMode() {
        SpdifType type = SpdifType.NONPCM;
        int ret = tvInstance.GetAudioSPDIFMode();
        // 0 maps to PCM and 1 to NONPCM. Other codes keep NONPCM, so OFF is never returned.
        if(ret == 0){
            type = SpdifType.PCM;
        }else if(ret == 1){
            type = SpdifType.NONPCM;
        }
        return type;
    }

    public boolean getSrsSoundEffectEnabled() {
        boolean result = false;
        // Any value other than CC_SWITCH_OFF counts as enabled.
        if(tvInstance.GetCurAudioSRSSurround() != Tv.CC_AUDIO_SWITCH_STATUS.CC_SWITCH_OFF.toInt())
            result = true;
        return result;
    }

    public int getVolume() {
        Log.d("SoundManagerImp: ", "getVolume ==== ");
        return tvInstance.GetAudioMasterVolume();
    }

    public int selectLineInChannel(int channel) {
        // The channel comes from the "audio.input.channel" config key, which defaults to "3".
        Integer index = Integer.valueOf(tvInstance.MiscConfigGet("audio.input.channel", "3"));
        return tvInstance.SelectLineInChannel(index);
    }

    public boolean setAudioMuteEnabled(boolean enabled) {
        int type  = 0;
        // The two branches cover both boolean values: false sends CC_MUTE_KEY_UP and true sends
        // CC_MUTE_KEY_DOWN.
        if(!enabled){
            type = Tv.CC_AUDIO_MUTE_KEY_STATUS.CC_MUTE_KEY_UP.toInt();
        }else if(enabled){
            type = Tv.CC_AUDIO_MUTE_KEY_STATUS.CC_MUTE_KEY_DOWN.toInt();
        }
        Log.d("SoundManagerImp: ", "setAudioMuteEnabled ==== ");

        return (tvInstance.SetAudioMuteKeyStatus(type) != -1);
    }

    public boolean setAvcEnabled(boolean enabled) {
        Log.d("SoundManagerImp: ", "setAvcEnabled ==== ");
        return false;
    }

    public boolean setBalance(int balance) {
        Log.d("SoundManagerImp: ", "setBalance ==== ");
        return tvInstance.SetAudioBalance(balance) != -1;
    }

    public boolean setInputLevel(EnumAudioInputLevelSourceType type, int val) {
        boolean res = false;
        int adjustedVal = 0;
        int result = 0;
        if(type == EnumAudioInputLevelSourceType.E_VOL_SOURCE_PREMIXER_KTV_MP3_IN) {
            // The MP3 level goes straight to the master volume and nothing is written to config;
            // only updateInputLevel stores it.
            res = setVolume(val);
        }else if(type == EnumAudioInputLevelSourceType.E_VOL_SOURCE_PREMIXER_KTV_MIC_IN) {
            Integer index = Integer.valueOf(tvInstance.MiscConfigGet("audio.input.channel", "3"));
            // The MIC level is scaled to 84% with integer division. For example, 50 gives
            // 4200/100=42 and 100 gives 84. Any other type returns false without a native call.
            adjustedVal = val*84/100;
            result =  tvInstance.SetLineInCaptureVolume(index, adjustedVal);
            if(result != -1)
                res = true;
            else
                res = false;
        }
        return res;
    }

    public boolean setMicrophoneMute(boolean mute) {
        int result = 0;
        if(mute) {
            // The channel is written to config, then read back and selected.
            tvInstance.MiscConfigSet("audio.input.channel", "3");
            Integer index = Integer.valueOf(tvInstance.MiscConfigGet("audio.input.channel", "3"));
            result =  tvInstance.SelectLineInChannel(index);
        }
        else if(!mute) {
            tvInstance.MiscConfigSet("audio.input.channel", "5");
            Integer index = Integer.valueOf(tvInstance.MiscConfigGet("audio.input.channel", "5"));
            result =  tvInstance.SelectLineInChannel(index);
        }
        return (result != -1);
    }

    public boolean setSoundMode(SoundMode mode) {
        Log.d("SoundManagerImp: ", "setSoundMode ==== ");
        // The ordinal indexes TvCustomerApi.tvSoudMode, so the order of SoundMode must match that
        // array.
        Integer index = mode.ordinal();
        return (tvInstance.SetAudioSoundMode(TvCustomerApi.tvSoudMode[index]) != -1);

    }

    public boolean setSoundScene(SoundScene scene) {
        int type = 0;
        // Desktop is encoded as 0 and Wall as 1, the same codes getSoundScene decodes.
        if(scene == SoundScene.Desktop){
            type = 0;
        }else if(scene == SoundScene.Wall){
            type = 1;
        }
        return tvInstance.SetAudioWallEffect(type) !=- 1;
    }

    public boolean setSpdifOutMode(SpdifType type) {
        int entype = 0;
        boolean bflag = true;
        // OFF makes no native call and returns true.
        if(type != SpdifType.OFF) {
            if (type == SpdifType.NONPCM) {
                entype = 1;
            } else if (type == SpdifType.PCM) {
                entype = 0;
            }
            bflag = tvInstance.SetAudioSPDIFMode(entype) != -1;
        }

        return bflag;
    }

    public boolean setSrsSoundEffectEnabled(boolean enabled) {
        int type =  enabled ? 1 : 0;
        return (tvInstance.SetAudioSRSSurround(type) != -1);
    }

    public boolean setVolume(int step) {
        int type = 0;
        Log.d("SoundManagerImp: ", "setVolume ==== ");
        // The step goes to the native call unchanged, with no range check here.
        type = step;
        return (tvInstance.SetAudioMasterVolume(type) != -1);
    }

    public boolean updateAvcEnabled(boolean on) {
        Log.d("SoundManagerImp: ", "updateAvcEnabled ==== ");
        return false;
    }

    public boolean updateBalance(int value) {
        Log.d("SoundManagerImp: ", "updateBalance ==== ");
        return (tvInstance.SaveCurAudioBalance(value) != -1);
    }

    public boolean updateInputLevel(EnumAudioInputLevelSourceType type, int value) {
        int result = 0;
        if(type == EnumAudioInputLevelSourceType.E_VOL_SOURCE_PREMIXER_KTV_MP3_IN) {
            // The value is saved as a decimal string, which getInputLevel parses back.
            result = tvInstance.MiscConfigSet("audio.input.MP3.level", String.valueOf(value));
        }else if(type == EnumAudioInputLevelSourceType.E_VOL_SOURCE_PREMIXER_KTV_MIC_IN) {
            result = tvInstance.MiscConfigSet("audio.input.MIC.level", String.valueOf(value));
        }
        return result != -1;
    }

    public boolean updateSoundMode(SoundMode mode) {
        Log.d("SoundManagerImp: ", "updateSoundMode ==== ");
        Integer index = mode.ordinal();
        // Unlike setSoundMode, which passes the enum constant, this passes its integer value
        // through toInt().
        int type = TvCustomerApi.tvSoudMode[index].toInt();
        return (tvInstance.SaveCurAudioSoundMode(type) != -1);

    }

    public boolean updateSoundScene(SoundScene scene) {
        int type = 0;
        if(scene == SoundScene.Desktop){
            type = 0;
        }else if(scene == SoundScene.Wall){
            type = 1;
        }
        return tvInstance.SaveCurAudioWallEffect(type) !=- 1;

    }

    public boolean updateSpdifOutMode(SpdifType type) {
        int entype = 0;
        boolean bflag = true;
        // As in setSpdifOutMode, OFF saves nothing and returns true.
        if(type != SpdifType.OFF) {
            if (type == SpdifType.NONPCM) {
                entype = 1;
            } else if (type == SpdifType.PCM) {
                entype = 0;
            }
            bflag = tvInstance.SaveCurAudioSPDIFMode(entype) != -1;
        }

        return bflag;
    }

    public boolean updateSrsSoundEffectEnabled(boolean on) {
        int type =  on ? 1 : 0;
        return (tvInstance.SaveCurAudioSrsSurround(type) != -1);
    }

    public boolean updateVolume(int volume) {
        Log.d("SoundManagerImp: ", "updateVolume ==== ");
        // Only saves the value; setVolume applies it to the output.
        return (tvInstance.SaveCurAudioMasterVolume(volume) != -1);
    }
}
