/*
 * Turns raw Android key codes into named controller checks, and forwards two specific keys as
 * broadcasts so another component can react to them.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public final class KeyCodes
{
  private static void sendMenuBroadcast(Context context, int keyCode, int action)
  {
    Intent intent = new Intent();
    // Receivers match on this action and read the key code and the KeyEvent action from the
    // Keycode and Action extras.
    intent.setAction("com.galdevik.tvgamepad.menu");
    intent.putExtra("Keycode", keyCode);
    intent.putExtra("Action", action);
    context.sendBroadcast(intent);
  }

  public static boolean handleMenuKeyEvent(Context context, KeyEvent event)
  {
    // Both down and up events are forwarded and reported as consumed. Any other key returns false,
    // so the caller keeps processing it.
    if (event.getKeyCode() == 39)
    {
      sendMenuBroadcast(context, event.getKeyCode(), event.getAction());
      return true;
    }
    return false;
  }

  public static boolean handleSecondKeyEvent(Context context, KeyEvent event)
  {
    if (event.getKeyCode() == 49)
    {
      sendMenuBroadcast(context, event.getKeyCode(), event.getAction());
      return true;
    }
    return false;
  }

  public static boolean isActionKey(int keyCode)
  {
    // Only X and Y count as action keys; A and B are not included.
    return (isButtonX(keyCode)) || (isButtonY(keyCode));
  }

  public static boolean isBack(int keyCode)
  {
    return keyCode == 4;
  }

  public static boolean isButtonA(int keyCode)
  {
    // Each face and shoulder button accepts either of two key codes, so one control matches
    // whichever of the two codes a device sends.
    return (keyCode == 29) || (keyCode == 96);
  }

  public static boolean isButtonB(int keyCode)
  {
    return (keyCode == 30) || (keyCode == 97);
  }

  public static boolean isButtonX(int keyCode)
  {
    return (keyCode == 52) || (keyCode == 99);
  }

  public static boolean isButtonY(int keyCode)
  {
    return (keyCode == 53) || (keyCode == 100);
  }

  public static boolean isDpadDown(int keyCode)
  {
    return keyCode == 20;
  }

  public static boolean isDpadLeft(int keyCode)
  {
    return keyCode == 21;
  }

  public static boolean isDpadRight(int keyCode)
  {
    return keyCode == 22;
  }

  public static boolean isDpadUp(int keyCode)
  {
    return keyCode == 19;
  }

  public static boolean isLeftShoulder(int keyCode)
  {
    return (keyCode == 47) || (keyCode == 104);
  }

  public static boolean isRightShoulder(int keyCode)
  {
    return (keyCode == 48) || (keyCode == 105);
  }
}
