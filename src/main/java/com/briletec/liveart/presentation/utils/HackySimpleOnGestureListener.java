/*
 * Passes every scroll callback from a GestureDetector on to hackyOnScroll with its arguments
 * unchanged, so subclasses handle scrolls there and nowhere else.
 */
package com.briletec.liveart.presentation.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Subclasses override hackyOnScroll instead of the final onScroll.
public class HackySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onScroll(MotionEvent e1,
            MotionEvent e2,
            float distanceX,
            float distanceY) {
        return hackyOnScroll(e1, e2, distanceX, distanceY);
    }

    public boolean hackyOnScroll(MotionEvent e1,
            MotionEvent e2,
            float distanceX,
            float distanceY) {
        // By default the scroll is reported as not consumed.
        return false;
    }
}
