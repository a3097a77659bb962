/*
 * Lets the user choose an icon from installed icon packs for the Dockable passed in the arguments.
 * getExtras must run before initWidget, which finishes the activity when there is no Dockable or
 * no packs, and otherwise wires three lists. The lists are a 4-column grid of the current pack's
 * icons, a horizontal strip of packs and a strip of icons that IconLoader returns for the
 * Dockable. The pack strip's selection and the search bar both drive the grid, and doSearch reads
 * the selected position back from the pack adapter to update the shared packIndex and iconPack.
 */
package com.normevia.withu.icon.selector

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.base.support.icon.IconLoader
import app.icon.IconPack
import app.icon.IconPackManager
import app.common.base.ui.transition.SearchTransition
import app.res3.LayoutRes
import app.res3.StringRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.ui.base.launch
import com.evtaza.ui.base.launch as launchOnMain
import com.evtaza.utils.KeyboardUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.widget.recyclerview.ScrollListener
import com.evtaza.widget.recyclerview.ScrollRecyclerView
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseGridLayoutManager
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseLinearLayoutManager
import com.normevia.withu.app.ui.BasicFragment
import com.normevia.withu.docker.Dockable
import java.lang.ref.WeakReference
import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppIconSelectorFromIconPackFragment : BasicFragment() {

    /**
     * Filled once in initWidget from the values of the manager's pack map, so list order follows
     * that map's iteration order.
     */
    private var iconPacks: List<IconPack>? = null
    private var iconPack: IconPack? = null
    /**
     * Starts at 0, so the first pack is shown at first; doSearch overwrites it with the strip's
     * selected position.
     */
    private var packIndex: Int = 0

    /**
     * Read from the "Dockable" argument; a null value makes initWidget finish the host activity.
     */
    private var dockable: Dockable? = null

    private lateinit var iconPacksAdapter: IconPacksAdapter
    private lateinit var iconsInPackAdapter: IconsInPackAdapter
    private lateinit var matchedIconsAdapter: IconPackMatchedIconsAdapter

    /**
     * Each access looks the view up again through getView, so these only work while the fragment's
     * layout exists.
     */
    private val recyclerView: ScrollRecyclerView get() = getView(R.id.recyclerView)
    private val etSearchbar: EditText get() = getView(R.id.etSearchbar)
    private val layoutSearch: View get() = getView(R.id.layoutSearch)
    private val rvIconPacks: RecyclerView get() = getView(R.id.rvIconPacks)
    private val rvMatched: RecyclerView get() = getView(R.id.rvMatched)

    companion object {
        // Storing the Dockable in the arguments bundle lets it be restored when the framework
        // recreates the fragment.
        fun newInstance(dockable: Dockable): AppIconSelectorFromIconPackFragment {
            val frg = AppIconSelectorFromIconPackFragment()
            val bundle = Bundle()
            bundle.putParcelable("Dockable", dockable)
            frg.arguments = bundle
            return frg
        }
    }

    override fun getExtras() {
        dockable = arguments?.getParcelable("Dockable")
    }

    override fun initWidget(layout: View) {
        if (dockable == null) {
            activity?.finish()
            return
        }
        iconPacks = IconPackManager.getInstance().getPacks(false).values.toList()
        if (iconPacks.isNullOrEmpty()) {
            ToastUtils.show(StringRes.error_no_icon_packs)
            activity?.finish()
            return
        }
        iconPacks?.run {
            // Bounds check: with 3 packs and packIndex 0 the first pack is chosen; an index past
            // the end leaves iconPack null.
            if (packIndex < size) {
                iconPack = this[packIndex]
            }
        }

        // icons in pack
        val layoutManager =
            BaseGridLayoutManager(activity, 4)

        recyclerView.layoutManager = layoutManager
        iconsInPackAdapter = IconsInPackAdapter(
                WeakReference(context!!) ,
                WeakReference(recyclerView),
                dockable,
                iconPack
        )
        recyclerView.adapter = iconsInPackAdapter
        // Returning false leaves the touch unconsumed, so the grid still scrolls while any touch
        // hides the keyboard.
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                KeyboardUtils.hideKeyboard(etSearchbar)
                return false
            }
        })
        recyclerView.setScrollListener(object : ScrollListener {
            override fun onScrollUp(
                recyclerView: ScrollRecyclerView?,
                dy: Int
            ) {
            }

            override fun onScrollDown(
                recyclerView: ScrollRecyclerView?,
                dy: Int
            ) {
                // The search layout is hidden on a downward scroll only when the query is empty,
                // so a typed query stays visible.
                if (etSearchbar.text.toString().isEmpty()) {
                    layoutSearch.visibility = View.GONE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
            }

            override fun onScrollToTop() {
            }

            override fun onScrollToBottom() {
            }

            override fun onScrollStateChanged(
                recyclerView: ScrollRecyclerView?,
                newState: Int
            ) {
            }
        })

        // icons pack
        rvIconPacks.layoutManager = BaseLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        iconPacksAdapter = IconPacksAdapter(activity, iconPacks)
        iconPacksAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The whole strip is rebound to move the highlight, then the grid switches to the
                // clicked pack. A non-empty query is searched again so the filter applies to the
                // new pack.
                iconPacksAdapter.setSelectedPosition(position)
                iconPacksAdapter.notifyDataSetChanged()
                iconsInPackAdapter.setIconPack(iconPacksAdapter.data[position] as IconPack)
                if (etSearchbar.text.toString().isNotEmpty()) {
                    doSearch(etSearchbar.text.toString())
                }
            }
        })
        rvIconPacks.adapter = iconPacksAdapter
        rvIconPacks.smoothScrollToPosition(packIndex)

        // matched icons
        rvMatched.layoutManager = BaseLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Not null here because initWidget returned early otherwise.
        matchedIconsAdapter = IconPackMatchedIconsAdapter(
            dockable!!
        )
        rvMatched.adapter = matchedIconsAdapter

        setupSearchBar()
        loadAppIconsFromIconPacks()
    }

    private fun loadAppIconsFromIconPacks() {
        if (dockable == null) {
            return
        }
        // Whatever dispatcher this runs on, the adapter and visibility changes below are made on
        // Dispatchers.Main.
        launchOnMain {
            val holder = IconLoader.load(dockable!!)
            withContext(Dispatchers.Main) {
                // Three outcomes: a non-empty icon list is shown, with an animated reveal while
                // attached to an activity. An empty list or a null holder or list hides the strip.
                holder?.icons?.run {
                    if (size > 0) {
                        matchedIconsAdapter.setNewData(this)
                        if (activity != null) {
                            SearchTransition.animate(activity!!, rvMatched, true, 800L)
                        } else {
                            rvMatched.visibility = View.VISIBLE
                        }
                    } else {
                        rvMatched.visibility = View.GONE
                    }
                } ?: let {
                    rvMatched.visibility = View.GONE
                }
            }
        }
    }

    private fun setupSearchBar() {
        etSearchbar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit. Clearing the text gives an empty key, which restores the
                // full pack in doSearch.
                doSearch(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // Only sets the label of the keyboard's action key; no editor action listener is
        // registered here.
        etSearchbar.setImeActionLabel(
            getString(StringRes.search),
            EditorInfo.IME_ACTION_SEARCH)
    }

    private fun doSearch(key : String?) {
        if (activity == null) {
            return
        }

        // Matching is a case-sensitive substring test, and null names are skipped. For key "ic"
        // and names ["ic_a", null, "map"] the list is ["ic_a"]. An empty result, whether from no
        // match or an empty key, shows the whole pack rather than an empty grid.
        launch {
            val list = ArrayList<String>()
            if (!key.isNullOrEmpty()) {
                // Syncs the shared index and pack with the strip's selection so the search always
                // uses the highlighted pack.
                packIndex = iconPacksAdapter.selectedPosition
                iconPack = iconPacks!![packIndex]
                iconPack?.iconNames?.forEach {
                    if (it != null && it.contains(key)) {
                        list.add(it)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                when {
                    list.isEmpty() -> {
                        iconsInPackAdapter.setIconPack(iconPack)
                    }
                    else -> {
                        iconsInPackAdapter.setIconNames(list)
                    }
                }
            }
        }
    }

    fun animateSearchLayout() {
        // measuredHeight is 0 until the layout has been measured, so this is meant to be called
        // after the view is laid out.
        SearchTransition.animate(layoutSearch, null, layoutSearch.measuredHeight)
        KeyboardUtils.showKeyboard(context, etSearchbar)
    }

    override fun layoutResId(): Int {
        return LayoutRes.fragment_app_icon_selector_from_icon_pack
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
