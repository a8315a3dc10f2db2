/*
 * When run, this enables the gamepad through ApkInstaller, using the context of the outer task's
 * owner.
 */
package com.galdevik.tvmarket.util;

final class KeyMenuRunnable
  implements Runnable
{
  final DelayedToggleTask outer;

  KeyMenuRunnable(DelayedToggleTask outer)
  {
    this.outer = outer;
  }

  public final void run()
  {
    ApkInstaller.toggleGamepad(this.outer.task.owner.context, true);
  }
}
