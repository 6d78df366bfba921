/*
 * Lets an owner switch swipe-back on or off and expose its layout.
 */
package com.melrifen.newfashionme.swipe;

public interface ISwipeLayoutExtension {
    public void setSwipeBackEnabled(boolean enabled);

    public SwipeBackLayout getSwipeBackLayout();
}
