/*
 * Base for activities that use an on-screen keypad. bindListeners puts eleven key buttons and one
 * image button into the buttons list, finds the input and backspace buttons separately, and
 * attaches one shared click listener plus the class's focus, touch and hover listeners to all
 * fourteen. Enable and disable helpers switch a key's enabled, focusable and clickable flags and
 * its colour or image, and the focus helpers move D-pad focus among the keys. appendCursor and
 * deleteLastChar add and strip a trailing "|" cursor on the field being typed. bindListeners must
 * run before any other instance method that touches the keys, because their fields stay null and
 * the list stays empty until it does.
 */
package com.galdevik.tvmarket.control.mine;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.listener.HoverListener;

import java.util.ArrayList;
import java.util.List;

public class KeyboardBaseActivity3 extends BaseActivity {

  protected List<View> buttons = new ArrayList<View>();
  KeyboardTouchListener touchListener = new KeyboardTouchListener(this);
  ClickOnFocusListener focusListener = new ClickOnFocusListener(this);
  Button inputButton;
  Button backspaceButton;
  ImageButton imageButton;

  Button keyButton1;
  Button keyButton2;
  Button keyButton3;
  Button keyButton4;
  Button keyButton5;
  Button keyButton6;
  Button keyButton7;
  Button keyButton8;
  Button keyButton9;
  Button keyButton10;
  Button keyButton11;

  private HoverListener hoverListener = new HoverListener();

  /**
   * Pointing all four next-focus ids at the view's own id keeps D-pad focus on it whichever way is
   * pressed.
   */
  protected static void clearNextFocus(View view) {
    int targetId = view.getId();
    view.setNextFocusUpId(targetId);
    view.setNextFocusDownId(targetId);
    view.setNextFocusLeftId(targetId);
    view.setNextFocusRightId(targetId);
  }

  /**
   * A disabled key also loses focusability, so focus search skips it; its colour is read from the
   * resource id Dimensions.key_text_disabled.
   */
  private void disableButton(Button button) {
    button.setEnabled(false);
    button.setFocusable(false);
    button.setFocusableInTouchMode(false);
    button.setClickable(false);
    button.setTextColor(getResources()
        .getColor(Dimensions.key_text_disabled));
  }

  private void enableButton(Button button) {
    button.setEnabled(true);
    button.setFocusable(true);
    button.setFocusableInTouchMode(true);
    button.setClickable(true);
    button.setTextColor(getResources()
        .getColor(Dimensions.key_text_enabled));
  }

  /**
   * Only views in buttons are visited. inputButton and backspaceButton are kept out of that list,
   * so resetFocusLayout and showBackspaceLayout enable them separately. ImageButton is not a
   * Button subclass, so it reaches the second branch and gets its enabled image instead of a text
   * colour.
   */
  private void enableAllButtons() {
    for (final View view : buttons) {
      view.setEnabled(true);
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      view.setClickable(true);
      if (view instanceof Button) {
        ((Button) view).setTextColor(getResources()
            .getColor(Dimensions.key_text_enabled));
      } else if (view instanceof ImageButton) {
        ((ImageButton) view).setImageResource(DrawableIds.key_image_enabled);
      }
    }
  }

  /**
   * The text is converted to a plain string, so styling is ignored. Null or empty text gives
   * false, and only a final '|' gives true: "45|" is true and "45" is false.
   */
  private static boolean endsWithCursor(TextView textView) {
    Object obj = textView.getText();
    if (obj != null) {
      String string = obj + "";
      if (string.length() == 0) {
        return false;
      } else if (string.endsWith("|")) {
        return true;
      }
    }
    return false;
  }

  /**
   * Every key ends up enabled. The input key's left and down links and backspace's left and up
   * links are set to 0, replacing the self-links that setupFocusLinks puts on input-left and
   * showBackspaceLayout puts on backspace-up.
   */
  protected final void resetFocusLayout() {
    enableAllButtons();
    enableButton(inputButton);
    inputButton.setNextFocusLeftId(0);
    inputButton.setNextFocusDownId(0);
    enableButton(backspaceButton);
    backspaceButton.setNextFocusLeftId(0);
    backspaceButton.setNextFocusUpId(0);
  }

  /**
   * Null or empty text returns "" and leaves the view alone. Otherwise the view is given plain
   * text back, with a trailing cursor cut off if there is one, so the colours set by appendCursor
   * are lost. For "123|" the view shows "123" and the method returns it; for "123" both stay
   * "123".
   */
  protected final String deleteLastChar(TextView textView) {
    String text = null;
    Object textObject = textView.getText();
    if (textObject == null) {
      text = "";
    } else {
      String textPanelText = textObject + "";
      int textPanelLength = textPanelText.length();
      if (textPanelLength == 0) {
        text = "";
      } else if (endsWithCursor(textView)) {
        text = textPanelText.substring(0, textPanelLength - 1);
        textView.setText(text);
      } else {
        text = textPanelText;
        textView.setText(text);
      }
    }
    return text;
  }

