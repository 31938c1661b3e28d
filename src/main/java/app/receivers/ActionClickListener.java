/*
 * Handles a dialog button click in one of several ways chosen by the mode given at construction,
 * and casts the stored object to a different type for each mode. Mode 0 opens the system
 * app-details settings screen for the MainActivity's own package. Mode 1 stores the clicked index
 * into an AtomicInteger. Mode 2 calls onConfirmed on a DialogTarget. Any other mode opens a fixed
 * support URL, using the object as the Context.
 */
package app.receivers;

import adsruntime.AdsRuntime;

import adsutil.DialogTarget;
import adsutil.ScreenStateHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and so decides which type the object field must have; a
     * mismatch fails with ClassCastException when the click arrives.
     */
    public final int mode;
    public final Object object;

    public ActionClickListener(Object object, int mode) {
        this.mode = mode;
        this.object = object;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (mode) {
            case 0: {
                // The URI has the form package:<name>, which is how the details-settings action
                // identifies the app to show.
                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package",
                                ((MainActivity) object).getPackageName(), null));
                appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((MainActivity) object).startActivity(appSettingsIntent);
                break;
            }
            case 1: {
                ((AtomicInteger) object).set(i);
                break;
            }
            case 2: {
                ((DialogTarget) object).onConfirmed();
                break;
            }
            default: {
                ScreenStateHolder screenStateHolder = AdsRuntime.instance.screenStateHolder;
                ScreenStateHolder.openUri((Context) object, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
            }
        }
    }
}
