package com.velnerex.applib.chatuidemo.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Utility class that deals with operations on the MotionEvent
 */

public abstract class TouchHandler {
	GestureListener flingScroller;

	public static TouchHandler create(Context context, GestureListener flingScroller) {
		final int sdk = Build.VERSION.SDK_INT;

		TouchHandler touchHandler;

		if (sdk < 5) {
			touchHandler = new BasicTouchHandler(context);
		} else if (sdk < 8) {
			touchHandler = new MultiPointerTouchHandler(context);
		} else {
			touchHandler = new ScaleTouchHandler(context);
		}

		touchHandler.flingScroller = flingScroller;

		return touchHandler;
	}

	private static class BasicTouchHandler extends TouchHandler {
		float lastX;
		float lastY;
		private boolean isDragging;

		final float touchSlop;

		final float minFlingVelocity;

		private VelocityTracker velocityTracker;

		public BasicTouchHandler(Context context) {
			ViewConfiguration config = ViewConfiguration.get(context);
			minFlingVelocity = config.getScaledMinimumFlingVelocity();
			touchSlop = config.getScaledTouchSlop();
		}

		float getX(MotionEvent e) {
			return e.getX();
		}

		float getY(MotionEvent e) {
			return e.getY();
		}

		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);

				lastX = getX(event);
				lastY = getY(event);

				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				final float x = getX(event);
				final float y = getY(event);

				final float dx = x - lastX;
				final float dy = y - lastY;

				if (!isDragging) {
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					isDragging = (float) Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}

				if (isDragging) {
					flingScroller.onDrag(dx, dy);
					lastX = x;
					lastY = y;

					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (isDragging) {
					if (velocityTracker != null) {
						lastX = getX(event);
						lastY = getY(event);

						// Compute velocity in pixels per second
						velocityTracker.addMovement(event);
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
								.getYVelocity();

						// If the velocity reaches minVelocity, perform
						// a fling
						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
							flingScroller.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}

				// Recycle Velocity Tracker
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			return true;
		}
	}

	@TargetApi(5)
	private static class MultiPointerTouchHandler extends BasicTouchHandler {

		public MultiPointerTouchHandler(Context context) {
			super(context);
		}

		private int mActivePointerId = -1;

		private int mActivePointerIndex = 0;

		@Override
		float getX(MotionEvent e) {
			try {
				return e.getX(mActivePointerIndex);
			} catch (Exception e1) {
				return e.getX();
			}
		}

		@Override
		float getY(MotionEvent e) {
			try {
				return e.getY(mActivePointerIndex);
			} catch (Exception e1) {
				return e.getY();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			final int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				mActivePointerId = event.getPointerId(0);
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				mActivePointerId = -1;
				break;
			case MotionEvent.ACTION_POINTER_UP: {
				// Extract the index of the pointer that left the touch sensor
				final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == mActivePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					mActivePointerId = event.getPointerId(newPointerIndex);

					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
				break;
			}
			}

			mActivePointerIndex = event.findPointerIndex(mActivePointerId != -1 ? mActivePointerId : 0);

			return super.onTouchEvent(event);
		}
	}

	@TargetApi(8)
	private static class ScaleTouchHandler extends MultiPointerTouchHandler {
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

		private final ScaleGestureDetector scaleDetector;

		public ScaleTouchHandler(Context context) {
			super(context);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isInProgress() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			scaleDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}
	}

	public abstract boolean isInProgress();

	public abstract boolean onTouchEvent(MotionEvent event);

	public interface GestureListener {
		void onDrag(float dx, float dy);

		void onFling(float startX, float startY, float velocityX, float velocityY);

		void onScale(float scaleFactor, float focusX, float focusY);
	}
}
