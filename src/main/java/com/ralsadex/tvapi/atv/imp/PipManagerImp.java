/*
 * Implements PipManager by logging the call and returning fixed values: enablePipTv returns null,
 * while disablePip and getPipModeEnabled return false, whatever the arguments.
 */
package com.ralsadex.tvapi.atv.imp;

import android.util.Log;

import com.ralsadex.tvapi.atv.PipManager;
import com.ralsadex.tvapi.atv.util.EnumPipReturn;
import com.ralsadex.tvapi.atv.util.InputSource;

public class PipManagerImp implements PipManager {
    public EnumPipReturn enablePipTv(InputSource mainsrc, InputSource pipsrc, int xpos, int ypos, int ww, int wh) {
        Log.d("PipManagerImp: ", "enablePipTv ===");
        return null;
    }

    public boolean disablePip() {
        Log.d("PipManagerImp: ", "disablePip ===");
        return false;
    }

    public boolean getPipModeEnabled() {
        return false;
    }
}
