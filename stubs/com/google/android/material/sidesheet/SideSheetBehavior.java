// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (material 1.4.0 has none) with its R8-renamed members that app/battery/detail/ActionRunnable reads: i the drag helper, h the state (2 while settling), a(int) sets the state.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewDragHelper i;
    public int h;

    /** setStateInternal: the sheet has reached the given state. */
    public void a(int state) {
        h = state;
    }
}
