/*
 * A singleton that tags raw key and motion events from game controllers with a player number and
 * passes them to one key listener and one stick listener. Both dispatch paths call getPlayerId
 * first, which numbers each joystick or gamepad on first sight and remembers other devices. When
 * there is no listener or the device is not a controller, false comes back so the caller can fall
 * back to normal handling.
 */
package com.galdevik.api.controller;

import android.content.Context;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtetController {

    /**
     * getInstance creates this on demand and recycle clears it; after that the next getInstance
     * builds a fresh instance with empty player maps.
     */
    private static AtetController INSTANSE = null;

    public static final int PLAYER_NUM_INVALID = -1;

    /**
     * Number of player ids assigned so far
     */
    private int playerNumCount = 0;
    private Context mContext;
    private OnControllerKeyListener mOnControllerKeyListener;
    private OnControllerStickListener mOnControllerStickListener;
    /**
     * Maps device id to player number. Entries are never removed, so a device keeps its number for
     * the life of this instance.
     */
    private Map<Integer,Integer> mPlayersMap = new HashMap<Integer, Integer>();
    /**
     * Device ids already found not to be joysticks or gamepads, so they skip the source check next
     * time.
     */
    private List<Integer> mOtherDeviceIds = new ArrayList<Integer>();

    private AtetController(Context context) {
        super();
        mContext = context.getApplicationContext();
    }

    /**
     * Get AtetController's instance
     * @param context
     * @return
     */
    public synchronized static AtetController getInstance(Context context) {
        if (INSTANSE == null) {
            INSTANSE = new AtetController(context);
        }

        return INSTANSE;
    }

    /**
     * AtetController Release
     */
    public void recycle() {
        mContext = null;
        INSTANSE = null;
    }

    /**
     * Returns the player number for the event's device, or PLAYER_NUM_INVALID. Numbers start at 1
     * and rise by one per new controller, so the first gamepad seen gets 1 and the second gets 2.
     * Device ids of 0 or less never get a number.
     */
    private int getPlayerId(InputEvent event) {
        int playerId = PLAYER_NUM_INVALID;
        int deviceId = event.getDeviceId();
        if (deviceId > 0) {
            // get cache from map
            Integer _playerId = mPlayersMap.get(deviceId);

            if (_playerId != null) {
                playerId = _playerId.intValue();
            }

            // the device has not been assigned a player yet
            if (playerId == PLAYER_NUM_INVALID) {
                // the device was already found not to be a controller
                if (mOtherDeviceIds.contains(deviceId)) {
                    return playerId;
                }

                // make judgment
                final InputDevice inputDevices = event.getDevice();
                // When getDevice returns null, the id is neither assigned nor recorded, so it is
                // checked again on its next event.
                if (inputDevices != null) {
                    // The bitwise test requires all bits of a source constant to be present.
                    // Matching either the joystick or the gamepad source counts as a controller.
                    int deviceSource = inputDevices.getSources();
                    // judge it whether is the handle
                    if ((deviceSource & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                            || (deviceSource & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
                        // allocation playerId
                        playerId = ++playerNumCount;
                        // cache the assigned player id
                        mPlayersMap.put(deviceId, playerId);
                    } else {
                        // if it is not the handle,then put into other handle list;
                        mOtherDeviceIds.add(deviceId);
                    }
                }
            }
        }

        return playerId;
    }

    /**
     * Hands key events to the key listener only for controller keys from an assigned player.
     * Actions other than down and up return false.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean bResult = false;
        if(mOnControllerKeyListener == null) {
            return bResult;
        }

        final int playerId = getPlayerId(event);
        if (playerId == PLAYER_NUM_INVALID) {
            return bResult;
        }

        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        if(ControllerKeyEvent.isControllerKey(keyCode)) {
            // Passing null makes a new wrapper for each event, so a listener may keep it without
            // it being overwritten later.
            ControllerKeyEvent _event = ControllerKeyEvent.makeControllerKeyEvent(null, event);
            _event.setPlayerId(playerId);
            if(action == KeyEvent.ACTION_DOWN) {
                bResult = mOnControllerKeyListener.onControllerKeyDown(keyCode, _event);
            } else if(action == KeyEvent.ACTION_UP) {
                bResult = mOnControllerKeyListener.onControllerKeyUp(keyCode, _event);
            }
        }

        return bResult;
    }

    /**
     * Forwards every non-mouse motion event from an assigned player to the stick listener,
     * whatever its action. Mouse input is filtered by the tool type of the first pointer.
     */
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        boolean bResult = false;
        if(mOnControllerStickListener == null) {
            return bResult;
        }
        // ignore mouse events
        if (event.getToolType(0) != MotionEvent.TOOL_TYPE_MOUSE) {
            // get playerId
            final int playerId = getPlayerId(event);
            if (playerId == PLAYER_NUM_INVALID) {
                return bResult;
            }
            // create controller stick event
            ControllerStickEvent _event = ControllerStickEvent.makeControllerStickEvent(null, event);
            _event.setPlayerId(playerId);
            //invoke listener's onControllerStickEvent method
            bResult = mOnControllerStickListener.onControllerStickEvent(_event);
        }
        return bResult;
    }

    public OnControllerKeyListener getOnControllerKeyListener() {
        return mOnControllerKeyListener;
    }

    public void setOnControllerKeyListener(OnControllerKeyListener onControllerKeyListener) {
        this.mOnControllerKeyListener = onControllerKeyListener;
    }

    public OnControllerStickListener getOnControllerStickListener() {
        return mOnControllerStickListener;
    }

    public void setOnControllerStickListener(OnControllerStickListener onControllerStickListener) {
        this.mOnControllerStickListener = onControllerStickListener;
    }

}
