/*
 * Dispatches list-row clicks for three kinds of target, chosen by mode. Mode 0 pairs a row of the
 * Bluetooth fragment's paired list, mode 1 forwards a click from a dropdown dialog and closes it,
 * and any other mode settles a spinner popup's choice. target is cast to the type the mode
 * expects, so a mismatched pair throws ClassCastException.
 */
package app.bluetooth;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import util.ToastHelper;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;
import com.belnonex.k.zachariah.tictactoeandroid.R;

import java.lang.reflect.Method;

import picker.SpinnerPopupView;
import widget.DropdownDialog;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
   public final int mode;
   public final Object target;

   public ItemClickDispatcher(Object target, int mode){
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onItemClick(AdapterView<?> host, View view, int position, long id) {
       switch (mode) {
            case 0 -> {
                int sdkInt = Build.VERSION.SDK_INT;
                BluetoothFragment fragment = (BluetoothFragment) this.target;
                
                // Below API 31 no runtime check is made. From API 31 on, pairing goes ahead only
                // when the permission is granted.
                if ((sdkInt < Build.VERSION_CODES.S) || (ContextCompat.checkSelfPermission(fragment.I(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                   ((MainActivity) fragment.host).handleCommand("BLUETOOTH_PAIR_DEVICE");
                   // Pair through the hidden createBond method
                   Method method = null;
                   // position indexes pairedDevices directly, so it must line up with the
                   // pairedAdapter rows. Any failure of the reflective lookup or call is caught
                   // and ignored, so the toast below still shows.
                   try {
                      method = fragment.pairedDevices.get(position).getClass().getMethod("createBond");
                      method.invoke(fragment.pairedDevices.get(position));
                   } catch (Exception ignored) {
                   }

                   // Three lines: the row position, the device address and the device name, for
                   // example "Position: 0" on the first line.
                   String postMessage = "Position: " + position + "\nAddress: " + fragment.pairedDevices.get(position).getAddress() + "\nDevice Name: " + fragment.pairedDevices.get(position).getName();
                   var postActivity = fragment.I();
                   var postToast = new Toast(postActivity);
                   postToast.setDuration(Toast.LENGTH_LONG);
                   var toastView = postActivity.getLayoutInflater().inflate(R.layout.fragment_custom_toast, postActivity.findViewById(R.id.custom_toast_layout));
                   // The value ToastHelper returns is cast to ImageView, then given the Bluetooth
                   // icon on a white background.
                   var toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.custom_toast_message), postMessage, Color.WHITE, toastView, R.id.custom_toast_image);
                   toastImage.setImageResource(R.drawable.icon_bluetooth_cropped);
                   toastImage.setBackgroundColor(Color.WHITE);
                   postToast.setView(toastView);
                   postToast.show();
                }
            }
            case 1 -> {
                DropdownDialog dialog = (DropdownDialog) this.target;
                // The row is selected first. If the list has its own click listener, that listener
                // is run for the row, and then the dialog closes.
                dialog.listView.setSelection(position);
                if (dialog.listView.getOnItemClickListener() != null) {
                   dialog.listView.performItemClick(view, position, dialog.adapter.getItemId(position));
                }
                dialog.dismiss();
            }
            default -> {
                var spinner = (SpinnerPopupView) this.target;
                Object itemAtPosition;
                // A negative position means no row was given. The value then comes from the
                // popup's selected item, or is null when the popup is not showing.
                if (position < 0) {
                    var popupView2 = spinner.popup;
                    itemAtPosition = !popupView2.popupWindow.isShowing() ? null : popupView2.listView.getSelectedItem();
                } else {
                    itemAtPosition = spinner.getAdapter().getItem(position);
                }
                // The value is stored before any listener runs, so the listener sees the new
                // selection.
                SpinnerPopupView.setSelectedValue(spinner, itemAtPosition);
                var onItemClickListener = spinner.getOnItemClickListener();
                var popupView = spinner.popup;
                if (onItemClickListener != null) {
                   var selectedView = view;
                   var selectedPosition = position;
                   var selectedId = id;
                   // Fall back to the popup list's current selection
                   if (selectedView == null || selectedPosition < 0){
                      // When the popup is closed, the view, position and id become null, -1 and
                      // Long.MIN_VALUE; Long.MIN_VALUE is the value of AdapterView.INVALID_ROW_ID.
                      selectedView = popupView.popupWindow.isShowing() ? popupView.listView.getSelectedView() : null;
                      selectedPosition = !popupView.popupWindow.isShowing() ? -1 : popupView.listView.getSelectedItemPosition();
                      selectedId = !popupView.popupWindow.isShowing() ? Long.MIN_VALUE : popupView.listView.getSelectedItemId();
                   }
                   // The listener gets the popup's ListView as its parent, not the AdapterView
                   // this click came from.
                   onItemClickListener.onItemClick(popupView.listView, selectedView, selectedPosition, selectedId);
                }
                // The popup is dismissed whether or not a listener is set.
                popupView.dismiss();
            }
       }
   }
}
