/*
 * A callback interface that receives a source and its signal status when source detection reports
 * a change.
 */
package com.bridezo;

//=====================================================================
// source signal detect listener.
//=====================================================================
public interface FactoryOnSourceDetectChangeListener {
    void cusOnSourceDetectChanange ( int source,int sigStatus );
}
