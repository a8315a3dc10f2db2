/*
 * Shows device details: model, Android version, firmware version, kernel version and a version
 * number, each taken from SystemInfoUtils and written into its text view once in onCreate. The
 * window is made full screen with FLAG_ALT_FOCUSABLE_IM, and key handling comes from
 * LandControllerKeyActivity.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.utils.SystemInfoUtils;

public class SystemInfoActivity extends LandControllerKeyActivity {
    
    private TextView modelText;
    private TextView firmwareVersionText;
    private TextView androidVersionText;
    private TextView kernelVersionText;
    private TextView versionNumText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The same flags are passed as value and mask, so only these two bits are turned on and
        // the other window flags stay unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM| WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.activity_dialog_systeminfo);
        
        // Each text is read once here; nothing refreshes it while the screen stays open.
        modelText=(TextView)findViewById(R.id.systeminfo_model);
        modelText.setText(SystemInfoUtils.getModel());
        androidVersionText=(TextView)findViewById(R.id.systeminfo_androidversion);
        androidVersionText.setText(SystemInfoUtils.getAndroidVersion());
        firmwareVersionText=(TextView)findViewById(R.id.systeminfo_firmwareversion);
        firmwareVersionText.setText(SystemInfoUtils.getFirmwareVersion());
        kernelVersionText=(TextView)findViewById(R.id.systeminfo_kernelversion);
        kernelVersionText.setText(SystemInfoUtils.getFormattedKernelVersion());
        versionNumText=(TextView)findViewById(R.id.systeminfo_versionnum);
        versionNumText.setText(SystemInfoUtils.getVersionNum());
    }
}
