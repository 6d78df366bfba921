/*
 * EditText subclass that adds no behaviour. It only provides the three standard constructors, so
 * it can be built in code or inflated from layout XML with or without a default style attribute.
 */
package com.melrifen.newfashionme.view.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 品牌 / 材质列表上方的搜索输入框。
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
