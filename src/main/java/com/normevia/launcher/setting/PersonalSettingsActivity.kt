/*
 * Lets the user set a personal logo image and a motto, both stored in LauncherDataCache.
 * initWidget binds the views, colours the app bar from ThemeManager, wires the click handlers and
 * shows the stored logo or a default icon, and the stored motto or a tap-to-set hint. Tapping the
 * logo opens ImagePicker with request code 8004; onActivityResult then decodes the first result,
 * saves it under the theme's side background directory, stores that path and loads it into the
 * logo. A long press clears the logo, and tapping the motto opens an input dialog that writes or
 * clears it.
 */
package com.normevia.launcher.setting

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import core.media.picker.image.ImagePicker
import app.common.res.R
import app.image.request.ImageLoader
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.evtaza.app.IconPathUtils
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ResourceUtils as ResWrapper
import com.evtaza.utils.StringUtils
import com.evtaza.utils.bitmap.BitmapFileUtil
import com.evtaza.utils.log.Logger
import com.evtaza.widget.textview.WithTitleTextView
import com.luck.picture.lib.PictureSelector
import com.normevia.launcher.app.WisdomManager as TinyToolsConfig
import com.normevia.launcher.app.settings.DataCache as LauncherDataCache
import com.normevia.launcher.app.theme.ThemeManager
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class PersonalSettingsActivity : SimpleActivity() {

    /**
     * These are assigned in initWidget; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivLogo: ImageView
    lateinit var wttvMotto: WithTitleTextView
    lateinit var ibRight: ImageButton
    lateinit var titleView: TextView
    lateinit var appBarLayout: View

    override fun layoutResID(): Int {
        return R.layout.activity_personal_settings;
    }

    override fun initWidget() {
        super.initWidget()

        findViewById<View>(R.id.layoutHeader)

        wttvMotto = findViewById(R.id.wttvMotto)
        wttvMotto.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                showMottoDialog()
            }
        })
        ivLogo = findViewById(R.id.ivLogo)
        ivLogo.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The request code 8004 must match the check in onActivityResult, or the picked
                // image is ignored.
                ImagePicker.create(this@PersonalSettingsActivity, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, true)
                    .forResult(8004)
            }
        })
        ivLogo.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(view: View?): Boolean {
                // Clearing the stored path to "" makes initWidget show the default icon next time;
                // the saved image file itself is left on disk.
                LauncherDataCache.getInstance().personalLogo = ""
                ivLogo.setImageResource(R.mipmap.ic_share_icon)
                return true
            }
        })

        ibRight = findViewById(R.id.ibRight)
        titleView = findViewById(R.id.titleView)
        appBarLayout = findViewById(R.id.appBarLayout)

        findViewById<View>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        // The bar colour is read once here, so a theme change only shows up when the view is built
        // again.
        val themeManager = ThemeManager.getInstance()
        val barColor = themeManager.primaryColor
        appBarLayout.setBackgroundColor(barColor)
        titleView.text = ResWrapper.getString(R.string.personal_settings)
        ibRight.visibility = View.VISIBLE
        setupRightButton()

        val personalLogo = LauncherDataCache.getInstance().personalLogo
        // Both checks are needed: a stored path whose file no longer exists also falls back to the
        // default icon.
        if (!StringUtils.isEmpty(personalLogo) && FileUtils.exists(personalLogo)) {
            val imageLoader = ImageLoader.create()
            imageLoader.loadUrl(IconPathUtils.fromPath(personalLogo))
            imageLoader.into(ivLogo)
        } else {
            ivLogo.setImageResource(R.mipmap.ic_share_icon)
        }

        val motto = LauncherDataCache.getInstance().motto
        // An empty stored motto shows the tap_to_set hint instead of blank text.
        if (StringUtils.isEmpty(motto)) {
            wttvMotto.setContentRes(R.string.tap_to_set)
        } else {
            wttvMotto.setContent(motto)
        }
    }

    override fun initWindow() {
        super.initWindow()
    }


    fun showMottoDialog() {
        // Read when the dialog opens and used as the prefill, so the field starts with the current
        // motto.
        val motto = LauncherDataCache.getInstance().motto
        MaterialDialog(this@PersonalSettingsActivity).show {
            title(R.string.motto)
            cancelable(true)
            // With auto-dismiss off, the dialog stays open until the input callback calls
            // dismiss() at its end.
            noAutoDismiss()

            // Non-empty text is saved and shown; empty text clears the stored motto and brings
            // back the hint.
            input(hint = ResWrapper.getString(R.string.motto), prefill = motto, inputType = InputType.TYPE_CLASS_TEXT) { dialog, input ->
                if (!StringUtils.isEmpty(input.toString())) {
                    val writeMotto = input.toString()
                    Logger.log(writeMotto)
                    LauncherDataCache.getInstance().motto = writeMotto
                    wttvMotto.setContent(writeMotto)
                    if (!TinyToolsConfig.getInstance().isUsePersonalMotto) {

                    }
                } else {
                    LauncherDataCache.getInstance().motto = ""
                    wttvMotto.setContentRes(R.string.tap_to_set)
                }
                dialog.dismiss()
            }
        }
    }

    fun setupRightButton() {
        // Shows the right button and opens an explanation dialog with the personal_settings_desc
        // text when it is tapped.
        ibRight.visibility = View.VISIBLE
        ibRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                DialogHelper.showMessage(this@PersonalSettingsActivity, ResWrapper.getString(R.string.explain), ResWrapper.getString(R.string.personal_settings_desc))
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancel, leaves the logo unchanged.
        if (resultCode == RESULT_OK) {
            val resultList = PictureSelector.obtainMultipleResult(data)
            if (requestCode == 8004) {
                CoroutineLauncher.launchTask(this@PersonalSettingsActivity) {
                    Logger.log("callBack_result list:" + resultList)
                    if (!ListUtils.isEmpty(resultList)) {
                        // Only the first selected item is used, even if the picker returns
                        // several.
                        val cutPath = resultList[0].cutPath
                        Logger.log("callBack_result:" + cutPath)
                        if (!StringUtils.isEmpty(cutPath)) {
                            // Keeps the file name after the last "/", e.g. "/a/b/img.jpg" becomes
                            // sideBgDir + "img.jpg"; a path with no "/" gives index -1 + 1 = 0, so
                            // the whole string is kept.
                            var replacePath = "${ThemeManager.getInstance().sideBgDir}${cutPath.substring(cutPath.lastIndexOf("/") + 1)}"
                            Logger.log("replacePath:" + replacePath)

                            val path = ThemeManager.getInstance().personalLogoPath
                            val bitmap = BitmapFileUtil.decodeScaled(cutPath, 300)
                            // If decoding fails, the path falls back to ThemeManager's
                            // personalLogoPath and nothing is written.
                            if (bitmap != null) {
                                FileUtils.preparePath(replacePath)
                                BitmapFileUtil.saveToFile(bitmap, File(replacePath))
                            } else {
                                replacePath = path
                            }

                            // Stored before the UI update, so the new path persists even if the
                            // activity is gone by then.
                            LauncherDataCache.getInstance().personalLogo = replacePath

                            // The view is updated inside withContext(Dispatchers.Main) because
                            // views must only be touched on the main thread.
                            withContext(Dispatchers.Main) {
                                val imageLoader = ImageLoader.create()
                                imageLoader.loadUrl(IconPathUtils.fromPath(replacePath))
                                imageLoader.into(ivLogo)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }
}
