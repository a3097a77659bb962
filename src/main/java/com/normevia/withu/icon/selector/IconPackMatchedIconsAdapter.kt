/*
 * Shows a list of drawables and turns a tap into a picture-picker result. The tapped drawable is
 * saved as a PNG in the temp icon directory and wrapped in a LocalMedia entry. That entry is
 * returned to the host activity together with the dockable, and the activity is then finished.
 */
package com.normevia.withu.icon.selector

import android.app.Activity
import android.graphics.drawable.Drawable
import app.launcher.data.IconPaths
import app.res3.LayoutRes
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ScaleUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.docker.Dockable
import java.io.File

class IconPackMatchedIconsAdapter(
    val dockable: Dockable
) : QuickAdapter<Drawable,Any,Any,QuickAdapter.QuickViewHolder>(LayoutRes.app_item_height_60) {

    override fun convert(helper: QuickAdapter.QuickViewHolder, drawable: Drawable?) {
        // A null item sets no image and no click listener, so the row keeps whatever it was
        // showing before.
        if(drawable==null){
            return
        }
        helper.findImageView(android.R.id.icon).setImageDrawable(drawable)

        helper.findImageView(android.R.id.icon).setOnClickListener {

            // Every tap writes a new PNG. Nothing here deletes earlier files.
            val iconPath = IconPaths.getTempDir()+ ContextUtils.newFileName()+".png"
            ScaleUtils.saveDrawableToFile(drawable,File(iconPath))

            val result = arrayListOf<LocalMedia>()
            // All four path fields get the same file, so whichever one the receiver reads points
            // at the saved icon.
            LocalMedia().apply {
                cutPath = iconPath
                path = iconPath
                compressPath = iconPath
                androidQToPath = iconPath
                result.add(this)
            }
            // Hand the saved icon back to the calling activity
            if(context is Activity){
                // The dockable is added under the key "Dockable" so it comes back with the result.
                // If the context is not an Activity, the PNG is still written but nothing is
                // returned.
                val dataIntent = PictureSelector.putIntentResult(result)
                dataIntent.putExtra("Dockable", dockable)
                (context as Activity).setResult(Activity.RESULT_OK, dataIntent)
                (context as Activity).finish()
            }
        }
    }
}
