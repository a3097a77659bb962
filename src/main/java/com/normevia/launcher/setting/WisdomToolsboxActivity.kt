/*
 * Settings screen for the quote widget: it shows the current quote and its author, lets the user
 * switch the personal-motto option, and keeps an editable list of URLs held in wisdomConfig.
 * Quotes come in as WisdomWidget.ACTION_WISDOM broadcasts, which wisdomReceiver passes to
 * showWisdomFor. onCreate registers that receiver before asking WisdomWidget to resend the last
 * quote or fetch a new one. TinyToolAdapter reads the URL list from TinyToolsConfig, shows one row
 * per URL plus a trailing add row, and saves every add or delete through saveConfig. The list is
 * rebound on resume and whenever scrolling stops.
 */
package com.normevia.launcher.setting

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.ViewIds as IdResources
import app.res4.LayoutIds
import app.res4.StringResources

import app.widget.wisdom.WisdomWidget
import app.receiver.BroadcastRegistrar

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.widget.recyclerview.ScrollListener
import com.evtaza.widget.recyclerview.ScrollRecyclerView
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.ShareHelper
import com.normevia.launcher.app.WisdomManager as TinyToolsConfig
import com.normevia.launcher.app.theme.ThemeManager
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager

/**
 * Views are looked up in initWidget and stay null until then. recyclerView is dereferenced with !!
 * in initWidget and setupAdapter, so both rely on the layout containing that id.
 */
class WisdomToolsboxActivity : SimpleActivity(), ScrollListener {
    /**
     * Read once from ThemeManager in initWidget and used only to colour the app bar.
     */
    private var themeColor = 0
    private var personalMottoSwitch: WithSwitchButtonTextView? = null
    private var wisdomView: View? = null
    private var contentView: TextView? = null
    private var whoView: TextView? = null

    private var appBarLayout: View? = null
    private var titleView: TextView? = null
    private var recyclerView: ScrollRecyclerView? = null

    /**
     * Stays null until setupAdapter runs. onResume and the scroll-idle handler check for null
     * before refreshing, so a screen with no URL list does nothing there.
     */
    private var adapter: TinyToolAdapter? = null

    private var layoutManager: LinearLayoutManager? = null

