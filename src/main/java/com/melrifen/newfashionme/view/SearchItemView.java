/*
 * Builds, entirely in code, a rounded grey horizontal chip holding a single-line keyword label
 * followed by a "×" label. Callers set and read the keyword and attach separate click listeners to
 * the label and to the "×". Both constructors run the same init, so chips created in code and
 * chips inflated from XML look the same.
 */
package com.melrifen.newfashionme.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索框里的一个关键字块：关键字文字加一个删除按钮“×”。
 */
public class SearchItemView extends LinearLayout {

    private TextView textView;
    private TextView deleteView;

    public SearchItemView(Context context) {
        super(context);
        init(context);
    }

    public SearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // pad is 6dp in pixels; at density 2 it is 12px, which gives the chip padding of 24 left,
        // 6 top and bottom and 12 right, and the same 12px serves as the "×" side padding and the
        // right margin.
        int pad = (int) (6 * density);
        setPadding(pad * 2, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE8E8E8);
        background.setCornerRadius(12 * density);
        setBackgroundDrawable(background);

        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        addView(textView);

        deleteView = new TextView(context);
        deleteView.setText("×");
        deleteView.setTextColor(Color.GRAY);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        deleteView.setPadding(pad, 0, pad, 0);
        addView(deleteView);

        // The chip sets its own layout params so that a right margin of pad keeps neighbouring
        // chips apart when the parent keeps these params.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = pad;
        setLayoutParams(lp);
    }

    public void setTextviewText(String text) {
        textView.setText(text);
    }

    public String getTextviewText() {
        // Returns the label's current text as a String; it is empty if no text was set.
        return textView.getText().toString();
    }

    /** 删除按钮的点击 */
    public void setImageviewListener(OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    /** 关键字文字的点击 */
    public void setTextviewListener(OnClickListener listener) {
        textView.setOnClickListener(listener);
    }
}
