package com.velnerex.applib.chatuidemo.widget.photoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view for one big picture: the image first fits the view, then zooms by pinching (up to
 * three times), pans by dragging and flings; it never leaves an empty edge while it is larger than
 * the view. A single tap goes back, as the back key does, in the activity that was set.
 */
public class PhotoView extends ImageView implements TouchHandler.GestureListener {

	private static final float MAX_SCALE = 3f;

	/** Fits the image into the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and pan on top of it. */
	private final Matrix userMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private TouchHandler touchHandler;
	private GestureDetector tapDetector;
	private FlingScroller flingScroller;
	private FlingRunnable flingRunnable;
	private Activity activity;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setScaleType(ScaleType.MATRIX);
		touchHandler = TouchHandler.create(context, this);
		flingScroller = FlingScroller.create(context);
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (activity != null) {
					activity.onBackPressed();
				}
				return true;
			}
		});
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		resetMatrix();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			cancelFling();
		}
		tapDetector.onTouchEvent(event);
		touchHandler.onTouchEvent(event);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (touchHandler.isInProgress()) {
			return;
		}
		userMatrix.postTranslate(dx, dy);
		showMatrix();
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
		userMatrix.postScale(target / scale, target / scale, focusX, focusY);
		showMatrix();
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		cancelFling();
		flingRunnable = new FlingRunnable(rect, Math.round(velocityX), Math.round(velocityY));
		postOnAnimation(flingRunnable);
	}

	private float getScale() {
		userMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	private void resetMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		cancelFling();
		baseMatrix.setRectToRect(
				new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		userMatrix.reset();
		showMatrix();
	}

	/**
	 * The image's bounds on the view under the current matrices, or null without an image.
	 */
	private RectF getDisplayRect() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(userMatrix);
		displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/**
	 * Keeps the image centred where it is smaller than the view and edge to edge where it is
	 * larger, then draws it.
	 */
	private void showMatrix() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		userMatrix.postTranslate(correction(rect.left, rect.right, getWidth()),
				correction(rect.top, rect.bottom, getHeight()));
		getDisplayRect();
		setImageMatrix(drawMatrix);
	}

	private static float correction(float start, float end, int viewSize) {
		if (end - start <= viewSize) {
			return (viewSize - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}

	private void cancelFling() {
		if (flingRunnable != null) {
			flingScroller.forceFinished(true);
			removeCallbacks(flingRunnable);
			flingRunnable = null;
		}
	}

	/**
	 * Scrolls the image frame by frame along the fling, within the image's bounds.
	 */
	private class FlingRunnable implements Runnable {
		private int currentX;
		private int currentY;

		FlingRunnable(RectF rect, int velocityX, int velocityY) {
			currentX = Math.round(-rect.left);
			currentY = Math.round(-rect.top);
			int maxX = Math.max(0, Math.round(rect.width() - getWidth()));
			int maxY = Math.max(0, Math.round(rect.height() - getHeight()));
			flingScroller.fling(currentX, currentY, velocityX, velocityY,
					Math.min(0, currentX), Math.max(maxX, currentX),
					Math.min(0, currentY), Math.max(maxY, currentY), 0, 0);
		}

		@Override
		public void run() {
			if (flingScroller.computeScrollOffset()) {
				int newX = flingScroller.getCurrX();
				int newY = flingScroller.getCurrY();
				userMatrix.postTranslate(currentX - newX, currentY - newY);
				showMatrix();
				currentX = newX;
				currentY = newY;
				postOnAnimation(this);
			}
		}
	}
}