    // Shows each quote that WisdomWidget hands on.
    private val wisdomReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // If the intent has no "wisdom" extra, this passes null, and splitWisdom decides what
            // that yields.
            showWisdomFor(intent.getStringExtra("wisdom"))
        }
    }

    /**
     * The when has only an else branch, so every click on the quote view, whatever its id, asks
     * for a fresh quote in "zh-CN".
     */
    private object ToolsClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                else -> {
                    WisdomWidget.getInstance().fetchWisdom("zh-CN")
                }
            }
        }
    }

    override fun initWindow() {
        super.initWindow()
    }

    override fun layoutResID(): Int = LayoutIds.activity_wisdom_toolbox

    override fun initWidget() {
        super.initWidget()


        personalMottoSwitch = findViewById(IdResources.wsbtvWisdomUsePersonalMotto)
        wisdomView = findViewById(IdResources.viewWisdom)
        contentView = findViewById(IdResources.tvContent)
        whoView = findViewById(IdResources.tvWho)

        appBarLayout = findViewById(IdResources.appBarLayout)
        titleView = findViewById(IdResources.titleView)
        recyclerView = findViewById(IdResources.recyclerView)

        // A tap requests a new quote, and a long press below rebuilds the URL adapter even when no
        // URLs are stored yet.
        wisdomView?.let { it.setOnClickListener(ToolsClickListener) }
        wisdomView?.let {
            it.setOnLongClickListener {
                setupAdapter(true)
                true
            }
        }

        findViewById<View>(IdResources.back).setOnClickListener { finish() }

        themeColor = ThemeManager.getInstance().themeColor
        appBarLayout?.let { it.setBackgroundColor(themeColor) }
        titleView?.let { it.text = ResourceUtils.getString(StringResources.wisdom) }

        // The switch starts from the stored flag. Toggling it saves the new value and redraws the
        // last stored quote at once, so the display follows the setting without waiting for a
        // broadcast.
        personalMottoSwitch?.let { it.setChecked(TinyToolsConfig.getInstance().usePersonalMotto) }
        personalMottoSwitch?.let {
            it.setOnCheckedChangeListener { _, isChecked ->
                TinyToolsConfig.getInstance().usePersonalMotto = isChecked
                showWisdomFor(TinyToolsConfig.getInstance().wisdomConfig.lastWisdom)
            }
        }

        layoutManager = LauncherLinearLayoutManager(this)

        // This must happen before setupAdapter is called, because setupAdapter assumes
        // recyclerView is already set.
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.setScrollCallback(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is built up front only when wisdomConfig exists and has at least one URL.
        // Otherwise the list stays empty until the quote view is long-pressed.
        if (TinyToolsConfig.getInstance().wisdomConfig != null && !ListUtils.isEmpty(TinyToolsConfig.getInstance().wisdomConfig.urls)) {
            setupAdapter(true)
        }
        // Registration comes before the resend or fetch below, so a reply delivered as an
        // ACTION_WISDOM broadcast can reach wisdomReceiver.
        BroadcastRegistrar.register(wisdomReceiver, WisdomWidget.ACTION_WISDOM)
        // A stored last quote is resent instead of fetched again. Only when there is no config, or
        // lastWisdom is empty, is a new "zh-CN" quote requested.
        if (TinyToolsConfig.getInstance().wisdomConfig != null && !StringUtils.isEmpty(TinyToolsConfig.getInstance().wisdomConfig.lastWisdom)) {
            WisdomWidget.getInstance().sendLastWisdom()
        } else {
            WisdomWidget.getInstance().fetchWisdom("zh-CN")
        }
    }

    override fun onDestroy() {
        // Unregistering mirrors the registration in onCreate. Clearing the adapter and animator
        // detaches them from the RecyclerView before the references are dropped.
        BroadcastRegistrar.unregister(wisdomReceiver)
        if (recyclerView != null) {
            recyclerView!!.itemAnimator = null
            recyclerView!!.adapter = null
            recyclerView = null
        }
        adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * If splitWisdom returns null, the views are left as they were.
     */
    private fun showWisdomFor(wisdom: String?) {
        val result = WisdomWidget.getInstance().splitWisdom(wisdom)
        if (result != null) {
            var content: String? = null
            var who: String? = null
            // Only a two-part split counts as quote plus author. With any other size, content
            // stays null and the placeholder texts below are shown instead.
            if (result.size == 2) {
                content = result[0]
                who = result[1]
            }

            if (StringUtils.isEmpty(content)) {
                if (contentView != null) {
                    contentView!!.setText(StringResources.bene_wisdom_content)
                }
                if (whoView != null) {
                    whoView!!.setText(StringResources.bene_wisdom_who)
                }
                return
            }

            contentView?.let { it.text = content }
            // Example: ["Keep going", ""] shows "Keep going" and hides the author line. ["Keep
            // going", "Anon"] shows both and makes the author line visible again.
            if (!StringUtils.isEmpty(who)) {
                whoView?.let { it.visibility = View.VISIBLE }
                whoView?.let { it.text = who }
            } else {
                whoView?.let { it.visibility = View.GONE }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    override fun onScrollToTop() {

    }

    override fun onScrollToBottom() {

    }

    override fun onScrollUp(recyclerView: ScrollRecyclerView, dy: Int) {
    }

    override fun onScrollDown(recyclerView: ScrollRecyclerView, dy: Int) {
    }

    /**
     * Once scrolling settles, every row is rebound so the visible items show the current URL list.
     */
    override fun onScrollStateChanged(recyclerView: ScrollRecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A new adapter and animator replace any previous ones each time this is called. keepPosition
     * is not read.
     */
    fun setupAdapter(keepPosition: Boolean) {
        adapter = TinyToolAdapter(this)
        val animator = DraggableItemAnimator()

        recyclerView!!.adapter = adapter
        recyclerView!!.itemAnimator = animator

    }

    /**
     * Row model: positions 0 to urls.size-1 are URL items, and the last position is the add row.
     * For example, 3 URLs give 4 items, and position 3 is the add row.
     */
    open class TinyToolAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var urls: MutableList<String>? = null
        private var headerCount = 1
        private val inflater: LayoutInflater

        init {

            inflater = activity.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val config = TinyToolsConfig.getInstance().wisdomConfig
            // urls stays null when the config has no URLs, so the list then holds only the add
            // row.
            if (config != null && !ListUtils.isEmpty(config.urls)) {
                urls = config.urls
            }
            setHasStableIds(true)
        }

        companion object {}

        override fun getItemCount(): Int {
            return if (urls == null) {
                headerCount
            } else urls!!.size + headerCount
        }

        /**
         * Ids follow the position, not the URL, so removing a row shifts the ids of every row
         * after it.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        // The add-URL header is placed at the last position.
        override fun getItemViewType(position: Int): Int {
            if (position == itemCount - 1) {
                return 1
            } else {
                return 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TinyToolViewHolder) {
                bindItem(holder, position)
            } else {
                bindHeader(holder as TinyToolHeaderViewHolder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView: View
            if (viewType == 1) {
                // View type 1 is the add row and type 0 is a URL row, matching getItemViewType.
                itemView = inflater.inflate(LayoutIds.tiny_tools_wisdom_header, null)
                return TinyToolHeaderViewHolder(itemView)
            } else {
                itemView = inflater.inflate(LayoutIds.tiny_tools_item_wifi, null)
                return TinyToolViewHolder(itemView)
            }
        }

        fun bindHeader(viewHolder: TinyToolHeaderViewHolder, pos: Int) {
        }

        fun bindItem(holder: TinyToolViewHolder, pos: Int) {
            if (ListUtils.isEmpty(urls)) {
                return
            }
            // This guard keeps the add row's index, which equals urls.size, from indexing past the
            // list.
            if (pos >= urls!!.size) {
                return
            }
            val url = urls!![pos]
            holder.titleText.setContent(url)
            // The share text joins the localised label, "URL:", the URL itself, a newline and the
            // localised sign-off.
            val text = (ResourceUtils.getString(StringResources.wisdom) + "URL:"
                    + url + "\n" + ResourceUtils.getString(StringResources.send_from_bene))
            holder.shareButton.setOnClickListener { ShareHelper.getInstance().share(holder.titleText!!.context, ResourceUtils.getString(StringResources.share), text, null) }
        }

        inner class TinyToolViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {
            var shareButton: ImageButton = itemView.findViewById<View>(IdResources.imageButton) as ImageButton
                private set
            var titleText: WithTitleTextView = itemView.findViewById<View>(IdResources.wttv) as WithTitleTextView
                private set

            init {
                // A long press deletes the URL at this holder's current adapter position, writes
                // the list back to wisdomConfig, saves it, and rebinds every row.
                titleText.setOnLongClickListener {
                    val index = adapterPosition
                    urls!!.removeAt(index)
                    TinyToolsConfig.getInstance().wisdomConfig.urls = urls
                    TinyToolsConfig.getInstance().saveConfig()
                    notifyDataSetChanged()
                    true
                }
            }
        }

        inner class TinyToolHeaderViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {
            private var addButton: ImageButton

            init {
                addButton = itemView.findViewById<View>(IdResources.imageButton) as ImageButton
                addButton.setOnClickListener {
                    val dialog = MaterialDialog(activity)
                    dialog.title(res = StringResources.add_new)
                    dialog.cancelable(true)
                    // noAutoDismiss keeps the dialog open after input is rejected, so only valid
                    // input, which calls dismiss below, closes it.
                    dialog.noAutoDismiss()
                    dialog.input(
                            hint = ResourceUtils.getString(StringResources.input_here),
                            prefill = "0",
                            inputType = InputType.TYPE_CLASS_TEXT,
                            callback = { _, input: CharSequence ->
                                if (StringUtils.isEmpty(input.toString())) {
                                    ToastUtils.show(activity, StringResources.error_in_add_url)
                                } else if (!input.toString().startsWith("http://") && !input.toString().startsWith("Http://") && !input.toString().startsWith("https://") && !input.toString().startsWith("Https://")) {
                                    ToastUtils.show(activity, StringResources.error_in_add_url)
                                } else {
                                    dialog.dismiss()
                                    // The first URL added creates the list. It is then assigned to
                                    // wisdomConfig and saved before the rows are rebound.
                                    if (urls == null) {
                                        urls = ArrayList()
                                    }
                                    urls!!.add(input.toString())
                                    TinyToolsConfig.getInstance().wisdomConfig.urls = urls
                                    TinyToolsConfig.getInstance().saveConfig()
                                    notifyDataSetChanged()
                                }
                            })
                    dialog.show()
                    onDialogCreated(dialog)
                }
            }
        }

        /**
         * Called after show() with the open dialog. The body is empty, and the class is open.
         */
        fun onDialogCreated(dialog: MaterialDialog?) {

        }

    }
}
