/*
 * Keeps a photo fitted, zoomed and panned inside an image view by composing two matrices: fit
 * builds the base from the view and bitmap sizes, while zoomTo, panBy and translateBy change the
 * supplementary one and push the product to the view. After a zoom or a size change, getBounds
 * computes the shift that pulls the photo back inside the view. A bitmap set before layout waits
 * in pending until onLayout runs it.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn through a matrix: the base matrix fits the (rotated) bitmap into the view, the
 * supp matrix holds the user's zoom and pan on top of it. Scale 1 is the fitted view.
 */
public class ImageViewTouchBase extends ImageView {
	
	/**
	 * Runs the zoom and pan animators on the main thread.
	 */
	final Handler handler = new Handler();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Reused by getImageViewMatrix; the returned object is overwritten on the next call.
	 */
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch array for getScale, reused rather than allocated per call.
	 */
	private final float[] values = new float[9];
	/**
	 * Starts with no bitmap, so fit and getPhotoRect treat the view as empty until a photo is set.
	 */
	private RotateBitmap displayed = new RotateBitmap(null, 0);
	/**
	 * A bitmap set before the view had a size; onLayout applies it.
	 */
	private Runnable pending = null;
	/**
	 * Starts at 4 and is recomputed by fit once a bitmap is shown.
	 */
	float maxZoom = 4f;
	
	public ImageViewTouchBase(final Context context) {
		super(context);
		this.setScaleType(ImageView.ScaleType.MATRIX);
	}
	
	public ImageViewTouchBase(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.setScaleType(ImageView.ScaleType.MATRIX);
	}
	
	/**
	 * A pending bitmap call takes priority and runs instead of the refit, even when the size
	 * changed on the same pass.
	 */
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final Runnable runnable = this.pending;
		
