/*
 * Lists the icon names of an IconPack in a RecyclerView. Each row loads its icon on an IO
 * coroutine and sets it on the main thread, but only if the row still shows that name. Tapping a
 * row that holds a real icon saves it as a PNG and returns it to the host activity as a
 * picture-picker result, along with the dockable, then finishes the activity. setIconPack and
 * setIconNames swap the data and jump back to the top.
 */
package com.normevia.withu.icon.selector

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launcher.data.IconPaths
import app.icon.IconPack
import app.res3.LayoutRes
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ScaleUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.normevia.withu.docker.Dockable
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Context and RecyclerView are held weakly, and each use checks get(), so a cleared reference just
 * skips that step.
 */
class IconsInPackAdapter(
    private val contextRef: WeakReference<Context>,
    private val recyclerRef: WeakReference<RecyclerView>,
    private val dockable: Dockable?,
    private var iconPack: IconPack?,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This can later be any list set through setIconNames. Binding still looks each name up in the
     * current pack.
     */
    private var iconNames: List<String>? = iconPack?.getIconNames()

    /**
     * Swaps the pack and its names together, then redraws everything and scrolls to the first row.
     */
    fun setIconPack(iconPack: IconPack?) {
        this.iconPack = iconPack
        this.iconNames = iconPack?.getIconNames()
        notifyDataSetChanged()
        recyclerRef.get()?.scrollToPosition(0)
    }

    /**
     * Keeps the current pack, so every name given should exist in it, or its row gets the
     * placeholder.
     */
    fun setIconNames(names: List<String>?){
        this.iconNames = names
        notifyDataSetChanged()
        recyclerRef.get()?.scrollToPosition(0)
    }

    override fun getItemCount(): Int {
        // Null names count as zero rows, so binding never reads the list.
        return iconNames?.size ?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no pack, the row is left unbound, with no title, icon or click listener.
        if(iconPack==null)
            return
        holder as ViewHolder
        val name = iconNames!![position]
        // Copied into locals so the coroutine uses this bind's pack and name even if the adapter's
        // fields change before it runs.
        val pack = iconPack!!

        // Load the icon off the main thread, fall back to a transparent placeholder
        GlobalScope.launch(Dispatchers.IO) {
            // A missing icon becomes a transparent ColorDrawable. The click check below treats
            // that as having no icon.
            val iconD = pack.getIcon(name)?:ColorDrawable(Color.TRANSPARENT)
            withContext(Dispatchers.Main){
                // A holder rebound to another name meanwhile keeps that name's icon.
                if (holder.title.text == name) holder.picture.setImageDrawable(iconD)
            }
        }


        // Set synchronously, before the main-thread block in the coroutine can run, so that
        // block's name check compares against this row's current title.
        holder.title.text = name
        holder.view.setOnClickListener {
            // Accepts only a loaded, real icon with a dockable present. A null drawable (recycled
            // or still loading), the transparent placeholder, or a zero or negative intrinsic
            // width makes the tap do nothing.
            if(holder.picture.drawable!=null&&holder.picture.drawable !is ColorDrawable&&holder.picture.drawable.intrinsicWidth>0&&getDockable()!=null){
                val iconPath = IconPaths.getTempDir()+ ContextUtils.newFileName()+".png"
                // Saves what the view currently shows, not a fresh icon from the pack.
                ScaleUtils.saveDrawableToFile(holder.picture.drawable,File(iconPath))
                val result = arrayListOf<LocalMedia>()
                LocalMedia().apply {
                    cutPath = iconPath
                    path = iconPath
                    compressPath = iconPath
                    androidQToPath = iconPath
                    result.add(this)
                }
                // If the context is gone or is not an Activity, the PNG is written but no result
                // is returned.
                if(contextRef.get() is Activity){
                    val activity = contextRef.get() as Activity
                    val dataIntent = PictureSelector.putIntentResult(result)
                    dataIntent.putExtra("Dockable", getDockable())
                    activity.setResult(Activity.RESULT_OK, dataIntent)
                    activity.finish()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutRes.item_icons_in_pack, parent, false)
        return ViewHolder(view)
    }

    fun getDockable():Dockable?{
        return dockable
    }

    /**
     * Clears the image so a reused holder never shows the previous icon and fails the click check
     * until its new icon arrives.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val imageView = holder.itemView.findViewById<ImageView>(android.R.id.icon)
        imageView?.setImageDrawable(null)
    }

    inner class ViewHolder(contentView: View):
        RecyclerView.ViewHolder(contentView) {
        val view = contentView
        val picture = view.findViewById<ImageView>(android.R.id.icon)as ImageView
        val title = view.findViewById<TextView>(android.R.id.text1)as TextView
    }

}
