/*
 * One shared, mutable list of view entries; callers add, remove and read it directly, and the
 * class adds no synchronization of its own.
 */
package nativebridge;

import java.util.ArrayList;

import tracking.ViewEntry;

/**
 * The views that NativeViewUpdateTask may send a hierarchy to.
 */
public final class ViewRegistry {
    public static final ViewRegistry instance = new ViewRegistry();

    public final ArrayList<ViewEntry> views = new ArrayList<>();
}