		if (runnable != null) {
			this.pending = null;
			runnable.run();
		}
		else if (changed) {
			// A new size refits the photo, keeping the user's zoom.
			this.fit();
			final RectF bounds = this.getBounds();
			// The supp translation was corrected for the old size, so it is corrected again for
			// the new one.
			this.translateBy(bounds.left, bounds.top);
		}
	}
	
	/**
	 * Shows the bitmap rotated by rotation degrees; reset goes back to the fitted view. Before the
	 * view has a size the call is kept and made again from onLayout.
	 */
	public void setRotatedBitmap(final Bitmap bitmap, final int rotation, final boolean reset) {
		// A width of 0 means the view is not laid out yet; a later call replaces an earlier
		// pending one, so only the last bitmap is applied.
		if (this.getWidth() <= 0) {
			this.pending = new SetBitmapRunnable(this, new RotateBitmap(bitmap, rotation), reset);
			return;
		}
		
		// Drops an older pending call so onLayout cannot replace this bitmap with a stale one.
		this.pending = null;
		this.setImageBitmap(bitmap);
		this.displayed = new RotateBitmap(bitmap, rotation);
		
		if (reset) {
			// Without reset, the user's zoom and pan carry over to the new bitmap.
			this.suppMatrix.reset();
		}
		
		this.fit();
	}
	
	// Base matrix: rotate, scale to fit inside the view and centre, like FIT_CENTER
	private void fit() {
		this.baseMatrix.reset();
		
		if (this.displayed.getBitmap() != null) {
			final float viewWidth = this.getWidth();
			final float viewHeight = this.getHeight();
			final float width = this.displayed.getRotatedWidth();
			final float height = this.displayed.getRotatedHeight();
			// e.g. a 2000x1000 rotated bitmap in a 1000x1000 view gives min(0.5, 1) = 0.5, so it
			// is drawn 1000x500 and moved down by 250; maxZoom then becomes max(1, 2) x 4 = 8.
			final float scale = Math.min(viewWidth / width, viewHeight / height);
			// Rotation comes first, so scaling and centring work on the rotated size.
			this.baseMatrix.postConcat(this.displayed.getMatrix());
			this.baseMatrix.postScale(scale, scale);
			this.baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
			// Up to four times the bitmap's own pixels, and never less than four times the fit.
			this.maxZoom = Math.max(1f, Math.max(width / viewWidth, height / viewHeight)) * 4f;
		}
		
		// Applied even without a bitmap, leaving the base matrix at identity.
		this.setImageMatrix(this.getImageViewMatrix());
	}
	
	/**
	 * Base first, then supp, so the user's zoom and pan act in view coordinates after fitting.
	 */
	private Matrix getImageViewMatrix() {
		this.displayMatrix.set(this.baseMatrix);
		this.displayMatrix.postConcat(this.suppMatrix);
		return this.displayMatrix;
	}
	
	// The photo's rectangle in view coordinates; empty without a bitmap
	private RectF getPhotoRect() {
		final Bitmap bitmap = this.displayed.getBitmap();
		
		if (bitmap == null) {
			return new RectF();
		}
		
		// Starts from the unrotated bitmap size, because the rotation is already part of the base
		// matrix.
		final RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		this.getImageViewMatrix().mapRect(rect);
		return rect;
	}
	
	/**
	 * Current zoom relative to the fitted view.
	 */
	public float getScale() {
		// Reading scale X alone is valid because the supp matrix here only ever gets uniform
		// scales, translations and resets.
		this.suppMatrix.getValues(this.values);
		return this.values[Matrix.MSCALE_X];
	}
	
	/**
	 * Zooms to scale about the focus point, then brings the photo back within the view. A scale
	 * of 1 restores the fitted view exactly.
	 */
	void zoomTo(final float scale, final float focusX, final float focusY) {
		// Snapping near 1 to an exact reset clears rounding drift from repeated relative scaling,
		// and it also drops any pan.
		if (Math.abs(scale - 1f) < 0.001f) {
			this.suppMatrix.reset();
		}
		else {
			// The new scale is reached relative to the current one, e.g. going from 2 to 3
			// multiplies supp by 1.5 about the focus point.
			final float delta = scale / this.getScale();
			this.suppMatrix.postScale(delta, delta, focusX, focusY);
		}
		
		this.setImageMatrix(this.getImageViewMatrix());
		final RectF bounds = this.getBounds();
		this.translateBy(bounds.left, bounds.top);
	}
	
	/**
	 * Moves the photo, stopping at its edges.
	 */
	void panBy(final float dx, final float dy) {
		this.suppMatrix.postTranslate(dx, dy);
		// The correction is computed after the move and applied before the matrix is pushed, so a
		// drag past an edge stops flush, e.g. a photo with its left edge at 0 dragged by 30 gets a
		// correction of -30.
		final RectF bounds = this.getBounds();
		this.suppMatrix.postTranslate(bounds.left, bounds.top);
		this.setImageMatrix(this.getImageViewMatrix());
	}
	
	/**
	 * Moves the photo as given, with no check against the edges.
	 */
	void translateBy(final float dx, final float dy) {
		this.suppMatrix.postTranslate(dx, dy);
		this.setImageMatrix(this.getImageViewMatrix());
	}
	
	/**
	 * left and top hold the move that brings the photo back within the view: centred along an
	 * axis where it is smaller than the view, otherwise with no gap at either edge.
	 */
	RectF getBounds() {
		final RectF rect = this.getPhotoRect();
		final float viewWidth = this.getWidth();
		final float viewHeight = this.getHeight();
		float dx = 0;
		float dy = 0;
		
		// e.g. a photo 600 wide at left 50 in a 1000-wide view gives dx = 200 - 50 = 150 to centre
		// it, and one 1500 wide at left 20 gives -20.
		if (rect.width() < viewWidth) {
			dx = (viewWidth - rect.width()) / 2f - rect.left;
		}
		else if (rect.left > 0) {
			dx = -rect.left;
		}
		else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		
		if (rect.height() < viewHeight) {
			dy = (viewHeight - rect.height()) / 2f - rect.top;
		}
		else if (rect.top > 0) {
			dy = -rect.top;
		}
		else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		
		// Only left and top carry data; right and bottom are always 0.
		return new RectF(dx, dy, 0, 0);
	}
	
	/**
	 * The edge the photo already shows on the side a drag in direction would bring in (LEFT for
	 * TO_PREVIOUS, RIGHT for TO_NEXT), so it can pan no further that way; NONE while it can.
	 */
	ScrollEdge getScrollEdge(final PageDirection direction) {
		final RectF rect = this.getPhotoRect();
		
		if (direction == PageDirection.TO_PREVIOUS) {
			// Half a pixel of slack absorbs floating-point error from the matrix maths, so a photo
			// flush with the edge still counts as at it.
			return rect.left >= -0.5f ? ScrollEdge.LEFT : ScrollEdge.NONE;
		}
		
		return rect.right <= this.getWidth() + 0.5f ? ScrollEdge.RIGHT : ScrollEdge.NONE;
	}
}
