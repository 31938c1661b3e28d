/*
 * Handles the host-or-join dialog buttons. It records the chosen device on the fragment and sends
 * the host a client or server connect command. From API 31 on, it then calls a BLUETOOTH_CONNECT
 * permission check.
 */
package app.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

public final class ConnectionChoiceListener implements DialogInterface.OnClickListener {
   // 0: connect as client, any other value: connect as server
   public final int mode;
   public final BluetoothFragment fragment;
   public final BluetoothDevice device;

   public ConnectionChoiceListener(BluetoothFragment host, BluetoothDevice device, int mode){
      this.mode = mode;
      fragment = host;
      this.device = device;
   }

   @Override
   public final void onClick(DialogInterface host, int which) {
       // DeviceClickListener builds mode 0 for the dialog's Client button and mode 1 for its
       // Server button. The two branches differ only in the command string.
       switch (mode) {
            case 0 -> {
               // The device is stored before the command is sent, so it is already on the fragment
               // when the host handles the command.
               fragment.selectedDevice = device;
               ((MainActivity) fragment.host).handleCommand("BLUETOOTH_CONNECT_DEVICE_CLIENT");
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                  ContextCompat.checkSelfPermission(fragment.I(), Manifest.permission.BLUETOOTH_CONNECT);
               }
            }
            default -> {
               fragment.selectedDevice = device;
               ((MainActivity) fragment.host).handleCommand("BLUETOOTH_CONNECT_DEVICE_SERVER");
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                  ContextCompat.checkSelfPermission(fragment.I(), Manifest.permission.BLUETOOTH_CONNECT);
               }
            }
       }
   }
}
