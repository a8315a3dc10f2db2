/*
 * Handles every click on the find-password screen, both the on-screen keypad and the four step
 * fields. The activity's step field (0 to 3) decides which input the digits edit. Clicking a field
 * first resets the current step's background, then moves to that step and applies it. The captcha
 * and submit steps also disable the buttons and submit.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;

final class PasswordKeypadListener
  implements View.OnClickListener
{
  final MineFindPasswordActivity activity;

  PasswordKeypadListener(MineFindPasswordActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Steps 0 and 2 are text inputs, which are deactivated and given the input background again.
   * Steps 1 and 3 are buttons, whose background is restored. Any other step does nothing.
   */
  private void resetStepField(int step)
  {
    switch (step)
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

  public final void onClick(View view)
  {
    // The text of the current step is read once and the changed value is written back to the same
    // step. For example, "138" followed by key 5 becomes "1385".
    String input = MineFindPasswordActivity.readInput(this.activity, this.activity.step);
    int viewId = view.getId();
    if (viewId == ViewIds.key1)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "1", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key2)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "2", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key3)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "3", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key4)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "4", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key5)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "5", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key6)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "6", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key7)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "7", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key8)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "8", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key9)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "9", this.activity.step);
      return;
    }
    if (viewId == ViewIds.key0)
    {
      MineFindPasswordActivity.writeInput(this.activity, input + "0", this.activity.step);
      return;
    }
    if (viewId == ViewIds.keyDelete)
    {
      String shortened = input;
      // The length check keeps delete on an empty input from calling substring with -1. For
      // example, "138" becomes "13" and "" stays "".
      if (input.length() > 0)
        shortened = input.substring(0, -1 + input.length());
      MineFindPasswordActivity.writeInput(this.activity, shortened, this.activity.step);
      return;
    }
    if (viewId == ViewIds.keyClear)
    {
      MineFindPasswordActivity.writeInput(this.activity, "", this.activity.step);
      return;
    }
    if (viewId == ViewIds.keyPrevious)
    {
      // Step stops at 0, but applyStep still runs, so pressing previous at step 0 re-applies step
      // 0.
      if (this.activity.step > 0)
        MineFindPasswordActivity.previousStep(this.activity, 1);
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      return;
    }
    if (viewId == ViewIds.keyNext)
    {
      // Step stops at 3, the last step, and applyStep runs even when the step does not change.
      if (this.activity.step < 3)
        MineFindPasswordActivity.nextStep(this.activity, 1);
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      return;
    }
    if (viewId == ViewIds.findPasswordPhone)
    {
      // The old step's field is reset before step is reassigned, because resetStepField reads the
      // step it is given.
      resetStepField(this.activity.step);
      this.activity.step = 0;
      this.activity.updateKeypadFocus();
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      return;
    }
    if (viewId == ViewIds.findPasswordGetCaptcha)
    {
      resetStepField(this.activity.step);
      this.activity.step = 1;
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      // The buttons are disabled before submitStep runs, so the request starts with every button
      // already disabled.
      this.activity.disableAllButtons();
      MineFindPasswordActivity.submitStep(this.activity);
      return;
    }
    if (viewId == ViewIds.findPasswordCaptcha)
    {
      resetStepField(this.activity.step);
      this.activity.step = 2;
      this.activity.updateKeypadFocus();
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      return;
    }
    if (viewId == ViewIds.findPasswordSubmit)
    {
      resetStepField(this.activity.step);
      this.activity.step = 3;
      MineFindPasswordActivity.applyStep(this.activity, this.activity.step);
      this.activity.disableAllButtons();
      MineFindPasswordActivity.submitStep(this.activity);
    }
  }
}
