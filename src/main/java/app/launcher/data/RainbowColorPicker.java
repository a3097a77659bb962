package app.launcher.data;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.evtaza.utils.ColorExtractor;
import com.evtaza.utils.RandomUtils;
import com.evtaza.utils.ResourceUtils;

import app.res2.Colors;

import org.jetbrains.annotations.Nullable;

public final class RainbowColorPicker {
    public static final RainbowColorPicker instance = new RainbowColorPicker();
    /**
     * Loaded once when the class initializes; pickRainbowColor draws its fallback from this array.
     */
    private static final int[] rainbowColors = ResourceUtils.getIntArray(Colors.colors_rainbow);

    private RainbowColorPicker() {
    }

    // Falls back to a random rainbow color when none can be picked from the bitmap.
    @NonNull
    public final int pickRainbowColor(@Nullable Bitmap bitmap) {
        // A new random fallback is drawn on every call, so repeated failed picks can yield
        // different colors.
        return ColorExtractor.extractThemeColor(bitmap, rainbowColors[RandomUtils.nextInt(0, 6)]);
    }
}
