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
    // Runs the deferred step with the context and enabled flag held by the outer task's state; the
    // final argument is always true.
    ApkInstaller.access$4100(this.outer.task.state.context, this.outer.task.state.enabled, true);
  }
}
