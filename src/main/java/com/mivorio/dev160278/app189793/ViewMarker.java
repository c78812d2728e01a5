package com.mivorio.dev160278.app189793;

/**
 * Marker interface.
 */
public interface ViewMarker {

}
