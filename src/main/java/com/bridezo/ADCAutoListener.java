package com.bridezo;

// Listener for ADC auto-calibration messages.
//==============================================================================
public interface ADCAutoListener
{
    /**
     * Receives each auto-calibration message code as a plain int.
     */
    void adcAutoMessage ( int message );
}
