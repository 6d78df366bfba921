/*
 * Value object that carries a picked color over the event bus: an int color value and the picker
 * bar's base color string, both set through plain setters.
 */
package com.melrifen.newfashionme.eventbus;

/**
 * 编辑衣物时选中的颜色：color为选中的色值，colorStr为取色条的基础色（#RRGGBB）
 */
public class EditClothesColorPickerEvent {
    private int color;
    private String colorStr;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }
}
