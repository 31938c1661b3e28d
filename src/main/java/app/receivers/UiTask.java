package app.receivers;

import android.view.View;
import android.widget.Toast;

import app.bluetooth.GameFragment;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;
import com.belnonex.k.zachariah.tictactoeandroid.R;
import com.google.android.gms.ads.AdView;

/**
 * UI work posted with runOnUiThread. The target is the GameFragment for mode 5 and MainActivity
 * for the others: 0 hides the banner, 1 clears the Bluetooth board for a local new game, 2 does the
 * same for the peer's new game, 3 loads the banner again, 4 tells that the Bluetooth game ended and
 * 5 shows the tie count.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int mode;

    public UiTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((MainActivity) target).findViewById(R.id.adView).setVisibility(View.GONE);
                break;
            case 1:
                ((MainActivity) target).bluetoothGameFragment.resetGame();
                break;
            case 2: {
                // The peer started the game, so this phone takes its number from the connection
                // and X moves first.
                MainActivity activity = (MainActivity) target;
                if (activity.bluetoothController == null) {
                    // The connection ended before this ran: there is no game to start.
                    break;
                }
                GameFragment fragment = activity.bluetoothGameFragment;
                fragment.resetGame();
                fragment.turn = 1;
                fragment.bluetoothStatus = activity.bluetoothController.state;
                if (fragment.gameState != null) {
                    fragment.gameState.turn = 1;
                    fragment.gameState.bluetoothStatus = fragment.bluetoothStatus;
                }
                fragment.highlightPlayerToMove(1);
                break;
            }
            case 3:
                try {
                    ((AdView) ((MainActivity) target).findViewById(R.id.adView)).a(new a1.e_2(new H0.f_2(12)));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                Toast.makeText((MainActivity) target, "Bluetooth game ended.", Toast.LENGTH_LONG).show();
                break;
            default: {
                GameFragment fragment = (GameFragment) target;
                fragment.tiesLabel.setText(String.valueOf(fragment.ties));
                if (fragment.gameState != null) {
                    fragment.gameState.ties = fragment.ties;
                }
            }
        }
    }
}
