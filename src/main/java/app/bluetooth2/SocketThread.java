package app.bluetooth2;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;

import java.io.Closeable;
import java.io.IOException;

/**
 * <p>This class is a thread that connects two devices for bluetooth games through sockets
 */
public final class SocketThread extends Thread {

    /**Threads can be reused if they are running different code based on the value of mode
     * @param mode The value is zero if the socket thread is running a connect thread, otherwise the socket thread is running an accept thread
     */
    public final int mode;
    /**Get the bluetoothviewmodel so that its methods and properties can be accessed easily
     */
    public final BluetoothViewModel owner;

    /**
     * <p>The server socket when accepting, the socket to the chosen device when connecting.</p>
     */
    public Closeable socket;

    /**
     * Creates an accept thread that listens for incoming connections.
     * @param owner Get the bluetoothviewmodel so that its methods and properties can be accessed easily.
     */
    @SuppressLint("MissingPermission")
    public SocketThread(BluetoothViewModel owner) {
        // Mode 1 selects the accept branch in run; any non-zero mode listens, only 0 connects.
        mode = 1;
        this.owner = owner;
        BluetoothServerSocket tmp = null;
        // Below API 31 the BLUETOOTH_CONNECT runtime permission does not exist, so no check is
        // needed; if it is denied here, socket stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager
                .PERMISSION_GRANTED) {
            try {
                // This registers a service record under owner.uuid; the connecting side must use
                // the same uuid for createRfcommSocketToServiceRecord to find it.
                tmp = owner.adapter.listenUsingRfcommWithServiceRecord("BluetoothTicTacToeForAndroid",
                        owner.uuid);
            } catch (IOException e) {
                // A failed listen leaves socket null.
                e.printStackTrace();
            }
        }
        socket = tmp;
    }

    /**
     * Creates a connect thread for the given device.
     * @param owner Get the bluetoothviewmodel so that its methods and properties can be accessed easily.
     * @param device The bluetooth device of the specified device, to which to make a connection.
     */
    @SuppressLint({"MissingPermission"})
    @SuppressWarnings("all")
    public SocketThread(BluetoothViewModel owner, BluetoothDevice device) {
        mode = 0;
        this.owner = owner;
        BluetoothSocket tmp = null;
        device.getAddress();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager
                .PERMISSION_GRANTED) {
            try {
                // Uses the same owner.uuid that the accepting side listens on.
                tmp = device.createRfcommSocketToServiceRecord(owner.uuid);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket = tmp;
    }

    // Messages with what 1 report the connection: arg1 2 listening, 3 connected, 4 failed
    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        // Mode 0 runs the connect path; every other value runs the accept path.
        switch (mode) {
            case 0:
                BluetoothSocket mmSocket = (BluetoothSocket) socket;
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager
                        .PERMISSION_GRANTED) {
                    // Cancels any running discovery first, because an ongoing discovery slows down
                    // an RFCOMM connect.
                    owner.adapter.cancelDiscovery();
                    Message message;
                    try {
                        // Blocks until the peer accepts, or throws on failure or timeout.
                        mmSocket.connect();
                        message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 3;
                        message.arg2 = -1;
                        owner.handler.sendMessage(message);
                        // Set only after a successful connect; the accepting side sets 1 instead.
                        owner.state = 2;
                        // From here on the ConnectedThread owns mmSocket and does all reads on it.
                        owner.connectedThread = new ConnectedThread(owner, mmSocket);
                        owner.connectedThread.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            mmSocket.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                        message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 4;
                        message.arg2 = -1;
                        owner.handler.sendMessage(message);
                    }
                }
                // If permission is denied, no message is sent and the thread ends.
                return;
            default:
                BluetoothSocket acceptedSocket = null;
                // Sends "listening" (2), then either "connected" (3) or "failed" (4). A failure
                // ends the thread: a closed or missing server socket would fail again at once.
                while (acceptedSocket == null) {
                    try {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 2;
                        message.arg2 = -1;
                        owner.handler.sendMessage(message);
                        BluetoothServerSocket serverSocket = (BluetoothServerSocket) socket;
                        // Blocks until a peer connects or an IOException is thrown, for example
                        // when another thread closes the server socket.
                        acceptedSocket = serverSocket.accept();
                        owner.state = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = Message.obtain();
                        message.what = 1; message.arg1 = 4; message.arg2 = -1;
                        owner.handler.sendMessage(message);
                        break;
                    }
                    // Reached with a socket only after a successful accept.
                    if (acceptedSocket != null) {
                        Message message = Message.obtain();
                        message.what = 1; message.arg1 = 3; message.arg2 = -1;
                        owner.handler.sendMessage(message);
                        owner.connectedThread = new ConnectedThread(owner, acceptedSocket);
                        owner.connectedThread.start();
                        break;
                    }
                }
                return;
        }
    }
}
