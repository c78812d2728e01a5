package com.mivorio.dev160278.app189793;

/**
 * Interface definition for a callback to be invoked on a refresh.
 */
public interface RefreshCallback {

    /**
     * Called when a refresh is requested.
     */
    void onRefresh();
}
