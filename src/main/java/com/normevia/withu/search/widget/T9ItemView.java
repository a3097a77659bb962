/*
 * One T9 keypad key view. It shows the key's symbol on one line and its letters or action label on
 * a second line. Each constructor inflates layout_item_t9 into this layout and makes the view
 * match its parent in both directions. findCachedView memoizes child lookups so repeated label
 * updates skip findViewById. updateKeyLabels picks the two texts from a single-character key
 * string.
 */
package com.normevia.withu.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class T9ItemView extends ConstraintLayout {
    /**
     * Filled lazily by findCachedView and keyed by the boxed view id. It is never cleared, so it
     * assumes the inflated children stay in place.
     */
    private HashMap viewCache;

    /**
     * All three constructors do the same two steps after super, so a change to one must be copied
     * to the others.
     */
    public T9ItemView(@Nullable Context context) {
        super(context);
        View.inflate(getContext(), LayoutRes.layout_item_t9, this);
        // -1 is MATCH_PARENT for both width and height, so the key fills the cell it is given.
        setLayoutParams(new LayoutParams(-1, -1));
    }

    public T9ItemView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), LayoutRes.layout_item_t9, this);
        setLayoutParams(new LayoutParams(-1, -1));
    }

    public T9ItemView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(getContext(), LayoutRes.layout_item_t9, this);
        setLayoutParams(new LayoutParams(-1, -1));
    }

    /**
     * Returns the child with this id, using findViewById only the first time an id resolves to a
     * view.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A lookup that finds nothing stores null, which reads back as absent, so a missing id is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Digits 2 to 9 get their letter groups, for example "7" gives "7" over "PQRS". "0", "1", "*"
     * and "#" get the action labels meaning full keys, clear, back and launch. Any other string
     * leaves both lines unchanged.
     */
    public void updateKeyLabels(@NotNull String num) {
        // A one-character string's hashCode equals its character code, so "#" is 35, "*" is 42 and
        // "0" to "9" are 48 to 57. The equals check in each case rejects longer strings that
        // happen to share that hash.
        switch (num.hashCode()) {
            case 35:
                if (num.equals("#")) {
                    // line0 and line1 are cast to TextView, so the layout must define both ids as
                    // TextViews.
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("#");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("启动");
                    return;
                }
                return;
            case 42:
                if (num.equals("*")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("*");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("回退");
                    return;
                }
                return;
            case 48:
                if (num.equals("0")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("0");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("全键");
                    return;
                }
                return;
            case 49:
                if (num.equals("1")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("1");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("清空");
                    return;
                }
                return;
            case 50:
                if (num.equals("2")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("2");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("ABC");
                    return;
                }
                return;
            case 51:
                if (num.equals("3")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("3");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("DEF");
                    return;
                }
                return;
            case 52:
                if (num.equals("4")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("4");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("GHI");
                    return;
                }
                return;
            case 53:
                if (num.equals("5")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("5");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("JKL");
                    return;
                }
                return;
            case 54:
                if (num.equals("6")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("6");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("MNO");
                    return;
                }
                return;
            case 55:
                if (num.equals("7")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("7");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("PQRS");
                    return;
                }
                return;
            case 56:
                if (num.equals("8")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("8");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("TUV");
                    return;
                }
                return;
            case 57:
                if (num.equals("9")) {
                    TextView line0View = (TextView) findCachedView(ViewIds.line0);
                    line0View.setText("9");
                    TextView line1View = (TextView) findCachedView(ViewIds.line1);
                    line1View.setText("WXYZ");
                    return;
                }
                return;
            // Empty strings, multi-character strings and unlisted characters all land here and
            // change nothing.
            default:
                return;
        }
    }
}
