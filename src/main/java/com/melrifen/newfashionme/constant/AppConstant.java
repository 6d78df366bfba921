/*
 * Holds app-wide constants: a boxed debug flag set to true, numeric server environment codes 1 to
 * 4 with the current one equal to the publish code 4, the preference key for the home refresh
 * time, and a page size of 3.
 */
package com.melrifen.newfashionme.constant;

import com.melrifen.newfashionme.model.User;

/**
 * 项目常量设置
 */
public class AppConstant {

    public static final Boolean ISDEBUG = Boolean.valueOf(true);
    /**
     * 开发环境
     */
    public static final int SERVER_TYPE_DEVELOP = 1;
    /**
     * 测试环境
     */
    public static final int SERVER_TYPE_TEST = 2;
    /**
     * 展示环境
     */
    public static final int SERVER_TYPE_DEMO = 3;
    /**
     * 当前版本（正式环境）
     */
    public static final int SERVER_TYPE_CURRENT = AppConstant.SERVER_TYPE_PUBLISH;
    /**
     * 正式环境
     */
    public static final int SERVER_TYPE_PUBLISH = 4;

    /**
     * 首页上次刷新的时间
     */
    public static final String REFRESH_TIME = "refresh_time";

    private static User mUser;

    public static final int PAGE_SIZE = 3;
}
