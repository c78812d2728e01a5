package com.mivorio.dev160278.app189793;

/**
 * Direction of a page switch.
 */
enum PageDirection {
    TO_PREVIOUS, TO_NEXT
}
