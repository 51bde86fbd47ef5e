/*
 * Contract for the detector's scale callback, called on each move of an in-progress gesture once
 * the pressure test passes; returning true makes the detector replace its start snapshot with the
 * current event.
 */
package com.mivorio.dev126491.app152089;

public interface OnScaleListener {
    /**
     * Responds to a scaling event.
     *
     * @param detector The detector reporting the event - use this to
     *          retrieve extended info about event state.
     * @return Whether or not the detector should consider this event
     *          as handled. If an event was not handled, the detector
     *          will continue to accumulate movement until an event is
     *          handled. This can be useful if an application, for example
     *          only wants to update scaling factors if the change is
     *          greater than 0.01.
     */
    public boolean onScale(MultiTouchGestureDetector detector);

}
