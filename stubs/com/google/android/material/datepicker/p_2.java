// Stand-in for an R8-renamed internal of the Material date picker; holds only the member the app
// calls.
package com.google.android.material.datepicker;

public class p_2 {
    public void b() {
    }
}
