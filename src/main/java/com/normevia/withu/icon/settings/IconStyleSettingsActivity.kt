/*
 * Lets the user edit the launcher's icon style and preview the result on a sample icon. The style
 * covers a shape image, a background image, a foreground image, shadow size and colour, and
 * content padding. Every control writes straight into the LauncherPreferences singleton (aliased
 * ResourceConfig) and then calls refreshSampleIcon. That method saves the shape list, rebuilds the
 * sample through LaunchableResourceHolder and shows sample_processed.png. Picker screens report
 * back to onActivityResult under request codes 8006 to 8009. A change also sets the ibRight tag,
 * so leaving the screen asks to apply, which refreshes all icons and restarts the app.
 */
package com.normevia.withu.icon.settings

import android.animation.AnimatorSet
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.image.request.ImageLoader
import app.common.res.R
import app.launcher.data.IconPaths
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.launcher.icon.config.anim.TransitionHelper
import core.media.picker.image.ImagePicker
import com.google.gson.reflect.TypeToken
import com.evtaza.app.IconPathUtils
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.app.core.AppMaster
import com.evtaza.ui.base.launch
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.JsonUtils as GsonUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.MathUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScaleUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.utils.intent.IntentBuilder
import com.evtaza.utils.intent.IntentCustomizer
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.luck.picture.lib.PictureSelector
import com.normevia.withu.activity.ColorPickerActivity
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.dialog.DialogHelper
import com.normevia.withu.docker.Dockable
import com.normevia.withu.icon.selector.AppIconSelectorActivity
import com.normevia.withu.launcher.LaunchableResourceHolder
import com.normevia.withu.launcher.bean.LaunchableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The shape selection lives in iconPath and iconPaths. Background, foreground, shadow and padding
 * are read from and written to the preferences singleton directly, with no local copy.
 */
class IconStyleSettingsActivity : SimpleActivity() {


    /**
     * The shape image in use. It is set from the stored list at load or from a picker result, and
     * nulled by a long press on the shape button. refreshSampleIcon saves it unless it starts with
     * "res".
     */
    private var iconPath: String? = null
    /**
     * Edge length in pixels of the preview square, and the base of the padding/progress mapping.
     * The default 100 is always replaced in initWidget.
     */
    private var iconSize = 100

