/*
 * Callbacks when a WheelView starts moving and when it settles again.
 */
package com.melrifen.newfashionme.view.wheel.views;

/**
 * 滚轮开始滚动、停止滚动的监听。
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
