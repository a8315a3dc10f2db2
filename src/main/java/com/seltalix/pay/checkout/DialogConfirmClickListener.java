package com.seltalix.pay.checkout;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Picks the avatar from the album; the owner crops it on request code 1.
 */
final class DialogConfirmClickListener implements View.OnClickListener {
    final CameraBaseFragment owner;
    private final MaterialDialog dialog;

    DialogConfirmClickListener(CameraBaseFragment owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        owner.startActivityForResult(intent, 1);
        this.dialog.dismiss();
    }
}
