/*
 * Mutable pair of tag and state, both null until the registering code sets them.
 */
package tracking;

import viewstate.ViewState;

/**
 * One registered view: the tag NativeViewUpdateTask picks it by and its send state.
 */
public final class ViewEntry {
    public String tag;
    public ViewState state;
}
