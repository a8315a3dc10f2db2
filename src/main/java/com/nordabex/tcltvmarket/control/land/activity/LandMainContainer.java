/*
 * Keeps a row of radio-button tabs and the content around them in step as focus and key events
 * move through the screen. setRadioTabs must supply the tab array before setCurrentView,
 * dispatchUnhandledMove or dispatchKeyEvent run, because all three walk radioTabs. setCurrentView
 * records the checked tab in currentTab, and the focus and key handlers use it as their anchor.
 * setMainAct supplies the Activity used for the J-key broadcast. The first key event other than
 * back, menu or volume is used to put focus on the tab row, and later keys pass through normal
 * dispatch with a few exceptions.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabWidget;

import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DisplayTool;

import java.util.ArrayList;

public class LandMainContainer extends LinearLayout {
    /**
     * Tabs in left-to-right order; the focus moves below step through these array positions.
     */
    private RadioButton[] radioTabs;
    private RadioButton currentTab;
    private Activity mainAct;
    /**
     * One-shot flag: true until the first qualifying key event, then cleared in dispatchKeyEvent
     * and never set back to true in this class.
     */
    private boolean consumeNavKeys = true;
    private Instrumentation instrumentation = new Instrumentation();

    public LandMainContainer(Context context) {
        super(context);
    }

    public LandMainContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes radioBtn the only checked tab. On the first call for a button its tag is null, so the
     * content view is stored as the tag and the button is passed to the view's BaseActivity
     * through setTabView; later calls leave the tag alone. The view's context must be a
     * BaseActivity or the cast throws.
     */
    public void setCurrentView(RadioButton radioBtn, View view) {
        // Selecting the same tab again only clears stray checks on the other tabs.
        if (currentTab == radioBtn) {
            uncheckOtherTabs();
        } else {
            // currentTab is null on the first call, when no tab has been current yet.
            if (currentTab != null)
                currentTab.setChecked(false);
            currentTab = radioBtn;
            uncheckOtherTabs();
            if (radioBtn.getTag() == null) {
                radioBtn.setTag(view);
                ((BaseActivity) view.getContext()).setTabView(radioBtn);
            }
        }

    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        DebugTool.info("LandMainContainer", "[onRequestFocusInDescendants] direction:" + direction);
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        DebugTool.info("LandMainContainer", "[dispatchUnhandledMove] focused view id:" + focused.getId() + " direction:" + direction);
        // Only a focused view with no id is redirected to the tabs. Example with four tabs and the
        // current index 3: FOCUS_RIGHT gives 4, which is clamped to 3, so focus stays on the last
        // tab; up and down leave i unchanged and refocus the current tab.
        if (focused.getId() == View.NO_ID) {
            int i = indexOfCurrentTab();
            // A result of -1 means currentTab is null or not in radioTabs, so the default handling
            // runs.
            if (i >= 0) {
                if (direction == FOCUS_LEFT)
                    --i;
                else if (direction == FOCUS_RIGHT)
                    ++i;
                if (i < 0)
                    i = 0;
                if (i >= radioTabs.length)
                    i = radioTabs.length - 1;
                radioTabs[i].requestFocus();
                return true;
            }
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        DebugTool.info("LandMainContainer", "[addFocusables] views size:" + views.size() + " direction:" + direction);
        super.addFocusables(views, direction, focusableMode);
    }

    /**
     * Called after currentTab is updated, so the new current tab keeps its check.
     */
    private void uncheckOtherTabs() {
        for (int i = 0; i < radioTabs.length; ++i) {
            if (radioTabs[i] != currentTab && radioTabs[i].isChecked()) {
                radioTabs[i].setChecked(false);
            }
        }
    }

    /**
     * Compares by identity and returns -1 when currentTab is null or absent.
     */
    private int indexOfCurrentTab() {
        for (int i = 0; i < radioTabs.length; ++i) {
            if (radioTabs[i] == currentTab)
                return i;
        }
        return -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugTool.info("LandMainContainer", "[onKeyDown] keyCode:" + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        DebugTool.info("LandMainContainer", "[onKeyUp] keyCode:" + keyCode);

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        DebugTool.info("LandMainContainer", "[dispatchKeyEvent] event:" + event.toString());
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        // Example with four tabs: if the first key is DPAD_RIGHT and the current index is 3, i
        // wraps to 0 and the first tab takes focus; DPAD_LEFT from 0 wraps to 3. Unlike
        // dispatchUnhandledMove, this wraps instead of clamping.
        if (consumeNavKeys && !(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // Cleared before branching, so this block runs only once, even when DPAD_DOWN falls
            // through.
            consumeNavKeys = false;
            boolean flag = false;
            // When currentTab is not found, i is -1: right then gives 0, and left gives -2, which
            // wraps to the last tab.
            int i = indexOfCurrentTab();
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (++i >= radioTabs.length)
                    i = 0;
                flag = true;
                radioTabs[i].requestFocus();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (--i < 0)
                    i = radioTabs.length - 1;
                flag = true;
                radioTabs[i].requestFocus();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // the down key is left to the normal dispatch
            } else {
                flag = true;
                // Any other first key, such as center, up or a letter, just focuses the current
                // tab, so currentTab must be set by now.
                currentTab.requestFocus();
            }
            if (flag) {
                return true;
            }
        }
        if (action == KeyEvent.ACTION_DOWN) {
            // Repeated key-downs from a held key are swallowed here and never reach the children.
            if (event.getRepeatCount() > 0) {
                return true;
            }
            // The B key returns focus to the current tab.
            if (keyCode == KeyEvent.KEYCODE_B) {
                currentTab.requestFocus();
                return true;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            // On release of up, if the focused child has this id and its own focused child is a
            // TabWidget, the current tab is checked again and refocused.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && getFocusedChild().getId() == 2131427905 && ((ViewGroup) getFocusedChild()).getFocusedChild() instanceof TabWidget) {
                currentTab.setChecked(true);
                currentTab.requestFocus();
            }
        }

        // For J, when the visible window height is below the real screen height, both the down and
        // up actions are broadcast with the action in the "keyAction" extra. The event still goes
        // on to normal dispatch, and mainAct must be set for this to run.
        if (keyCode == KeyEvent.KEYCODE_J) {
            if (DisplayTool.getWindowVisible(mainAct) < DisplayTool.getRealScreenHeight(mainAct)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) {
                    int keyAction = event.getAction();
                    Intent intent = new Intent("com.nordabex.tcltvmarket.hide_statusbar");
                    intent.putExtra("keyAction", keyAction);
                    mainAct.sendBroadcast(intent);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public RadioButton[] getRadioTabs() {
        return radioTabs;
    }

    /**
     * Must be called during setup, before any focus or key handling reaches this container.
     */
    public void setRadioTabs(RadioButton[] radioTabs) {
        this.radioTabs = radioTabs;
    }

    public Activity getMainAct() {
        return mainAct;
    }

    public void setMainAct(Activity mainAct) {
        this.mainAct = mainAct;
    }
}
