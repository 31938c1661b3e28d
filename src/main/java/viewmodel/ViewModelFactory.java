package viewmodel;

import android.os.Handler;

import app.bluetooth2.BluetoothViewModel;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.UUID;

/**
 * Builds the BluetoothViewModel with its activity, handler and adapter. Mode 4 is the only one
 * asked for.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The host listens on this uuid and the client connects to it, so both phones use the same one.
     */
    public static final UUID GAME_UUID = UUID.fromString("6a0f2c8e-3b1d-4e57-9c42-7d18b5e0f931");
    public MainActivity activity;
    public Handler handler;

    public ViewModelFactory(int mode) {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        BluetoothViewModel model = new BluetoothViewModel();
        model.activity = model.gameActivity = activity;
        model.handler = handler;
        model.uuid = GAME_UUID;
        // Looks up the adapter, which the device list and sockets use before any other check.
        model.checkAdapterState();
        return modelClass.cast(model);
    }
}
