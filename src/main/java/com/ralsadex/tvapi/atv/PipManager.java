/*
 * Declares picture in picture: enabling it with a main source, an inset source and a position and
 * size, disabling it, and reading whether it is on.
 */
package com.ralsadex.tvapi.atv;

import com.ralsadex.tvapi.atv.util.EnumPipReturn;
import com.ralsadex.tvapi.atv.util.InputSource;

/**
 * Picture in picture.
 */
public interface PipManager {

	EnumPipReturn enablePipTv(InputSource mainsrc, InputSource pipsrc, int xpos, int ypos, int ww, int wh);

	boolean disablePip();

	boolean getPipModeEnabled();
}
