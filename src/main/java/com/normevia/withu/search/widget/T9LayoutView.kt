/*
 * Builds a twelve-key pad and a text line inside a ConstraintLayout, and routes every edit of that
 * text through a few shared paths. Each constructor inflates the same layout, labels the keys and
 * sends all taps to onClick, which picks an action by view id. Long presses go to separate
 * listener objects, which reach back in through findCachedView, listener and appendToView. Every
 * edit these handlers make ends in listener.onKeyInput with the whole new text, so a caller can
 * keep its input state from that call alone. Child views come from a per-instance cache, and show
 * and hide decide whether to slide by the view's current height.
 */
package com.normevia.withu.search.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res3.LayoutRes
import app.res3.ViewIds
import app.transition.Transitions.Slide as SlideTransition
import com.evtaza.utils.log.logI

/**
 * Dial pad. Digit keys append to the text and report it to listener. Both * and a tap on the text
 * drop the last character. # only calls onLaunch. A long press on the text, 1, * or 0 empties the
 * text.
 */
class T9LayoutView : ConstraintLayout, View.OnClickListener {

    /**
     * The three constructors run the same wiring, so a change to key setup has to be made in each,
     * or the pad acts differently depending on which constructor built it.
     */
    constructor(context: Context?) : super(context) {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // lookups below can find them.
        inflate(getContext(), LayoutRes.layout_dial_t9, this)
        // Fills the parent's width and takes only the height its content needs; show and hide read
        // that height to tell open from shut.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        findCachedView<TextView>(ViewIds.textView).setOnClickListener(this)
        // Each long-click listener holds this view so it can reach listener and the text line
        // through findCachedView.
        findCachedView<TextView>(ViewIds.textView).setOnLongClickListener(TextClearLongClickListener(this))

        // onClick dispatches on the ids layout1 to layout12, not on these labels, so relabelling a
        // key here does not change what a tap on it does.
        findCachedView<T9ItemView>(ViewIds.layout1).updateKeyLabels("1")
        findCachedView<T9ItemView>(ViewIds.layout1).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout1).setOnLongClickListener(Key1ClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout2).updateKeyLabels("2")
        findCachedView<T9ItemView>(ViewIds.layout2).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout3).updateKeyLabels("3")
        findCachedView<T9ItemView>(ViewIds.layout3).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout4).updateKeyLabels("4")
        findCachedView<T9ItemView>(ViewIds.layout4).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout5).updateKeyLabels("5")
        findCachedView<T9ItemView>(ViewIds.layout5).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout6).updateKeyLabels("6")
        findCachedView<T9ItemView>(ViewIds.layout6).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout7).updateKeyLabels("7")
        findCachedView<T9ItemView>(ViewIds.layout7).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout8).updateKeyLabels("8")
        findCachedView<T9ItemView>(ViewIds.layout8).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout9).updateKeyLabels("9")
        findCachedView<T9ItemView>(ViewIds.layout9).setOnClickListener(this)

        // layout10 carries * and layout11 carries 0; onClick's id branches are what make * trim
        // and 0 append.
        findCachedView<T9ItemView>(ViewIds.layout10).updateKeyLabels("*")
        findCachedView<T9ItemView>(ViewIds.layout10).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout10).setOnLongClickListener(StarClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout11).updateKeyLabels("0")
        findCachedView<T9ItemView>(ViewIds.layout11).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout11).setOnLongClickListener(ZeroClearLongClickListener(this))

        // # gets a tap handler only and has no long-press action.
        findCachedView<T9ItemView>(ViewIds.layout12).updateKeyLabels("#")
        findCachedView<T9ItemView>(ViewIds.layout12).setOnClickListener(this)

        // The root's own clicks go to the shared listener rather than onClick; setting a click
        // listener also makes the root clickable, so taps in the gaps between keys stop at the pad
        // instead of reaching views behind it.
        setOnClickListener(SharedNoOpClickListener.instance)
    }
    /**
     * Used when the pad is declared in an XML layout; the body repeats the first constructor's
     * wiring.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflate(getContext(), LayoutRes.layout_dial_t9, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        findCachedView<TextView>(ViewIds.textView).setOnClickListener(this)
        findCachedView<TextView>(ViewIds.textView).setOnLongClickListener(TextClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout1).updateKeyLabels("1")
        findCachedView<T9ItemView>(ViewIds.layout1).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout1).setOnLongClickListener(Key1ClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout2).updateKeyLabels("2")
        findCachedView<T9ItemView>(ViewIds.layout2).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout3).updateKeyLabels("3")
        findCachedView<T9ItemView>(ViewIds.layout3).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout4).updateKeyLabels("4")
        findCachedView<T9ItemView>(ViewIds.layout4).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout5).updateKeyLabels("5")
        findCachedView<T9ItemView>(ViewIds.layout5).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout6).updateKeyLabels("6")
        findCachedView<T9ItemView>(ViewIds.layout6).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout7).updateKeyLabels("7")
        findCachedView<T9ItemView>(ViewIds.layout7).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout8).updateKeyLabels("8")
        findCachedView<T9ItemView>(ViewIds.layout8).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout9).updateKeyLabels("9")
        findCachedView<T9ItemView>(ViewIds.layout9).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout10).updateKeyLabels("*")
        findCachedView<T9ItemView>(ViewIds.layout10).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout10).setOnLongClickListener(StarClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout11).updateKeyLabels("0")
        findCachedView<T9ItemView>(ViewIds.layout11).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout11).setOnLongClickListener(ZeroClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout12).updateKeyLabels("#")
        findCachedView<T9ItemView>(ViewIds.layout12).setOnClickListener(this)

        setOnClickListener(SharedNoOpClickListener.instance)
    }
    /**
     * Adds a default style attribute; the body is the same wiring again.
     */
    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        inflate(getContext(), LayoutRes.layout_dial_t9, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        findCachedView<TextView>(ViewIds.textView).setOnClickListener(this)
        findCachedView<TextView>(ViewIds.textView).setOnLongClickListener(TextClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout1).updateKeyLabels("1")
        findCachedView<T9ItemView>(ViewIds.layout1).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout1).setOnLongClickListener(Key1ClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout2).updateKeyLabels("2")
        findCachedView<T9ItemView>(ViewIds.layout2).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout3).updateKeyLabels("3")
        findCachedView<T9ItemView>(ViewIds.layout3).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout4).updateKeyLabels("4")
        findCachedView<T9ItemView>(ViewIds.layout4).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout5).updateKeyLabels("5")
        findCachedView<T9ItemView>(ViewIds.layout5).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout6).updateKeyLabels("6")
        findCachedView<T9ItemView>(ViewIds.layout6).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout7).updateKeyLabels("7")
        findCachedView<T9ItemView>(ViewIds.layout7).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout8).updateKeyLabels("8")
        findCachedView<T9ItemView>(ViewIds.layout8).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout9).updateKeyLabels("9")
        findCachedView<T9ItemView>(ViewIds.layout9).setOnClickListener(this)

        findCachedView<T9ItemView>(ViewIds.layout10).updateKeyLabels("*")
        findCachedView<T9ItemView>(ViewIds.layout10).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout10).setOnLongClickListener(StarClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout11).updateKeyLabels("0")
        findCachedView<T9ItemView>(ViewIds.layout11).setOnClickListener(this)
        findCachedView<T9ItemView>(ViewIds.layout11).setOnLongClickListener(ZeroClearLongClickListener(this))

        findCachedView<T9ItemView>(ViewIds.layout12).updateKeyLabels("#")
        findCachedView<T9ItemView>(ViewIds.layout12).setOnClickListener(this)

        setOnClickListener(SharedNoOpClickListener.instance)
    }

    /**
     * Created on the first findCachedView call and kept for this view's lifetime; entries are
     * never removed, so a child swapped out after construction would still be served from the
     * cache.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Receives onKeyInput, onBackspace, onLaunch and onConfirm; while it is null, keys still edit
     * the text but nothing is reported.
     */
    var listener: T9InputListener? = null

    /**
     * Appends to the current text and reports the whole result: "12" plus "3" shows "123" and
     * calls onKeyInput("123"). An empty argument leaves the text unchanged but still reports it,
     * which the long-click listeners rely on to announce a cleared line.
     */
    @SuppressLint("SetTextI18n")
    private fun appendText(text: String) {
        val tv = findCachedView<TextView>(ViewIds.textView)
        val str = tv.text.toString() + text
        tv.text = str
        // Reads the text back from the TextView rather than using str, so the listener gets
        // exactly what the view holds after the set.
        listener?.onKeyInput(findCachedView<TextView>(ViewIds.textView).text.toString())
    }

    // Looks a child view up once and remembers it by id
    fun <T : View?> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry counts as a miss, so an id with no matching child is searched for again on
        // every call instead of being remembered.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        // The cast is unchecked; asking for the wrong type for an id fails where the caller uses
        // the result, not here.
        return view as T
    }

    /**
     * Read from the text line on every access, so it always matches what onKeyInput last reported.
     */
    public val inputText get() = findCachedView<TextView>(ViewIds.textView).text.toString()

    /**
     * Does nothing while the panel is already open (laid out with a positive height).
     */
    fun show(activity: Activity) {
        // A height of 0 means the pad is not laid out or is shut, and only then does it slide;
        // show passes false where hide passes true, with the same 300.
        if (height > 0) {
            return
        } else {
            SlideTransition.slide(activity, this, false, 300)
        }
    }


    /**
     * Returns early while the panel is already shut (height 0), so the slide only runs when it is open.
     */
    fun hide(activity: Activity) {
        // A view that has never been laid out also has height 0 and so counts as shut here.
        if (height <= 0) {
            return
        }
        SlideTransition.slide(activity, this, true, 300)
    }

    fun setBottomPadding(height: Int) {
        logI("setBottomPadding height:$height")
        // Edits the spacer's existing layout params in place, which does not relayout on its own,
        // so the requestLayout after it is needed for the new height to show.
        findCachedView<View>(ViewIds.bottomPadding).layoutParams.height = height
        findCachedView<View>(ViewIds.bottomPadding).requestLayout()
    }

    /**
     * A null view is ignored, and any id not listed falls to the empty else, so only the text line
     * and the twelve keys act.
     */
    override fun onClick(v: View?) {
        v?.run {
            when (this.id) {
                ViewIds.textView -> {
                    findCachedView<TextView>(ViewIds.textView).run {
                        // Drops the last character, clamping the end index at 0 so an empty text
                        // stays empty instead of throwing: "123" becomes "12" and "" stays "". The
                        // listener is told either way, even when nothing changed.
                        val str = text.toString().substring(0, if (length() - 1 >= 0) length() - 1 else 0)
                        text = str
                        listener?.onKeyInput(text.toString())
                    }
                }
                ViewIds.layout1 -> {
                    appendText("1")
                }
                ViewIds.layout2 -> {
                    appendText("2")
                }
                ViewIds.layout3 -> {
                    appendText("3")
                }
                ViewIds.layout4 -> {
                    appendText("4")
                }
                ViewIds.layout5 -> {
                    appendText("5")
                }
                ViewIds.layout6 -> {
                    appendText("6")
                }
                ViewIds.layout7 -> {
                    appendText("7")
                }
                ViewIds.layout8 -> {
                    appendText("8")
                }
                ViewIds.layout9 -> {
                    appendText("9")
                }
                // The same trim as a tap on the text line; the two blocks are copies, so a change
                // to one belongs in both.
                ViewIds.layout10 -> { // *
                    findCachedView<TextView>(ViewIds.textView).run {
                        val str = text.toString().substring(0, if (length() - 1 >= 0) length() - 1 else 0)
                        text = str
                        listener?.onKeyInput(text.toString())
                    }
                }
                ViewIds.layout11 -> { // 0
                    appendText("0")
                }
                // Leaves the text alone and only signals onLaunch; a caller reads inputText to get
                // the value.
                ViewIds.layout12 -> {
                    listener?.onLaunch()
                }
                else -> {}
            }
        }
    }

    companion object {
        // Lets the long-click listeners reach the private appendText
        internal fun appendToView(view: T9LayoutView, str: String) {
            // Runs through appendText, so onKeyInput fires with the text as it stands after the
            // append.
            view.appendText(str)
        }
    }
}
