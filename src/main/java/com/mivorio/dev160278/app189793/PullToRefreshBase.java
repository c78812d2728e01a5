/*
 * Implements pull-to-refresh as a three-state machine over a header placed above the content and
 * hidden by a negative top padding equal to its height. onInterceptTouchEvent claims a touch once
 * it moves down past the touch slop while isReadyForPull holds. onTouchEvent then scrolls by the
 * pull distance and switches labels at the header's height. A release past that height starts
 * REFRESHING, holds the header in view and tells the callback; onRefreshComplete scrolls it away.
 * Header scrolls are animated by HeaderScrollAnimator on handler.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view whose content can be pulled down, past a {@link PullToRefreshHeader} above it, to
 * refresh. The header is hidden above the top edge until it is pulled into view.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * The header is out of view, or being pulled short of its height.
     */
    private static final int PULL_TO_REFRESH = 0;

    /**
     * The header is pulled past its height.
     */
    private static final int RELEASE_TO_REFRESH = 1;

    /**
     * A refresh is under way.
     */
    private static final int REFRESHING = 2;

    /**
     * The header above the content.
     */
    final PullToRefreshHeader header;

    /**
     * The header's height.
     */
    private final int headerHeight;

    /**
     * The distance a touch must move before it is a pull.
     */
    private final int touchSlop;

    /**
     * Runs the header animations.
     */
    private final Handler handler = new Handler();

    /**
     * One of the three states above.
     */
    private int state = PULL_TO_REFRESH;

    /**
     * Whether the current touch is pulling the header.
     */
    private boolean pulling = false;

    /**
     * Where the current touch went down.
     */
    private float initialY;

    /**
     * The running header animation, or null.
     */
    private HeaderScrollAnimator animator = null;

    /**
     * Told when a refresh is requested.
     */
    private RefreshCallback refreshCallback = null;

    /**
     * Instantiates a new pull-to-refresh base, with its header hidden above the top edge.
     *
     * @param context the context.
     * @param attrs the view attributes.
     */
    public PullToRefreshBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1,
            context.getString(R.string.pull_to_refresh_release_label),
            context.getString(R.string.pull_to_refresh_pull_label),
            context.getString(R.string.pull_to_refresh_refreshing_label));
        // The header is reset before it is measured, so it is measured in its idle state.
        // UNSPECIFIED specs let it take its natural height, which becomes both the hidden offset
        // and the pull threshold.
        header.showReset();
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        addView(header, LayoutParams.MATCH_PARENT, headerHeight);
        // A negative top padding equal to the header's height pushes the header above the top
        // edge; a scroll of -headerHeight brings it fully into view.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Add the content below the header.
     *
     * @param content the view that is pulled.
     */
    final void addContent(final View content) {
        // Height 0 with weight 1 gives the content the space left over. Because the negative
        // padding cancels the header's height, that space is the layout's full height.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1F));
    }

    /**
     * Whether the content is at its top, so that a pull down pulls the header.
     *
     * @return true, if a pull may begin.
     */
    abstract boolean isReadyForPull();

    /**
     * Set the callback told when a refresh is requested.
     *
     * @param callback the callback.
     */
    public final void setRefreshCallback(final RefreshCallback callback) {
        refreshCallback = callback;
    }

    /**
     * End the refresh: the header goes out of view and shows its pull label again.
     */
    public final void onRefreshComplete() {
        state = PULL_TO_REFRESH;
        header.showReset();
        smoothScrollTo(0);
    }

    /**
     * Scroll the header by the passed offset; a negative offset brings it into view.
     *
     * @param y the offset.
     */
    final void setHeaderScroll(final int y) {
        // Scrolls the whole layout; negative values move the content down and reveal the header.
        scrollTo(0, y);
    }

    /**
     * Animate the header to the passed offset.
     *
     * @param y the offset.
     */
    private void smoothScrollTo(final int y) {
        // The running animation is stopped first, so two animators never move the header at once.
        if (null != animator) {
            animator.stop();
        }
        animator = new HeaderScrollAnimator(this, handler, getScrollY(), y);
        handler.post(animator);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // While refreshing, touches go to the content and the header stays in view.
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pulling = false;
                // Every new touch starts as not pulling and records where it went down.
                initialY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move larger than the touch slop counts, and only while the
                // content is at its top. Once pulling is true, returning it takes the rest of the
                // gesture away from the children.
                if (!pulling && event.getY() - initialY > touchSlop && isReadyForPull()) {
                    pulling = true;
                    header.showPullToRefresh();
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // A touch not claimed as a pull is left unhandled.
        if (!pulling) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Upward movement is capped at 0, so the header never scrolls past its hidden
                // position. A drag 150 pixels below initialY gives -150, slop included.
                final int scroll = Math.round(Math.min(initialY - event.getY(), 0F));
                setHeaderScroll(scroll);
                // With a 100-pixel header, a pull of 101 switches to RELEASE_TO_REFRESH, and going
                // back to 100 or less switches back. Labels change only when the threshold is
                // crossed.
                if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
                    state = RELEASE_TO_REFRESH;
                    header.showReleaseToRefresh();
                } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
                    state = PULL_TO_REFRESH;
                    header.showPullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    header.showRefreshing();
                    // Scrolling to -headerHeight keeps the header exactly in view until
                    // onRefreshComplete. Without a callback, nothing ends the refresh from here.
                    smoothScrollTo(-headerHeight);
                    if (null != refreshCallback) {
                        refreshCallback.onRefresh();
                    }
                } else {
                    // A release short of the threshold resets the label and hides the header
                    // again.
                    header.showReset();
                    smoothScrollTo(0);
                }
                return true;
            default:
                // Other actions, such as a second finger going down, are still consumed while
                // pulling.
                return true;
        }
    }
}
