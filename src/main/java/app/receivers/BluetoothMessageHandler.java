/*
 * Turns messages from the Bluetooth connection into updates on MainActivity, choosing the action
 * by msg.what. State changes (what 1) are forwarded to the device manager fragment when it is
 * present, and a new connection also switches to the Bluetooth game fragment and plays a sound.
 * Received bytes (what 2) are decoded and run as a command through handleCommand. The device name
 * (what 4) and device address (what 6) are saved on the activity and shown in toasts, and what 5
 * shows a toast with text from the message. Because handleMessage returns false, the owning
 * Handler's own handleMessage still runs after this callback.
 */
package app.receivers;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;
import com.belnonex.k.zachariah.tictactoeandroid.R;

public final class BluetoothMessageHandler implements Handler.Callback {
    /** Set again by each recreated MainActivity, which reuses this handler. */
    public volatile MainActivity activity;

    public BluetoothMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        // Values of what other than 1, 2, 4, 5 and 6 are ignored, and the method still returns
        // false.
        switch (msg.what) {
            case 1: { // connection state changed
                switch (msg.arg1) {
                    case 3: // connected
                        Log.d("SERVER_SOCKET_LOG_D", "MainActivity_STATE_CONNECTED");
                        // The state reaches the fragment only when the fragment exists and its r()
                        // call returns true; otherwise only the log line is written.
                        if (activity.deviceManagerFragment != null && activity.deviceManagerFragment.r()) {
                            activity.deviceManagerFragment.setConnectionState(msg.arg1);
                        }
                        activity.handleCommand("FRAGMENT_BLUETOOTH_GAME");
                        // Plays the win sound with both channels at volume 1, priority 0, no
                        // looping, and normal playback rate 1.
                        activity.soundPool.play(activity.winSoundId, 1, 1, 0, 0, 1);
                        break;
                    case 2: // connecting
                        Log.d("SERVER_SOCKET_LOG_D", "MainActivity_STATE_CONNECTING");
                        if (activity.deviceManagerFragment != null && activity.deviceManagerFragment.r()) {
                            activity.deviceManagerFragment.setConnectionState(msg.arg1);
                        }
                        break;
                    case 1: // listening
                        Log.d("SERVER_SOCKET_LOG_D", "MainActivity_STATE_LISTEN");
                        if (activity.deviceManagerFragment != null && activity.deviceManagerFragment.r()) {
                            activity.deviceManagerFragment.setConnectionState(msg.arg1);
                        }
                        //fall through to the next case statement
                    case 0: // disconnected
                        // With arg1 equal to 1, the fall-through calls setConnectionState with 1 a
                        // second time and also writes the disconnected log line.
                        Log.d("SERVER_SOCKET_LOG_D", "MainActivity_STATE_DISCONNECTED");
                        if (activity.deviceManagerFragment != null && activity.deviceManagerFragment.r()) {
                            activity.deviceManagerFragment.setConnectionState(msg.arg1);
                        }
                        break;
                }
                break;
            }
            case 2: // bytes read from the connection
                // Only the first arg1 bytes of the buffer hold data; for example, arg1 = 12
                // decodes bytes 0 to 11 with the platform default charset.
                byte[] readBuf = (byte[]) msg.obj;
                String message = new String(readBuf, 0, msg.arg1);
                // The peer's text uses the same command path as local commands such as
                // "FRAGMENT_MAIN", so a peer can trigger any command that handleCommand accepts.
                activity.handleCommand(message);
                break;
            case 4: {
                // save the connected device's name
                activity.pendingAction = msg.getData().getString("device_name");
                String connectedToDevice = "Connected to: " + activity.pendingAction;
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                LayoutInflater li = activity.getLayoutInflater();
                View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                TextView tvMsg = th.findViewById(R.id.toast_text);
                tvMsg.setText(connectedToDevice);
                tvMsg.setTextColor(Color.WHITE);
                ImageView ivIcon = th.findViewById(R.id.toast_icon);
                ivIcon.setImageResource(R.drawable.bluetooth);
                ivIcon.setBackgroundColor(Color.WHITE);
                toast.setView(th);
                toast.show();
                break;
            }
            case 5: {
                String toastMessage = msg.getData().getString("toast");
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                LayoutInflater li = activity.getLayoutInflater();
                View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                TextView tvMsg = th.findViewById(R.id.toast_text);
                tvMsg.setText(toastMessage);
                tvMsg.setTextColor(Color.WHITE);
                ImageView ivIcon = th.findViewById(R.id.toast_icon);
                ivIcon.setImageResource(R.drawable.bluetooth);
                ivIcon.setBackgroundColor(Color.WHITE);
                toast.setView(th);
                toast.show();
                break;
            }
            case 6: {
                // save the connected device's address
                activity.pendingMessage = msg.getData().getString("device_address");
                String connectedToDevice = "Click New Game Bluetooth to start.\nConnected to Device: " + activity.pendingAction
                        + "\nConnected to Address: " + activity.pendingMessage;
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                LayoutInflater li = activity.getLayoutInflater();
                View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                TextView tvMsg = th.findViewById(R.id.toast_text);
                tvMsg.setText(connectedToDevice);
                tvMsg.setTextColor(Color.WHITE);
                ImageView ivIcon = th.findViewById(R.id.toast_icon);
                ivIcon.setImageResource(R.drawable.bluetooth);
                ivIcon.setBackgroundColor(Color.WHITE);
                toast.setView(th);
                toast.show();
                try {
                    // Blocks the handler's thread for 100 ms after the toast; an interruption is
                    // rethrown wrapped in a RuntimeException.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                break;
            }
        }
        // Returning false means this callback does not claim the message, so Handler.handleMessage
        // is called as well.
        return false;
    }
}
