/*
 * When the first button gains focus, it gets its own background, the other two buttons get a
 * shared one, and the fragment's focus state is set to 0. If the fragment holds a pay-type QR code
 * value, pending requests tagged "tag_qrcode" are cancelled before a fresh load, so earlier
 * requests with that tag no longer deliver results.
 */
package com.seltalix.pay.qrcode;

import android.view.View;

import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.ViewIds2;

final class QrCodeFocusListener2 implements View.OnFocusChangeListener {

    final QrCodeFragment fragment;

    QrCodeFocusListener2(QrCodeFragment qrcodefragment) {
        fragment = qrcodefragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing here.
        if (hasFocus) {
            this.fragment.firstButton.setBackgroundResource(DrawableIds.drawableId2130837576);
            this.fragment.thirdButton.setBackgroundResource(DrawableIds.drawableId2130837570);
            this.fragment.secondButton.setBackgroundResource(DrawableIds.drawableId2130837570);
            QrCodeFragment.setFocusState(this.fragment, 0);
            if (!StringUtils.anyBlank(new String[]{this.fragment.payTypeQrCode})) {
                RequestManager.getInstance(this.fragment.activity.getApplicationContext()).cancelAll2("tag_qrcode");
                this.fragment.loadQrCode(this.fragment.payTypeQrCode);
                this.fragment.shimmerText.setText(ViewIds2.viewId139);
            } else {
                this.fragment.shimmerText.setText(ViewIds2.viewId91);
                // 4 is View.INVISIBLE, which hides the image but keeps its layout space.
                this.fragment.qrCodeImage.setVisibility(4);
                RequestManager.getInstance(this.fragment.activity).cancelAll2("tag_qrcode");
                QrCodeFragment.setPanelState(this.fragment, 0);
            }
        }

    }
}
