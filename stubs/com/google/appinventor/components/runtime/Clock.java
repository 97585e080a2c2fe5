// Stands in for App Inventor's component runtime: a timer on the main looper.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock implements Component, Runnable {
  private final Form form;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private int interval = 1000;
  private boolean enabled = true;

  public Clock(Form form) {
    this.form = form;
    restart();
  }

  public Form getDispatchDelegate() {
    return form;
  }

  public void TimerInterval(int interval) {
    this.interval = interval;
    restart();
  }

  public void TimerEnabled(boolean enabled) {
    this.enabled = enabled;
    restart();
  }

  private void restart() {
    handler.removeCallbacks(this);
    if (enabled) handler.postDelayed(this, interval);
  }

  /**
   * Fires in the background too; App Inventor's Clock skips that when TimerAlwaysFires is false.
   */
  public void run() {
    handler.postDelayed(this, interval);
    EventDispatcher.dispatchEvent(this, "Timer");
  }
}
