/*
 * Previews one desktop cell and lets the user tune icon size, icon top margin, cell height, name
 * text size and name bottom margin with seek bars. initWidget sizes the preview cell first,
 * because the default icon size and several seek bar maxima come from cellWidth. Each seek bar
 * moves the preview live in onProgressChanged and writes to LauncherConfig only when the touch
 * ends, then offers a restart snackbar. A sample icon is rendered in a coroutine into a temp file
 * and loaded into the preview image.
 */
package com.normevia.launcher.setting

import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import app.image.request.ImageLoader
import app.res4.ArrayResources
import app.res4.BackgroundDrawableIds
import app.res4.IconResources
import app.res4.LayoutIds
import app.res4.StringResources
import app.common.ViewIds
import app.launcher.data.IconPaths
import app.launcher.data.LauncherPreferences as ResourceConfig
import com.google.android.material.snackbar.Snackbar
import com.evtaza.app.IconPathUtils
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ResourceUtils as ResWrapper
import com.evtaza.utils.ScaleUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import app.launcher.data.LauncherPreferences as LauncherConfig
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.launcher.LaunchableResourceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IconSizeSettingsActivity : SimpleActivity() {
    /**
     * Preview cell width in pixels: screen width divided by the chosen column count. It stays 0
     * until initDesktopLayout runs.
     */
    private var cellWidth = 0
    /**
     * Default icon size, 52% of cellWidth, used wherever the stored iconSize is 0. For example, a
     * cellWidth of 270 gives (270 * 0.52).toInt() = 140.
     */
    private var iconSize = 0
    /**
     * Column count options read from resources; the stored desktopColumnsIndex selects one entry.
     */
    private lateinit var desktopColumns: Array<String>

    /**
     * Needs cellWidth from initDesktopLayout. The slider runs from 0 to cellWidth and starts at
     * the computed default, while the preview image uses the stored size whenever that size is
     * non-zero.
     */
    private fun initIconSizeSeekBar() {
        iconSize = (cellWidth * 0.52f).toInt()
        getSeekBar(ViewIds.seekbarIconSize).max = cellWidth
        getSeekBar(ViewIds.seekbarIconSize).progress = iconSize
        // A stored size of 0 means no custom size has been saved, so the computed default is used.
        if (LauncherConfig.getInstance().iconSize == 0) {
            getImageView(android.R.id.icon).layoutParams =
                RelativeLayout.LayoutParams(iconSize, iconSize)
        } else {
            getImageView(android.R.id.icon).layoutParams =
                RelativeLayout.LayoutParams(
                    LauncherConfig.getInstance().iconSize,
                    LauncherConfig.getInstance().iconSize
                )
        }
        (getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.CENTER_HORIZONTAL
        )
        (getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams).apply {
            // A new LayoutParams object carries no rules or margins, so centering and the stored
            // top margin are applied again after replacing it.
            topMargin = LauncherConfig.getInstance().iconMarginTop
        }
        getSeekBar(ViewIds.seekbarIconSize).setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Each change builds fresh params, so the icon stays centered only because the
                // rule and top margin are re-added below.
                getImageView(android.R.id.icon).layoutParams =
                    RelativeLayout.LayoutParams(progress, progress)
                (getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.CENTER_HORIZONTAL
                )
                (getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = LauncherConfig.getInstance().iconMarginTop
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Persisting only on release means the intermediate slider values are never stored.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    LauncherConfig.getInstance().iconSize = seekBar.progress
                }
                // showSample sizes the loaded image with the iconSize field, not with the slider
                // progress.
                showSample()
                showSnackBar()
            }
        })
        showSample()
    }

    private fun initNameMarginBottomSeekBar() {
        // The maximum is the effective icon size: the stored value, or the default when 0 is
        // stored. For example, with nothing stored and cellWidth 270, the maximum is 140.
        var max = if (LauncherConfig.getInstance().iconSize == 0) iconSize else LauncherConfig.getInstance().iconSize
        getSeekBar(ViewIds.seekbarNameMarginBottom).max = max
        getSeekBar(ViewIds.seekbarNameMarginBottom).progress = LauncherConfig.getInstance().nameMarginBottom
        getSeekBar(ViewIds.seekbarNameMarginBottom).setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // The text view is given wrap_content params, centered and aligned to the parent
                // bottom, so the progress value acts as its distance from the cell bottom.
                getTextView(android.R.id.text1).layoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                (getTextView(android.R.id.text1).layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.CENTER_HORIZONTAL
                )
                (getTextView(android.R.id.text1).layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.ALIGN_PARENT_BOTTOM
                )
                (getTextView(android.R.id.text1).layoutParams as RelativeLayout.LayoutParams).apply {
                    bottomMargin = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    LauncherConfig.getInstance().nameMarginBottom = seekBar.progress
                }
                showSnackBar()
            }
        })
    }

    /**
     * The maximum is the cell height at init time, so the top margin can't exceed the cell. Later
     * changes to the item height do not update this maximum.
     */
    private fun initMarginTopSeekBar() {
        getSeekBar(ViewIds.seekbarMarginTop).setMax(
            getRelativeLayout(ViewIds.rect).layoutParams.height
        )
        getSeekBar(ViewIds.seekbarMarginTop).progress = LauncherConfig.getInstance().iconMarginTop
        getSeekBar(ViewIds.seekbarMarginTop).setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // The icon size is resolved the same way as in initIconSizeSeekBar, so moving the
                // margin keeps whatever size is in effect.
                val size = if (LauncherConfig.getInstance().iconSize == 0) {
                    iconSize
                } else {
                    LauncherConfig.getInstance().iconSize
                }

                getImageView(android.R.id.icon).layoutParams =
                    RelativeLayout.LayoutParams(size, size)
                (getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.CENTER_HORIZONTAL
                )
                (getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    LauncherConfig.getInstance().iconMarginTop = seekBar.progress
                }
                showSnackBar()
            }
        })
    }

    private fun initNameTextSizeSeekBar() {
        // The name text size is capped at the effective icon size, both in pixels.
        val max = if (LauncherConfig.getInstance().iconSize == 0) iconSize else LauncherConfig.getInstance().iconSize

        getSeekBar(ViewIds.seekbarNameTextSize).max = max
        getSeekBar(ViewIds.seekbarNameTextSize).progress = LauncherConfig.getInstance().nameTextSize
        getSeekBar(ViewIds.seekbarNameTextSize).setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // The size is given in raw pixels, matching the pixel value stored in
                // nameTextSize.
                getTextView(android.R.id.text1).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    progress.toFloat()
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    LauncherConfig.getInstance().nameTextSize = seekBar.progress
                }
                showSnackBar()
            }
        })
    }

    /**
     * Must run before the other init methods: it sets cellWidth and the cell height they read. The
     * stored column index must fall within desktopColumns.
     */
    private fun initDesktopLayout() {
        desktopColumns = ResWrapper.getStringArray(ArrayResources.desktop_columns_values)
        val screenWidth = ScreenUtils.getScreenWidth(this)
        val columns = desktopColumns
        // For example, a 1080 px screen with the selected entry "4" gives cellWidth 270.
        cellWidth = screenWidth / ConvertUtils.toInt(columns[LauncherConfig.getInstance().desktopColumnsIndex])

        // Default icon top margin is a quarter of the cell width
        if (LauncherConfig.getInstance().iconMarginTop == 0) {
            // The default is saved at once, even if the user never touches the margin slider. For
            // example, cellWidth 270 gives 67.
            LauncherConfig.getInstance().iconMarginTop = (cellWidth * 0.25f).toInt()
        }

        (getRelativeLayout(ViewIds.rect).layoutParams as RelativeLayout.LayoutParams).apply {
            // Places the preview cell below the status bar with an extra 20 dp gap.
            topMargin = StatusBarUtils.getStatusBarHeight(this@IconSizeSettingsActivity) + DimenUtils.dpToPx(20)
        }
        getRelativeLayout(ViewIds.rect).layoutParams.width = cellWidth

        // A stored height of 0 means use the default: 1.1 × cellWidth when names are shown (270
        // gives 297), otherwise cellWidth itself.
        getRelativeLayout(ViewIds.rect).layoutParams.height =
            if (LauncherConfig.getInstance().itemHeight == 0) {
                ((if (LauncherConfig.getInstance().isShowName) 1.1f else 1.0f) * cellWidth).toInt()
            } else {
                LauncherConfig.getInstance().itemHeight
            }

        // The cell height can be set up to three cell widths.
        getSeekBar(ViewIds.seekbarItemHeight).max = cellWidth * 3
        getSeekBar(ViewIds.seekbarItemHeight).progress =
            getRelativeLayout(ViewIds.rect).layoutParams.height

        getSeekBar(ViewIds.seekbarItemHeight).setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Replacing the params drops the earlier margins and rule, so the centering, the
                // status bar offset and a 40 dp bottom margin are set again.
                getRelativeLayout(ViewIds.rect).layoutParams =
                    RelativeLayout.LayoutParams(cellWidth, progress)
                (getRelativeLayout(ViewIds.rect).layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.CENTER_HORIZONTAL
                )
                (getRelativeLayout(ViewIds.rect).layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = StatusBarUtils.getStatusBarHeight(this@IconSizeSettingsActivity) + DimenUtils.dpToPx(
                        20
                    )
                    bottomMargin = DimenUtils.dpToPx(40)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    LauncherConfig.getInstance().itemHeight = seekBar.progress
                }
                showSnackBar()
            }
        })

        // The name label and its two sliders are shown only when names are enabled; otherwise they
        // take no space.
        if (LauncherConfig.getInstance().isShowName) {
            getTextView(android.R.id.text1).visibility = View.VISIBLE
            getTextView(ViewIds.nameTextSize).visibility = View.VISIBLE
            getSeekBar(ViewIds.seekbarNameTextSize).visibility = View.VISIBLE
            getTextView(ViewIds.nameMarginBottom).visibility = View.VISIBLE
            getSeekBar(ViewIds.seekbarNameMarginBottom).visibility = View.VISIBLE

        } else {

            getTextView(android.R.id.text1).visibility = View.GONE
            getTextView(ViewIds.nameTextSize).visibility = View.GONE
            getSeekBar(ViewIds.seekbarNameTextSize).visibility = View.GONE
            getTextView(ViewIds.nameMarginBottom).visibility = View.GONE
            getSeekBar(ViewIds.seekbarNameMarginBottom).visibility = View.GONE

        }

        getSeekBar(ViewIds.seekbarIconSize).max = cellWidth
    }

    /**
     * The call order matters: the layout sets cellWidth and iconSize, and the later seek bars read
     * them.
     */
    override fun initWidget() {
        super.initWidget()

        getTextView(ViewIds.titleView).setText(StringResources.icon_size_settings)

        initDesktopLayout()
        initIconSizeSeekBar()
        initMarginTopSeekBar()
        initNameTextSizeSeekBar()
        initNameMarginBottomSeekBar()

        // Progress is set before each listener is attached, so onProgressChanged never runs for
        // the stored values. These lines apply the stored text size and margin to the preview
        // directly.
        getTextView(android.R.id.text1).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            LauncherConfig.getInstance().nameTextSize.toFloat()
        )
        (getTextView(android.R.id.text1).layoutParams as RelativeLayout.LayoutParams).apply {
            bottomMargin = LauncherConfig.getInstance().nameMarginBottom
        }
    }

    override fun layoutResID(): Int {
        return LayoutIds.activity_icon_size_settings
    }

    // Makes sure the source sample icon exists, then has it processed with the current icon style
    private suspend fun saveSample() {
        // The source image is copied from a bundled resource only when it is missing from the temp
        // directory.
        val srcPath = IconPaths.getTempDir() + "sample.png"
        if (!FileUtils.exists(srcPath)) {
            ScaleUtils.saveResourceToFile(
                IconResources.ic_share_icon, srcPath
            )
        }

        // Icon bitmaps are loaded before the sample is processed with the stored background and
        // foreground values. ResourceConfig and LauncherConfig are the same class under two names.
        LaunchableResourceHolder.loadIconBitmaps()
        val prefs = ResourceConfig.getInstance()
        val color = prefs.iconBackground
        val color1 = prefs.iconForeground
        LaunchableResourceHolder.processSampleIcon(srcPath, color, color1)
    }

    private fun showSample() {
        // The processed file is produced only when it doesn't exist, so later calls reuse it and
        // just reload the image.
        val path = IconPaths.getTempDir() + "sample_processed.png"
        CoroutineLauncher.launch(this) {
            if (!FileUtils.exists(path)) {
                saveSample()
            }
            // The image load and view binding switch to the main dispatcher after the file work.
            withContext(Dispatchers.Main) {
                val loader: ImageLoader = ImageLoader.create()
                loader.loadUrl(IconPathUtils.toUrl(path))
                val builder = loader.getBuilder()
                builder.setSize(iconSize, iconSize)
                builder.setPlaceholderResId(ContextUtils.getPlaceholderRes())
                builder.build().into(getView(android.R.id.icon))
            }
        }
    }

    override fun showSnackBar() {
        // Only one snackbar is shown at a time. It stays until dismissed and offers a restart
        // action.
        if (snackbar?.isShown == true) {
            return
        }
        val snackbar =
            Snackbar.make(
                getView(ViewIds.rect),
                StringResources.desktop_changed,
                Snackbar.LENGTH_INDEFINITE
            )
        snackbar.setActionTextColor(ResWrapper.getColor(BackgroundDrawableIds.material_green))
        snackbar.setAction(StringResources.restart, RestartClickListener)
        this.snackbar = snackbar
        this.snackbar?.show()
    }
}
