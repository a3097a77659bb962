/*
 * Shows the stored ideas in a list under a floating ball and maps assistant states onto the
 * fragment's views. initWidget binds the views and tints them with the theme color. It then loads
 * the ideas from IdeaInfoManager inside launch and hands them to the adapter on Dispatchers.Main.
 * Gestures on the float ball and editor actions go to IdeaPresenter. The presenter calls back
 * through the IdeaView methods (setState, setTip, setHint, getText, setText), which read lateinit
 * views, so none of them may run before initWidget.
 */
package com.normevia.assistant.idea.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.launch
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.KeyboardUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ScaleUtils
import com.normevia.assistant.accessbility.floatball.FloatBallView
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager as AppLinearLayoutManager
import com.normevia.assistant.app.settings.AssistantSettings
import com.normevia.assistant.app.widget.PointToLineRotate
import com.normevia.assistant.app.widget.Sharingan
import com.normevia.assistant.idea.IdeaListAdapter
import com.normevia.assistant.idea.manager.IdeaInfoManager
import com.normevia.assistant.idea.mvp.IdeaView
import com.normevia.assistant.idea.presenter.IdeaPresenter
import com.normevia.withu.app.mvpbase.MVPBaseFragment
import com.normevia.withu.idea.bean.IdeaInfo
import com.normevia.withu.idea.bean.SectionInfo
import core.base.assistant.R
import app.assistant.state.AssistantState
import app.animation.FlipAnimation
import app.speech.AsrManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Serves as the IdeaView for its presenter and as the listener for floatBallView gestures.
 */
class IdeaFragment : MVPBaseFragment<IdeaView, IdeaPresenter>(), IdeaView, FloatBallView.Listener {

    lateinit var ivBgRecyclerview: ImageView
    lateinit var floatBallView: FloatBallView
    lateinit var sharingan: Sharingan
    lateinit var pointToLineRotate: PointToLineRotate
    lateinit var etPopooInput: EditText
    lateinit var layoutEdit: View
    lateinit var recyclerView: RecyclerView
    lateinit var tvPopooSay: TextView

    /**
     * Returns the field's Editable itself, not a String snapshot.
     */
    override fun getText(): CharSequence = etPopooInput.text

    override fun setText(text: CharSequence) {
        etPopooInput.setText(text)
    }

    /**
     * Stays null until initWidget creates it; outside code can read it but not replace it.
     */
    var adapter: IdeaListAdapter? = null
        private set
    lateinit var bgBottom: View

    /**
     * Holds the list given to the adapter. It is null until the load in initWidget assigns it or
     * setHint creates an empty one.
     */
    var ideaInfos: MutableList<IdeaInfo>? = null

    companion object {
        fun newInstance(): IdeaFragment {
            return IdeaFragment()
        }
    }

    override fun initWidget(layout: View) {
        super.initWidget(layout)

        ivBgRecyclerview = layout.findViewById(R.id.ivBgRecyclerview)
        bgBottom = layout.findViewById(R.id.bgBottom)
        floatBallView = layout.findViewById(R.id.floatBallView)
        sharingan = layout.findViewById(R.id.sharingan)
        pointToLineRotate = layout.findViewById(R.id.pointToLineRotate)
        etPopooInput = layout.findViewById<EditText>(R.id.etPopooInput)
        // Hands IME actions to the presenter; its Boolean result tells the field whether the
        // action was consumed.
        etPopooInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            return@setOnEditorActionListener onEditorAction(textView, actionId, keyEvent)
        }
        layoutEdit = layout.findViewById(R.id.layoutEdit)
        recyclerView = layout.findViewById(R.id.recyclerView)
        tvPopooSay = layout.findViewById<TextView>(R.id.tvPopooSay)
        recyclerView = layout.findViewById(R.id.recyclerView)

        // The same theme color fills all four slots of the state list, so the background tint does
        // not change with the view's state.
        val colorSinal = AppConfigHolder.getThemeColor()
        val colorSinalList = ColorUtil.getColorStateList(colorSinal, colorSinal, colorSinal, colorSinal)

        bgBottom.setBackgroundColor(colorSinal)
        ivBgRecyclerview.background = ScaleUtils.getTintedDrawable(R.drawable.bg_assistant, colorSinalList)

        floatBallView.setListener(this)
        floatBallView.setStatus(AssistantState.NORMAL)

        recyclerView.layoutManager = AppLinearLayoutManager(activity)
        adapter = IdeaListAdapter()
        recyclerView.adapter = adapter

