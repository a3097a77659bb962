/*
 * Recolors an EditText's text cursor by reading TextView's private cursor resource id and editor
 * object through reflection, then placing two freshly loaded, color-filtered copies of that
 * drawable into the editor.
 */
package com.evtaza.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class CursorColorUtils {

    public static void setCursorColor(EditText editText, int color) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(editText);

            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);

            Field fCursor = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursor.setAccessible(true);
            // Two separate drawables are loaded so each carries its own filter; if any field
            // lookup or access fails, the Throwable is swallowed and the cursor stays unchanged.
            Drawable[] drawables = {editText.getContext().getResources().getDrawable(mCursorDrawableRes),
                    editText.getContext().getResources().getDrawable(mCursorDrawableRes)};
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursor.set(editor, drawables);
        } catch (Throwable ignored) {
        }

    }

}
