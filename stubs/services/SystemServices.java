// Stand-in for androidx ContextCompat.getSystemService for the Bluetooth manager.
package services;

import android.content.Context;

public final class SystemServices {
    public static Object getBluetoothService(Context context) {
        return context.getSystemService(Context.BLUETOOTH_SERVICE);
    }
}
