/*
 * Builds a square icon by stacking bitmaps onto one reused output canvas. All settings and cached
 * layers live in the companion object, so every caller shares one state. Chained setters on the
 * singleton store values, and build() then runs prepare(): it creates the background once, decodes
 * the top and bottom overlays once, re-decodes the source image on every call, and refits the main
 * bitmap and its shadow mask. Drawing follows a fixed order: a black backdrop, the main bitmap
 * clipped to it and optionally tinted, the top overlay, the source centred in a margin box, the
 * bottom overlay, and last a drop shadow composited behind what is already drawn. recycle() frees
 * the cached background, overlays and shadow so the next build recreates them from the current
 * settings.
 */
package app.icon

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.res.DrawableRes
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils

class BitmapBuilder private constructor() {
    companion object {
        /**
         * Used both as the starting view size and as the size createOutputBitmap reconfigures the
         * output to.
         */
        private const val DEFAULT_SIZE: Int = 600

        /**
         * Mask for the tinted layer; after fitting it is drawn shrunk by shadowSize on the left
         * and bottom.
         */
        var mainBitmap: Bitmap? = null
        private var drawable: Drawable? = null
        private var shadowBitmap: Bitmap? = null
        /**
         * Zero means no tint filter; a fully opaque value also switches the source layer to
         * SRC_ATOP in build().
         */
        var color: Int = 0
        /**
         * Inset applied on every side of the inner box that holds the source image.
         */
        var margin: Int = 0
        private var paint: Paint? = null
        /**
         * Pixels reserved for the drop shadow; it shortens every fitted height and shifts the
         * main, overlay and shadow layers right.
         */
        var shadowSize: Int = 0
        var sourceFile: String? = null
        private var outputBitmap: Bitmap? = null
        private var sourceBitmap: Bitmap? = null
        private var backgroundBitmap: Bitmap? = null
        private var topBitmap: Bitmap? = null
        var topPath: String? = null
        private var bottomBitmap: Bitmap? = null
        var bottomPath: String? = null
        /**
         * Every setter on this instance writes to the shared companion fields, so settings persist
         * across builds until changed.
         */
        val instance = BitmapBuilder()
        /**
         * Nothing in this class reassigns viewWidth or viewHeight, so checkSize passes and the
         * positive-size guards hold.
         */
        private var viewWidth = DEFAULT_SIZE
        private var viewHeight = DEFAULT_SIZE
        /**
         * toInt() wraps the Long literal into the signed Int range that ARGB colour values use.
         */
        var shadowColor = (0x80000000).toInt()

        fun build(): Bitmap = instance.build()

        fun loadSourceFile(srcFilePath: String): Bitmap = instance.loadSourceFile(srcFilePath)

        fun recycle() = instance.recycle()
    }

    /**
     * Scales the longer side to scaleSize and keeps the aspect ratio, truncating the shorter side:
     * 800x400 with scaleSize 600 gives 600x300.
     */
    private fun scaleBitmap(srcBitmap: Bitmap?, scaleSize: Float): Bitmap? {
        // A null or recycled bitmap is passed back unchanged rather than scaled.
        if (srcBitmap == null || srcBitmap.isRecycled) {
            return srcBitmap
        } else {
            val dstWidth: Float = srcBitmap.width.toFloat()
            val dstHeight: Float = srcBitmap.height.toFloat()
            return if (dstWidth > dstHeight) {
                Bitmap.createScaledBitmap(srcBitmap,
                        scaleSize.toInt(),
                        (scaleSize / dstWidth * dstHeight).toInt(),
                        false)
            }
            else if (dstWidth < dstHeight) {
                Bitmap.createScaledBitmap(srcBitmap,
                        (scaleSize / dstHeight * dstWidth).toInt(),
                        scaleSize.toInt(),
                        false)
            }
            else {
                Bitmap.createScaledBitmap(srcBitmap, scaleSize.toInt(), scaleSize.toInt(), false)
            } // 宽高一样
        }
    }

