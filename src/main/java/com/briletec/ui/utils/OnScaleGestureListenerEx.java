/*
 * Base listener for ScaleGestureDetector with default answers.
 */
package com.briletec.ui.utils;

import android.view.ScaleGestureDetector;

/**
 * Adapter with the defaults of ScaleGestureDetector.SimpleOnScaleGestureListener, so subclasses
 * override only the callbacks they need: a scale begins, but no step is consumed.
 */
public abstract class OnScaleGestureListenerEx implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Returning false means the detector keeps measuring the scale factor from the last consumed
     * event.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) { return false; }

    /**
     * Without true here the detector ignores the rest of the gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) { return true; }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {}
}
