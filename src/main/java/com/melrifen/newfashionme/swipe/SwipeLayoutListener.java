/*
 * Callbacks for edge-swipe events: edge touch, drag start, release, fling progress percent, and
 * fling completion.
 */
package com.melrifen.newfashionme.swipe;

import android.view.View;

public interface SwipeLayoutListener {

    public void onEdgeDragStarted();

    public abstract void onViewReleased(View releasedChild);

    public abstract void onEdgeTouched();

    public abstract void onViewFlingOver();

    public abstract void onViewFlingPercent(float percent);

}