    /**
     * Chooses which box side to hand to scaleBitmap by comparing aspect ratios. scaleBitmap then
     * applies that value to the longer side, so a 300x600 bitmap fitted to 600x590 becomes
     * 295x590.
     */
    private fun fitBitmap(srcBitmap: Bitmap?, fitWidth: Float, fitHeight: Float): Bitmap? {
        return if (srcBitmap == null || srcBitmap.isRecycled) {
            null
        } else if (fitWidth == srcBitmap.width.toFloat() && fitHeight == srcBitmap.height.toFloat()) {
            srcBitmap
        } else if (srcBitmap.width.toFloat() / srcBitmap.height < fitWidth / fitHeight) {
            scaleBitmap(srcBitmap, fitHeight)
        } else {
            scaleBitmap(srcBitmap, fitWidth)
        }
    }

    /**
     * Returns null when the drawable is null or the view size is not positive.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (viewWidth > 0 && viewHeight > 0) {
            if (drawable == null) {
                return null    // Don't do anything without a proper drawable
            } else if (drawable is BitmapDrawable) {
                return (drawable as BitmapDrawable).bitmap
            } else {
                // Any other drawable is rendered at full view size into a new ARGB_8888 bitmap; if
                // memory runs out the result is null instead of an error.
                var bitmap: Bitmap? = null
                try {
                    bitmap = viewWidth.let {
                        viewHeight.let { it1 ->
                            Bitmap.createBitmap(
                                it,
                                it1,
                                Bitmap.Config.ARGB_8888
                            )
                        }
                    }
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                } catch (e2: OutOfMemoryError) {
                    bitmap = null
                }
                return bitmap
            }
        }
        return null
    }

    private fun checkSize() {
        if (viewWidth <= 0 || viewHeight <= 0) {
            throw IllegalArgumentException("u need set viewWidth and viewHeight first!")
        }
    }

    // 上下留空
    private fun getInnerHeight(): Int {
        // Equals viewHeight minus twice the margin minus one shadowSize: 600, margin 50, shadow 10
        // gives 490.
        return viewHeight - margin - shadowSize - (0 + margin)
    }

    // 左右留空
    private fun getInnerWidth(): Int {
        // Subtracts shadowSize twice, unlike the height: 600, margin 50, shadow 10 gives 480.
        return viewWidth - margin - shadowSize - (0 + margin + shadowSize)
    }

    /**
     * Order matters here: the source is reloaded before updateShadow, which falls back to
     * sourceBitmap when no main bitmap is usable.
     */
    private fun prepare() {
        if (paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        }

        paint!!.isAntiAlias = true
        paint!!.isDither = true

        // Created only while null, so a later shadowSize change does not resize it until recycle()
        // clears it.
        if (backgroundBitmap == null) {
            createBackground()
        }

        // A non-null topBitmap is kept, so a new topPath set after the first build takes effect
        // only after recycle().
        if (topBitmap == null && !topPath.isNullOrBlank()) {
            loadTopBitmap()
        }

        if (bottomBitmap == null && !bottomPath.isNullOrBlank()) {
            loadBottomBitmap()
        }

        reloadSource()

        checkMainBitmap()
        updateShadow()
    }

    private fun loadTopBitmap() {
        if (viewWidth > 0 && viewHeight > 0) {
            if (!topPath.isNullOrBlank()) {
                // decodeFile yields null for a missing or undecodable file, and the layer is then
                // skipped in build().
                topBitmap = BitmapFactory.decodeFile(topPath)
                if (topBitmap != null) {
                    // Fitted to viewWidth by viewHeight minus shadowSize, e.g. 600x590 with
                    // shadowSize 10.
                    topBitmap = fitBitmap(
                        topBitmap,
                        viewWidth.toFloat(),
                        viewHeight.toFloat() - shadowSize
                    )
                }
            }
        }
    }

    private fun createBackground() {
        if (viewWidth > 0 && viewHeight > 0) {
            // Both sides come from viewHeight, giving a square such as 590x590 for shadowSize 10.
            backgroundBitmap = Bitmap.createBitmap(
                viewHeight - shadowSize,
                viewHeight - shadowSize,
                Bitmap.Config.ARGB_8888
            )
        }
    }

    private fun loadBottomBitmap() {
        if (viewWidth > 0 && viewHeight > 0) {
            if (!bottomPath.isNullOrBlank()) {
                bottomBitmap = BitmapFactory.decodeFile(bottomPath)
                if (bottomBitmap != null) {
                    bottomBitmap = fitBitmap(
                        bottomBitmap,
                        viewWidth.toFloat(),
                        viewHeight.toFloat() - shadowSize
                    )
                }
            }
        }
    }

