/*
 * Wraps a Tv handle from SingletonTv to run factory operations: saving the serial flag and
 * starting ADC auto-calibration. One FactoryAdapter is shared by all callers and is created lazily
 * on its first request, while each instance builds its own FactoryMessageListener.
 */
package com.bridezo;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;

/**
 * Factory menu configuration class.
 */
//==============================================================================
public class BrideZoClass {
    
    Tv  tv = SingletonTv.instantiate();
    static FactoryAdapter factoryAdapter = null;
    public FactoryMessageListener factoryMessageListener = null;

    //==============================================================================
    // Factory menu config class initialize.
    //==============================================================================
    public BrideZoClass ()
    {
        Log.d("BrideZoClass", "==FactoryMenuClass()==");
        factoryMessageListener = new FactoryMessageListener();
    }
    
    /**
     * The adapter is created on the first call, and every later call returns that same static
     * instance.
     */
    public static FactoryAdapter getFactoryAdapter ()
    {
        Log.d("BrideZoClass", "--getFactoryAdapter()--");
        if (null == factoryAdapter)
            factoryAdapter = new FactoryAdapter();
        
        return factoryAdapter;
    }
    
    public void openSerial ()
    {
        Log.d("BrideZoClass", "--openSerial()--");
        // Passes the value 1 to the Tv handle's SSM save call for the serial flag.
        tv.FactorySSMSaveSerialOnOffFlag(1);
    }
    
    public void runADCAuto ()
    {
        Log.d("BrideZoClass", "runADCAuto");

        // Results of the calibration are not returned here.
        tv.RunADCAutoCalibration();
    }
}
