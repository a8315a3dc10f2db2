package com.nordabex.tcltvmarket.utils.version;

import android.content.DialogInterface;

class DialogBackCancelListener implements DialogInterface.OnCancelListener {
    DialogBackCancelListener(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    final VersionManager versionManager;

    public void onCancel(DialogInterface dialog) {
        this.versionManager.isCancel = true;
    }
}
