// Stand-in for appcompat's spinner dropdown popup.
package widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

public class DropdownDialog extends ListPopupWindow {
    public AdapterView listView;
    /**
     * Separate from ListPopupWindow's own adapter, so setAdapter leaves it unchanged.
     */
    public ListAdapter adapter;

    public DropdownDialog(Context context) {
        super(context);
    }
}
