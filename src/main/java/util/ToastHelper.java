package util;

import android.view.View;
import android.widget.TextView;

public final class ToastHelper {
    /**
     * Sets the toast's text and its colour, then returns the view with the given id in the toast.
     */
    public static View setTextAndFindView(TextView textView, CharSequence text, int color, View root, int id) {
        textView.setText(text);
        textView.setTextColor(color);
        return root.findViewById(id);
    }
}
