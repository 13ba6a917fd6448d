package com.velnerex.applib.chatuidemo.widget.photoview;

import android.view.ScaleGestureDetector;

/**
 * Hands pinch gestures on to the touch handler's gesture listener as scale steps around the
 * focus point.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	private final TouchHandler touchHandler;

	ScaleListener(TouchHandler touchHandler) {
		this.touchHandler = touchHandler;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		touchHandler.flingScroller.onScale(detector.getScaleFactor(), detector.getFocusX(),
				detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
