/*
 * A plain copy of the KeyEvent fields that matter for a controller, plus a player number set by
 * the dispatcher. The constants re-export Android's action and key codes so callers need not
 * import KeyEvent. isControllerKey picks the thirteen codes treated as controller keys, and
 * makeControllerKeyEvent fills an instance from a KeyEvent. The string helpers turn codes into
 * readable names for toString.
 */
package com.galdevik.api.controller;

import android.view.KeyEvent;

public class ControllerKeyEvent {

	/**
	 * These have the same values as KeyEvent's, so getAction results can be compared with them
	 * directly.
	 */
	public static final int ACTION_DOWN = KeyEvent.ACTION_DOWN;
	
	public static final int ACTION_UP = KeyEvent.ACTION_UP;
	
	public static final int DIRECTION_UP = KeyEvent.KEYCODE_DPAD_UP;

	public static final int DIRECTION_DOWN = KeyEvent.KEYCODE_DPAD_DOWN;

	public static final int DIRECTION_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
	
	public static final int DIRECTION_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

    public static final int BUTTON_A = KeyEvent.KEYCODE_BUTTON_A;

    public static final int BUTTON_B = KeyEvent.KEYCODE_BUTTON_B;

    public static final int BUTTON_X = KeyEvent.KEYCODE_BUTTON_X;

    public static final int BUTTON_Y = KeyEvent.KEYCODE_BUTTON_Y;

    public static final int BUTTON_L1 = KeyEvent.KEYCODE_BUTTON_L1;
    
    public static final int BUTTON_R1 = KeyEvent.KEYCODE_BUTTON_R1;
    
    public static final int BUTTON_L2 = KeyEvent.KEYCODE_BUTTON_L2;
    
    public static final int BUTTON_R2 = KeyEvent.KEYCODE_BUTTON_R2;
    
    /**
     * Only the left thumb button is listed, so the right thumb button code falls through
     * isControllerKey and is not dispatched.
     */
    public static final int BUTTON_L3 = KeyEvent.KEYCODE_BUTTON_THUMBL;
    
    /**
     * The dispatcher uses this membership test to decide which keys reach listeners. Any code not
     * listed here, such as KEYCODE_BUTTON_START, returns false and is left to normal handling.
     */
    public static final boolean isControllerKey(int keyCode) {
        switch(keyCode) {
        case DIRECTION_UP:
        case DIRECTION_DOWN:
        case DIRECTION_LEFT:
        case DIRECTION_RIGHT:
        case BUTTON_A:
        case BUTTON_B:
        case BUTTON_X:
        case BUTTON_Y:
        case BUTTON_L1:
        case BUTTON_R1:
        case BUTTON_L2:
        case BUTTON_R2:
        case BUTTON_L3:
            return true;
        default:
            return false;
        }
    }
	
	private int mDeviceId;
	private int mAction;
	private int mKeyCode;
	private int mRepeatCount;
    private long mDownTime;
    private long mEventTime;
    /**
     * Not copied from the KeyEvent; it stays 0 until setPlayerId is called, and the dispatcher
     * sets it from 1 upward.
     */
    private int mPlayerId;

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

	public int getKeyCode() {
		return mKeyCode;
	}

	public void setKeyCode(int keyCode) {
		this.mKeyCode = keyCode;
	}

	public int getRepeatCount() {
		return mRepeatCount;
	}

	public void setRepeatCount(int repeatCount) {
		this.mRepeatCount = repeatCount;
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
     * Fills event from keyEvent and returns it, or makes a new instance when event is null.
     * Passing an existing instance reuses it and overwrites its fields. The player id is left
     * untouched, so a reused instance keeps its earlier player.
     */
    public static ControllerKeyEvent makeControllerKeyEvent(ControllerKeyEvent event, KeyEvent keyEvent) {
        if (event == null) {
            event = new ControllerKeyEvent();
        }
        
        event.setAction(keyEvent.getAction());
        event.setDeviceId(keyEvent.getDeviceId());
        event.setDownTime(keyEvent.getDownTime());
        event.setEventTime(keyEvent.getEventTime());
        event.setKeyCode(keyEvent.getKeyCode());
        event.setRepeatCount(keyEvent.getRepeatCount());
        
        return event;
    }

    /**
     * Only down and up have names; any other action, for example 2, comes back as the string "2".
     */
    public static String actionToString(int action) {
        switch (action) {
        case ACTION_DOWN:
            return "ACTION_DOWN";
        case ACTION_UP:
            return "ACTION_UP";
        default:
            return Integer.toString(action);
        }
    }
    
    /**
     * Falls back to the decimal code for keys outside the controller set, so toString never shows
     * a blank key.
     */
    public static String keyCodeToString(int keyCode) {
        switch(keyCode) {
        case DIRECTION_UP:
            return "DIRECTION_UP";
        case DIRECTION_DOWN:
            return "DIRECTION_DOWN";
        case DIRECTION_LEFT:
            return "DIRECTION_LEFT";
        case DIRECTION_RIGHT:
            return "DIRECTION_RIGHT";
        case BUTTON_A:
            return "BUTTON_A";
        case BUTTON_B:
            return "BUTTON_B";
        case BUTTON_X:
            return "BUTTON_X";
        case BUTTON_Y:
            return "BUTTON_Y";
        case BUTTON_L1:
            return "BUTTON_L1";
        case BUTTON_R1:
            return "BUTTON_R1";
        case BUTTON_L2:
            return "BUTTON_L2";
        case BUTTON_R2:
            return "BUTTON_R2";
        case BUTTON_L3:
            return "BUTTON_L3";
        default:
            return Integer.toString(keyCode);
        }
    }
    
    @Override
    public String toString() {
        return "ControllerKeyEvent [mDeviceId=" + mDeviceId + ", mAction="
                + actionToString(mAction) + ", mKeyCode=" + keyCodeToString(mKeyCode) + ", mRepeatCount="
                + mRepeatCount + ", mDownTime=" + mDownTime
                + ", mEventTime=" + mEventTime + ", mPlayerId=" + mPlayerId + "]";
    }

}
