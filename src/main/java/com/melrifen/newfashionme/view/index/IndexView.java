/*
 * A SideBar whose letter-touch callback is exposed through its own OnChangedListener interface.
 */
package com.melrifen.newfashionme.view.index;

import android.content.Context;
import android.util.AttributeSet;

import com.melrifen.newfashionme.view.sidebar.SideBar;

/**
 * 联系人列表右侧的 A-Z 索引条，触到的字母通过 OnChangedListener 回调。
 */
public class IndexView extends SideBar {

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(final OnChangedListener listener) {
        setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A null listener is allowed: touches still reach the wrapper and are dropped
                // here.
                if (listener != null) {
                    listener.onChanged(s);
                }
            }
        });
    }

    public interface OnChangedListener {
        void onChanged(String text);
    }
}