  /**
   * A disabled key is not focusable, so it is enabled first or the focus request would fail.
   * requestFocusFromTouch repeats the request so it also takes effect in touch mode.
   */
  protected final void focusBackspace() {
    if (!backspaceButton.isEnabled()) {
      enableButton(backspaceButton);
    }
    backspaceButton.requestFocus();
    backspaceButton.requestFocusFromTouch();
  }

  /**
   * Each call appends the twelve keys to buttons again and replaces their listeners. A lookup of
   * another view type fails its cast, and a missing id ends in a NullPointerException when
   * listeners are set. Input's up link and backspace's down link point at themselves, so focus
   * cannot leave them in those directions.
   */
  protected final void bindListeners(View.OnClickListener listener) {

    keyButton4 = (Button) this.findViewById(ViewIds.key_button4);
    this.buttons.add(keyButton4);
    keyButton5 = (Button) this.findViewById(ViewIds.key_button5);
    this.buttons.add(keyButton5);
    keyButton10 = (Button) this.findViewById(ViewIds.key_button10);
    this.buttons.add(keyButton10);
    keyButton8 = (Button) this.findViewById(ViewIds.key_button8);
    this.buttons.add(keyButton8);
    keyButton3 = (Button) this.findViewById(ViewIds.key_button3);
    this.buttons.add(keyButton3);

    keyButton1 = (Button) this.findViewById(ViewIds.key_button1);
    this.buttons.add(keyButton1);
    keyButton2 = (Button) this.findViewById(ViewIds.key_button2);
    this.buttons.add(keyButton2);
    keyButton9 = (Button) this.findViewById(ViewIds.key_button9);
    this.buttons.add(keyButton9);
    keyButton7 = (Button) this.findViewById(ViewIds.key_button7);
    this.buttons.add(keyButton7);
    keyButton11 = (Button) this.findViewById(ViewIds.key_button11);
    this.buttons.add(keyButton11);
    keyButton6 = (Button) this.findViewById(ViewIds.key_button6);
    this.buttons.add(keyButton6);

    imageButton = (ImageButton) this.findViewById(ViewIds.key_image_button);
    this.buttons.add(imageButton);
    inputButton = (Button) this.findViewById(ViewIds.key_input);
    inputButton.setNextFocusUpId(inputButton.getId());
    inputButton.setOnClickListener(listener);
    inputButton.setOnHoverListener(hoverListener);
    inputButton.setOnFocusChangeListener(focusListener);
    inputButton.setOnTouchListener(touchListener);

    backspaceButton = (Button) this.findViewById(ViewIds.key_backspace);
    backspaceButton.setNextFocusDownId(backspaceButton.getId());
    backspaceButton.setOnClickListener(listener);
    backspaceButton.setOnHoverListener(hoverListener);
    backspaceButton.setOnFocusChangeListener(focusListener);
    backspaceButton.setOnTouchListener(touchListener);

    for (final View view : this.buttons) {
      view.setOnClickListener(listener);
      view.setOnFocusChangeListener(focusListener);
      view.setOnTouchListener(touchListener);
      view.setOnHoverListener(hoverListener);
    }
  }

  protected final void focusInput() {
    if (!inputButton.isEnabled()) {
      enableButton(inputButton);
    }
    inputButton.requestFocus();
    inputButton.requestFocusFromTouch();
  }

  /**
   * When a cursor already ends the text nothing changes, so repeated calls never stack cursors.
   * Null or empty text becomes a lone black "|"; other text is rewritten in white with a black
   * cursor after it, so "12" shows as "12|".
   */
  protected final void appendCursor(TextView textView) {
    Object textObject = textView.getText();
    if (textObject == null) {
      textView.setText(Html
          .fromHtml("<font color='#000000'>|</font>"));
    } else {
      String textPanelText = textObject + "";
      int textPanelLength = textPanelText.length();
      if (textPanelLength == 0) {
        textView.setText(Html
            .fromHtml("<font color='#000000'>|</font>"));
      } else if (endsWithCursor(textView)) {
      } else {
        textView.setText(Html
            .fromHtml("<font color='#ffffff'>"
                + textPanelText
                + "</font><font color='#000000'>|</font>"));
      }
    }
  }

