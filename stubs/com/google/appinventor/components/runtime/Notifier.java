// Stands in for App Inventor's component runtime: dialogs that ask the user.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TextView;

public class Notifier implements Component {
  private final Form form;
  private int backgroundColor = Color.DKGRAY, textColor = Color.WHITE;

  public Notifier(Form form) {
    this.form = form;
  }

  public Form getDispatchDelegate() {
    return form;
  }

  public void BackgroundColor(int argb) {
    backgroundColor = argb;
  }

  public void TextColor(int argb) {
    textColor = argb;
  }

  /** A press of either button fires AfterChoosing with its text. */
  public void ShowChooseDialog(String message, String title, String button1Text, String button2Text, boolean cancelable) {
    // Here cancelable only allows dismissing without any event; App Inventor's Notifier adds a
    // Cancel button that raises AfterChoosing.
    AlertDialog dialog = new AlertDialog.Builder(form).setTitle(title).setMessage(message).setCancelable(cancelable)
        .setPositiveButton(button1Text, (d, which) -> EventDispatcher.dispatchEvent(this, "AfterChoosing", button1Text))
        .setNegativeButton(button2Text, (d, which) -> EventDispatcher.dispatchEvent(this, "AfterChoosing", button2Text))
        .show();
    dialog.getWindow().getDecorView().setBackgroundColor(backgroundColor);
    ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(textColor);
  }
}
