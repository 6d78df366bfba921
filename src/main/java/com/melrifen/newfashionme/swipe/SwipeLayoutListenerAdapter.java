/*
 * Gives every SwipeLayoutListener callback an empty body, so subclasses override only the events
 * they need; it is abstract though it declares no abstract methods.
 */
package com.melrifen.newfashionme.swipe;

import android.view.View;

public abstract class SwipeLayoutListenerAdapter implements SwipeLayoutListener {

    @Override
    public void onEdgeDragStarted() {

    }

    @Override
    public void onViewReleased(View releasedChild) {
    }

    @Override
    public void onEdgeTouched() {

    }

    @Override
    public void onViewFlingOver() {
    }

    @Override
    public void onViewFlingPercent(float percent) {
    }
}
