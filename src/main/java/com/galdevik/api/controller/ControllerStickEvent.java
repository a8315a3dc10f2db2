/*
 * A snapshot of a controller motion event: device, action, times, player number and six axis
 * readings in a fixed array. makeControllerStickEvent copies these from an Android MotionEvent and
 * fills the array in place. getAxisValue reads one axis back by this class's own index, not by
 * Android's axis id.
 */
package com.galdevik.api.controller;

import android.view.MotionEvent;

public class ControllerStickEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

    // indices into mAxisValues
    public static final int AXIS_X = 0;

    public static final int AXIS_Y = 1;

    public static final int AXIS_Z = 2;
    
    public static final int AXIS_RZ = 3;
    
    /**
     * These indices differ from MotionEvent.AXIS_HAT_X and AXIS_HAT_Y. Passing Android's axis ids
     * to getAxisValue returns 0 or the wrong slot.
     */
    public static final int AXIS_HAT_X = 4;
    
    public static final int AXIS_HAT_Y = 5;
    
    private int mDeviceId;
    private int mAction;
    private long mDownTime;
    private long mEventTime;
    private int mPlayerId;
    /**
     * Always six slots, one per AXIS_ index. makeControllerStickEvent writes into this same array
     * rather than replacing it.
     */
    private float[] mAxisValues = new float[6];
    
    private float[] getAxisValues() {
        return mAxisValues;
    }
    
    private void setAxisValues(float[] mAxisValues) {
        this.mAxisValues = mAxisValues;
    }
    
    public int getDeviceId() {
        return mDeviceId;
    }
    
    public void setDeviceId(int deviceId) {
        this.mDeviceId = deviceId;
    }
    
    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        this.mAction = action;
    }

    public long getDownTime() {
        return mDownTime;
    }

    public void setDownTime(long downTime) {
        this.mDownTime = downTime;
    }
    
    public long getEventTime() {
        return mEventTime;
    }

    public void setEventTime(long eventTime) {
        this.mEventTime = eventTime;
    }
    
    public int getPlayerId() {
        return mPlayerId;
    }

    public void setPlayerId(int playerId) {
        this.mPlayerId = playerId;
    }

    /**
     * Copies device, action and times, then fills the existing axis array. The player id is left
     * for the caller to set. Passing null makes a new instance.
     */
    public static ControllerStickEvent makeControllerStickEvent(ControllerStickEvent event,
            MotionEvent motionEvent) {
        if (event == null) {
            event = new ControllerStickEvent();
        }
        
        event.setDeviceId(motionEvent.getDeviceId());
        // getAction keeps the pointer index bits, so this is the raw value rather than the masked
        // one. actionToString prints any such unmasked value as a number.
        event.setAction(motionEvent.getAction());
        event.setDownTime(motionEvent.getDownTime());
        event.setEventTime(motionEvent.getEventTime());
        float[] values = getAxisValue(motionEvent, event.getAxisValues());
        event.setAxisValues(values);
        
        return event;
    }
    
    /**
     * Returns the stored reading for an index from AXIS_X to AXIS_HAT_Y. Any other index, such as
     * 6 or -1, returns 0 instead of throwing.
     */
    public float getAxisValue(int axisId) {
        float value = 0;
        if (axisId >= AXIS_X && axisId <= AXIS_HAT_Y && mAxisValues != null && mAxisValues.length > 0) {
            value = mAxisValues[axisId];
        } 
            
        return value;
    }
    
    /**
     * Reads the six axes from the event into values and returns the array it wrote. A new six-slot
     * array is allocated only when values is null.
     */
    private static float[] getAxisValue(MotionEvent event, float[] values) {
        if (values == null) {
            values = new float[6];
        }
        
        values[AXIS_X] = event.getAxisValue(MotionEvent.AXIS_X);
        values[AXIS_Y] = event.getAxisValue(MotionEvent.AXIS_Y);
        values[AXIS_Z] = event.getAxisValue(MotionEvent.AXIS_Z);
        values[AXIS_RZ] = event.getAxisValue(MotionEvent.AXIS_RZ);
        values[AXIS_HAT_X] = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        values[AXIS_HAT_Y] = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        
        return values;
    }
    
    public static String actionToString(int action) {
        switch (action) {
        case ACTION_DOWN:
            return "ACTION_DOWN";
        case ACTION_UP:
            return "ACTION_UP";
        case ACTION_MOVE:
            return "ACTION_MOVE";
        default:
            return Integer.toString(action);
        }
    }
    
    @Override
    public String toString() {
        return "ControllerStickEvent [mDeviceId=" + mDeviceId + ", mAction="
                + actionToString(mAction) + ", mDownTime=" + mDownTime + ", mEventTime=" + mEventTime
                + ", mPlayerId=" + mPlayerId + ", mAxisValues=" + " AXIS_X:" + mAxisValues[AXIS_X]
                + " AXIS_Y:" + mAxisValues[AXIS_Y] + " AXIS_Z:" + mAxisValues[AXIS_Z]
                + " AXIS_RZ:" + mAxisValues[AXIS_RZ] + " AXIS_HAT_X:" + mAxisValues[AXIS_HAT_X] 
                + " AXIS_HAT_Y:" + mAxisValues[AXIS_HAT_Y] + "]";
    }

}
