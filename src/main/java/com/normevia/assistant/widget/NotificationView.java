/*
 * A LinearLayout that is also a View.OnClickListener; its protected constructor limits creation to
 * subclasses and this package.
 */
package com.normevia.assistant.widget;

import android.view.View;
import android.widget.LinearLayout;

public class NotificationView extends LinearLayout implements View.OnClickListener{
  protected NotificationView() {
    super(null);
  }

  @Override
  public void onClick(View v) {

  }
}
