// Stand-in for Material's dropdown text field and its popup.
package picker;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SpinnerPopupView extends AutoCompleteTextView {
    public final Popup popup;

    public SpinnerPopupView(Context context) {
        super(context);
        popup = new Popup(context);
    }

    public static void setSelectedValue(SpinnerPopupView view, Object value) {
        view.setText(view.convertSelectionToString(value), false);
    }

    public static class Popup {
        public final ListView listView;
        public final PopupWindow popupWindow;

        public Popup(Context context) {
            listView = new ListView(context);
            popupWindow = new PopupWindow(listView);
        }

        public void dismiss() {
            popupWindow.dismiss();
        }
    }
}
