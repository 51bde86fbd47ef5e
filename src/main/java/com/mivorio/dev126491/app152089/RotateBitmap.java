/*
 * Pairs a bitmap with a rotation in degrees. From these it derives the size of the rotated bounds
 * and a matrix that draws the bitmap rotated inside those bounds. setBitmap and setRotation both
 * recompute the bounds.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotateBitmap {
	private int rotation;
	private Bitmap bitmap;
	private int width;
	private int height;
	private int rotatedWidth;
	private int rotatedHeight;
	
	public RotateBitmap(final Bitmap bitmap, final int rotation) {
		super();
		this.rotation = rotation % 360;
		this.setBitmap(bitmap);
	}
	
	public final void setRotation(final int rotation) {
		// The value is stored as given, unlike in the constructor; getRotation reduces it modulo
		// 360 when read.
		this.rotation = rotation;
		this.computeBounds();
	}
	
	public final int getRotation() {
		return this.rotation % 360;
	}
	
	public final Bitmap getBitmap() {
		return this.bitmap;
	}
	
	public final void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
		
		// A null bitmap keeps the previous width, height and rotated size.
		if (this.bitmap != null) {
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
			this.computeBounds();
		}
	}
	
	// Measures the bounds of the bitmap once rotated
	private void computeBounds() {
		final Matrix rotateMatrix = new Matrix();
		rotateMatrix.preTranslate(-width / 2, -height / 2);
		rotateMatrix.postRotate(this.rotation);
		rotateMatrix.postTranslate(width / 2, width / 2);
		final RectF tmpRect = new RectF(0, 0, width, height);
		rotateMatrix.mapRect(tmpRect);
		
		// Only the size of the mapped rectangle is kept. For example, a 100 by 50 bitmap rotated
		// 90 degrees gives 50 by 100.
		this.rotatedWidth = (int) tmpRect.width();
		this.rotatedHeight = (int) tmpRect.height();
	}
	
	// Rotates about the bitmap's centre and moves it into the rotated bounds
	public final Matrix getMatrix() {
		
		final Matrix result = new Matrix();
		
		if (this.rotation != 0) {
			result.preTranslate(-width / 2, -height / 2);
			result.postRotate(this.rotation);
			// For 100 by 50 at 90 degrees, the corners run -25..25 by -50..50 before this shift
			// and 0..50 by 0..100 after it.
			result.postTranslate(rotatedWidth / 2, rotatedHeight / 2);
		}
		
		// No scaling is included in this matrix
		
		return result;
	}
	
	public final int getRotatedHeight() {
		return rotatedHeight;
	}
	
	public final int getRotatedWidth() {
		return rotatedWidth;
	}
}
