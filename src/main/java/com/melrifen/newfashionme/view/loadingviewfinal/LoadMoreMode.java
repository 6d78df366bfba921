/*
 * Two ways to trigger loading more items; mapIntToValue turns 1 into SCROLL and any other int into
 * CLICK.
 */
package com.melrifen.newfashionme.view.loadingviewfinal;

public enum LoadMoreMode {
    /**
     * 点击LoadMore
     */
    CLICK,
    /**
     * 滑动到最后
     */
    SCROLL;
    static LoadMoreMode mapIntToValue(final int modeInt) {
        switch (modeInt) {
            case 1:
                return SCROLL;
            default:
                return CLICK;
        }
    }
}
