/*
 * Forwards three kinds of TV platform events to listeners held by the factory adapter: source
 * detection, serial command 01 packets and ADC calibration status. The constructor registers this
 * object with the shared Tv instance, so an instance must exist before any event can arrive. Each
 * callback fetches the adapter again and forwards only when its listener is non-null.
 */
package com.bridezo;

import android.amlogic.SingletonTv;
import android.amlogic.Tv;
import android.util.Log;

class FactoryMessageListener implements Tv.StatusSourceDetectListener , Tv.SerialCmd01Listener, Tv.AdcCalibrationListener{
	
	Tv tv = SingletonTv.instantiate();
	FactoryAdapter factoryAdatper;
	public FactoryMessageListener(){
		tv.SetSourceDetectListener(this);
		tv.SetSerialCmd01Listener(this);
		tv.SetAdcCalibrationListener(this);
	}
	@Override
	public void onSerialCmd01Process(int[] msg_pdu) {
		// The adapter is looked up on every event, so a listener set after construction is still
		// reached.
		factoryAdatper = BrideZoClass.getFactoryAdapter();
		UARTSerialListener uARTSerialListener = factoryAdatper.getuARTSerialListener();
		if(uARTSerialListener == null){
			Log.d("onSerialCmd01Process======", "uARTSerialListener  is  uARTSerialListener");
		}else{
			uARTSerialListener.onUARTSerialNfy(msg_pdu);
		}

	}
	@Override
	public void onSourceDetectChange(int source, int msg) {
		factoryAdatper = BrideZoClass.getFactoryAdapter();
		FactoryOnSourceDetectChangeListener detectListener = factoryAdatper.getDetectChangeListener();
		// With no listener set, the source change is dropped without logging.
		if(detectListener != null)detectListener.cusOnSourceDetectChanange(source,msg);
	}
	@Override
	public void onAdcCalibrationChange(int stauts) {
		Log.d("FactoryAdapter", "---onAdcCalibrationChange.stauts = " + stauts);
		factoryAdatper = BrideZoClass.getFactoryAdapter();
		ADCAutoListener adcAutoListener = factoryAdatper.getAdcAutoListener();
		if(adcAutoListener != null){
			Log.d("FactoryAdapter", "---onAdcCalibrationChange.adcAutoListener");
			adcAutoListener.adcAutoMessage(stauts);
		}
	}
	
	

}
