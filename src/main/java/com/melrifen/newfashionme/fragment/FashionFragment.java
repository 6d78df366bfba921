/*
 * Blank page whose layout is inflated only when LazyFragment calls onCreateViewLazy, that is, once
 * the page is visible to the user.
 */
package com.melrifen.newfashionme.fragment;

import android.os.Bundle;

import com.melrifen.newfashionme.R;

/**
 * 主页“尚一下”Tab 的页面。选中这个 Tab 时 TabMainActivity 会打开登录页或 TransitActivity（拍照），
 * 这里只是它们后面的一个空白页。
 */
public class FashionFragment extends LazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_fashion_tab);
    }
}
