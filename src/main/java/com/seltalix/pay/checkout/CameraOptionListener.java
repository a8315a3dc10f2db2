/*
 * Handles the camera choice of a photo dialog. With an SD card mounted, it asks a camera app to
 * capture an image into the owner's output Uri under request code 0; without one, it shows a
 * no-card toast. The dialog is dismissed in both cases.
 */
package com.seltalix.pay.checkout;

import android.content.Intent;
import android.view.View;

import com.seltalix.common.util.ToastUtils;
import me.drakeet.materialdialog.MaterialDialog;
import com.seltalix.login.StringIds;
import com.seltalix.login.iconupload.picker.ImagePicker;

final class CameraOptionListener implements View.OnClickListener {
    private final MaterialDialog dialog;
    final CameraBaseFragment owner;

    CameraOptionListener(CameraBaseFragment owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (ImagePicker.isSdCardMounted()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", CameraBaseFragment.getOutputUri(owner));
            intent.putExtra("android.intent.extra.videoQuality", 0);
            owner.startActivityForResult(intent, 0);
        } else {
            ToastUtils.show(owner.hostActivity, StringIds.icon_upload_no_card);
        }
        this.dialog.dismiss();
    }
}
