/*
 * Declares the 3D display controls: display format, 3D-to-2D conversion, output aspect, the
 * left-right swap, self-adaptive detection and the 3D picture values.
 */
package com.ralsadex.tvapi.atv;

import com.ralsadex.tvapi.atv.util.Enum3dAspectRatioType;
import com.ralsadex.tvapi.atv.util.EnumThreeDVideo3DTo2D;
import com.ralsadex.tvapi.atv.util.EnumThreeDVideoDisplayFormat;
import com.ralsadex.tvapi.atv.util.ThreeDColorTemperature;
import com.ralsadex.tvapi.atv.util.ThreeDPictureMode;

/**
 * 3D display settings: display format, 3D to 2D, 3D picture values.
 */
public interface ThreeDimensionManager {

	int get3DBrightness();

	ThreeDColorTemperature get3DColorTemperature();

	int get3DContrast();

	EnumThreeDVideoDisplayFormat get3DDisplayFormatOfCurrentVideo();

	int get3DGain();

	Enum3dAspectRatioType get3DOutputAspectMode();

	ThreeDPictureMode get3DPictureMode();

	int get3DSaturation();

	/**
	 * Matches set3DTo2D and update3DTo2D by type, EnumThreeDVideo3DTo2D, although the names
	 * differ.
	 */
	EnumThreeDVideo3DTo2D getDisplay3DTo2DMode();

	EnumThreeDVideoDisplayFormat getDisplayFormat();

	/**
	 * The left-right view switch has get and set but no update method.
	 */
	boolean getLrViewSwitch();

	boolean getSelfAdaptiveDetect();

	/**
	 * Returns a boolean array whose length and indexing are not declared here.
	 */
	boolean[] getSupportable3DDisplayFormatOfCurrentVideo();

	/**
	 * Brightness, contrast, gain and saturation are plain ints, each with get, set and update, and
	 * no range is declared.
	 */
	boolean set3DBrightness(int value);

	boolean set3DColorTemperature(ThreeDColorTemperature value);

	boolean set3DContrast(int value);

	boolean set3DGain(int value);

	boolean set3DOutputAspectMode(Enum3dAspectRatioType mode);

	boolean set3DPictureMode(ThreeDPictureMode mode);

	boolean set3DSaturation(int value);

	boolean set3DTo2D(EnumThreeDVideo3DTo2D value);

	boolean setDisplayFormat(EnumThreeDVideoDisplayFormat value);

	boolean setLrViewSwitch(boolean mode);

	boolean setSelfAdaptiveDetect(boolean value);

	boolean update3DBrightness(int value);

	boolean update3DColorTemperature(ThreeDColorTemperature value);

	boolean update3DContrast(int value);

	boolean update3DGain(int value);

	boolean update3DOutputAspectMode(Enum3dAspectRatioType mode);

	boolean update3DPictureMode(ThreeDPictureMode mode);

	boolean update3DSaturation(int value);

	boolean update3DTo2D(EnumThreeDVideo3DTo2D value);

	boolean updateDisplayFormat(EnumThreeDVideoDisplayFormat value);

	boolean updateSelfAdaptiveDetect(boolean value);
}
