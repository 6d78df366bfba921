package com.melrifen.newfashionme.listener;

/**
 * 页面的初始化与数据回调
 */
public interface DataListener {
    /** 初始化控件 */
    void setupViews();

    /** 加载数据 */
    void initData();

    /** 清除数据 */
    void clearData();
}