        // Load the stored ideas and show them in the list
        launch {
            // ideaInfos is assigned before the switch to the main thread, so setIdeas receives the
            // same list object the field holds.
            val infoManager = IdeaInfoManager.getInstance()
            ideaInfos = infoManager.ideaInfos
            withContext(Dispatchers.Main) { adapter?.setIdeas(ideaInfos) }
        }
    }

    fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return presenter.onEditorAction(v, actionId, event)
    }

    override fun onDockTop() {
        // Toggles editing. setState(NORMAL) leaves layoutEdit untouched, so closing hides it
        // explicitly and drops the keyboard. Opening relies on setState(EDITING) to show it.
        if (layoutEdit.visibility == View.VISIBLE) {
            setState(AssistantState.NORMAL)
            layoutEdit.visibility = View.GONE
            hideSoftKeyboard()
        } else {
            setState(AssistantState.EDITING)
            KeyboardUtils.showSoftInput(activity, etPopooInput)
        }
    }

    /**
     * Docking bottom, left or right has no effect here.
     */
    override fun onDockBottom() {
    }

    override fun onDockLeft() {
    }

    override fun onDockRight() {
    }

    override fun onClick() {
        // A tap goes to recording and a long press to showIdeaFragment, both with the ball as the
        // anchor view.
        presenter.onRecordClick(floatBallView)
    }

    override fun onLongPress() {
        presenter.showIdeaFragment(floatBallView)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun layoutResId() = R.layout.fragment_idea

    override fun setState(popooStatus: AssistantState) {
        // The mode is handed to AssistantSettings before any view changes, for every state
        // including NONE.
        AssistantSettings.INSTANCE.setNavigationMode(popooStatus)
        // SPEAKING shows the ball as NORMAL. NONE changes only the ball and leaves the other views
        // as they were. Only LISTENING and EDITING touch layoutEdit: LISTENING hides it and
        // EDITING shows it.
        when (popooStatus) {
            AssistantState.LISTENING -> {
                pointToLineRotate.visibility = View.GONE
                layoutEdit.visibility = View.GONE
                floatBallView.setStatus(AssistantState.LISTENING)
                sharingan.visibility = View.VISIBLE
            }
            AssistantState.NORMAL, AssistantState.SPEAKING -> {
                sharingan.visibility = View.GONE
                pointToLineRotate.visibility = View.GONE
                floatBallView.setStatus(AssistantState.NORMAL)
            }
            AssistantState.THINKING -> {
                sharingan.visibility = View.GONE
                floatBallView.setStatus(AssistantState.THINKING)
                pointToLineRotate.visibility = View.VISIBLE
            }
            AssistantState.EDITING -> {
                sharingan.visibility = View.GONE
                floatBallView.setStatus(AssistantState.EDITING)
                pointToLineRotate.visibility = View.GONE
                layoutEdit.visibility = View.VISIBLE
            }
            AssistantState.NONE -> {
                floatBallView.setStatus(AssistantState.NONE)
            }
        }
    }

    override var presenter = IdeaPresenter()


    override fun setTip(text: CharSequence) {
        tvPopooSay.text = text
    }


    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        // Every enter and exit uses the same flip, 500 ms long, whatever transit and nextAnim ask
        // for.
        return FlipAnimation.create(3, enter, 500L)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips release when AsrManager.getInstance returns null; the presenter's
        // initServices still runs afterwards.
        AsrManager.getInstance()?.release()
        presenter.initServices()
    }

    override fun onResume() {
        super.onResume()
    }

    // Creates a new idea from the text and shows it in the list
    override fun setHint(text: CharSequence) {
        // Covers a call that arrives before the stored ideas have been assigned.
        if (ideaInfos == null) {
            ideaInfos = ArrayList()
        }
        // One timestamp serves as the creation date and the last date. The identification is the
        // presenter's idea, whose folder holds the recording just made.
        val currentDate = ContextUtils.getCurrentTime()
        val ideaInfo = IdeaInfo()
        // The presenter must hold an idea info here; if getIdeaInfo returns null, the !! throws a
        // NullPointerException.
        ideaInfo.setIdentification(presenter.getIdeaInfo()!!.identification)
        ideaInfo.setCreateDate(currentDate)
        ideaInfo.setLastDate(currentDate)

        val sectionInfo = SectionInfo(currentDate, text.toString())
        // Index 0 puts the text as the first section of the new idea.
        ideaInfo.addContent(0, sectionInfo)
        ListUtils.addItem(ideaInfos, ideaInfo)
        // The new idea is saved through the manager, then the adapter gets the whole list again
        // and refreshes its expanded state.
        IdeaInfoManager.getInstance().saveIdeaInfo(ideaInfo)
        adapter?.setIdeas(ideaInfos)
        adapter?.refreshExpanded()
    }

}
