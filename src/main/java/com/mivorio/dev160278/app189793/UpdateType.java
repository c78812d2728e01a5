/*
 * Enumerates five kinds of update; the enum carries no fields or methods.
 */
package com.mivorio.dev160278.app189793;

public enum UpdateType {
    Center,

    Move,

    Zoom,

    Layout,

    Reset
}
