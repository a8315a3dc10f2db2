/*
 * Handles clicks from the on-screen digit keypad and from the fields and buttons of the account
 * screen. Keys edit the text of the field selected by activity.focusViewFlag: digits append,
 * delete drops the last character and clear empties it. Previous and next move the selection,
 * except at flags 0 and 5 for previous and 4 and 10 for next. Clicking a field or button resets
 * the old flag's view and stores that control's number in focusViewFlag, then calls
 * setupFocusView. Number 1 is the first account field, 2 its password, 3 login and 4 the first
 * action button. Numbers 6, 8 and 9 are the second panel's account, password and confirm fields, 7
 * its action button and 10 submit. Buttons then call performAction with their number.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.ViewIds;

/**
 * 键盘输入监听
 */
// 键盘输入
final class KeypadClickListener implements View.OnClickListener {
    final MineAccountManagerActivity activity;

    KeypadClickListener(MineAccountManagerActivity mineAccountManagerActivity) {
        this.activity = mineAccountManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        // Read once before branching; every editing branch writes its result back to the field
        // named by the same flag.
        String editTextContent = this.activity.getEditTextContent(this.activity.focusViewFlag);
        this.activity.logger.debug("onClick...");
        int id = view.getId();
        if (id == ViewIds.key_1) {
            // Example: with "12" in the field, key_3 stores "123".
            editTextContent = editTextContent + "1";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_2) {
            editTextContent = editTextContent + "2";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_3) {
            editTextContent = editTextContent + "3";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_4) {
            editTextContent = editTextContent + "4";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_5) {
            editTextContent = editTextContent + "5";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_6) {
            editTextContent = editTextContent + "6";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_7) {
            editTextContent = editTextContent + "7";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_8) {
            editTextContent = editTextContent + "8";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_9) {
            editTextContent = editTextContent + "9";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_0) {
            editTextContent = editTextContent + "0";
            this.activity.setEditTextContent(editTextContent, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_delete) {
            String substring;
            // Example: "123" becomes "12"; an empty field stays empty, so substring never gets a
            // negative end.
            if (editTextContent.length() > 0) {
                substring = editTextContent.substring(0, editTextContent.length() - 1);
            } else {
                substring = editTextContent;
            }
            this.activity.setEditTextContent(substring, this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_clear) {
            this.activity.setEditTextContent("", this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_previous) {
            // Flags 0 and 5 are the tab positions set in MineFocusChangeListener; there
            // setFocusView(1) is skipped, but setupFocusView still re-applies the current flag.
            if (!(this.activity.focusViewFlag == 0 || this.activity.focusViewFlag == 5)) {
                this.activity.setFocusView(1);
            }
            this.activity.setupFocusView(this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.key_next) {
            this.activity.logger.debug("[onclick]next---> focusViewFlag=" + this.activity.focusViewFlag);
            // At 4 and 10, the highest numbers of each panel, moveFocusView(1) is skipped and
            // focus is only re-applied.
            if (!(this.activity.focusViewFlag == 4 || this.activity.focusViewFlag == 10)) {
                this.activity.moveFocusView(1);
            }
            if (this.activity.focusViewFlag != 4) {
                int i = this.activity.focusViewFlag;
            }
            this.activity.setupFocusView(this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.first_account_edit) {
            // The old flag must be reset before it is overwritten; swapping these two lines would
            // reset the newly chosen control instead.
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 1;
            // Only the first panel's fields call refreshPanel; the second panel's fields go
            // straight to setupFocusView.
            this.activity.refreshPanel();
            this.activity.setupFocusView(this.activity.focusViewFlag);
            this.activity.updateInputView();
            return;
        } else if (id == ViewIds.first_password_edit) {
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 2;
            this.activity.refreshPanel();
            this.activity.setupFocusView(this.activity.focusViewFlag);
            this.activity.updateInputView();
            return;
        } else if (id == ViewIds.first_login_button) {
            this.activity.logger.debug("login");
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 3;
            this.activity.setupFocusView(this.activity.focusViewFlag);
            // The login action runs with flag 3 already stored, so performAction and the activity
            // agree on the current control.
            this.activity.performAction(this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.first_action_button) {
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 4;
            this.activity.setupFocusView(this.activity.focusViewFlag);
            this.activity.performAction(this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.second_account_edit) {
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 6;
            this.activity.setupFocusView(this.activity.focusViewFlag);
            this.activity.updateInputView();
            return;
        } else if (id == ViewIds.second_action_button) {
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 7;
            // The login panel is shown before setupFocusView and performAction run for flag 7.
            this.activity.showLoginPanel();
            this.activity.setupFocusView(this.activity.focusViewFlag);
            this.activity.performAction(this.activity.focusViewFlag);
            return;
        } else if (id == ViewIds.second_password_edit) {
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 8;
            this.activity.setupFocusView(this.activity.focusViewFlag);
            this.activity.updateInputView();
            return;
        } else if (id == ViewIds.second_confirm_edit) {
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 9;
            this.activity.setupFocusView(this.activity.focusViewFlag);
            this.activity.updateInputView();
            return;
        } else if (id == ViewIds.second_submit_button) {
            this.activity.resetFocusView(this.activity.focusViewFlag);
            this.activity.focusViewFlag = 10;
            // The code panel is shown before setupFocusView and performAction run for flag 10.
            this.activity.showCodePanel();
            this.activity.setupFocusView(this.activity.focusViewFlag);
            this.activity.performAction(this.activity.focusViewFlag);
            return;
        } else {
            // Clicks from any other view id change nothing.
            return;
        }
    }
}
