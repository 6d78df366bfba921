/*
 * Interpolates a tab label's colour and size by the selection fraction, from the unselected value
 * at 0 to the selected value at 1. Colour changes only after setColor, and size changes only when
 * both sizes are positive. Views that are not TextViews are left alone. Both setters return this,
 * so calls can be chained.
 */
package com.melrifen.newfashionme.view.pagerindicator.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.melrifen.newfashionme.view.pagerindicator.indicator.Indicator;

/**
 * 按选中程度渐变标签文字的颜色和大小。标签的根 View 必须是 TextView。
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    /**
     * A separate flag is needed because every int, 0 included, is a valid colour.
     */
    private boolean hasColor;
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        hasColor = true;
        return this;
    }

    /** 文字大小，单位 sp */
    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (hasColor) {
            textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        }
        // Both sizes default to 0, so without setSize this branch is skipped and the label keeps
        // its own size.
        if (selectSize > 0 && unSelectSize > 0) {
            // Example: unselected 14, selected 18, percent 0.5 gives 14 + 4 × 0.5 = 16 sp.
            textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }

    /**
     * Blends each 8-bit channel on its own and truncates toward zero. Example: from 0xFF000000 to
     * 0xFFFFFFFF at 0.5, alpha stays 255 and r, g and b each become (int)127.5 = 127, giving
     * 0xFF7F7F7F.
     */
    private static int blend(int from, int to, float percent) {
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * percent));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * percent));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * percent));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * percent));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