    /**
     * Takes the first match in this order: a fresh alpha mask of mainBitmap whenever shadowSize is
     * positive, then any cached live shadow, then an alpha mask of the source fitted to the shadow
     * box.
     */
    private fun updateShadow() {
        val main = mainBitmap
        if (main != null) {
            if (!main.isRecycled && shadowSize > 0) {
                shadowBitmap = main.extractAlpha()
                return
            }
        }

        if (shadowBitmap != null && !shadowBitmap!!.isRecycled) {
            return
        }

        if (sourceBitmap != null
                && shadowSize > 0
                && !sourceBitmap!!.isRecycled) {
            shadowBitmap = sourceBitmap!!.extractAlpha()
            shadowBitmap = fitBitmap(shadowBitmap!!,
                    viewWidth.toFloat(),
                    viewHeight.toFloat() - shadowSize)
        }
    }

    private fun updateMainBitmap() {
        // drawable is private and nothing here assigns it, so in practice only an existing
        // mainBitmap is refitted.
        if (drawable != null) {
            mainBitmap = drawableToBitmap(drawable)
        }

        if (mainBitmap != null) {
            if (!mainBitmap!!.isRecycled) {
                // After refitting, the shadow mask is rebuilt from the new main bitmap so the two
                // stay the same size.
                mainBitmap = fitBitmap(mainBitmap,
                        viewWidth.toFloat(),
                        viewHeight.toFloat() - shadowSize)
                // 根据主图片更新阴影图
                updateShadow()
            }
        }

    }

    private fun checkMainBitmap() {
        // A fitted bitmap narrower than viewWidth, such as a square one scaled to 590x590, fails
        // this test and is refitted on every build.
        if (mainBitmap == null
                || mainBitmap!!.isRecycled
                || mainBitmap!!.width != viewWidth) {
            updateMainBitmap()
        }
    }

    /**
     * prepare() ignores the return value; what matters is the side effect on sourceBitmap, which
     * becomes null when the file cannot be decoded, so a stale source is not drawn.
     */
    private fun reloadSource(): Bitmap? {
        val result: Bitmap? = if (sourceFile != null) {
            loadSourceFile(sourceFile!!)
        } else {
            null
        }
        return result
    }

    /**
     * One cached bitmap is returned by every build, so a bitmap returned earlier is erased and
     * redrawn by the next build.
     */
    fun createOutputBitmap(): Bitmap {
        if (outputBitmap == null) {
            outputBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        }
        if (outputBitmap!!.width != DEFAULT_SIZE || outputBitmap!!.height != DEFAULT_SIZE) {
            outputBitmap!!.reconfigure(DEFAULT_SIZE, DEFAULT_SIZE, Bitmap.Config.ARGB_8888)
        }
        // Clears the previous build's pixels before any layer is drawn.
        outputBitmap!!.eraseColor(Color.TRANSPARENT)
        return outputBitmap!!
    }

    /**
     * Decodes the file and fits it into the inner margin box, storing the result in sourceBitmap
     * as well as returning it.
     */
    fun loadSourceFile(srcFilePath: String): Bitmap {
        var result: Bitmap? = null
        sourceBitmap = BitmapFactory.decodeFile(srcFilePath)
        if (sourceBitmap != null) {
            sourceBitmap = fitBitmap(sourceBitmap!!,
                    getInnerWidth().toFloat(),
                    getInnerHeight().toFloat())
            result = sourceBitmap
        }
        // The fallback is returned to the caller only; sourceBitmap stays null, so build() draws
        // no source layer.
        if (result == null) {
            // 没有可用的图片时返回透明图
            result = (ResourceUtils.getDrawable(DrawableRes.trans_1px_no_9_patch) as BitmapDrawable).bitmap
        }
        return result!!
    }

    /**
     * Each setter checks the size, writes the shared companion field and returns this for
     * chaining.
     */
    fun setMargin(margin: Int): BitmapBuilder {
        checkSize()
        Companion.margin = margin
        return this
    }

    fun setMainBitmap(mainBitmap: Bitmap?): BitmapBuilder {
        checkSize()
        Companion.mainBitmap = mainBitmap
        return this
    }

