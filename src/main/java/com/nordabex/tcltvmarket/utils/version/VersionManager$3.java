package com.nordabex.tcltvmarket.utils.version;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
    DialogCancelClickListener(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    final VersionManager versionManager;

    public void onClick(DialogInterface dialog, int which) {
        this.versionManager.isCancel = true;
    }
}
