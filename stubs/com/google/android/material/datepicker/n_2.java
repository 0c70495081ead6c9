// Stand-in for an R8-renamed internal of the Material date picker (the calendar that switches
// between its day and year selectors); holds only the members the app calls.
package com.google.android.material.datepicker;

public class n_2 {
    /** The visible selector: 1 for days, 2 for years. */
    public int e = 1;

    /** Switches the visible selector. */
    public void c(int selector) {
        this.e = selector;
    }
}
