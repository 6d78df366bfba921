/*
 * Callback when a WheelView's selected index changes, giving old and new.
 */
package com.melrifen.newfashionme.view.wheel.views;

/**
 * 滚轮当前项变化的监听。
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
