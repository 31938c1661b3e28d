/*
 * Holds the Bluetooth state that the socket threads share: adapter, manager, service UUID,
 * handler, activities and the accept, connect and connected threads. checkAdapterState fetches the
 * adapter lazily and reports whether Bluetooth exists. connectToDevice closes every open socket,
 * then starts a fresh connect thread. That thread later sets state and connectedThread here.
 */
package app.bluetooth2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

import java.io.IOException;
import java.util.UUID;

public final class BluetoothViewModel extends ViewModel {
    public int state;
    public UUID uuid;
    public BluetoothAdapter adapter;
    public BluetoothManager manager;
    public SocketThread
            acceptThread;
    public SocketThread connectThread;
    public ConnectedThread connectedThread;
    public MainActivity gameActivity;
    public Handler handler;
    public MainActivity activity;
    public final void stopDiscovery(){
        if(checkAdapterState() != Integer.MIN_VALUE){
            // Before Android 12 (S) scanning needs no runtime BLUETOOTH_SCAN grant; on S and
            // later, discovery is left running when the grant is missing.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(activity, Manifest.permission
                    .BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED){
                adapter.cancelDiscovery();
            }
        }
    }
    /**
     * Returns Integer.MIN_VALUE when no adapter exists and 0 on the call that first fetches an
     * adapter. Otherwise it returns adapter.getState(). For example, the first call on a device
     * with Bluetooth returns 0 and the next call returns the real state.
     */
    public final int checkAdapterState(){
        //if state is MIN_VALUE, then device does not support bluetooth
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // On S and later the adapter comes from BluetoothManager; on older versions it comes
            // from getDefaultAdapter.
            if(manager == null || adapter == null){
                manager = ContextCompat.getSystemService(activity, BluetoothManager.class);
                adapter = manager.getAdapter();
            }else{
                return adapter.getState();
            }
        }else{
            if(adapter == null){
                adapter = BluetoothAdapter.getDefaultAdapter();
            }else{
                return adapter.getState();
            }
        }
        if(adapter == null){
            return Integer.MIN_VALUE;
        }else{
            return 0;
        }
    }
    /**
     * Locks the view model, which ConnectedThread also locks before clearing connectedThread, so
     * the two never change the thread fields at once.
     */
    public final synchronized void connectToDevice(BluetoothDevice device) {
        // A thread whose socket could not be made (permission denied, listen failed) has none
        // to close.
        if (acceptThread != null && acceptThread.socket != null) {
            try {
                acceptThread.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nulling the fields keeps later calls from closing the same socket again.
            acceptThread = null;
        }
        if (connectThread != null && connectThread.socket != null) {
            try {
                // Closing the socket makes a pending connect throw, so that thread ends.
                connectThread.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            connectThread = null;
        }
        if (connectedThread != null) {
            try {
                connectedThread.socket.close();
            } catch (IOException e) {
                Log.d("SERVER_SOCKET_LOG_D", "ConnectedThread cancel() IOException");
            }
            connectedThread = null;
        }
        // The two-argument constructor makes a connect thread. It reports through handler and, if
        // it connects, sets state and connectedThread.
        connectThread = new SocketThread(this, device);
        connectThread.start();
    }
}
