/*
 * Builds a GPU filter for each FilterType constant. CONTRAST, BRIGHTNESS, SEPIA and VIGNETTE each
 * map to a single filter; every other constant goes through look. look chains a tone curve per
 * channel, a saturation matrix and, when its last argument is non-zero, a vignette into one filter
 * group. FilterList keeps display names paired by index with the types a caller later hands to
 * createFilterForType. A null type makes the enum switch throw a NullPointerException.
 */
package com.bramerel.collage.familyphoto.slice.filter;

import android.content.Context;

import com.bramerel.collage.familyphoto.gpu.GPUImageColorMatrixFilter;
import com.bramerel.collage.familyphoto.gpu.GPUImageContrastFilter;
import com.bramerel.collage.familyphoto.gpu.GPUImageFilter;
import com.bramerel.collage.familyphoto.gpu.GPUImageFilterGroup;
import com.bramerel.collage.familyphoto.gpu.GPUImageToneCurveFilter;
import com.bramerel.collage.familyphoto.gpu.GPUImageVignetteFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The named filters of the editors. Each named look is a tone curve per channel, a saturation
 * change and an optional vignette; no map or lookup images are needed.
 */
public class GPUImageFilterTools {

    /**
     * Each call builds its result afresh from the constants below. Every constant of FilterType
     * has its own case here.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter(1.5f);
            case BRIGHTNESS:
                // The twelve values are written as three rows of four. Here each row keeps its own
                // channel at 1 and puts 0.2 in the fourth column.
                return new GPUImageColorMatrixFilter(new float[]{
                        1f, 0f, 0f, 0.2f,
                        0f, 1f, 0f, 0.2f,
                        0f, 0f, 1f, 0.2f});
            case SEPIA:
                // Unlike BRIGHTNESS, every row mixes all three input columns and leaves 0 in the
                // fourth column.
                return new GPUImageColorMatrixFilter(new float[]{
                        0.393f, 0.769f, 0.189f, 0f,
                        0.349f, 0.686f, 0.168f, 0f,
                        0.272f, 0.534f, 0.131f, 0f});
            case VIGNETTE:
                // The standalone vignette passes 0.75 and full strength 1, where look passes 0.8
                // and the look's own strength.
                return new GPUImageVignetteFilter(0.3f, 0.75f, 1f);
            case TONE_CURVE:
                // Only a red curve is given, so look reuses it for green and blue. Saturation 1
                // with vignette 0 yields a two-filter group.
                return look(new int[]{0, 0, 64, 40, 192, 215, 255, 255}, null, null, 1f, 0f);
            case LOOKUP_AMATORKA:
                return look(new int[]{0, 20, 128, 135, 255, 245}, new int[]{0, 25, 128, 132, 255, 240},
                        new int[]{0, 25, 128, 122, 255, 225}, 0.9f, 0f);
            case I_1977:
                return look(new int[]{0, 30, 128, 150, 255, 255}, new int[]{0, 10, 128, 128, 255, 235},
                        new int[]{0, 30, 128, 130, 255, 225}, 1.1f, 0f);
            case I_AMARO:
                return look(new int[]{0, 20, 255, 255}, new int[]{0, 10, 128, 145, 255, 255},
                        new int[]{0, 40, 255, 230}, 1.2f, 0.3f);
            case I_BRANNAN:
                return look(new int[]{0, 30, 80, 60, 180, 210, 255, 255}, new int[]{0, 0, 80, 60, 180, 200, 255, 245},
                        new int[]{0, 20, 128, 110, 255, 210}, 0.7f, 0f);
            case I_EARLYBIRD:
                return look(new int[]{0, 40, 128, 160, 255, 240}, new int[]{0, 25, 128, 130, 255, 220},
                        new int[]{0, 15, 128, 100, 255, 180}, 0.8f, 0.5f);
            case I_HEFE:
                return look(new int[]{0, 0, 64, 50, 192, 215, 255, 255}, new int[]{0, 0, 64, 45, 192, 200, 255, 245},
                        new int[]{0, 0, 64, 35, 192, 170, 255, 220}, 1.3f, 0.4f);
            case I_HUDSON:
                return look(new int[]{0, 20, 128, 120, 255, 235}, new int[]{0, 20, 128, 135, 255, 250},
                        new int[]{0, 40, 128, 160, 255, 255}, 1f, 0.3f);
            case I_INKWELL:
                // One curve serves all three channels, with saturation argument 0 and no vignette
                // stage.
                return look(new int[]{0, 10, 64, 50, 192, 210, 255, 250}, null, null, 0f, 0f);
            case I_LOMO:
                // Green is null, so green reuses the red curve while blue has its own. The
                // vignette value 0.8 adds a third stage.
                return look(new int[]{0, 0, 64, 40, 192, 220, 255, 255}, null,
                        new int[]{0, 20, 255, 235}, 1.4f, 0.8f);
            case I_LORDKELVIN:
                return look(new int[]{0, 60, 128, 200, 255, 255}, new int[]{0, 20, 128, 140, 255, 230},
                        new int[]{0, 10, 128, 80, 255, 150}, 1f, 0f);
            case I_NASHVILLE:
                return look(new int[]{0, 60, 128, 170, 255, 255}, new int[]{0, 30, 128, 140, 255, 235},
                        new int[]{0, 70, 128, 130, 255, 200}, 0.9f, 0f);
            case I_RISE:
                return look(new int[]{0, 25, 128, 150, 255, 255}, new int[]{0, 20, 128, 140, 255, 245},
                        new int[]{0, 10, 128, 120, 255, 220}, 0.9f, 0.2f);
            case I_SIERRA:
                return look(new int[]{0, 40, 128, 140, 255, 230}, new int[]{0, 35, 128, 130, 255, 225},
                        new int[]{0, 35, 128, 120, 255, 210}, 0.8f, 0.4f);
            case I_SUTRO:
                return look(new int[]{0, 10, 128, 110, 255, 225}, new int[]{0, 0, 128, 100, 255, 210},
                        new int[]{0, 15, 128, 115, 255, 220}, 0.6f, 0.7f);
            case I_TOASTER:
                return look(new int[]{0, 50, 128, 175, 255, 255}, new int[]{0, 20, 128, 120, 255, 220},
                        new int[]{0, 0, 128, 90, 255, 180}, 1.1f, 0.9f);
            case I_VALENCIA:
                return look(new int[]{0, 35, 128, 150, 255, 250}, new int[]{0, 30, 128, 135, 255, 235},
                        new int[]{0, 30, 128, 115, 255, 210}, 0.9f, 0f);
            case I_WALDEN:
                return look(new int[]{0, 40, 128, 160, 255, 255}, new int[]{0, 40, 128, 155, 255, 250},
                        new int[]{0, 60, 128, 120, 255, 200}, 0.85f, 0.2f);
            case I_XPROII:
                return look(new int[]{0, 0, 64, 40, 192, 225, 255, 255}, new int[]{0, 0, 64, 50, 192, 215, 255, 255},
                        new int[]{0, 40, 128, 128, 255, 210}, 1.3f, 0.6f);
            default:
                return new GPUImageFilter();
        }
    }

    /**
     * A null green or blue curve repeats the red one.
     */
    private static GPUImageFilter look(int[] red, int[] green, int[] blue, float saturation, float vignette) {
        // A missing green or blue curve is replaced by the very same red array reference, not a
        // copy. In that case the channels share one array.
        GPUImageFilter curve = new GPUImageToneCurveFilter(red, green != null ? green : red, blue != null ? blue : red);
        GPUImageFilter colour = GPUImageColorMatrixFilter.saturation(saturation);
        // Exact comparison with 0f, so only a literal zero skips the vignette. I_RISE passes 0.2
        // and gets three filters; I_VALENCIA passes 0 and gets two.
        if (vignette == 0f) {
            return new GPUImageFilterGroup(curve, colour);
        }
        // Only the strength comes from the caller; the other two vignette arguments stay fixed at
        // 0.3 and 0.8.
        return new GPUImageFilterGroup(curve, colour, new GPUImageVignetteFilter(0.3f, 0.8f, vignette));
    }

    public enum FilterType {
        CONTRAST, BRIGHTNESS, SEPIA, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA,
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Filter names and types side by side, in the order they were added.
     */
    public static class FilterList {
        /**
         * Index i of names labels index i of filters. addFilter appends to both; because both
         * lists are public, writing to one directly would break that pairing. Duplicates are kept.
         */
        public List<String> names = new ArrayList<String>();
        public List<FilterType> filters = new ArrayList<FilterType>();

        public void addFilter(final String name, final FilterType filter) {
            names.add(name);
            filters.add(filter);
        }
    }
}