  /**
   * Needs bindListeners first, or the keys are still null. Each self-link stops D-pad focus from
   * leaving that key in that direction.
   */
  protected final void setupFocusLinks() {
    this.keyButton4.setNextFocusUpId(this.keyButton4.getId());
    this.keyButton4.setNextFocusLeftId(this.keyButton4.getId());

    this.keyButton5.setNextFocusUpId(this.keyButton5.getId());

    this.keyButton10.setNextFocusUpId(this.keyButton10.getId());

    this.keyButton8.setNextFocusLeftId(this.keyButton8.getId());

    this.keyButton2.setNextFocusLeftId(this.keyButton2.getId());

    this.keyButton11.setNextFocusLeftId(this.keyButton11.getId());
    this.keyButton11.setNextFocusDownId(this.keyButton11.getId());

    this.keyButton6.setNextFocusDownId(this.keyButton6.getId());

    this.imageButton.setNextFocusDownId(this.imageButton.getId());
    this.inputButton.setNextFocusLeftId(this.inputButton.getId());
  }

  /**
   * The keys and backspace are enabled and input is disabled, so focus search skips input.
   * Backspace's up link points at itself and its left link is set to 0.
   */
  protected final void showBackspaceLayout() {
    enableAllButtons();
    disableButton(inputButton);
    enableButton(backspaceButton);
    backspaceButton.setNextFocusUpId(backspaceButton.getId());
    backspaceButton.setNextFocusLeftId(0);
  }

  /**
   * Unlike enableAllButtons, this also turns off input and backspace, so afterwards no keypad view
   * is focusable or clickable.
   */
  protected final void disableAllButtons() {
    for (final View view : buttons) {
      view.setEnabled(false);
      view.setFocusable(false);
      view.setFocusableInTouchMode(false);
      view.setClickable(false);
      if (view instanceof Button) {
        ((Button) view).setTextColor(getResources()
            .getColor(Dimensions.key_text_disabled));
      } else if (view instanceof ImageButton) {
        ((ImageButton) view).setImageResource(DrawableIds.key_image_disabled);
      }
    }
    this.disableButton(inputButton);
    this.disableButton(backspaceButton);
  }

  /**
   * Uses the same enable-then-focus pattern as focusBackspace, applied to keyButton4.
   */
  protected final void focusFirstKey() {
    if (!this.keyButton4.isEnabled()) {
      this.enableButton(this.keyButton4);
    }
    this.keyButton4.requestFocus();
    this.keyButton4.requestFocusFromTouch();
  }
  /**
   * Hint line under the keypad; the screens show what the current field expects.
   */
  private void setHint(int resId) {
    // A layout without keypadHint makes this a no-op. resId 0 sets an empty hint instead of
    // calling getString, which throws for 0.
    TextView hint = (TextView) findViewById(ViewIds.keypadHint);
    if (hint != null) {
      hint.setText(resId == 0 ? "" : getString(resId));
    }
  }

  protected final void showPhoneHint() {
    setHint(Layouts.hintPhone);
  }

  protected final void showCaptchaHint() {
    setHint(Layouts.hintKeypad);
  }

  protected final void showConfirmHint() {
    setHint(Layouts.hintConfirm);
  }

  protected final void clearHints() {
    setHint(0);
  }

  /**
   * A text field takes the keypad again: every key enabled, focus on the first key.
   */
  protected final void updateKeypadFocus() {
    resetFocusLayout();
    focusFirstKey();
  }

  /**
   * Hover handling for views outside the keypad (the submit buttons).
   */
  protected final void attachFocusListener(View view) {
    view.setOnHoverListener(hoverListener);
  }

  /* The bind-phone and password screens' names for bindListeners, setupFocusLinks,
   * attachFocusListener, showCaptchaHint and deactivateInput. */
  protected final void setKeyListener(View.OnClickListener listener) {
    bindListeners(listener);
  }

  protected final void attachKeypadListener(View.OnClickListener listener) {
    bindListeners(listener);
  }

  protected final void initViews() {
    setupFocusLinks();
  }

  protected final void bindKeyboardViewListeners(View view) {
    attachFocusListener(view);
  }

  protected final void showCaptchaState() {
    showCaptchaHint();
  }

  /**
   * Despite its name it moves no focus; it only strips the cursor from textView through
   * deactivateInput.
   */
  final void requestFocusView(TextView textView) {
    deactivateInput(textView);
  }

  /**
   * The field being typed into shows the cursor.
   */
  protected final void activateInput(TextView textView) {
    appendCursor(textView);
  }

  /**
   * A field left behind drops its cursor.
   */
  protected final void deactivateInput(TextView textView) {
    deleteLastChar(textView);
  }

  /**
   * The first field needs no hint under the keypad.
   */
  protected final void clearTabHighlight() {
    clearHints();
  }

  /**
   * A button step keeps the focus: the keypad is turned off, so no key takes it.
   */
  protected final void requestStepFocus() {
    disableAllButtons();
  }
}