    /**
     * 生成图片
     *
     * @return 生成的bitmap
     */
    fun build(): Bitmap {
        // The output is cleared at this point, so the layers below start from transparent pixels.
        val output = createOutputBitmap()

        val canvas = Canvas(output)
        // Clears no flags and adds anti-aliasing and bitmap filtering to every draw on this
        // canvas, which smooths the scaled drawBitmap calls.
        val pfd = PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.setDrawFilter(pfd)

        // Resets the blend state left by the previous build; on the first build paint is still
        // null, these calls do nothing, and prepare() creates it.
        paint?.xfermode = null
        paint?.colorFilter = null
        prepare()
        // The shadow layer was set at the end of the previous build and would otherwise blur every
        // layer drawn here.
        paint?.clearShadowLayer()   // 背景去掉阴影

        // The black backdrop, tint and overlays all depend on mainBitmap; without it only the
        // source and shadow layers can appear.
        if (mainBitmap != null) {
            val src: Bitmap? // 包含了阴影层的背景图
            val dst: Rect

            // 包括了阴影层的背景图
            src = backgroundBitmap
            // The black background is squeezed into Rect(shadowSize, 0, width, height -
            // shadowSize): for 590x590 and shadow 10 that is (10,0,590,580).
            if (shadowSize > 0 && src != null) {
                src.eraseColor(Color.BLACK) // 以背景的颜色来画阴影
                val wR: Int = src.width
                val hR: Int = src.height
                val srcRect = Rect(0, 0, wR, hR)
                val right = 0 + shadowSize
                val bottom = src.height - shadowSize
                dst = Rect(right, 0, src.width, bottom)
                if (!src.isRecycled) {
                    canvas.drawBitmap(src, srcRect, dst, paint)
                }
            } else {
                // Without a shadow the whole output is filled black, so the SRC_IN draw below has
                // an opaque destination everywhere.
                output.eraseColor(Color.BLACK)
                val wR: Int = output.width
                val hR: Int = output.height
                val srcRect = Rect(0, 0, wR, hR)
                // output --> canvas
                val wD: Int = output.width
                val hD: Int = output.height
                val dstRect = Rect(0, 0, wD, hD)
                if (!output.isRecycled) {
                    canvas.drawBitmap(output, srcRect, dstRect, paint)
                }
            }

            // render mainBitmap on the output canvas

            paint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) // 裁剪
            // The colour filter's SRC_IN replaces the main bitmap's colour with color and keeps
            // its alpha; a color of 0 leaves the original colours.
            if (color != 0) {
                paint!!.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) // 着色
            }

