/*
 * Runs the Bluetooth screen: a state label, a scan and a discovery button, and two device lists,
 * one for discovered devices and one for paired devices. Each user action goes to the host
 * activity as a command string through handleCommand. The host sends results back through this
 * fragment's public fields and setConnectionState. The fields host and colorScheme are set in v
 * and read by F, B, D and applyColorScheme, so v has to run first.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.p_2;

import app.callbacks.GameCallbacks;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;
import com.belnonex.k.zachariah.tictactoeandroid.R;

import java.util.ArrayList;
import java.util.Set;

public class BluetoothFragment extends p_2 {
   public GameCallbacks host;
   public String colorScheme;
   public TextView stateText;
   public Button discoveryButton;
   public ListView discoveredList;
   public ListView pairedList;
   public ArrayAdapter discoveredAdapter;
   public ArrayAdapter pairedAdapter;
   /**
    * Paired devices, kept in the same order as the rows of pairedAdapter. ItemClickDispatcher uses
    * a clicked row position as an index into this list, so the list and the adapter must be filled
    * and cleared together.
    */
   public ArrayList<BluetoothDevice> pairedDevices;
   /**
    * DeviceClickListener copies this set into a list and indexes it by the clicked row. It stays
    * null until something outside this class assigns it.
    */
   public Set discoveredDevices;
   /**
    * Set from the host-or-join dialog just before a connect command is sent.
    */
   public BluetoothDevice selectedDevice;

   public BluetoothFragment() {
      discoveredDevices = null;
   }

   @Override
   public final void B() {
      P = true;
      applyColorScheme();
   }

   @Override
   public final void D() {
      P = true;
      applyColorScheme();
   }

   @Override
   public final void F(View host) {
      stateText = host.findViewById(R.id.bluetoothState);
      Button scanButton = host.findViewById(R.id.bluetoothScan);
      discoveryButton = host.findViewById(R.id.bluetoothDiscovery);
      discoveredList = host.findViewById(R.id.bluetoothDevices);
      pairedList = host.findViewById(R.id.bluetoothDevicesPaired);
      // Both lists use the same row layout. The adapters are raw, so they hold whatever the host
      // adds.
      discoveredAdapter = new ArrayAdapter(I(), R.layout.bluetooth_devices);
      pairedAdapter = new ArrayAdapter(I(), R.layout.bluetooth_devices);
      pairedDevices = new ArrayList<>();
      discoveredList.setAdapter(discoveredAdapter);
      pairedList.setAdapter(pairedAdapter);
      // One listener class serves both buttons, told apart by mode: 0 clears the paired list and
      // scans, 1 starts discovery.
      scanButton.setOnClickListener(new ScanButtonListener(this, 0));
      discoveryButton.setOnClickListener(new ScanButtonListener(this, 1));
      discoveredList.setOnItemClickListener(new DeviceClickListener(this));
      pairedList.setOnItemClickListener(new ItemClickDispatcher(this, 0));
      ((MainActivity) this.host).handleCommand("BLUETOOTH_DEVICE_LIST");
   }

   /**
    * The dark scheme gives both lists a gray background; any other value gives white. colorScheme
    * must be non-null and both lists must be bound, so this only works after v and F have run.
    */
   public final void applyColorScheme() {
      if (colorScheme.equals("COLOR_SCHEME_DARK")) {
         discoveredList.setBackgroundColor(Color.GRAY);
         pairedList.setBackgroundColor(Color.GRAY);
      } else {
         discoveredList.setBackgroundColor(Color.WHITE);
         pairedList.setBackgroundColor(Color.WHITE);
      }
   }

   /**
    * States 0 to 3 map to disconnected, listening, connecting and connected. Any other value
    * leaves the label unchanged.
    */
   public final void setConnectionState(int state) {
      if (state == 0) {
         stateText.setText("State Disconnected");
      } else if (state == 1) {
         stateText.setText("State Listening");
      } else if (state == 2) {
         stateText.setText("State Connecting");
      } else if (state == 3) {
         stateText.setText("State Connected");
      }
   }

   @Override
   public final void v(Bundle b) {
      super.v(b);
      // When there are no arguments, colorScheme keeps whatever value it had before.
      if (s != null) {
         colorScheme = s.getString("COLOR_SCHEME");
      }

      // The host must implement GameCallbacks. The command calls elsewhere also cast it to
      // MainActivity.
      host = (GameCallbacks) g();
   }

   @Override
   public final View w(LayoutInflater inflater, ViewGroup layout) {
      // attachToRoot is false, so the view comes back unattached for the caller to add.
      return inflater.inflate(R.layout.fragment_bluetooth, layout, false);
   }

   @Override
   public final void x() {
      // On x, any discovery still running is cancelled through the host.
      P = true;
      ((MainActivity) host).handleCommand("BLUETOOTH_DISCOVERY_CANCEL");
   }
}
