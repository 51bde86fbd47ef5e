/*
 * Turns raw two-pointer touch events into scale callbacks. A pointer-down with two or more
 * pointers snapshots the event and checks both pointers against screen bounds shrunk by the edge
 * slop. If both are inside, the gesture is in progress at once; if either is outside, the detector
 * waits in a started state, with the focus following the in-bounds pointer, until a move brings
 * both inside. While in progress, each move measures spans against the snapshot and calls the
 * listener, which may rebase the snapshot; a pointer-up or cancel ends the gesture and resets all
 * state.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchGestureDetector {
	private Context context;
    /**
     * Idle when both are false; started means two pointers are down but one sits in the edge zone.
     */
    private boolean started, inProgress;
    private OnScaleListener listener;
    private MotionEvent initialEvent, previousEvent;
    /**
     * The bounds are recomputed from the display metrics on every qualifying pointer-down, so they
     * follow rotation.
     */
    private float edgeSlop, rightBound, bottomBound;

    // state change during gesture
    private float focusX, focusY, currentSpan, previousSpan, startSpanX, startSpanY, spanX, spanY, scaleFactor;
    private float currentPressure, initialPressure;
    private long eventTimeDelta;

    public MultiTouchGestureDetector(Context context, OnScaleListener listener) {
        ViewConfiguration config = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        edgeSlop = config.getScaledEdgeSlop();
    }

    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        if (!inProgress) {			
			if (
	    		(
	    			action == MotionEvent.ACTION_POINTER_DOWN 
	    			|| action == MotionEvent.ACTION_POINTER_2_DOWN
	    		)
	    		&& event.getPointerCount() >= 2
	    	) {
	    		// update bounds
	    		DisplayMetrics dm = context.getResources().getDisplayMetrics();
	    	    // Example: width 1080 and slop 24 accept x from 24 to 1056.
	    	    rightBound = dm.widthPixels - edgeSlop;
	    	    bottomBound = dm.heightPixels - edgeSlop;
				
	            // Stale snapshots are recycled first; updateSpanState then compares the new
	            // snapshot with itself, so the start span equals the current span.
	            resetState();
	            initialEvent = MotionEvent.obtain(event);
	            eventTimeDelta = 0;
	            updateSpanState(event);	            

	            float pt0x, pt0y, pt1x, pt1y;
	            pt0x = event.getRawX();
	            pt0y = event.getRawY();
	            // Built from pointer 0's view-to-raw difference and pointer 1's view coordinate,
	            // then tested against the same bounds as the raw point.
	            pt1x = getAdjustedX(event);
	            pt1y = getAdjustedY(event);
	            
	            if (pt0x < edgeSlop || pt0y < edgeSlop 
	            		|| pt0x > rightBound || pt0y > bottomBound) {
	            	// the raw point is out of bounds
	            	if (pt1x < edgeSlop || pt1y < edgeSlop
		            		|| pt1x > rightBound || pt1y > bottomBound) {
	            		// all points are bad - reset values
	            		focusX = -1f;
	            		focusY = -1f;
	            		// Focus -1 marks that neither pointer is usable for dragging.
	            		started = true;
	            	} else {
	            		// the raw point is the outlier
	            		// use pointer 1 for the drag events
	            		focusX = event.getX(1);
	            		focusY = event.getY(1);	            		
	            		started = true;
	            	}
	            } else if (pt1x < edgeSlop || pt1y < edgeSlop
		        			|| pt1x > rightBound || pt1y > bottomBound) {
	            		// the adjusted point is the outlier
	            		// use pointer 0 for the drag events
	            		focusX = event.getX(0);
	            		focusY = event.getY(0);	            		
	            		started = true;
	            } else {
					// both points are in bounds - the gesture begins
					inProgress = true;
	            }
	        } else if ((action == MotionEvent.ACTION_MOVE) && started && event.getPointerCount() >= 2) {
	        	float pt0x, pt0y, pt1x, pt1y;
	            pt0x = event.getRawX();
	            pt0y = event.getRawY();
	            pt1x = getAdjustedX(event);
	            pt1y = getAdjustedY(event);
	            
	            if (pt0x < edgeSlop || pt0y < edgeSlop 
	            		|| pt0x > rightBound || pt0y > bottomBound) {
	            	// the raw point is out of bounds
	            	if (pt1x < edgeSlop || pt1y < edgeSlop
		            		|| pt1x > rightBound || pt1y > bottomBound) {
	            		// all points are bad - reset values
	            		focusX = -1f;
	            		focusY = -1f;
	            	} else {
	            		// the raw point is the outlier
	            		// use pointer 1 for the drag events
	            		focusX = event.getX(1);
	            		focusY = event.getY(1);	            		
	            	}
	            } else if (pt1x < edgeSlop || pt1y < edgeSlop
		        			|| pt1x > rightBound || pt1y > bottomBound) {
	            		// the adjusted point is the outlier
	            		// use pointer 0 for the drag events
	            		focusX = event.getX(0);
	            		focusY = event.getY(0);	            		
	            } else {
					// both points are back in bounds - the gesture begins
					started = false;
					inProgress = true;
	            }
	        } else if ((action == MotionEvent.ACTION_POINTER_UP 
	        		|| action == MotionEvent.ACTION_POINTER_2_UP) && started) {
	            // The pointer index sits in the upper action bits; the focus moves to whichever of
	            // the first two pointers stays down.
	            int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	            int skipIndex = (pointerIndex == 0 ? 1 : 0);
	            focusX = event.getX(skipIndex);
	            focusY = event.getY(skipIndex);
	        }
	    } else {
	        switch (action) {
	            case MotionEvent.ACTION_MOVE:
                    updateSpanState(event);                	
                    // Example: a summed pressure falling from 1.2 to 0.6 gives 0.5, so that move
                    // is ignored and the listener is not called.
                    if (currentPressure / initialPressure > 0.67f) {
	                    if (listener.onScale(this)) {
	                        // Accepting rebases the snapshot, so the next scale factor is measured
	                        // from this event rather than from the gesture start.
	                        initialEvent.recycle();
	                        initialEvent = MotionEvent.obtain(event);
	                    }
                    }
	                break;
	            
	            case MotionEvent.ACTION_POINTER_UP:
	            case MotionEvent.ACTION_POINTER_2_UP:
	                updateSpanState(event);
	                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	                int skipIndex = (pointerIndex == 0 ? 1 : 0);
	                focusX = event.getX(skipIndex);
	                focusY = event.getY(skipIndex);
	                // fall through
	            case MotionEvent.ACTION_CANCEL:
	                // Also reached by falling through from pointer-up, so the focus set just above
	                // survives while the snapshots and flags are cleared.
	                resetState();
	                break;
	        }
	    }

        // Every event is reported as consumed, whatever the state.
        return true;
    }
    
    private static float getAdjustedX(MotionEvent event) {
    	float adjusted = event.getX() - event.getRawX() + event.getX(1);
    	return adjusted;
    }
    
    private static float getAdjustedY(MotionEvent event) {
    	float adjusted = event.getY() - event.getRawY() + event.getY(1);
    	return adjusted;
    }

    /**
     * Spans are measured against initialEvent, not previousEvent, and both events need at least
     * two pointers.
     */
    private void updateSpanState(MotionEvent event) {
        if (previousEvent != null) {
            previousEvent.recycle();
        }
        
        previousEvent = MotionEvent.obtain(event);
        // Invalidates the lazy getters so they recompute from the new spans.
        currentSpan = -1;
        previousSpan = -1;
        scaleFactor = -1;
        
        MotionEvent prev = initialEvent;
        
        float px0 = prev.getX(0);
        float py0 = prev.getY(0);
        float px1 = prev.getX(1);
        float py1 = prev.getY(1);
        float cx0 = event.getX(0);
        float cy0 = event.getY(0);
        float cx1 = event.getX(1);
        float cy1 = event.getY(1);
        float cvx = cx1 - cx0;
        float cvy = cy1 - cy0;
        startSpanX = px1 - px0;
        startSpanY = py1 - py0;
        spanX = cvx;
        spanY = cvy;
        // Example: pointers at (100,200) and (300,400) give spans of 200 and 200 and a focus of
        // (200,300).
        focusX = 0.5f * cvx + cx0;
        focusY = 0.5f * cvy + cy0;
        eventTimeDelta = event.getEventTime() - prev.getEventTime();
        
        // The summed pressures of the two pointers feed the 0.67 ratio test in onTouchEvent.
        currentPressure = event.getPressure(0) + event.getPressure(1);
        initialPressure = prev.getPressure(0) + prev.getPressure(1);
    }

    /**
     * Recycles the obtained copies so pooled MotionEvents are returned, and leaves the focus
     * values untouched.
     */
    private void resetState() {
        if (initialEvent != null) {
            initialEvent.recycle();
            initialEvent = null;
        }
        
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        
        started = false;
        inProgress = false;
    }

    /**
     * Returns {@code true} if a scale gesture is in progress.
     */
    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * Get the X coordinate of the current gesture's focal point.
     * If a gesture is in progress, the focal point is between
     * each of the pointers forming the gesture.
     *
     * If {@link #isInProgress()} would return false, the result of this
     * function is undefined.
     *
     * @return X coordinate of the focal point in pixels.
     */
    public final float getFocusX() {
        return focusX;
    }

    /**
     * Get the Y coordinate of the current gesture's focal point.
     * If a gesture is in progress, the focal point is between
     * each of the pointers forming the gesture.
     *
     * If {@link #isInProgress()} would return false, the result of this
     * function is undefined.
     *
     * @return Y coordinate of the focal point in pixels.
     */
    public final float getFocusY() {
        return focusY;
    }

    /**
     * Return the current distance between the two pointers forming the
     * gesture in progress.
     *
     * @return Distance between pointers in pixels.
     */
    public final float getCurrentSpan() {
        if (currentSpan == -1) {
            final float cvx = spanX;
            final float cvy = spanY;
            // Example: spans of 200 and 200 give sqrt(80000), about 282.8.
            currentSpan = (float)Math.sqrt(cvx * cvx + cvy * cvy);
        }

        return currentSpan;
    }

    /**
     * Return the previous distance between the two pointers forming the
     * gesture in progress.
     *
     * @return Previous distance between pointers in pixels.
     */
    public final float getPreviousSpan() {
        if (previousSpan == -1) {
            final float pvx = startSpanX;
            final float pvy = startSpanY;
            previousSpan = (float)Math.sqrt(pvx * pvx + pvy * pvy);
        }

        return previousSpan;
    }

    /**
     * Return the scaling factor from the previous scale event to the current
     * event. This value is defined as
     * ({@link #getCurrentSpan()} / {@link #getPreviousSpan()}).
     *
     * @return The current scaling factor.
     */
    public final float getScaleFactor() {
        if (scaleFactor == -1) {
            // Example: a start span of 200 and a current span of 300 give 1.5.
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }
}