            run {
                val m = mainBitmap
                val srcRect = Rect(0, 0, m!!.width, m.height)
                val left = 0 + shadowSize
                val bottom = m.height - shadowSize
                // For a 600x590 main bitmap and shadow 10 this is (10,0,600,580), so the image is
                // slightly squashed, not cropped.
                val dstRect = Rect(left, 0, m.width, bottom)
                if (!m.isRecycled) {
                    canvas.drawBitmap(m, srcRect, dstRect, paint)
                }
            }
        }

        // The destination rect comes from mainBitmap's size, so the overlay is stretched over the
        // main layer whatever its own aspect ratio.
        if (topBitmap != null && mainBitmap != null) { // top
            paint!!.xfermode = null
            paint!!.colorFilter = null
            run {
                val top = mainBitmap
                val src = Rect(0, 0, topBitmap!!.width, topBitmap!!.height)
                val left = 0 + shadowSize
                val bottom = top!!.height - shadowSize
                val dst = Rect(left, 0, top.width, bottom)
                if (topBitmap != null && !topBitmap!!.isRecycled) {
                    canvas.drawBitmap(topBitmap!!, src, dst, paint)
                }
            }
        }

        if (sourceBitmap != null) { // source
            // Color.alpha(color) is 255 only for an opaque tint; the default color 0 has alpha 0
            // and takes the plain overlay branch.
            if (mainBitmap != null && Color.alpha(color) == 255) {
                // 颜色完全不透明时，source 只画在已绘制的区域内
                paint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                paint?.colorFilter = null
            } else {
                // 否则 source 直接叠加在上面
                paint?.xfermode = null
                paint?.colorFilter = null
            }
            run {
                val src = sourceBitmap
                val wS = src!!.width
                val hS = src.height
                val srcRect = Rect(0, 0, wS, hS)
                // Integer division rounds an odd leftover down, so any extra pixel of space falls
                // on the right or bottom.
                val left = 0 + margin + shadowSize + (getInnerWidth() - wS) / 2
                val top = 0 + margin + (getInnerHeight() - hS) / 2
                val right = left + wS
                val bottom = top + hS
                // With margin 50, shadowSize 10 and a 600x600 view, the inner box is
                // (60,50,540,540) and the source is centred in it at its fitted size.
                val dstRect = Rect(left, top, right, bottom)
                if (!src.isRecycled) {
                    canvas.drawBitmap(src, srcRect, dstRect, paint)
                }
            }
        }

        // Drawn after the source with normal blending, so this overlay sits above the main, top
        // and source layers.
        if (bottomBitmap != null && mainBitmap != null) {
            paint!!.xfermode = null // 取消裁剪
            paint!!.colorFilter = null
            run {
                val b = mainBitmap
                val src = Rect(0, 0, bottomBitmap!!.width, bottomBitmap!!.height)
                val left = 0 + shadowSize
                val bottom = b!!.height - shadowSize
                val dst = Rect(left, 0, b.width, bottom)
                if (bottomBitmap != null && !bottomBitmap!!.isRecycled) {
                    canvas.drawBitmap(bottomBitmap!!, src, dst, paint)
                }
            }
        }
        // The radius and y offset are shadowSize divided by density: shadowSize 10 at density 2
        // gives 5.
        if (shadowSize > 0 && shadowBitmap != null) {    // 阴影
            paint?.setShadowLayer(shadowSize.toFloat() / DimenUtils.getDensity(), 0f,
                    shadowSize.toFloat() / DimenUtils.getDensity(), shadowColor)
            // With DST_OVER the shadow appears only where the canvas is still transparent, so it
            // lies behind the drawn layers.
            paint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER) // canvas叠在目标图shadowBitmap上面
            paint?.colorFilter = null

            run {
                val s = shadowBitmap
                val src = Rect(0, 0, s!!.width, s.height)
                val left = shadowSize
                val bottom = s.height - shadowSize
                // Uses the same shrunken rect as the main layer, so the shadow lines up with the
                // shape it was extracted from.
                val dst = Rect(left, 0, s.width, bottom)
                if (!s.isRecycled) {
                    canvas.drawBitmap(s, src, dst, paint)
                }
            }
        }

        return output
    }

    fun setShadowColor(shadowColor: Int): BitmapBuilder {
        checkSize()
        Companion.shadowColor = shadowColor
        return this
    }

    /**
     * png图片所在的磁盘路径
     */
    fun setTopPath(topPath: String?): BitmapBuilder {
        checkSize()
        Companion.topPath = topPath
        return this
    }

    fun setShadowSize(shadowSize: Int): BitmapBuilder {
        checkSize()
        Companion.shadowSize = shadowSize
        return this
    }

    fun setBottomPath(bottomPath: String?): BitmapBuilder {
        checkSize()
        Companion.bottomPath = bottomPath
        return this
    }

    /**
     * Only the background, overlays and shadow are freed; mainBitmap, sourceBitmap and the output
     * bitmap stay, and nulling the freed fields makes the next prepare() rebuild them.
     */
    fun recycle() {
        if (backgroundBitmap != null) {
            if (!backgroundBitmap!!.isRecycled) {
                backgroundBitmap!!.recycle()
                backgroundBitmap = null
            }
        }

        if (topBitmap != null) {
            if (!topBitmap!!.isRecycled) {
                topBitmap!!.recycle()
                topBitmap = null
            }
        }

        if (bottomBitmap != null) {
            if (!bottomBitmap!!.isRecycled) {
                bottomBitmap!!.recycle()
                bottomBitmap = null
            }
        }

        if (shadowBitmap != null) {
            if (!shadowBitmap!!.isRecycled) {
                shadowBitmap!!.recycle()
                shadowBitmap = null
            }
        }
    }

    /**
     * 给 mainBitmap 着色
     *
     * @param color
     * @return 自身
     */
    fun setColor(color: Int): BitmapBuilder {
        checkSize()
        Companion.color = color
        return this
    }

    /**
     * 加载sourceBitmap
     *
     * @param sourceFile 图片所在的磁盘位置
     * @return 自身
     */
    fun setSourceFile(sourceFile: String): BitmapBuilder {
        checkSize()
        Companion.sourceFile = sourceFile
        return this
    }
}
