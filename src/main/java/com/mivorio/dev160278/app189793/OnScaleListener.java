package com.mivorio.dev160278.app189793;

/**
 * Receives the steps of a two-finger zoom.
 */
interface OnScaleListener {

    /**
     * Called for each step of the zoom.
     *
     * @param scaleFactor the ratio of the current span to the previous one.
     * @param centerX the x coordinate of the zoom's focus.
     * @param centerY the y coordinate of the zoom's focus.
     * @return true, if the step has been handled.
     */
    boolean onScale(float scaleFactor, float centerX, float centerY);
}
