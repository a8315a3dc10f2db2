/*
 * Maps a 3D picture-settings interface onto the device object from SingletonTv.instantiate(),
 * always working on the source input currently selected. Getters read a raw device value and
 * either return it as-is or turn it into a UI enum constant through
 * TvCustomerApi.getUIBufferIndex, returning null when that lookup gives -1. Setters come in pairs:
 * each set* method applies a value with a WithoutSave call, and the matching update* method
 * persists it with a Save or Update call. Enum arguments become device codes by indexing a
 * TvCustomerApi table with the enum's ordinal. The mode-related setters first turn Get3DMode()
 * into a Tv.Tvin_3d_Status and pass that status along.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;

import com.ralsadex.tvapi.atv.ThreeDimensionManager;
import com.ralsadex.tvapi.atv.util.Enum3dAspectRatioType;
import com.ralsadex.tvapi.atv.util.EnumThreeDVideo3DTo2D;
import com.ralsadex.tvapi.atv.util.EnumThreeDVideoDisplayFormat;
import com.ralsadex.tvapi.atv.util.ThreeDColorTemperature;
import com.ralsadex.tvapi.atv.util.ThreeDPictureMode;

public class ThreeDimensionManagerImp implements ThreeDimensionManager {
	/**
	 * Every method calls through this shared field, and nothing checks it for null. The source
	 * input type is read again on each call instead of being cached.
	 */
	Tv tvDevice = null;

	public ThreeDimensionManagerImp() {

		tvDevice = SingletonTv.instantiate();
	}

	@Override
	public int get3DBrightness() {
		Log.d("ThreeDimensionManagerImp: ", "get3DBrightness");
		// The brightness comes from whichever source is current at call time, so switching inputs
		// between calls can return a different value.
		return tvDevice.GetBrightness(tvDevice.GetSrcInputType());
	}

	@Override
	public ThreeDColorTemperature get3DColorTemperature() {
		Log.d("ThreeDimensionManagerImp: ", "get3DColorTemperature ===");
		int temper = tvDevice.GetColorTemperature(tvDevice.GetSrcInputType());
		// The lookup gives a position in tempreature_3dIndex, and that position is used directly
		// as an ordinal of ThreeDColorTemperature. This only works while the table order follows
		// the enum's declaration order. A result of -1 means the device code has no UI entry, and
		// callers then receive null.
		int tempIndex = TvCustomerApi.getUIBufferIndex(temper,TvCustomerApi.tempreature_3dIndex);		
		if(tempIndex == -1){
			Log.d("ThreeDimensionManagerImp: ","can not get compared temperatureindex for 3d");
			return null;
		}
		Log.d("ThreeDimensionManagerImp: ","get compared temperatureindex for 3d,the value is--------"+ThreeDColorTemperature.values()[tempIndex].ordinal());
		return ThreeDColorTemperature.values()[tempIndex];
		
	}

	@Override
	public int get3DContrast() {
		Log.d("ThreeDimensionManagerImp: ", "get3DContrast");
		return tvDevice.GetContrast(tvDevice.GetSrcInputType());
		
	}

	@Override
	public EnumThreeDVideoDisplayFormat get3DDisplayFormatOfCurrentVideo() {
		Log.d("ThreeDimensionManagerImp: ",
				"get3DDisplayFormatOfCurrentVideo ===");
		// The ordinal of the signal's trans_fmt is looked up here, not a device code. This
		// reflects the incoming signal's format, whereas getDisplayFormat reflects the mode that
		// has been set.
		Tv.tvin_trans_fmt transformat = tvDevice.GetCurrentSignalInfo().trans_fmt;
		int index = TvCustomerApi.getUIBufferIndex(transformat.ordinal(),TvCustomerApi.tv3dFormatIndex);
		if(index == -1){
			Log.d("ThreeDimensionManagerImp: ","can not get compared 3dfmt------"+index);
			return null;
		}
		Log.d("ThreeDimensionManagerImp: ", "get the compared 3dfmt------"+EnumThreeDVideoDisplayFormat.values()[index].ordinal());
		return EnumThreeDVideoDisplayFormat.values()[index];
	}

	@Override
	public int get3DGain() {
		Log.d("ThreeDimensionManagerImp: ", "atvFineTune ===");

		// The depth is returned unchanged with no table mapping. set3DGain and update3DGain take
		// the same raw scale.
		int value = tvDevice.Get3DDepth();

		Log.d("ThreeDimensionManagerImp: ", "THE VALUE OF DEPTH IS------"
				+ value);
		return value;

	}

	@Override
	public Enum3dAspectRatioType get3DOutputAspectMode() {
		Log.d("ThreeDimensionManagerImp: ", "get3DOutputAspectMode ===");
		int displayMode = tvDevice.GetDisplayMode(tvDevice.GetSrcInputType());
		Log.d("ThreeDimensionManagerImp: ","THE SOURCE INPUT TYPE IS------"+displayMode);
		// The display mode for the current source is matched against disMode_3DIndex. The
		// resulting position is an Enum3dAspectRatioType ordinal.
		int Index=TvCustomerApi.getUIBufferIndex(displayMode,TvCustomerApi.disMode_3DIndex);
		if(Index == -1){
			Log.d("ThreeDimensionManagerImp: ","can not get compared displaymode for 3d");
			return null;
		}else{
			Log.d("ThreeDimensionManagerImp: ","get compared displaymode for 3d,the value is--------"+Enum3dAspectRatioType.values()[Index].ordinal());
		    return Enum3dAspectRatioType.values()[Index];
		}

	}

	@Override
	public ThreeDPictureMode get3DPictureMode() {
		Log.d("ThreeDimensionManagerImp: ", "get3DPictureMode ===");
		int pqMode = tvDevice.GetPQMode(tvDevice.GetSrcInputType());
		int index = TvCustomerApi.getUIBufferIndex(pqMode,TvCustomerApi.picturemode_3dIndex);
		if(index == -1){Log.d("ThreeDimensionManagerImp: ", "can not get compared picturemode for 3d");
		    return null;
		}
		else{
			Log.d("ThreeDimensionManagerImp: ", "get compared pitcturemode for 3d,the value is--------"+ThreeDPictureMode.values()[index].ordinal());
			return ThreeDPictureMode.values()[index];
		}
		
	}

	@Override
	public int get3DSaturation() {
		Log.d("ThreeDimensionManagerImp: ", "get3DSaturation ===");
		return tvDevice.GetSatuation(tvDevice.GetSrcInputType());
	}

	@Override
	public EnumThreeDVideo3DTo2D getDisplay3DTo2DMode() {
		Log.d("ThreeDimensionManagerImp: ", "getDisplay3DTo2DMode ===");
		Log.d("ThreeDimensionManagerImp: ", "atvFineTune ===");
		// A zero from Get3DTo2DMode returns NONE straight away, and Get3DTo2DModeforNEW is not
		// consulted. Only a nonzero mode leads to the INDEX_MODE_3D2D_FOR_NEW lookup.
		if (tvDevice.Get3DTo2DMode() == 0) {
			return EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_NONE;
		} else {
			int value = TvCustomerApi.getUIBufferIndex(tvDevice.Get3DTo2DModeforNEW(),TvCustomerApi.INDEX_MODE_3D2D_FOR_NEW);
			if (value == -1) {
				Log.d("ThreeDimensionManagerImp: ",
						"can not get compared 3dto2dmodeNEW------" + value);
				return null;
			} else {
				Log.d("ThreeDimensionManagerImp: ",
						"get the compared 3dto2dmodeNEW------"
								+ EnumThreeDVideo3DTo2D.values()[value].ordinal());
				return EnumThreeDVideo3DTo2D.values()[value];
			}
		}

	}

	@Override
	public EnumThreeDVideoDisplayFormat getDisplayFormat() {
		Log.d("ThreeDimensionManagerImp: ", "EnumThreeDVideoDisplayFormat ===");
		// This uses Get3DMode with the tv3dModeIndex table, a different table from the one
		// get3DDisplayFormatOfCurrentVideo uses, although both return
		// EnumThreeDVideoDisplayFormat.
		int value = TvCustomerApi.getUIBufferIndex(tvDevice.Get3DMode() ,TvCustomerApi.tv3dModeIndex);
		if (value == -1) {
			Log.d("ThreeDimensionManagerImp: ", "can not get compared 3dmode------"+ value);
			return null;
		} else {
			Log.d("ThreeDimensionManagerImp: ", "get the compared 3dmode------"
						+ EnumThreeDVideoDisplayFormat.values()[value].ordinal());
			return EnumThreeDVideoDisplayFormat.values()[value];
		}
		
	}

	@Override
	public boolean getLrViewSwitch() {
		Log.d("ThreeDimensionManagerImp: ", "getLrViewSwitch ===");

		// Only an exact 1 counts as enabled. Zero, negative and any other value give false.
		if (tvDevice.Get3DLRSwith() == 1) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public boolean getSelfAdaptiveDetect() {
		Log.d("ThreeDimensionManagerImp: ", "getSelfAdaptiveDetect");
		// As with the LR switch, only 1 means on.
		if (1 == tvDevice.Get3DAUTODetect()) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public boolean[] getSupportable3DDisplayFormatOfCurrentVideo() {
		Log.d("ThreeDimensionManagerImp: ", "getSupportable3DDisplayFormatOfCurrentVideo");
		// The array has 11 slots indexed by display-format position, and each slot starts false.
		// Any source or format combination not handled below therefore reports nothing as
		// supported.
		boolean table[] = new boolean[11];
		int source = tvDevice.GetSrcInputType().toInt();
		Tv.tvin_trans_fmt inputfmt = tvDevice.GetCurrentSignalInfo().trans_fmt;
		// For 2D input, sources 0 and 1 allow positions 0 and 5, and source 2 also allows 1.
		// Sources 3 and 5 allow positions 0 through 5, and source 4 allows none. For example,
		// source 2 yields {T,T,F,F,F,T,F,F,F,F,F}.
		if (inputfmt == Tv.tvin_trans_fmt.TVIN_TFMT_2D) {//2d
			// which formats are supported depends on the source type
			switch (source) {
			case 0:
				for(int i=0;i<table.length;i++){
					if (i != 0 && i !=5) {
						table[i] = false;
					}
					else {
						table[i] = true;
					}
				}				
				break;
			case 1:
				for(int i=0;i<table.length;i++){
					if (i != 0 && i !=5) {
						table[i] = false;
					}
					else {
						table[i] = true;
					}
				}		
				break;
			case 2:
				for(int i=0;i<table.length;i++){
					if (i != 0 && i !=1 && i !=5) {
						table[i] = false;
					}
					else {
						table[i] = true;
					}
				}		
				break;
			case 3:
				for(int i=0;i<table.length;i++){
					if (i != 0 && i !=1 && i !=2 && i !=3 && i !=4 && i !=5) {
						table[i] = false;
					}
					else {
						table[i] = true;
					}
				}				
				break;
			case 4:
				for(int i=0;i<table.length;i++){					
					table[i] = false;					
				}			
				break;
			case 5:
				for(int i=0;i<table.length;i++){
					if (i != 0 && i !=1 && i !=2 && i !=3 && i !=4 && i !=5) {
						table[i] = false;
					}
					else {
						table[i] = true;
					}
				}			
				break;
			default:
				break;
			}
		}else{//3d
			// For non-2D input only sources 3 and 5 are handled: source 3 clears everything, and
			// source 5 allows positions 0 through 5. Every other source, including 0 to 2 and 4,
			// keeps the all-false defaults.
			switch (source) {
			case 3:
				for(int i=0;i<table.length;i++){					
					table[i] = false;					
				}			
				break;
			case 5:
				for(int i=0;i<table.length;i++){
					if (i != 0 && i !=1 && i !=2 && i !=3 && i !=4 && i !=5) {
						table[i] = false;
					}
					else {
						table[i] = true;
					}
				}			
				break;
			default:
				break;
			}
		}
		return table;
	}
	@Override
	public boolean set3DBrightness(int value) {
		Log.d("ThreeDimensionManagerImp: ", "set3DBrightness ===");
		// The value is applied but not stored. The result is always true, whatever the device did.
		tvDevice.SetBrightnessWithoutSave(value, tvDevice.GetSrcInputType());
		return true;
	}

	@Override
	public boolean set3DColorTemperature(ThreeDColorTemperature value) {
		Log.d("ThreeDimensionManagerImp: ", "set3DColorTemperature ===");
		// A null argument throws NullPointerException at ordinal(). The ordinal picks the device
		// code from tempreature_3d, the same table that update3DColorTemperature uses.
		Integer enumIndex = value.ordinal();
		tvDevice.SetColorTempWithoutSave(TvCustomerApi.tempreature_3d[enumIndex], tvDevice.GetSrcInputType());
		return true;
	}

	@Override
	public boolean set3DContrast(int value) {
		Log.d("ThreeDimensionManagerImp: ", "set3DContrast ===");
		tvDevice.SetContrastWithoutSave(value, tvDevice.GetSrcInputType());
		return true;
	}

	@Override
	public boolean set3DGain(int value) {
		Log.d("ThreeDimensionManagerImp: ", "set3DGain ===");
		// Only -1 counts as failure here, whereas update3DGain treats only 0 as success.
		int Index = tvDevice.Set3DDepthWithoutSave(value);
		if(Index == -1){
			return false;
		}
		else{
			return true;
		}
		
	}

	@Override
	public boolean set3DOutputAspectMode(Enum3dAspectRatioType mode) {
		Log.d("ThreeDimensionManagerImp: ", "set3DOutputAspectMode ===");
		Integer enumIndex = mode.ordinal();
		// The current signal's fmt is passed alongside the mapped display mode.
		// update3DOutputAspectMode passes the same arguments when saving.
		int Index = tvDevice.SetDisplayModeWithoutSave(TvCustomerApi.disMode_3D[enumIndex], tvDevice.GetSrcInputType(), tvDevice.GetCurrentSignalInfo().fmt);
		 if(Index == -1){
			 return false;
		 }
		 else{
			 return true;
		 }
	}

	@Override
	public boolean set3DPictureMode(ThreeDPictureMode mode) {
		Log.d("ThreeDimensionManagerImp: ", "set3DPictureMode ===");
		Integer enumIndex = mode.ordinal();
		tvDevice.SetPQModeWithoutSave(TvCustomerApi.picturemode_3d[enumIndex], tvDevice.GetSrcInputType());
		return true;
	}

	@Override
	public boolean set3DSaturation(int value) {
		Log.d("ThreeDimensionManagerImp: ", "set3DSaturation ===");
		tvDevice.SetSaturationWithoutSave(value, tvDevice.GetSrcInputType());
		return true;
	}

	@Override
	public boolean set3DTo2D(EnumThreeDVideo3DTo2D value) {
		Log.d("ThreeDimensionManagerImp: ", "set3DTo2D ===");
		// When status is 0 (3D off) or 2 (2D-to-3D), nothing is sent and the method returns false.
		int status = tvDevice.Get3DMode();

		boolean isOff = false;
		if (status == 0) {
			Log.d("ThreeDimensionManagerImp: ",
					"3d mode is off 3d to 2d disable");
		} else if (status == 2) {
			Log.d("ThreeDimensionManagerImp: ",
					"3D mode is 2d to 3d ,3d to 2d disable");
		} else {
			Tv.Tvin_3d_Status Tvin_3dStatus = null;
			// This finds the status constant whose ordinal equals the raw mode. If no ordinal
			// matches, Tvin_3dStatus stays null and null is passed to the device.
			for (int i = 0; i < Tv.Tvin_3d_Status.values().length; i++) {
				if (status == Tv.Tvin_3d_Status.values()[i].ordinal()) {
					Tvin_3dStatus = Tv.Tvin_3d_Status.values()[i];
					break;
				}
			}

			// Only NONE closes the conversion. Every other value, COUNT included, selects the left
			// view.
			if (value == EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_NONE) {
				tvDevice.Set3DTo2DModeWithoutSave(Tv.Mode_3D_2D.MODE_3D_2D_CLOSE,
						Tvin_3dStatus);
				Log.d("ThreeDimensionManagerImp: ", "CLOSE 3D TO 2D");
			} else {
				tvDevice.Set3DTo2DModeWithoutSave(Tv.Mode_3D_2D.MODE_3D_2D_LEFT,
						Tvin_3dStatus);

			}
			// True means a command was sent, not that the device accepted it.
			isOff = true;
		}

		return isOff;
	}

	@Override
	public boolean setDisplayFormat(EnumThreeDVideoDisplayFormat value) {
		Log.d("ThreeDimensionManagerImp: ", "setDisplayFormat ===");
		int status = tvDevice.Get3DMode();

		// The same status lookup as in set3DTo2D, but with no early exit when 3D is off or in
		// 2D-to-3D.
		Tv.Tvin_3d_Status Tvin_3dStatus = null;
		for (int i = 0; i < Tv.Tvin_3d_Status.values().length; i++) {
			if (status == Tv.Tvin_3d_Status.values()[i].ordinal()) {
				Tvin_3dStatus = Tv.Tvin_3d_Status.values()[i];
				break;
			}
		}
		Integer enumIndex = value.ordinal();
		// tv3dMode is indexed by the format's ordinal. Only -1 from the device is reported as
		// failure.
		int index = tvDevice.Set3DModeWithoutSave(TvCustomerApi.tv3dMode[enumIndex],Tvin_3dStatus);
		Log.d("ThreeDimensionManagerImp: ", "3D mode is ------"+ enumIndex);
		if(index == -1){
			return false;
		}
		else{
			return true;
		}
		
	}

	@Override
	public boolean setLrViewSwitch(boolean mode) {
		Log.d("ThreeDimensionManagerImp: ", "setLrViewSwitch ===");
		int status = tvDevice.Get3DMode();

		Tv.Tvin_3d_Status Tvin_3dStatus = null;
		for (int i = 0; i < Tv.Tvin_3d_Status.values().length; i++) {
			if (status == Tv.Tvin_3d_Status.values()[i].ordinal()) {
				Tvin_3dStatus = Tv.Tvin_3d_Status.values()[i];
				break;
			}
		}
		// true is sent as 1 and false as 0, matching getLrViewSwitch's test for 1. The method
		// always returns true.
		if (true == mode) {
			tvDevice.Set3DLRSwith(1, Tvin_3dStatus);
			Log.d("ThreeDimensionManagerImp: ", "setlrviewswitch enable" + mode);
		} else {
			tvDevice.Set3DLRSwith(0, Tvin_3dStatus);
			Log.d("ThreeDimensionManagerImp: ", "setlrviewswitch disable"
					+ mode);
		}
		return true;
	}

	@Override
	public boolean setSelfAdaptiveDetect(boolean value) {
		int index = -1;
		if (value == true) {
			// Success is reported only when the device returns 0, a stricter check than the -1
			// test the set* methods use.
			index = tvDevice.Set3DAUTODetect(1);

		} else {
			index = tvDevice.Set3DAUTODetect(0);
		}
		if (0 == index) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public boolean update3DBrightness(int value) {
		Log.d("ThreeDimensionManagerImp: ", "update3DBrightness ===");
		// Save call that persists the value. The result is always true.
		tvDevice.SaveBrightness(value, tvDevice.GetSrcInputType());
		return true;
	}

	@Override
	public boolean update3DColorTemperature(ThreeDColorTemperature value) {
		Log.d("ThreeDimensionManagerImp: ", "update3DColorTemperature ===");
		Integer enumIndex = value.ordinal();
		tvDevice.SaveColorTemp(TvCustomerApi.tempreature_3d[enumIndex], tvDevice.GetSrcInputType());
		return true;

	}

	@Override
	public boolean update3DContrast(int value) {
		Log.d("ThreeDimensionManagerImp: ", "update3DContrast ===");
		tvDevice.SaveContrast(value, tvDevice.GetSrcInputType());
		return true;

	}

	@Override
	public boolean update3DGain(int value) {
		Log.d("ThreeDimensionManagerImp: ", "update3dgain ===");
		// Here any value other than 0, -1 included, is reported as failure.
		int Index = tvDevice.Save3DDepth(value);
		if (0 == Index) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public boolean update3DOutputAspectMode(Enum3dAspectRatioType mode) {
		Log.d("ThreeDimensionManagerImp: ",
				"update3dOutputAspectMode===");
		Integer enumIndex = mode.ordinal();
		// The same disMode_3D entry and signal fmt as set3DOutputAspectMode, so a set followed by
		// an update stores the code that was shown.
		int Index=tvDevice.SaveDisplay(TvCustomerApi.disMode_3D[enumIndex], tvDevice.GetSrcInputType(),
				tvDevice.GetCurrentSignalInfo().fmt);
		if(Index == -1){
			return false;
		}
		else{
			return true;
		}
		

	}

	@Override
	public boolean update3DPictureMode(ThreeDPictureMode mode) {
		Log.d("ThreeDimensionManagerImp: ", "update3DPictureMode ===");
		Integer enumIndex = mode.ordinal();
		// This saves using picturemode_3d, the same table that set3DPictureMode applies, indexed
		// by the same ordinal.
		int Index=tvDevice.SavePQMode(TvCustomerApi.picturemode_3d[enumIndex], tvDevice.GetSrcInputType());
		if(Index ==-1){
			return false;
		}
		else{
			return true;
		}
		
	}

	@Override
	public boolean update3DSaturation(int value) {
		Log.d("ThreeDimensionManagerImp: ", "update3DSaturation ===");
		tvDevice.SaveSaturation(value, tvDevice.GetSrcInputType());
		return true;

	}

	@Override
	public boolean update3DTo2D(EnumThreeDVideo3DTo2D value) {
		Log.d("ThreeDimensionManagerImp: ", "update3DTo2D===");
		int status = tvDevice.Get3DMode();
		Tv.Tvin_3d_Status Tvin_3dStatus = null;
		for (int i = 0; i < Tv.Tvin_3d_Status.values().length; i++) {
			if (status == Tv.Tvin_3d_Status.values()[i].ordinal()) {
				Tvin_3dStatus = Tv.Tvin_3d_Status.values()[i];
				break;
			}
		}
		// NONE and COUNT save the closed state, and the five listed formats save the left view.
		// Any other constant saves nothing here but still reaches the table step below.
		if (value == EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_NONE
				|| value == EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_COUNT) {
			tvDevice.Save3DTo2DMode(Tv.Mode_3D_2D.MODE_3D_2D_CLOSE, Tvin_3dStatus);
		} else if (value == EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_SIDE_BY_SIDE
				|| value == EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_TOP_BOTTOM
				|| value == EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_FRAME_PACKING
				|| value == EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_LINE_ALTERNATIVE
				|| value == EnumThreeDVideo3DTo2D.E_ThreeD_Video_3DTO2D_AUTO) {
			tvDevice.Save3DTo2DMode(Tv.Mode_3D_2D.MODE_3D_2D_LEFT, Tvin_3dStatus);

		}

		Integer enumIndex = value.ordinal();

		// The loop matches only when the ordinal is below MODE_3D2D_FOR_NEW.length, so it acts as
		// a bounds check. For an ordinal past the end, Set3DTo2DModeforNEW is skipped and the
		// method still returns true.
		for (int i = 0; i < TvCustomerApi.MODE_3D2D_FOR_NEW.length; i++) {
			if (enumIndex == i) {
				tvDevice.Set3DTo2DModeforNEW(TvCustomerApi.MODE_3D2D_FOR_NEW[enumIndex]);
				Log.d("ThreeDimensionManagerImp: ", "update 3D TO 2D");
				break;
			}
		}
		return true;

	}

	@Override
	public boolean updateDisplayFormat(EnumThreeDVideoDisplayFormat value) {
		Log.d("ThreeDimensionManagerImp: ", "updateDisplayFormat");

		int status = tvDevice.Get3DMode();

		Tv.Tvin_3d_Status Tvin_3dStatus = null;
		for (int i = 0; i < Tv.Tvin_3d_Status.values().length; i++) {
			if (status == Tv.Tvin_3d_Status.values()[i].ordinal()) {
				Tvin_3dStatus = Tv.Tvin_3d_Status.values()[i];
				break;
			}
		}
		Integer enumIndex = value.ordinal();
		// Every format except 2DTO3D first persists a depth of 15, and the update3DGain result is
		// ignored. For example, saving a side-by-side format resets the stored depth to 15 before
		// Save3DMode runs.
		if (value != EnumThreeDVideoDisplayFormat.E_ThreeD_Video_DISPLAYFORMAT_2DTO3D) {
			update3DGain(15);
		}
		// The same tv3dMode entry and status that setDisplayFormat applies, so set then update
		// store the same code.
		int Index=tvDevice.Save3DMode(TvCustomerApi.tv3dMode[enumIndex], Tvin_3dStatus);
		Log.d("ThreeDimensionManagerImp: ", "3D mode is ------"+ enumIndex);
		if(Index == -1){
			return false;
		}
		else{
			return true;
		}
		
	}

	@Override
	public boolean updateSelfAdaptiveDetect(boolean value) {
		int index = -1;
		if (value == true) {
			// This persists the auto-detect flag, and only a 0 return counts as success, as in
			// setSelfAdaptiveDetect.
			index = tvDevice.Update3DAUTODetect(1);

		} else {
			index = tvDevice.Update3DAUTODetect(0);
		}
		if (0 == index) {
			return true;
		} else {
			return false;
		}

	}

}
