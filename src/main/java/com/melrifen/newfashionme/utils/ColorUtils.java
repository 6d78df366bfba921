/*
 * Builds a ten-step light-to-dark strip around a base colour given as a hex string, and converts
 * between RGB (0–255) and HSB with all three components in 0–1. Darker steps scale each channel
 * toward 0, and lighter steps move it toward 255 by the same fraction. The two conversions use the
 * standard hexcone formulas.
 */
package com.melrifen.newfashionme.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 颜色工具：取色条的色阶、RGB与HSB互转（H、S、B均为0~1）
 */
public class ColorUtils {
    /** 取色条的格数 */
    private static final int SHADE_COUNT = 10;

    /**
     * 由基础色（#RRGGBB）生成从深到浅的一排色阶，中间接近基础色。
     * 无法解析时返回一排白色。
     */
    public static int[] getColors(String colorStr) {
        int[] colors = new int[SHADE_COUNT];
        int base;
        try {
            if (TextUtils.isEmpty(colorStr)) {
                throw new IllegalArgumentException("empty color");
            }
            // The leading '#' is optional. Color.parseColor throws IllegalArgumentException on a
            // malformed string, which shares the catch with the empty case, and an alpha byte in
            // #AARRGGBB is dropped since only the RGB parts are used.
            base = Color.parseColor(colorStr.startsWith("#") ? colorStr : "#" + colorStr);
        } catch (IllegalArgumentException e) {
            for (int i = 0; i < SHADE_COUNT; i++) {
                colors[i] = 0xffffffff;
            }
            return colors;
        }
        int r = Color.red(base);
        int g = Color.green(base);
        int b = Color.blue(base);
        for (int i = 0; i < SHADE_COUNT; i++) {
            // -0.75（偏黑） ... +0.75（偏白）
            float f = -0.75f + i * (1.5f / (SHADE_COUNT - 1));
            colors[i] = Color.rgb(shade(r, f), shade(g, f), shade(b, f));
        }
        return colors;
    }

    private static int shade(int c, float f) {
        // Negative f scales toward black and positive f moves toward white: c = 200 gives 50 at f
        // = -0.75 and 241 at f = 0.75.
        int v = f < 0 ? Math.round(c * (1 + f)) : Math.round(c + (255 - c) * f);
        return Math.max(0, Math.min(255, v));
    }

    /**
     * RGB（0~255）转HSB，返回 {h, s, b}，均在0~1之间
     */
    public static float[] rgb2hsb(int rgbR, int rgbG, int rgbB) {
        int max = Math.max(rgbR, Math.max(rgbG, rgbB));
        int min = Math.min(rgbR, Math.min(rgbG, rgbB));
        float brightness = max / 255f;
        // Black has max 0, so saturation is set to 0 instead of dividing by zero.
        float saturation = max == 0 ? 0 : (max - min) / (float) max;
        float hue = 0;
        if (max != min) {
            float delta = max - min;
            if (max == rgbR) {
                // The red, green and blue branches start at 0, 2 and 4 sixths. Red (255,0,0) gives
                // 0, green gives 2/6 ≈ 0.333, and magenta (255,0,255) takes the red branch with
                // -1, so -1/6 plus 1 ≈ 0.833.
                hue = (rgbG - rgbB) / delta;
            } else if (max == rgbG) {
                hue = 2 + (rgbB - rgbR) / delta;
            } else {
                hue = 4 + (rgbR - rgbG) / delta;
            }
            hue /= 6f;
            if (hue < 0) {
                hue += 1f;
            }
        }
        return new float[]{hue, saturation, brightness};
    }

    /**
     * HSB（0~1）转RGB，返回 {r, g, b}，均在0~255之间
     */
    public static int[] hsb2rgb(float h, float s, float v) {
        float r = v, g = v, b = v;
        if (s > 0) {
            // Keeps only the fractional part of h, so h = 1 maps to sector 0, the same as h = 0.
            float hh = (h - (float) Math.floor(h)) * 6f;
            // The % 6 keeps the sector in range if float rounding pushes hh up to 6.
            int sector = (int) Math.floor(hh) % 6;
            float f = hh - (float) Math.floor(hh);
            float p = v * (1 - s);
            float q = v * (1 - s * f);
            float t = v * (1 - s * (1 - f));
            switch (sector) {
                case 0: r = v; g = t; b = p; break;
                case 1: r = q; g = v; b = p; break;
                case 2: r = p; g = v; b = t; break;
                case 3: r = p; g = q; b = v; break;
                case 4: r = t; g = p; b = v; break;
                default: r = v; g = p; b = q; break;
            }
        }
        return new int[]{toByte(r), toByte(g), toByte(b)};
    }

    private static int toByte(float value) {
        // Rounds to the nearest integer and clamps out-of-range inputs: 0.5 becomes 128 and 1.2
        // becomes 255.
        return Math.max(0, Math.min(255, Math.round(value * 255f)));
    }
}