    /*动画*/
    private var showAnimator: AnimatorSet? = null
    /**
     * Both animators are kept so that starting a drag can cancel a running fade-out and ending a
     * drag can cancel a running fade-in.
     */
    private var hideAnimator: AnimatorSet? = null
    private var iconSourcePath: String? = null
    /**
     * Starts as the list parsed from the iconStyles JSON. saveIconStyles rebuilds it to hold only
     * iconPath, or nothing.
     */
    private var iconPaths: MutableList<String>? = null
    /**
     * Binds each control to its stored preference value, then loads the stored images and the
     * sample in a coroutine, so those appear after the widgets are wired.
     */
    override fun initWidget() {
        super.initWidget()
        getTextView(R.id.titleView).setText(R.string.icon_style_settings)

        // The swatch shows the stored shadow colour. A colour picked under request 8009 repaints
        // it.
        findViewById<View>(R.id.viewColorIconShow).setBackgroundColor(ResourceConfig.getInstance().iconShadowColor)

        // The pick-colour row is visible exactly when the stored flag is set. The switch listener
        // below keeps the two in step.
        if (ResourceConfig.getInstance().isIconShadowPickColor) {
            findViewById<RelativeLayout>(R.id.layoutIconShadowPickColor).visibility=
                View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.layoutIconShadowPickColor).visibility=
                View.GONE
        }
        findViewById<WithSwitchButtonTextView>(R.id.wsbtvPickShadowColor).setChecked(ResourceConfig.getInstance().isIconShadowPickColor)
        findViewById<WithSwitchButtonTextView>(R.id.wsbtvPickShadowColor).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Written through to preferences at once. showApplyButton then marks the screen as
                // changed.
                ResourceConfig.getInstance().isIconShadowPickColor = isChecked
                if (isChecked) {
                    findViewById<RelativeLayout>(R.id.layoutIconShadowPickColor).visibility=
                        View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.layoutIconShadowPickColor).visibility=
                        View.GONE
                }
                showApplyButton()
            }

        })
        // Opens the colour picker with key iconShadowColor. The chosen colour comes back under
        // 8009 as the "selectedColor" extra.
        findViewById<View>(R.id.viewColorIconShow).setOnClickListener {
            val intentCustomizer = IntentCustomizer()
            intentCustomizer.put("key", "iconShadowColor")
            val intentBuilder = IntentBuilder.create()
            intentBuilder.customize(intentCustomizer)
            intentBuilder.start(this, ColorPickerActivity::class.java)
            intentBuilder.startForResult(this, 8009)
        }
        // The desktop_columns_values array holds column counts as strings, indexed by the stored
        // desktopColumns.
        val desktopColumns = ResourceUtils.getStringArray(R.array.desktop_columns_values)
        val screenWidth = ScreenUtils.getScreenWidth(this)

        // Default size is screen width divided by the column count (integer division), times 0.52.
        // For example, 1080 / 4 = 270, and 270 * 0.52 = 140.4, which truncates to 140. A non-zero
        // stored appIconSize replaces it.
        iconSize = (screenWidth / ConvertUtils.toInt(
            desktopColumns[ResourceConfig.getInstance().desktopColumns]
        ) * 0.52f).toInt()
        if (ResourceConfig.getInstance().appIconSize != 0) {
            iconSize = ResourceConfig.getInstance().appIconSize
        }

        // The preview square gets the same size that the padding mapping uses, so progress in
        // pixels lines up with it.
        findViewById<View>(R.id.viewIconRect).layoutParams.width = iconSize
        findViewById<View>(R.id.viewIconRect).layoutParams.height = iconSize
        //keep the padding percent
        findViewById<SeekBar>(R.id.seekbarIconContentPadding).max = 100
        // Maps the stored padding to progress as max / 2 + padding / iconSize * 100. For
        // example, iconSize 140 and padding 14 give 50 + 10 = 60. SeekBar clamps anything above
        // max 100.
        findViewById<SeekBar>(R.id.seekbarIconContentPadding).progress =
            findViewById<SeekBar>(R.id.seekbarIconContentPadding).max / 2 + (MathUtils.divide(ResourceConfig.getInstance().iconContentPadding, iconSize) * 100).toInt()
        // Only the secondary progress track takes the theme colour.
        findViewById<SeekBar>(R.id.seekbarIconContentPadding).secondaryProgressTintList =
            ColorUtil.toColorStateList(
                AppConfigHolder.getThemeColor()
            )
        findViewById<SeekBar>(R.id.seekbarIconContentPadding).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // While dragging, any running fade-out is cancelled. The padding overlay fades in
                // only if it is hidden and no fade-in is already running, so each progress event
                // does not restart the animation.
                if (hideAnimator != null && hideAnimator!!.isRunning) {
                    hideAnimator!!.cancel()
                }
                if ((showAnimator == null) || !showAnimator!!.isRunning) {
                    if (findViewById<RelativeLayout>(R.id.viewIconContentPadding).visibility==
                        View.GONE
                    ) {
                        showAnimator =
                            TransitionHelper.fadeIn(findViewById<RelativeLayout>(R.id.viewIconContentPadding), 500L)
                    }
                }
                // The content shrinks to a square of iconSize - progress pixels. For example, with
                // iconSize 140 and progress 60 it is 80 by 80. New LayoutParams are built on each
                // change, so CENTER_IN_PARENT must be added again every time.
                findViewById<View>(R.id.iconContent).layoutParams =
                    RelativeLayout.LayoutParams(iconSize - progress, iconSize - progress)
                (findViewById<View>(R.id.iconContent).layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.CENTER_IN_PARENT
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Mirrors onProgressChanged: it cancels the fade-in and fades the overlay out. The
            // preference is written only here, once per drag, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (showAnimator != null && showAnimator!!.isRunning) {
                    showAnimator!!.cancel()
                }
                if ((hideAnimator == null) || !hideAnimator!!.isRunning) {
                    if (findViewById<RelativeLayout>(R.id.viewIconContentPadding).visibility==
                        View.VISIBLE
                    ) {
                        hideAnimator =
                            TransitionHelper.fadeOut(findViewById<RelativeLayout>(R.id.viewIconContentPadding), 500L)
                    }
                }
                if (seekBar == null) {
                    return
                }
                //set the padding value
                val iconContentPadding: Int =
                    MathUtils.divide(
                        iconSize * (seekBar.progress - seekBar.max / 2),
                        100
                    ).toInt()
                // Inverse of the mapping used to set the initial progress: iconSize * (progress -
                // max / 2) / 100. With iconSize 140 and progress 60, this gives 140 * 10 /
                // 100 = 14. Progress below max / 2 gives a negative padding.
                ResourceConfig.getInstance().iconContentPadding = iconContentPadding
                // Rebuilding the sample runs inside the activity's coroutine helper. Only the
                // apply-button update is moved onto the main dispatcher.
                this@IconStyleSettingsActivity.launch {
                    refreshSampleIcon()
                    // 更新 UI 使用 Dispatchers.Main
                    withContext(Dispatchers.Main) {
                        /*show apply button*/
                        showApplyButton()
                    }
                }
            }
        })

        // Choice 0 opens the app icon selector with matchIconFrom 0 and an empty Dockable. Choice
        // 1 opens the image picker for a single image. Both report under 8006, and other indices
        // do nothing.
        getView<ImageButton>(R.id.ibIconStyle).setOnClickListener { v ->
            DialogHelper.showItems(
                this,
                R.string.icon_shape, R.array.menu_icon_select
            ) { _, index, _ ->
                when (index) {
                    0 -> {
                        IntentBuilder.create().apply {
                            start(this@IconStyleSettingsActivity, AppIconSelectorActivity::class.java)
                            put("matchIconFrom", 0)
                            put("Dockable", Dockable(LaunchableInfo()))
                            startForResult(
                                this@IconStyleSettingsActivity,
                                8006
                            )
                        }
                    }

                    1 -> {
                        ImagePicker.create(
                            this@IconStyleSettingsActivity,
                            com.luck.picture.lib.config.PictureMimeType.ofImage(),
                            false, false
                        ).forResult(
                            8006
                        )
                    }

                    else -> {}
                }
            }
        }
        // Only acts when a stored shape exists. It removes the first entry and nulls iconPath, so
        // ibIconStyleShow shows the add placeholder. refreshSampleIcon then saves an empty list,
        // because saveIconStyles adds nothing for a null iconPath. The listener returns true to
        // consume the long click.
        getView<ImageButton>(R.id.ibIconStyle).setOnLongClickListener { v ->
            if (iconPaths != null && iconPaths!!.isNotEmpty()) {
                launch {
                    iconPaths!!.removeAt(0)
                    iconPath = null
                    ibIconStyleShow()
                    refreshSampleIcon()

                    // 更新 UI 使用 Dispatchers.Main
                    withContext(Dispatchers.Main) {
                        /*show apply button*/
                        showApplyButton()
                    }
                }
            }
            true
        }


        //shadow size pick

        getView<SeekBar>(R.id.seekbarShadow).max = DimenUtils.dp2px(
            40
        )
        // The maximum is 40 dp converted to pixels, so the stored shadow size is in pixels as
        // well.
        getView<SeekBar>(R.id.seekbarShadow).progress = ResourceConfig.getInstance().appIconShadowSize
        getView<SeekBar>(R.id.seekbarShadow).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The shadow size is saved and the sample rebuilt only when the drag ends.
            // onProgressChanged is left empty.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) {
                    return
                }
                this@IconStyleSettingsActivity.launch {
                    ResourceConfig.getInstance().appIconShadowSize = seekBar.progress
                    refreshSampleIcon()

                    // 更新 UI 使用 Dispatchers.Main
                    withContext(Dispatchers.Main) {
                        /*show apply button*/
                        showApplyButton()
                    }
                }
            }

        })
        // Same two choices as the shape button, but with request code 8007. Choice 0 passes an
        // empty LaunchableInfo rather than a Dockable.
        getView<ImageButton>(R.id.ibIconBackground).setOnClickListener { v ->
            DialogHelper.showItems(
                this,
                R.string.icon_background, R.array.menu_icon_select
            ) { _, index, _ ->
                when (index) {
                    0 -> {
                        IntentBuilder.create().apply {
                            start(this@IconStyleSettingsActivity, AppIconSelectorActivity::class.java)
                            put("matchIconFrom", 0)
                            put("LaunchableInfo", LaunchableInfo())
                            startForResult(
                                this@IconStyleSettingsActivity,
                                8007
                            )
                        }
                    }

                    1 -> {
                        ImagePicker.create(
                            this@IconStyleSettingsActivity,
                            com.luck.picture.lib.config.PictureMimeType.ofImage(),
                            false, false
                        ).forResult(
                            8007
                        )
                    }

                    else -> {}
                }
            }
        }
        // Clearing the background means setting the preference to null. The button then falls back
        // to the add placeholder and the sample is rebuilt without a background.
        getView<ImageButton>(R.id.ibIconBackground).setOnLongClickListener {
            launch {
                ResourceConfig.getInstance().iconBackground = null
                ibIconBackgroundShow()
                refreshSampleIcon()

                // 更新 UI 使用 Dispatchers.Main
                withContext(Dispatchers.Main) {
                    /*show apply button*/
                    showApplyButton()
                }
            }
            true
        }
        // Same flow as the background button, but with request code 8008, which sets the
        // foreground.
        getView<ImageButton>(R.id.ibIconForeground).setOnClickListener { v ->
            DialogHelper.showItems(
                this,
                R.string.icon_foreground, R.array.menu_icon_select
            ) { _, index, _ ->

                when (index) {
                    0 -> {
                        IntentBuilder.create().apply {
                            start(this@IconStyleSettingsActivity, AppIconSelectorActivity::class.java)
                            put("matchIconFrom", 0)
                            put("LaunchableInfo", LaunchableInfo())
                            startForResult(
                                this@IconStyleSettingsActivity,
                                8008
                            )
                        }
                    }

                    1 -> {
                        ImagePicker.create(
                            this@IconStyleSettingsActivity,
                            com.luck.picture.lib.config.PictureMimeType.ofImage(),
                            false, false
                        ).forResult(
                            8008
                        )
                    }

                    else -> {}
                }
            }
        }

        // Clearing the foreground mirrors the background long press.
        getView<ImageButton>(R.id.ibIconForeground).setOnLongClickListener {
            launch {
                ResourceConfig.getInstance().iconForeground = null
                ibIconForegroundShow()
                refreshSampleIcon()
                // 更新 UI 使用 Dispatchers.Main
                withContext(Dispatchers.Main) {
                    /*show apply button*/
                    showApplyButton()
                }
            }
            true
        }
        // The back view is optional in the layout. When present it goes through the same
        // confirmLeave check as the hardware back key.
        if (getView<View>(R.id.back) != null) {
            getView<View>(R.id.back).setOnClickListener { view1: View? ->
                val canExit = confirmLeave()
                if (canExit) {
                    finish()
                }
            }
        }


        // Start from a one-item list holding the circular mask resource path. A non-empty
        // iconStyles JSON replaces both iconPaths and the working list. A stored "[]" leaves the
        // list empty, so no shape is selected.
        launch {
            var list = mutableListOf<String>()

            list.add(IconPathUtils.fromResource(R.drawable.ic_mask_circle))

            val iconStyleJson = ResourceConfig.getInstance().iconStyles
            if (!StringUtils.isEmpty(iconStyleJson)) {
                iconPaths = GsonUtils.fromJson<MutableList<String>>(
                    iconStyleJson, object : TypeToken<MutableList<String>>() {}.type)
                // If parsing yields null, the default mask list stays in use.
                list = iconPaths?:list
            }

            /*use first as icon*/
            var mIcon: String? = null
            // Only the first entry is used. For example, stored ["/a.png", "/b.png"] selects
            // "/a.png".
            if (list.isNotEmpty()) {
                iconSourcePath = list[0]
                iconPath = list[0]
                mIcon = list[0]
            }

            // A blank shape shows the add placeholder. Otherwise the shape loads with the circle
            // mask as its placeholder.
            withContext(Dispatchers.Main) {
                if (mIcon.isNullOrBlank()) {
                    ImageLoader.create().apply { loadResource(R.drawable.ic_image_select_add) }.into(getView<ImageView>(R.id.ibIconStyle))
                } else {
                    ImageLoader.create().apply { loadUrl(mIcon) }.builder.apply { setPlaceholderResId(R.drawable.ic_mask_circle) }.build().into(getView<ImageView>(R.id.ibIconStyle))
                }
            }

            // An empty or missing background or foreground shows the add placeholder. Otherwise
            // the stored path is loaded.
            withContext(Dispatchers.Main) {
                val iconBackground = ResourceConfig.getInstance().iconBackground
                if (iconBackground.isNullOrBlank()) {

                    ImageLoader.create().apply { loadResource(R.drawable.ic_image_select_add) }.into(getView<ImageView>(R.id.ibIconBackground))
                } else {
                    ImageLoader.create().apply { loadUrl(iconBackground) }.builder.build().into(getView<ImageView>(R.id.ibIconBackground))
                }
            }

            withContext(Dispatchers.Main) {

                val iconForeground = ResourceConfig.getInstance().iconForeground
                if (iconForeground.isNullOrBlank()) {
                    ImageLoader.create().apply { loadResource(R.drawable.ic_image_select_add) }.into(getView<ImageView>(R.id.ibIconForeground))
                } else {
                    ImageLoader.create().apply { loadUrl(iconForeground) }.builder.build().into(getView<ImageView>(R.id.ibIconForeground))
                }
            }

            // Runs after the stored styles above have been restored.
            showSample()
        }

    }

    /**
     * Switches to the main dispatcher itself, so it can be called from any coroutine. The stored
     * path is wrapped as a file URL, with the system error drawable as placeholder.
     */
    private suspend fun ibIconBackgroundShow() {
        withContext(Dispatchers.Main) {

            val iconBackground = ResourceConfig.getInstance().iconBackground
            if (iconBackground.isNullOrBlank()) {
                ImageLoader.create().apply { loadResource(R.drawable.ic_image_select_add) }.into(getView<ImageView>(R.id.ibIconBackground))
            } else {
                ImageLoader.create().apply { loadUrl(IconPathUtils.fromFile(iconBackground)) }.builder.apply { setPlaceholderResId(android.R.drawable.stat_notify_error) }.build().into(getView<ImageView>(R.id.ibIconBackground))
            }
        }
    }

    /**
     * Foreground counterpart of ibIconBackgroundShow, with the same placeholder rules.
     */
    private suspend fun ibIconForegroundShow() {
        withContext(Dispatchers.Main) {
            val iconForeground = ResourceConfig.getInstance().iconForeground

            if (iconForeground.isNullOrBlank()) {
                ImageLoader.create().apply { loadResource(R.drawable.ic_image_select_add) }.into(getView<ImageView>(R.id.ibIconForeground))

            } else {
                ImageLoader.create().apply { loadUrl(IconPathUtils.fromFile(iconForeground)) }.builder.apply { setPlaceholderResId(android.R.drawable.stat_notify_error) }.build().into(getView<ImageView>(R.id.ibIconForeground))
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.activity_icon_style_settings
    }

    /**
     * The loading dialog covers refreshAllIcons(true). The app then restarts, so the changed flag
     * on ibRight is never cleared here.
     */
    private fun applyIconStyle() {
        showLoadingDialog()
        launch {
            LaunchableResourceHolder.refreshAllIcons(true)
            withContext(Dispatchers.Main) {
                dissmissLoadingDialog()
                AppMaster.getInstance().restart()

            }
        }

    }

    /**
     * Public entry point to the private showSample.
     */
    fun showSampleFrom() = showSample()

    /**
     * show sample icon
     */
    private fun showSample() {
        // The processed sample is regenerated only when the file is missing. Otherwise the
        // existing file from an earlier run is shown as it is.
        val fileName: String = IconPaths.getTempDir() + "sample_processed.png"
        launch {
            if (!FileUtils.exists(fileName)) {
                refreshSampleIcon()
            }
            // 更新 UI 使用 Dispatchers.Main
            withContext(Dispatchers.Main) {
                ImageLoader.create()
                    .apply { loadUrl(IconPathUtils.fromFile(fileName)) }
                    .builder.apply { setTag(ContextUtils.getTagKey()) }
                    .build()
                    .into(getView<ImageView>(android.R.id.icon))
            }
        }
    }
    /**
     * When a shape is set, it is appended to iconPaths (creating the list if needed) and shown.
     * Repeated appends do not pile up in storage, because saveIconStyles rebuilds the list from
     * iconPath alone.
     */
    private suspend fun ibIconStyleShow() {
        withContext(Dispatchers.Main) {
            if (!iconPath.isNullOrBlank()) {
                if (iconPaths == null) {
                    iconPaths = mutableListOf()
                }
                iconPaths?.add(iconPath!!)
                ImageLoader.create().apply { loadUrl(IconPathUtils.fromFile(iconPath)) }.builder.apply { setPlaceholderResId(android.R.drawable.stat_notify_error) }.build().into(getView<ImageView>(R.id.ibIconStyle))
            } else {
                ImageLoader.create().apply { loadResource(R.drawable.ic_image_select_add) }.into(getView<ImageView>(R.id.ibIconStyle))
            }
        }
    }


    /**
     * Stores at most one entry. For example, iconPath "/x/a.png" gives ["/x/a.png"], and a null or
     * blank iconPath gives []. The result is written as JSON to iconStyles, which initWidget reads
     * back on the next launch.
     */
    private suspend fun saveIconStyles() {
        if (iconPaths == null) iconPaths = mutableListOf()
        iconPaths?.clear()
        if (!iconPath.isNullOrBlank()) {
            iconPaths?.add(iconPath!!)
        }
        ResourceConfig.getInstance().iconStyles = GsonUtils.toJson( iconPaths)
        withContext(Dispatchers.Main) {
            /*show apply button*/
            showApplyButton()
        }

    }


    /**
     * The ibRight tag is true only after showApplyButton has run, and a null tag counts as
     * unchanged. With changes pending, a confirm dialog is shown whose positive action applies the
     * style. It returns false so the caller does not finish.
     */
    private fun confirmLeave(): Boolean {
        if ((getView<View>(R.id.ibRight).tag ?: false) == true) { //if changed
            DialogHelper.showConfirm(
                this,
                R.string.tips, R.string.icon_style_changed
            ) { this@IconStyleSettingsActivity.applyIconStyle() }
            return false
        }
        return true
    }

    /**
     * show apply button
     */
    fun showApplyButton() {

        getView<View>(R.id.ibRight).tag = true
        setIbRight(true, R.drawable.ic_right_64, View.OnClickListener {
            applyIconStyle()
        })
    }

    /**
     * Shape paths starting with "res" are not saved. After saving, the resource holder is cleared
     * and its bitmaps reloaded, so processing uses the new preferences. sample.png is written from
     * the share icon mipmap only if it is missing. The preview then loads sample_processed.png,
     * the same file showSample reads.
     */
    private suspend fun refreshSampleIcon() {
        if (iconPath == null || !iconPath!!.startsWith("res")) {
            saveIconStyles()
        }
        LaunchableResourceHolder.clear()


        val sampleIcon: String = IconPaths.getTempDir() + "sample.png"
        if (!FileUtils.exists(sampleIcon)) {
            ScaleUtils.saveResourceToFile(R.mipmap.ic_share_icon, sampleIcon)
        }
        LaunchableResourceHolder.loadIconBitmaps()
        val iconBackground = ResourceConfig.getInstance().iconBackground
        val iconForeground = ResourceConfig.getInstance().iconForeground
        LaunchableResourceHolder.processSampleIcon(sampleIcon, iconBackground, iconForeground)
        withContext(Dispatchers.Main) {
            ImageLoader.create()
                .apply { loadUrl(IconPathUtils.fromFile(IconPaths.getTempDir() + "sample_processed.png")) }
                .builder.apply { setTag(ContextUtils.getTagKey()) }
                .build()
                .into(getView<ImageView>(android.R.id.icon))
        }

    }


    /**
     * Codes 8006 to 8008 share one flow. The first picked item's compressPath is copied into the
     * icon style directory under its own file name, overwriting any file already there. That path
     * is stored, the button redrawn and the sample rebuilt. An empty list, a null first item or a
     * blank path returns without change, and only the blank path shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            8006 -> launch {
                val resultList = PictureSelector.obtainMultipleResult(data)
                if (ListUtils.isEmpty(resultList)) return@launch
                if (resultList[0] == null) return@launch
                val originPath = resultList[0].compressPath
                var iconPath: String
                if (originPath.isNullOrBlank()) {
                    ToastUtils.showShort(R.string.select_fail)
                    return@launch
                } else {
                    // For example, "/cache/p/abc.png" becomes the icon style directory plus
                    // "abc.png". The copy is skipped when the picked file already has that path.
                    iconPath = IconPaths.getIconStyleDir() + FileUtils.getFileName(originPath)
                    if (iconPath != originPath) {
                        FileUtils.copy(originPath, iconPath, true)
                    }
                    // Assigns the field. The local variable of the same name shadows it inside
                    // this block.
                    this@IconStyleSettingsActivity.iconPath = iconPath
                }
                // ibIconStyleShow adds the new path to iconPaths. refreshSampleIcon then saves it,
                // unless it starts with "res".
                ibIconStyleShow()
                refreshSampleIcon()
            }

            8007 -> launch {
                val resultList = PictureSelector.obtainMultipleResult(data)
                if (ListUtils.isEmpty(resultList)) return@launch
                if (resultList[0] == null) return@launch
                val originPath = resultList[0].compressPath
                var newPath: String
                if (originPath.isNullOrBlank()) {
                    ToastUtils.showShort(R.string.select_fail)
                    return@launch
                } else {
                    newPath = IconPaths.getIconStyleDir() + FileUtils.getFileName(originPath)
                    if (newPath != originPath) {
                        FileUtils.copy(originPath, newPath, true)
                    }
                    ResourceConfig.getInstance().iconBackground = newPath
                }
                ibIconBackgroundShow()
                refreshSampleIcon()
            }

            8008 -> launch {
                val resultList = PictureSelector.obtainMultipleResult(data)
                if (ListUtils.isEmpty(resultList)) return@launch
                if (resultList[0] == null) return@launch
                val originPath = resultList[0].compressPath
                var newPath: String
                if (originPath.isNullOrBlank()) {
                    ToastUtils.showShort(R.string.select_fail)
                    return@launch
                } else {
                    newPath = IconPaths.getIconStyleDir() + FileUtils.getFileName(originPath)
                    if (newPath != originPath) {
                        FileUtils.copy(originPath, newPath, true)
                    }
                    ResourceConfig.getInstance().iconForeground = newPath
                }
                ibIconForegroundShow()
                refreshSampleIcon()
            }

            // A result with no extras, or without "selectedColor", is ignored. A colour value of 0
            // is also ignored. Unlike the image codes, this branch does not rebuild the sample.
            8009 -> {
                if (data == null || data.extras == null) return
                if (data.extras!!.containsKey("selectedColor")) {
                    val color = data.getIntExtra(
                        "selectedColor",
                        ResourceConfig.getInstance().iconShadowColor
                    )
                    if (color == 0) return
                    findViewById<View>(R.id.viewColorIconShow).setBackgroundColor(color)
                    ResourceConfig.getInstance().iconShadowColor = color
                    showApplyButton()
                }
            }
        }
    }

    /**
     * With changes pending, the back key returns false without calling super, so the default back
     * handling is skipped for this press while the confirm dialog is shown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val canExit = confirmLeave()
            if (!canExit) {
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
