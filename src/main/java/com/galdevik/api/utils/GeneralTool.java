/*
 * Shows a short Android toast for a message, logging it through DebugTool first.
 */
package com.galdevik.api.utils;

import android.content.Context;
import android.widget.Toast;

public class GeneralTool {
    private static final String TAG = "GeneralTool";
    
    /**
     * 显示系统toast 全局Toast 用于全局显示message
     */
    public static void showToast(Context context, String msg) {
            DebugTool.info(TAG, "[showToast] msg:" + msg);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
