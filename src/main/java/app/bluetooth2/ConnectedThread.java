package app.bluetooth2;

import android.bluetooth.BluetoothSocket;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**<p>This is a thread that performs the main task of allowing two clients to communicate over sockets.</p>
 */
public final class ConnectedThread extends Thread {

    /**
     * The input stream is a stream containing the socket's input and the output stream contains the socket's output
     */
    public final InputStream inStream;
    public final OutputStream outStream;
    /**<p>The run method uses the bluetoothviewmodel to send messages and to reset its connected thread.</p>
     */
    public final BluetoothViewModel owner;
    public final BluetoothSocket socket;

    /**
     *
     * @param mmSocket The bluetooth socket is used to create an input and output stream.
     */
    public ConnectedThread(BluetoothViewModel owner, BluetoothSocket mmSocket) {
        this.owner = owner;
        socket = mmSocket;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If getInputStream throws, getOutputStream is never tried and both stay null; if only the
        // second throws, just outStream is null.
        inStream = tmpIn;
        outStream = tmpOut;
    }

    /**
     * <p>The run method reads from the socket in a loop and passes each read to the handler.</p>
     * When reading fails, it reports the failure, closes the view model's connected thread and stops.
     */
    @Override
    public void run() {
        while (true) {
            // Each read gets a new 1024-byte array, so a later read cannot overwrite a message the
            // handler has not taken yet; only the first arg1 bytes belong to that read.
            byte[] mmBuffer = new byte[1024];
            int numBytes = 0;
            try {
                // Blocks until data arrives; closing the socket makes it throw, which ends the
                // loop.
                numBytes = inStream.read(mmBuffer);
                // what 2 carries received data, and arg1 is the byte count.
                Message readMsg = owner.handler.obtainMessage(2, numBytes, -1,
                        mmBuffer);
                readMsg.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = 4;
                message.arg2 = -1;
                owner.handler.sendMessage(message);
                // Uses the same lock as the synchronized connectToDevice, so the two never clear
                // connectedThread at the same time.
                synchronized (owner) {
                    if (owner.connectedThread != null && owner.adapter.getState() != 3) {
                        ConnectedThread connected = owner.connectedThread;
                        try {
                            // The registered thread may be this one, and closing its socket again
                            // is harmless.
                            connected.socket.close();
                        } catch (IOException e1) {
                            Log.d("SERVER_SOCKET_LOG_D", "ConnectedThread cancel() IOException");
                        }
                        owner.connectedThread.interrupt();
                        owner.connectedThread = null;
                        owner.gameActivity.handleCommand("BLUETOOTH_SERVER_END");
                    }
                }
                break;
            }
        }
        Thread.currentThread().interrupt();
    }
}
