/*
 * Picks between two alarm broadcasts by action string. The plain alarm starts PregameService,
 * while the gift-package update alarm runs the gift update helper and then the news update helper.
 * Any other action is ignored.
 */
package com.nordabex.tcltvmarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordabex.tcltvmarket.service.PregameService;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GiftUpdateImplUtils;
import com.nordabex.tcltvmarket.utils.NewsUpdateImplUtils;

public class AlarmReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant string sits on the left of equals, so a null action falls through instead
        // of throwing.
        if ("com.nordabex.tcltvmarket.action.alarm".equals(intent.getAction())) {
            DebugTool.info("AlarmReceiver", "receive a alarmreceiver");
            Intent intentService = new Intent(context, PregameService.class);
            context.startService(intentService);
        } else if("com.nordabex.tcltvmarket.action.giftpkgupdatealarm".equals(intent.getAction())){
            DebugTool.info("AlarmReceiver", "receive a gift and news update alarmreceiver");
            GiftUpdateImplUtils.handleGiftUpdate(context);
            NewsUpdateImplUtils.handleNewsUpdate(context);
        }
    }
}
