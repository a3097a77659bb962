/*
 * Lets the user choose a color for the setting named by the "key" extra, either by touching an
 * image in ColorPickerView or by typing a hex value into a dialog. getExtras reads key,
 * defaultColor and drawablePath, and initWidget wires the buttons, loads the wallpaper and shows
 * the palette. Every picked or typed color goes through updateColor, which updates the swatch and,
 * for the three theme keys, stores the color in AppConfigHolder and offers a restart. currentColor
 * and colorChanged carry the choice to putResult, which runs on back or through finishWithResult.
 * onResume refreshes the swatch from the stored or passed-in color.
 */
package com.normevia.withu.activity

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.google.android.material.snackbar.Snackbar
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.app.core.AppMaster
import com.evtaza.ui.base.launch as launchBackground
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.bitmap.BitmapFileUtil
import com.evtaza.utils.intent.IntentCustomizer
import com.evtaza.utils.log.Logger
import com.luck.picture.lib.PictureSelector
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.app.widget.ColorPickerView
import core.media.picker.image.ImagePicker
import core.res.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ColorPickerActivity : SimpleActivity() {
    lateinit var tvColorDesc: TextView

    lateinit var tvColor: TextView

    private val tvDesc: TextView get() = findViewById(R.id.tvDesc)

    lateinit var colorPickerView: ColorPickerView
    /**
     * Last color accepted by updateColor. A value of 0 doubles as "no color yet", so 0 can never
     * be chosen.
     */
    private var currentColor = 0
    /**
     * Set only by updateColor. putResult returns a result only while this is true.
     */
    private var colorChanged = false
    private var wallpaperDrawable: Drawable? = null
    private var key: String? = null
    /**
     * Comes from the caller's bundle and stays 0 when absent. onResume shows it for "iconColor"
     * until a color is picked.
     */
    private var defaultColor = 0

    lateinit var titleView: TextView
    /**
     * Image file that showImage decodes for "iconColor". Stays empty when the caller passes none.
     */
    private var drawablePath: String = ""
    /**
     * Incremented on every picker callback, including callbacks that updateColor then ignores.
     */
    var pickCount = 0
    /**
     * Ignores 0 and a repeat of currentColor. Because Color.parseColor("#00000000") yields 0,
     * fully transparent black is never applied.
     */
    private fun updateColor(c: Int) {
        if (c == 0) {
            return
        }
        if (currentColor == c) {
            return
        }
        Logger.debug("witch:" + key + " color:" + c)
        currentColor = c
        tvColor.setBackgroundColor(c)
        tvColorDesc.text = "#" + ColorUtil.toHex(c)
        colorChanged = true
        Logger.debug("waitToSetColor:$c")
        if (c == 0) {
            return
        }
        // Any other key, such as "iconColor", changes only the swatch and the returned result;
        // nothing is stored and no snackbar appears.
        if (StringUtils.isEmpty(key)) return
        when (key) {
            "themeColor" -> {
                AppConfigHolder.setThemeColor(c)
                showSnackBar()
            }
            "lightColor" -> {
                AppConfigHolder.setLightColor(c)
                showSnackBar()
            }
            "darkColor" -> {
                AppConfigHolder.setDarkColor(c)
                showSnackBar()
            }
        }
    }

    /**
     * With no change the result is left untouched, so the caller receives Android's default of
     * RESULT_CANCELED.
     */
    private fun putResult() {
        if (!colorChanged) return
        val intent = Intent()
        intent.putExtra("selectedColor", currentColor)
        setResult(RESULT_OK, intent)
    }

    /**
     * Absent "defaultColor" or "drawablePath" entries keep the field defaults of 0 and "".
     */
    override fun getExtras() {
        val bundle = IntentCustomizer.getInstance().getData(intent)
        key = bundle.getString("key")
        if (bundle.containsKey("defaultColor")) {
            defaultColor = bundle.getInt("defaultColor")
        }
        if (bundle.containsKey("drawablePath")) {
            drawablePath = bundle.getString("drawablePath") ?: ""
        }
    }


    fun finishWithResult() {
        putResult()
        finish()
    }

    /**
     * Returns false without showing anything when there is no key.
     */
    fun showColorInputDialog(): Boolean {
        if (StringUtils.isEmpty(key)) return false
        // This local shadows the defaultColor field. A key matching no branch below keeps -1,
        // which as an ARGB int is opaque white.
        var defaultColor = -1
        var dColor = 0
        try {
            // Fails and leaves dColor at 0 when the swatch text is not a parseable color, for
            // example before any color has been set.
            dColor = Color.parseColor(tvColorDesc.text.toString())
        } catch (e: Exception) {
        }
        // Prefill with the shown color, else with the stored color for the key
        if (dColor == 0) {
            when (key) {
                "darkColor" -> defaultColor = AppConfigHolder.getDarkColor()
                "iconShadowColor" -> defaultColor = Int.MIN_VALUE
                "lightColor" -> defaultColor = AppConfigHolder.getLightColor()
                "themeColor" -> defaultColor = AppConfigHolder.getThemeColor()
            }
        } else {
            defaultColor = dColor
        }
        val dialog = MaterialDialog(this)
        dialog.title(R.string.input_color)
        dialog.cancelable(false)
        // Keeps the dialog open on empty input, since the callback dismisses it only when text was
        // entered.
        dialog.noAutoDismiss()
        dialog.show {
            input(
                    hint = ResourceUtils.getString(R.string.input_here),
                    prefill = "#" + ColorUtil.toHex(defaultColor),
                    inputType = InputType.TYPE_CLASS_TEXT) { dialog: MaterialDialog, input: CharSequence ->
                run {
                    if (!StringUtils.isEmpty(input.toString())) {
                        dialog.dismiss()
                        var s = input.toString()
                        // Typing "ff0000" becomes "#ff0000", which parses to 0xFFFF0000.
                        if (!s.startsWith("#")) {
                            s = "#$s"
                        }
                        var c = 0
                        try {
                            c = Color.parseColor(s)
                        } catch (e: Exception) {
                        }
                        // Unparseable text leaves c at 0. The dialog is already dismissed, so the
                        // entry is dropped silently.
                        if (c == 0) return@run
                        updateColor(c)
                    }
                }
            }
        }
        dialog.show()

        return true
    }

    override fun initWidget() {
        super.initWidget()
        tvColorDesc = findViewById(R.id.tvColorDesc)
        tvColor = findViewById(R.id.tvColor)
        tvColor.setOnClickListener {
            showColorInputDialog()
        }
        titleView = findViewById(R.id.titleView)
        findViewById<View>(R.id.appBarLayout)
        colorPickerView = findViewById(R.id.colorPickerView)
        getView<View>(R.id.btnCard).setOnClickListener {
            showPalette()
        }
        getView<View>(R.id.btnImage).setOnClickListener {
            showImage()
        }
        getView<View>(R.id.back).setOnClickListener {
            finishWithResult()
        }
        // 8002 is the request code handled in onActivityResult
        getView<View>(R.id.btnPickPicture).setOnClickListener {
            ImagePicker.create(this@ColorPickerActivity,
                    com.luck.picture.lib.config.PictureMimeType.ofImage(), false, false).forResult(8002)
        }
        titleView.text = ResourceUtils.getString(R.string.pick_color)
        // Reading the wallpaper can throw, including OutOfMemoryError. Either failure leaves the
        // drawable null, which hides both image buttons and shows the explanation text instead.
        try {
            wallpaperDrawable = WallpaperManager.getInstance(this).drawable
        } catch (oom: OutOfMemoryError) {
        } catch (e: Exception) {
        }
        if (wallpaperDrawable == null) {
            getView<View>(R.id.btnImage).visibility = View.GONE
            getView<View>(R.id.btnCard).visibility = View.GONE
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = ResourceUtils.formatString(R.string.wallpaper_cannot_get, ResourceUtils.getString(R.string.app_name))
        } else {
            getView<View>(R.id.btnImage).visibility = View.VISIBLE
            getView<View>(R.id.btnCard).visibility = View.VISIBLE
            tvDesc.visibility = View.GONE
        }
        // Makes the picker take half the screen height, whatever its height in the layout.
        colorPickerView.layoutParams.height = (ScreenUtils.getScreenHeight(this) * 0.5).toInt()
        showPalette()
        colorPickerView.setOnColorChangedListener(object : ColorPickerView.OnColorChangedListener {
            override fun onColorChanged(color: Int) {
                pickCount++
                updateColor(color)
            }


        })
    }

    fun showPalette() {
        colorPickerView.setDrawable(ResourceUtils.getDrawable(R.drawable.ic_color_picker_palette))
    }

    // Uses the icon image for "iconColor", else the wallpaper, else the built-in palette
    fun showImage() {
        if (key == "iconColor") {
            // Decodes the icon scaled to a 200dp box. A null bitmap falls through to the
            // wallpaper.
            val bitmap = BitmapFileUtil.decodeScaled(drawablePath, DimenUtils.dpToPx(200), DimenUtils.dpToPx(200), false)
            if (bitmap != null) {
                colorPickerView.setDrawable(BitmapDrawable(ResourceUtils.getResources(), bitmap))
                return
            }
        }
        val drawable = wallpaperDrawable
        if (drawable != null) {
            colorPickerView.setDrawable(drawable)
        } else {
            colorPickerView.setDrawable(ResourceUtils.getDrawable(R.drawable.ic_color_picker_palette))
        }
    }

    override fun layoutResID(): Int = R.layout.activity_color_picker

    /**
     * Handles only request 8002 with a non-empty selection, and uses the compressed path of the
     * first item.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val resultList = PictureSelector.obtainMultipleResult(data)
            if (requestCode == 8002 && !ListUtils.isEmpty(resultList)) {
                val path = resultList[0].compressPath
                if (FileUtils.exists(path)) {
                    // Decodes the file off the main thread, then sets the drawable on Main. A null
                    // bitmap leaves the current image in place.
                    launchBackground {
                        val bitmap = BitmapFileUtil.decode(path, null)
                        withContext(Dispatchers.Main) {
                            if (bitmap != null) {
                                colorPickerView.setDrawable(BitmapDrawable(ResourceUtils.getResources(), bitmap))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the same result as finishWithResult.
     */
    override fun onBackPressed() {
        putResult()
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (StringUtils.isEmpty(key)) return
        // The swatch is refreshed from the stored color on every resume. "iconColor" uses the
        // picked color, else the color passed in by the caller.
        when (key) {
            "darkColor" -> tvColor.setBackgroundColor(AppConfigHolder.getDarkColor())
            "iconColor" -> tvColor.setBackgroundColor(if (colorChanged) currentColor else defaultColor)
            "lightColor" -> tvColor.setBackgroundColor(AppConfigHolder.getLightColor())
            "themeColor" -> tvColor.setBackgroundColor(AppConfigHolder.getThemeColor())
        }
        // For "iconColor" the click runs showImage on every resume, so the icon image replaces the
        // palette shown by initWidget.
        if (key != "iconColor") {
            getView<Button>(R.id.btnImage).text = ResourceUtils.getString(R.string.pick_color_image)
        } else {
            getView<Button>(R.id.btnImage).text = ResourceUtils.getString(R.string.icon)
            getView<Button>(R.id.btnImage).performClick()
        }
    }

    /**
     * Shows at most one indefinite snackbar at a time. Its restart action calls AppMaster to
     * restart the app.
     */
    override fun showSnackBar() {
        if (snackbar != null && snackbar!!.isShown()) {
            return
        }
        snackbar = Snackbar.make(tvColorDesc, R.string.theme_color_changed,
                Snackbar.LENGTH_INDEFINITE)
        snackbar!!.setActionTextColor(ResourceUtils.getColor(R.color.material_green))
        snackbar!!.setAction(R.string.restart) {
            AppMaster.getInstance().restart()
        }
        snackbar?.show()
    }
}
