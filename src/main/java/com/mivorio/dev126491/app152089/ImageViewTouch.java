/*
 * Adds touch control to the matrix image view: every event goes to a pinch detector chosen by
 * platform version and to a gesture detector, whose listeners call back into zoomTo, scrollBy and
 * flingBy here. Zoom and fling animations are posted as runnables to the base class's handler so
 * they run step by step on the main thread. scaling, scale and zoomState are package-visible state
 * shared with those listeners.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Image view zoomed by pinch and double tap, panned by drag and fling. Pinches go to the touch
 * detector, single-finger gestures to TouchGestureListener.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	
	private static final String TAG = "ImageViewTouch";
	
	/**
	 * Set while a pinch is under way, so no long press fires; cleared when the gesture ends.
	 */
	boolean scaling = false;
	/**
	 * The scale pinches and double taps start from.
	 */
	float scale = 1f;
	/**
	 * 1 once a pinch has zoomed the view, 0 after a reset.
	 */
	int zoomState = 0;
	TouchDetector touchDetector;
	private GestureDetector gestureDetector;
	
	public ImageViewTouch(final Context context) {
		super(context);
		this.init(context);
	}
	
	public ImageViewTouch(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}
	
	private void init(final Context context) {
		// ScaleGestureDetector exists from Froyo on; older systems use the custom detector.
		this.touchDetector = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new ScaleTouchDetector(context) : new CustomTouchDetector(context);
		// The zoom listener is assigned after the detector is built, and must be in place before
		// the first touch event reaches it.
		this.touchDetector.listener = new ZoomListener(this);
		this.gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
	}
	
	/**
	 * Both detectors see every event, the pinch detector first; the action is masked to drop
	 * pointer-index bits, and returning true keeps the view receiving the rest of each gesture.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		this.touchDetector.onTouchEvent(event);
		this.gestureDetector.onTouchEvent(event);
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			this.scaling = false;
		}
		
		return true;
	}
	
	float getMaxScale() {
		return this.maxZoom;
	}
	
	/**
	 * The scale a double tap goes to: from the fitted view to min(max, 3), from a zoom back to 1.
	 */
	float clampScale(final float scale, final float max) {
		// e.g. from scale 2.5 a double tap gives 1; from 1 with max 4 it gives 3, and with max 2
		// it gives 2.
		return scale > 1f ? 1f : Math.min(max, 3f);
	}
	
	/**
	 * Zooms to scale about the point over durationMs milliseconds.
	 */
	void zoomTo(final float scale, final float focusX, final float focusY, final float durationMs) {
		final float startScale = this.getScale();
		// The rate handed to the animator is scale change per millisecond, e.g. from 1 to 3 over
		// 300 ms gives 2/300.
		this.handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), startScale,
				(scale - startScale) / durationMs, focusX, focusY));
	}
	
	/**
	 * Pans at once, as a drag does.
	 */
	void scrollBy(final float dx, final float dy) {
		this.panBy(dx, dy);
	}
	
	/**
	 * Pans by dx, dy over half a second, easing out.
	 */
	void flingBy(final float dx, final float dy) {
		this.handler.post(new PanAnimator(this, System.currentTimeMillis(), dx, dy));
	}
	
	static void notifyLongPress() {
		Log.d(TAG, "long press");
	}
}
