/*
 * Builds an on-screen keyboard with digit keys, QWERTY letter rows, an input field and switch and
 * done keys, and reports each edit to a T9InputListener. Every constructor inflates the same
 * layout, sets its size and background, then makes this view the click handler for every key.
 * onClick maps the tapped key's id to one character, and appendText concatenates it onto the field
 * and sends the full text to onKeyInput. Tapping the field deletes its last character, and a long
 * press on it clears everything. findAndCache memoizes view lookups, and show and hide slide the
 * panel in or out depending on its current height.
 */
package com.normevia.withu.search.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res3.ColorRes2
import app.res3.LayoutRes
import app.res3.ViewIds
import app.transition.Transitions
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.log.Logger

/**
 * Acts as the single click handler for all keys, so onClick must tell them apart by view id.
 */
class QWERTLayoutView : ConstraintLayout, View.OnClickListener {
    /**
     * Created lazily by findAndCache and keyed by view id. A stored null is treated the same as a
     * missing entry.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * May stay null. Every callback below is null-guarded, so without a listener the keys still
     * edit the field and nothing is reported.
     */
    private var listener: T9InputListener? = null

    /**
     * Each id below must resolve to a TextView in the inflated layout. The non-null cast throws if
     * findViewById returns null or a view of another type. The input field gets both a click
     * handler (delete one character) and a long-click handler (clear all).
     */
    constructor(context: Context?) : super(context) {
        // Attaching to this makes the layout's views children of this view, which findAndCache
        // relies on in every lookup that follows.
        inflate(this.context, LayoutRes.layout_dial_qwert, this)
        // A parent that inflates this view from XML sets its own params when adding it, so these
        // apply mainly when the view is created in code.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ResourceUtils.getColor(ColorRes2.app_bg_trans_1))
        (findAndCache(ViewIds.textView) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.textView) as TextView).setOnLongClickListener(ClearLongClickListener(this));
        (findAndCache(ViewIds.layout1) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout2) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout3) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout4) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout5) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout6) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout7) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout8) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout9) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout0) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutQ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutW) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutE) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutR) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutT) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutY) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutU) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutI) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutO) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutP) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutA) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutS) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutD) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutF) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutG) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutH) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutJ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutK) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutL) as TextView).setOnClickListener(this)

        (findAndCache(ViewIds.layoutZ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutX) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutC) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutV) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutB) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutN) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutM) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutSwitch) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutDone) as TextView).setOnClickListener(this)
        // Setting a click listener makes the panel clickable, so taps on its empty areas are
        // consumed here and do not reach views behind it.
        setOnClickListener(NoOpClickListener)
    }

    /**
     * Repeats the full setup of the one-argument constructor. A key added to the layout must be
     * registered in all three constructors and mapped in onClick.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(this.context, LayoutRes.layout_dial_qwert, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ResourceUtils.getColor(ColorRes2.app_bg_trans_1))
        (findAndCache(ViewIds.textView) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.textView) as TextView).setOnLongClickListener(ClearLongClickListener(this));
        (findAndCache(ViewIds.layout1) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout2) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout3) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout4) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout5) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout6) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout7) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout8) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout9) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout0) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutQ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutW) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutE) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutR) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutT) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutY) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutU) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutI) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutO) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutP) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutA) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutS) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutD) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutF) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutG) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutH) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutJ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutK) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutL) as TextView).setOnClickListener(this)

        (findAndCache(ViewIds.layoutZ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutX) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutC) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutV) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutB) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutN) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutM) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutSwitch) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutDone) as TextView).setOnClickListener(this)
        setOnClickListener(NoOpClickListener)
    }

    /**
     * Third copy of the same setup, for the constructor that takes a default style attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(this.context, LayoutRes.layout_dial_qwert, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ResourceUtils.getColor(ColorRes2.app_bg_trans_1))
        (findAndCache(ViewIds.textView) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.textView) as TextView).setOnLongClickListener(ClearLongClickListener(this));
        (findAndCache(ViewIds.layout1) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout2) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout3) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout4) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout5) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout6) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout7) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout8) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout9) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layout0) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutQ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutW) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutE) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutR) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutT) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutY) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutU) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutI) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutO) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutP) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutA) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutS) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutD) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutF) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutG) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutH) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutJ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutK) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutL) as TextView).setOnClickListener(this)

        (findAndCache(ViewIds.layoutZ) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutX) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutC) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutV) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutB) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutN) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutM) as TextView).setOnClickListener(this)


        (findAndCache(ViewIds.layoutSwitch) as TextView).setOnClickListener(this)
        (findAndCache(ViewIds.layoutDone) as TextView).setOnClickListener(this)
        setOnClickListener(NoOpClickListener)
    }


    /**
     * Dispatches on the clicked view's id. The field deletes a character, a digit or letter key
     * appends one character, switch clears the text and confirms, done launches, and any other id
     * is ignored.
     */
    override fun onClick(v: View?) {
        // A null view is ignored rather than treated as a key.
        if (v == null) {
            return;
        }
        // Every branch that reaches appendText assigns this first. The branches that keep it empty
        // return early.
        var text = ""
        // The field itself works as the backspace key.
        if (v.id == ViewIds.textView) {
            // Backspace: drop the last character
            var value = (findAndCache(ViewIds.textView) as TextView).text
            // The guard keeps the end index at 0 or more. For example, "AB" has length 2 and
            // becomes substring(0, 1) = "A", while an empty field stays empty.
            val len = value.length;
            (findAndCache(ViewIds.textView) as TextView).setText(
                value.substring(
                    0,
                    if ((len - 1) >= 0) len - 1 else 0
                )
            )
            // Unlike appendText, this returns before reporting when no listener is set. The field
            // has already been shortened by then.
            val l = listener ?: return;
            // Reports the text after the deletion, e.g. "A" in the example above.
            l.onKeyInput((findAndCache(ViewIds.textView) as TextView).text.toString())
            return;
        } else if (v.id == ViewIds.layout0) {
            text = "0"
        } else if (v.id == ViewIds.layout1) {
            text = "1"
        } else if (v.id == ViewIds.layout2) {
            text = "2"
        } else if (v.id == ViewIds.layout3) {
            text = "3"
        } else if (v.id == ViewIds.layout4) {
            text = "4"
        } else if (v.id == ViewIds.layout5) {
            text = "5"
        } else if (v.id == ViewIds.layout6) {
            text = "6"
        } else if (v.id == ViewIds.layout7) {
            text = "7"
        } else if (v.id == ViewIds.layout8) {
            text = "8"
        } else if (v.id == ViewIds.layout9) {
            text = "9"
        } else if (v.id == ViewIds.layoutQ) {
            text = "Q"
        } else if (v.id == ViewIds.layoutW) {
            text = "W"
        } else if (v.id == ViewIds.layoutE) {
            text = "E"
        } else if (v.id == ViewIds.layoutR) {
            text = "R"
        } else if (v.id == ViewIds.layoutT) {
            text = "T"
        } else if (v.id == ViewIds.layoutY) {
            text = "Y"
        } else if (v.id == ViewIds.layoutU) {
            text = "U"
        } else if (v.id == ViewIds.layoutI) {
            text = "I"
        } else if (v.id == ViewIds.layoutO) {
            text = "O"
        } else if (v.id == ViewIds.layoutP) {
            text = "P"
        } else if (v.id == ViewIds.layoutA) {
            text = "A"
        } else if (v.id == ViewIds.layoutS) {
            text = "S"
        } else if (v.id == ViewIds.layoutD) {
            text = "D"
        } else if (v.id == ViewIds.layoutF) {
            text = "F"
        } else if (v.id == ViewIds.layoutG) {
            text = "G"
        } else if (v.id == ViewIds.layoutH) {
            text = "H"
        } else if (v.id == ViewIds.layoutJ) {
            text = "J"
        } else if (v.id == ViewIds.layoutK) {
            text = "K"
        } else if (v.id == ViewIds.layoutL) {
            text = "L"
        } else if (v.id == ViewIds.layoutZ) {
            text = "Z"
        } else if (v.id == ViewIds.layoutX) {
            text = "X"
        } else if (v.id == ViewIds.layoutC) {
            text = "C"
        } else if (v.id == ViewIds.layoutV) {
            text = "V"
        } else if (v.id == ViewIds.layoutB) {
            text = "B"
        } else if (v.id == ViewIds.layoutN) {
            text = "N"
        } else if (v.id == ViewIds.layoutM) {
            text = "M"
        } else if (v.id == ViewIds.layoutSwitch) {
            // Runs the same steps as the long-press clear (onBackspace, empty the field, report ""
            // through appendText) and then calls onConfirm. The listener therefore sees the empty
            // text before the confirm.
            listener?.onBackspace()
            (findAndCache(ViewIds.textView) as TextView).text = ""
            // Appending the empty string leaves the field empty but still triggers onKeyInput with
            // "".
            appendText("")
            listener?.onConfirm()
            return
        } else if (v.id == ViewIds.layoutDone) {
            // Done only notifies the listener. It leaves the text unchanged and does not call
            // onKeyInput.
            listener?.onLaunch()
            return
        } else {
            // Ids with no mapping end here, so appendText is never reached with an empty key.
            return
        }
        // Reached only from the digit and letter branches.
        appendText(text)
    }

    /**
     * Suppresses the lint warning about building displayed text by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    private fun appendText(text: String) {
        // Reads the current text before writing the combined value back. For example, "AB" plus
        // "C" gives "ABC".
        val it =
            (findAndCache(ViewIds.textView) as TextView).text
        (findAndCache(ViewIds.textView) as TextView).text = "${it}${text}"
        // Copied to a local so the null check smart-casts. Unlike the delete path, this always
        // updates the field before checking the listener.
        val l = listener;
        if (l != null) {
            l.onKeyInput((findAndCache(ViewIds.textView) as TextView).text.toString())
        }
    }

    /**
     * Returns the cached view for an id, or looks it up and stores it. It can return null, and
     * callers that cast or use !! then throw.
     */
    fun findAndCache(viewId: Int): View? {
        // The map is created only on first use, so it is not allocated before the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null here means either "not cached yet" or "cached as absent". Both cases repeat the
        // lookup, so a missing id is searched again on every call.
        var view = viewCache!![viewId]
        if (view == null) {
            // Searches this view and its descendants, which exist only after inflate in the
            // constructor.
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * The field's current text as a String, matching what onKeyInput last received.
     */
    val inputText: String
        get() = (findAndCache(ViewIds.textView) as TextView).text.toString()

    /**
     * Does nothing while the panel is already open (positive height). The slide runs for
     * 300 ms.
     */
    fun show(activity: Activity) {
        // Before the first layout pass the height is 0, so show always starts the slide on a view
        // that has not been measured yet.
        if (this.height > 0) {
            return
        }
        // show passes false and hide passes true as the third argument, and both use the same 300
        // ms duration.
        Transitions.Slide.slide(activity, this, false, 300);
    }

    /**
     * Replaces any earlier listener. Passing null stops all callbacks, but the keys keep editing
     * the field.
     */
    fun setListener(listener: T9InputListener?) {
        this.listener = listener
    }

    /**
     * Read by ClearLongClickListener to send onBackspace on a long press.
     */
    fun getListener(): T9InputListener? {
        return listener
    }

    /**
     * Sets the spacer view's height to the given pixel value and logs it first.
     */
    fun setBottomPadding(height: Int) {
        Logger.log("setBottomPadding height:$height")
        // The layout params are changed in place, so the next line's requestLayout is what applies
        // the new height. The !! throws if the layout has no bottomPadding view.
        findAndCache(ViewIds.bottomPadding)!!.getLayoutParams().height = height
        findAndCache(ViewIds.bottomPadding)!!.requestLayout()
    }

    /**
     * The opposite check to show: a panel with zero height, whether collapsed or not yet laid out,
     * is left alone.
     */
    fun hide(activity: Activity) {
        if (this.height <= 0) {
            return
        }
        Transitions.Slide.slide(activity, this, true, 300);
    }

    /**
     * Gives other classes in the package, such as ClearLongClickListener, access to the private
     * appendText.
     */
    companion object {
        /**
         * Appends to the given view's field and reports the result to its listener, exactly as a
         * key tap would.
         */
        fun appendTextTo(view: QWERTLayoutView, text: String) {
            view.appendText(text)
        }
    }
}
