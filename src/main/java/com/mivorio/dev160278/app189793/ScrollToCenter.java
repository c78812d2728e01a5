/*
 * Each step pans the image by the change in Easing.easeOutCubic's output toward targetX and
 * targetY, then reposts itself on the view's handler until the duration is used up. The final step
 * also moves the image by any offset that getCenter reports.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.RectF;

/**
 * Animates a scroll of the image over 500 ms and re-centers it when done.
 */
final class ScrollToCenter implements Runnable {
    final ImageViewTouchBase imageView;
    final float duration;
    final long startTime;
    final float targetX;
    final float targetY;
    float currentX;
    float currentY;

    ScrollToCenter(ImageViewTouchBase base, long startTime, float targetX, float targetY) {
        this.imageView = base;
        this.duration = 500.0F;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.currentX = 0.0F;
        this.currentY = 0.0F;
    }

    public final void run() {
        long now = System.currentTimeMillis();
        // Clamping to the duration makes the last step evaluate the curve at its end. For example,
        // 620 ms elapsed becomes 500, which stops the reposting.
        float currentMs = Math.min(this.duration, (float)(now - this.startTime));
        float newX = Easing.easeOutCubic(currentMs, this.targetX, this.duration);
        float newY = Easing.easeOutCubic(currentMs, this.targetY, this.duration);
        // Panning by the difference from the last applied position makes the steps add up to the
        // eased total; for example, eased 30 after a previous 20 pans by 10.
        this.imageView.panBy(newX - this.currentX, newY - this.currentY);
        this.currentX = newX;
        this.currentY = newY;
        if(currentMs < this.duration) {
            this.imageView.handler.post(this);
        } else {
            RectF centerRect = this.imageView.getCenter();
            // Skips the move when both offsets are already zero.
            if(centerRect.left != 0.0F || centerRect.top != 0.0F) {
                this.imageView.moveBy(centerRect.left, centerRect.top);
            }
        }

    }
}
