package com.velnerex.applib.chatuidemo.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Wraps an OverScroller or, on older platforms, a Scroller.
 */
public abstract class FlingScroller {
	public static FlingScroller create(Context context) {
		final int sdk = Build.VERSION.SDK_INT;
		if (sdk < 9) {
			return new ScrollerFling(context);
		} else {
			return new OverScrollerFling(context);
		}
	}

	public abstract boolean computeScrollOffset();

	public abstract void fling(int startX, int startY, int velocityX,
			int velocityY, int minX, int maxX, int minY, int maxY,
			int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract int getCurrX();

	public abstract int getCurrY();

	@TargetApi(9)
	private static class OverScrollerFling extends FlingScroller {
		private OverScroller scroller;

		public OverScrollerFling(Context context) {
			scroller = new OverScroller(context);
		}

		@Override
		public boolean computeScrollOffset() {
			return scroller.computeScrollOffset();
		}

		@Override
		public void fling(int startX, int startY, int velocityX,
				int velocityY, int minX, int maxX, int minY, int maxY,
				int overX, int overY) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY, overX, overY);
		}

		@Override
		public void forceFinished(boolean finished) {
			scroller.forceFinished(finished);
		}

		@Override
		public int getCurrX() {
			return scroller.getCurrX();
		}

		@Override
		public int getCurrY() {
			return scroller.getCurrY();
		}
	}

	private static class ScrollerFling extends FlingScroller {
		private Scroller scroller;

		public ScrollerFling(Context context) {
			scroller = new Scroller(context);
		}

		@Override
		public boolean computeScrollOffset() {
			return scroller.computeScrollOffset();
		}

		@Override
		public void fling(int startX, int startY, int velocityX,
				int velocityY, int minX, int maxX, int minY, int maxY,
				int overX, int overY) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY);
		}

		@Override
		public void forceFinished(boolean finished) {
			scroller.forceFinished(finished);
		}

		@Override
		public int getCurrX() {
			return scroller.getCurrX();
		}

		@Override
		public int getCurrY() {
			return scroller.getCurrY();
		}
	}
}
