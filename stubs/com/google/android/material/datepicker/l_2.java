// Stand-in for a Material date picker class.
package com.google.android.material.datepicker;

public class l_2 {
    public void O() {
    }
}
