/*
 * Opens a host-or-join dialog when a discovered-device row is tapped. The tapped position picks a
 * device from a list copy of the fragment's discoveredDevices. Each dialog button gets a
 * ConnectionChoiceListener carrying that device: Client as mode 0, Server as mode 1.
 */
package app.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class DeviceClickListener implements AdapterView.OnItemClickListener {
   public final BluetoothFragment fragment;

   public DeviceClickListener(BluetoothFragment host){
      fragment = host;
   }

   @Override
   public final void onItemClick(AdapterView<?> host, View view, int position, long id) {
       // The list follows the set's iteration order. That order must match the adapter's row order
       // for position to pick the right device.
       ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>(fragment.discoveredDevices);
       // The "No paired devices found" row has no device behind it.
       if (position >= devices.size()) return;
       var selectedDevice = devices.get(position);
       
       AlertDialog.Builder builder = new AlertDialog.Builder(fragment.I())
      			.setTitle("Server (Host) Or Client Connection")
      			.setMessage("Would you like to host or join a game?");
       // Cancelling the dialog does nothing, so no device is selected and no command is sent.
       DialogInterface.OnCancelListener onCancelListener = l -> {
       };
       var cancelableBuilder = builder.setOnCancelListener(onCancelListener);
       var clientBuilder = cancelableBuilder.setNegativeButton("Client", new ConnectionChoiceListener(fragment, selectedDevice, 0));
       var serverBuilder = clientBuilder.setPositiveButton("Server (Host)", new ConnectionChoiceListener(fragment, selectedDevice, 1));
       AlertDialog newAlert = serverBuilder.create();
       newAlert.show();
   }
}
