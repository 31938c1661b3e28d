package state;

import android.os.Handler;
import android.os.HandlerThread;

import app.receivers.BluetoothMessageHandler;

import androidx.lifecycle.ViewModel;

/**
 * What MainActivity keeps across recreation: the screen shown (0 main, 1 one player, 2 two
 * player, 3 Bluetooth, 4 device manager, 5 privacy policy, 6 settings) and the Bluetooth handler
 * thread with its handler and that handler's callback.
 */
public final class GameStateViewModel extends ViewModel {
    public int currentScreen;
    public HandlerThread handlerThread;
    public Handler handler;
    public BluetoothMessageHandler messageHandler;
}
