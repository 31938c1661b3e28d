/*
 * Handles dialog button clicks for MainActivity according to mode, ignoring which button was
 * pressed. Mode 0 ends a running Bluetooth game, when its fragment is present and r() returns
 * true, and returns to the main fragment. Any other mode closes the activity. Both paths first
 * play the menu sound.
 */
package app.receivers;

import android.content.DialogInterface;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public DialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                if (activity.bluetoothGameFragment != null && activity.bluetoothGameFragment.r()) {
                    // The end command goes to the peer before it is handled locally, so both sides
                    // leave the game through the same "BLUETOOTH_SERVER_END" command.
                    activity.sendBluetoothMessage("BLUETOOTH_SERVER_END");
                    activity.handleCommand("BLUETOOTH_SERVER_END");
                }
                activity.soundPool.play(activity.menuSoundId, 1, 1, 0, 0, 1);
                activity.handleCommand("FRAGMENT_MAIN");
            }
            break;
            default: {
                activity.soundPool.play(activity.menuSoundId, 1, 1, 0, 0, 1);
                activity.finish();
            }
        }
    }
}
