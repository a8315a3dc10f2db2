package com.nordabex.tcltvmarket.utils.version;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.nordabex.tcltvmarket.utils.GamepadTool;

class GamepadKeyListener implements DialogInterface.OnKeyListener {
    GamepadKeyListener(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    final VersionManager versionManager;

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean handled = false;
        View currentFocus = ((Dialog) dialogInterface).getCurrentFocus();
        if (currentFocus != null) {
            if (GamepadTool.isButtonB(keyCode)) {
                handled = true;
                Dialog dialog = (Dialog) dialogInterface;
                if ((event.getAction() == 1) && (dialog != null) && (dialog.isShowing()))
                    dialog.dismiss();
            } else if (GamepadTool.isButtonA(keyCode)) {
                handled = true;
                currentFocus.dispatchKeyEvent(new KeyEvent(event.getAction(), 66));
            } else if (GamepadTool.isButtonXY(keyCode)) {
                return true;
            }
        }
        return handled;
    }
}
