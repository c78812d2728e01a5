/*
 * Inflates the pull-to-refresh layout into this frame and drives its visual states: pull,
 * release-to-refresh, refreshing and reset. The show methods swap the label text and then either
 * rotate the arrow through half a turn with one of two 150 ms animations, or hide the arrow and
 * show a progress bar. The label setters only store their strings, so the visible text changes on
 * the next show call rather than right away.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
    private final ProgressBar progressBar;
    /**
     * Paired with rotateUp, each undoing the other, so the arrow can flip back and forth as the
     * pull crosses the release point.
     */
    private final Animation rotateDown;
    private final Animation rotateUp;
    private final ImageView arrowView;
    private final TextView textView;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        ViewGroup headerView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        this.textView = (TextView)headerView.findViewById(R.id.pull_to_refresh_text);
        this.arrowView = (ImageView)headerView.findViewById(R.id.pull_to_refresh_image);
        this.progressBar = (ProgressBar)headerView.findViewById(R.id.pull_to_refresh_progress);
        LinearInterpolator animInterpolator = new LinearInterpolator();
        // Relative to itself, 0.5 pivots the arrow around its own center.
        this.rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.rotateUp.setInterpolator(animInterpolator);
        this.rotateUp.setDuration(150L);
        // Fill-after holds the arrow at its final angle once the rotation ends; without it the
        // arrow would snap back to its drawn direction.
        this.rotateUp.setFillAfter(true);
        this.rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.rotateDown.setInterpolator(animInterpolator);
        this.rotateDown.setDuration(150L);
        this.rotateDown.setFillAfter(true);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        // Mode 2 gets the up arrow, and every other mode value falls through to the down arrow.
        switch(mode) {
            case 2:
                this.arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                this.arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
        }

    }

    /**
     * Shows the arrow again after showRefreshing hid it, and uses GONE so the progress bar takes
     * no layout space. No animation is cleared here.
     */
    public final void showReset() {
        this.textView.setText(this.pullLabel);
        this.arrowView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    public final void showReleaseToRefresh() {
        this.textView.setText(this.releaseLabel);
        // Clears any running or filled rotation before starting the new one, so the turn begins at
        // the animation's own start angle.
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(this.rotateUp);
    }

    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void showRefreshing() {
        this.textView.setText(this.refreshingLabel);
        this.arrowView.clearAnimation();
        // INVISIBLE, so the arrow keeps its layout space while the progress bar shows.
        this.arrowView.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Rotates from -180 back to 0 degrees, reversing showReleaseToRefresh.
     */
    public final void showPullToRefresh() {
        this.textView.setText(this.pullLabel);
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(this.rotateDown);
    }

    public final void setTextColor(int color) {
        this.textView.setTextColor(color);
    }
}
