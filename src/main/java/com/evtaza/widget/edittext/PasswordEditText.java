/*
 * Empty LinearLayout subclass whose protected constructor hands a null context to super.
 */
package com.evtaza.widget.edittext;

import android.widget.LinearLayout;

public class PasswordEditText extends LinearLayout {
    protected PasswordEditText() {
        super(null);
    }
}
