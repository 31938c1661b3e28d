/*
 * Handles the Bluetooth screen's two buttons. Mode 0 empties the paired list and asks the host to
 * scan; any other mode asks the host to start discovery.
 */
package app.bluetooth;

import android.view.View;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

public final class ScanButtonListener implements View.OnClickListener {
   // 0: scan button, any other value: discovery button
   public final int mode;
   public final BluetoothFragment fragment;

   public ScanButtonListener(BluetoothFragment host, int mode){
      this.mode = mode;
      fragment = host;
   }

   @Override
   public final void onClick(View host) {
       switch (mode) {
            case 0 -> {
               // The adapter and pairedDevices are cleared together, so row positions stay aligned
               // with the device list the host refills.
               fragment.pairedAdapter.clear();
               fragment.pairedDevices.clear();
               ((MainActivity) fragment.host).handleCommand("BLUETOOTH_SCAN");
            }
            default -> {
               ((MainActivity) this.fragment.host).handleCommand("BLUETOOTH_DISCOVERY");
            }
       }
   }
}
