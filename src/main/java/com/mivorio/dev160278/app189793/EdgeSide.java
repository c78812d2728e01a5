package com.mivorio.dev160278.app189793;

/**
 * Edge side type.
 */
enum EdgeSide {
    /**
     * NONE means neither side. The order fixes the ordinal() values.
     */
    NONE, LEFT, RIGHT
}
