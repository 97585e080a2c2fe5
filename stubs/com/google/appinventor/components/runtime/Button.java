// Stands in for App Inventor's component runtime: a button in the form's layout.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class Button implements Component {
  private final Form form;
  private final android.widget.Button view;
  private boolean bold, italic;

  public Button(Form form) {
    this.form = form;
    view = new android.widget.Button(form);
    form.layout.addView(view);
    view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public Form getDispatchDelegate() {
    return form;
  }

  public void Text(String text) {
    view.setText(text);
  }

  public void TextColor(int argb) {
    view.setTextColor(argb);
  }

  public void BackgroundColor(int argb) {
    view.setBackgroundColor(argb);
  }

  public void FontSize(float size) {
    view.setTextSize(size);
  }

  public void FontBold(boolean bold) {
    this.bold = bold;
    view.setTypeface(Typeface.defaultFromStyle((bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0)));
  }

  public void FontItalic(boolean italic) {
    this.italic = italic;
    FontBold(bold);
  }

  /** -1 automatic, -2 fill parent, else pixels; likewise Height. */
  public void Width(int width) {
    view.getLayoutParams().width = layoutSize(width);
    view.requestLayout();
  }

  public void Height(int height) {
    view.getLayoutParams().height = layoutSize(height);
    view.requestLayout();
  }

  /**
   * Values of -1000 and below, which App Inventor's Button reads as a percentage of the screen,
   * pass through as pixel sizes in this stub.
   */
  private static int layoutSize(int size) {
    return size == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : size == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : size;
  }

  public void TextAlignment(int alignment) {
    view.setGravity(Gravity.CENTER_VERTICAL | (alignment == 1 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.RIGHT : Gravity.LEFT));
  }

  public void Enabled(boolean enabled) {
    view.setEnabled(enabled);
  }

  public void Visible(boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
