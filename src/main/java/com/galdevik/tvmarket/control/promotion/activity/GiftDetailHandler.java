/*
 * Message handler for the gift claim flow in the gift detail activity: each message first hides
 * the loading view, then its what code picks the toast and the action button state. Code 1 is
 * success, carries the gift code as obj and opens the received-success screen; codes 0, 2 and 3
 * show errors, with 2 setting the button state true, 3 false, and 0 leaving it as is.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galdevik.tvmarket.Strings;
import com.galdevik.tvmarket.view.CustomToast;

final class GiftDetailHandler extends Handler {
    final GiftDetailActivity activity;


    GiftDetailHandler(final GiftDetailActivity activit) {
        activity = activit;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        switch (msg.what) {
            case 0:
                // For code 0, obj must be an Integer error code; 24 gets its own message, and any
                // other value gets the generic gift error.
                if ((Integer) msg.obj == 24) {
                    CustomToast.makeText(activity, Strings.msg_code_error_24, Toast.LENGTH_SHORT).show();
                } else {
                    CustomToast.makeText(activity, Strings.msg_gift_error, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 1:
                CustomToast.makeText(activity.getApplicationContext(), Strings.msg_gift_received,
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, GiftReceivedSucActivity.class);
                // The gift name is taken at selectedPosition only when the list is non-empty; the
                // code is added in every case.
                if (activity.giftInfos != null && activity.giftInfos.size() != 0) {
                    intent.putExtra("giftName", activity.giftInfos.get(activity
                            .selectedPosition).getName());
                }
                intent.putExtra("giftCode", (String) msg.obj);
                activity.startActivity(intent);
                activity.setActionButtonState(false);
                break;
            case 2:
                CustomToast.makeText(activity, Strings.msg_retry, Toast.LENGTH_SHORT).show();
                activity.setActionButtonState(true);
                break;
            case 3:
                CustomToast.makeText(activity, Strings.msg_gift_failed, Toast.LENGTH_SHORT)
                        .show();
                activity.setActionButtonState(false);
                break;
        }
    }

}
