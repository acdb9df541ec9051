/*
 * Gives every GestureDetector.OnGestureListener callback an empty default, so a subclass overrides
 * only the gestures it handles.
 */
package com.briletec.ui.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class OnGestureListenerEx implements GestureDetector.OnGestureListener {
    /**
     * Each boolean callback here returns false, reporting the event as not consumed unless a
     * subclass overrides it.
     */
    @Override
    public boolean onDown(MotionEvent event) { return false; }

    @Override
    public void onShowPress(MotionEvent event) {}

    @Override
    public boolean onSingleTapUp(MotionEvent event) { return false; }

    @Override
    public void onLongPress(MotionEvent event) {}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { return false; }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }
}
