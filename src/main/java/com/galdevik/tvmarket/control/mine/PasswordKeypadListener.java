package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;

/**
 * Drives the find-password screen from an on-screen keypad; step picks the field being edited: 0
 * phone, 1 get-captcha, 2 captcha, 3 submit.
 */
final class PasswordKeypadListener
  implements View.OnClickListener
{
  final MineFindPasswordActivity activity;

  PasswordKeypadListener(MineFindPasswordActivity paramMineFindPasswordActivity)
  {
    this.activity = paramMineFindPasswordActivity;
  }

  /**
   * Resets the background of the field for the step being left, before step moves elsewhere;
   * unknown steps do nothing.
   */
  private void highlightTab(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      this.activity.deactivateInput(this.activity.phoneInput);
      this.activity.phoneInput.setBackgroundResource(DrawableIds.inputBackground);
      return;
    case 1:
      this.activity.getCaptchaButton.setBackgroundResource(DrawableIds.buttonBackground);
      return;
    case 2:
      this.activity.deactivateInput(this.activity.captchaInput);
      this.activity.captchaInput.setBackgroundResource(DrawableIds.inputBackground);
      return;
    case 3:
      this.activity.submitButton.setBackgroundResource(Dimensions.submitBackground);
      return;
    default:
      return;
    }
  }

  public final void onClick(View paramView)
  {
    // Read once up front; every key edits the text of the current step's field.
    String str1 = MineFindPasswordActivity.readInput(this.activity, this.activity.step);
    int i = paramView.getId();
    if (i == ViewIds.key1)
    {
      // Each digit key appends one character, e.g. "13" plus key 5 gives "135".
      MineFindPasswordActivity.writeInput(this.activity, str1 + "1", this.activity.step);
      return;
    }
    if (i == ViewIds.key2)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "2", this.activity.step);
      return;
    }
    if (i == ViewIds.key3)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "3", this.activity.step);
      return;
    }
    if (i == ViewIds.key4)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "4", this.activity.step);
      return;
    }
    if (i == ViewIds.key5)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "5", this.activity.step);
      return;
    }
    if (i == ViewIds.key6)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "6", this.activity.step);
      return;
    }
    if (i == ViewIds.key7)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "7", this.activity.step);
      return;
    }
    if (i == ViewIds.key8)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "8", this.activity.step);
      return;
    }
    if (i == ViewIds.key9)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "9", this.activity.step);
      return;
    }
    if (i == ViewIds.key0)
    {
      MineFindPasswordActivity.writeInput(this.activity, str1 + "0", this.activity.step);
      return;
    }
    if (i == ViewIds.keyDelete)
    {
      String str3 = str1;
      // Delete on an empty field leaves it empty instead of calling substring with a negative end.
      if (str1.length() > 0)
        str3 = str1.substring(0, -1 + str1.length());
      MineFindPasswordActivity.writeInput(this.activity, str3, this.activity.step);
      return;
    }
    if (i == ViewIds.keyClear)
    {
      MineFindPasswordActivity.writeInput(this.activity, "", this.activity.step);
      return;
    }
    if (i == ViewIds.keyPrevious)
    {
      // Step never goes below 0; the view is refreshed even when it did not change.
      if (this.activity.step > 0)
        MineFindPasswordActivity.previousStep(this.activity, 1);
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      return;
    }
    if (i == ViewIds.keyNext)
    {
      // Step never goes above 3, the submit step.
      if (this.activity.step < 3)
        MineFindPasswordActivity.nextStep(this.activity, 1);
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      return;
    }
    if (i == ViewIds.findPasswordPhone)
    {
      // The old step's field must be reset before step is overwritten, or the wrong field would be
      // reset.
      highlightTab(this.activity.step);
      this.activity.step = 0;
      // Text steps show the keypad; the button steps 1 and 3 hide it.
      this.activity.updateKeypadFocus();
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      return;
    }
    if (i == ViewIds.findPasswordGetCaptcha)
    {
      highlightTab(this.activity.step);
      this.activity.step = 1;
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      this.activity.disableAllButtons();
      MineFindPasswordActivity.submitStep(this.activity);
      return;
    }
    if (i == ViewIds.findPasswordCaptcha)
    {
      highlightTab(this.activity.step);
      this.activity.step = 2;
      this.activity.updateKeypadFocus();
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      return;
    }
    if (i == ViewIds.findPasswordSubmit)
    {
      highlightTab(this.activity.step);
      this.activity.step = 3;
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      this.activity.disableAllButtons();
      MineFindPasswordActivity.submitStep(this.activity);
    }
  }
}
