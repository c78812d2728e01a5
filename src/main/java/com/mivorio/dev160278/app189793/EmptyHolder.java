/*
 * A final class with no members, holding no state or behavior.
 */
package com.mivorio.dev160278.app189793;

public final class EmptyHolder {
}
