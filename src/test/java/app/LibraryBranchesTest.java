/*
 * Robolectric tests that build several library classes with the mode number their constructors
 * take, such as a network-type receiver (mode 5), a screen-state receiver (mode 9), a password
 * toggle, list click dispatchers and ForegroundRunnable in two forms. Each test calls the object's
 * entry point once or a few times and then checks what it left on its target.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import app.bluetooth.ActionClickListener;
import app.bluetooth.ItemClickDispatcher;
import app.notification.ForegroundRunnable;
import app.receivers.MultiplexReceiver;
import app.textfield.PasswordToggleIconDelegate;

import callback.CallbackHolder;

import com.google.android.gms.internal.ads.rm;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import picker.SpinnerPopupView;
import screen.ScreenStateHolder;
import widget.DropdownDialog;

/** The library code merged into the app's files, each branch on its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryBranchesTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theNetworkKindMapsTheActiveNetworkToItsCode() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        rm observer = new rm();
        // Mode 5 makes the receiver read the active network and write a code into the observer's
        // networkType field.
        MultiplexReceiver receiver = new MultiplexReceiver(observer, 5);
        // Each row holds the network type, the mobile subtype (0 where none applies) and the
        // expected code: Wi-Fi gives 2, EDGE 3, UMTS 4, NR 9, an unknown mobile subtype 6,
        // Ethernet 7 and Bluetooth 8.
        int[][] cases = {
                {ConnectivityManager.TYPE_WIFI, 0, 2},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 3},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, 4},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, 9},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, 6},
                {ConnectivityManager.TYPE_ETHERNET, 0, 7},
                {ConnectivityManager.TYPE_BLUETOOTH, 0, 8},
        };
        for (int[] c : cases) {
            // The intent carries no action, so the code can only come from the active network set
            // here, which replaces the one from the row before.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, c[0], c[1], true, NetworkInfo.State.CONNECTED));
            receiver.onReceive(context, new Intent());
            assertEquals(c[2], observer.networkType);
        }
        // From API 31 LTE (code 5) goes to a display-info callback instead of the observer.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(context, new Intent());
        // Expects 8 because the observer still holds the Bluetooth row's code from the last loop
        // pass, and the LTE broadcast must leave it untouched.
        assertEquals(8, observer.networkType);
        // Clearing the active network must give code 1.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(context, new Intent());
        assertEquals(1, observer.networkType);
    }

    @Test
    public void theScreenKindSetsTheFlagOnUnlockAndClearsItOnScreenOff() {
        ScreenStateHolder state = new ScreenStateHolder();
        MultiplexReceiver receiver = new MultiplexReceiver(state, 9);
        // Screen-on alone must not set the flag. Only ACTION_USER_PRESENT sets it, and screen-off
        // clears it again.
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        assertFalse(state.userPresent);
        receiver.onReceive(context, new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(state.userPresent);
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(state.userPresent);
    }

    @Test
    public void thePasswordToggleFlipsTheFieldAndKeepsTheCursor() {
        PasswordToggleIconDelegate toggle = new PasswordToggleIconDelegate();
        toggle.passwordField = new EditText(context);
        toggle.passwordField.setText("secret");
        toggle.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The field starts hidden, with the cursor at 3 in mid-text, so the test can see whether
        // the toggle puts it back.
        toggle.passwordField.setSelection(3);
        ActionClickListener click = new ActionClickListener(toggle, 4);
        // Null is passed as the view, which the toggle must not need. The first click drops the
        // transformation so the field shows plain text.
        click.onClick(null);
        assertNull(toggle.passwordField.getTransformationMethod());
        assertEquals(3, toggle.passwordField.getSelectionEnd());
        click.onClick(null);
        assertTrue(toggle.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
        // refreshes goes up once per click, so two clicks give 2.
        assertEquals(2, toggle.refreshes);
    }

    @Test
    public void itemClicksSelectThenDismissTheirPopup() {
        ArrayAdapter<String> items = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"Easy", "Hard"});
        DropdownDialog dropdown = new DropdownDialog(context);
        ListView list = new ListView(context);
        list.setAdapter(items);
        ArrayList<Integer> clicked = new ArrayList<>();
        // Both listeners write to the same list, and the spinner's adds 10, so the values show
        // which dispatcher fired and in what order: 1 first, then 11.
        list.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));
        dropdown.listView = list;
        dropdown.adapter = items;
        // Mode 1 targets the dropdown. The click must reach the list's own listener and then
        // dismiss the dialog.
        new ItemClickDispatcher(dropdown, 1).onItemClick(list, null, 1, 1);
        assertEquals(1, (int) clicked.get(0));
        assertFalse(dropdown.isShowing());

        SpinnerPopupView spinner = new SpinnerPopupView(context);
        spinner.setAdapter(items);
        spinner.setOnItemClickListener((parent, view, position, id) -> clicked.add(position + 10));
        // Mode 2 targets the spinner. Row 1's text "Hard" becomes the field text, the spinner's
        // listener gets position 1, and its popup window closes.
        new ItemClickDispatcher(spinner, 2).onItemClick(spinner.popup.listView, new TextView(context), 1, 1);
        assertEquals("Hard", spinner.getText().toString());
        assertEquals(11, (int) clicked.get(1));
        assertFalse(spinner.popup.popupWindow.isShowing());
    }

    @Test
    public void theForegroundRunnableStartsTheServiceOrHandsTheBundleOn() {
        SystemForegroundService service = Robolectric.setupService(SystemForegroundService.class);
        Notification notification = new Notification.Builder(context, "work").build();
        // Mode 1, given a service, an id of 7 and a notification, must start that service in the
        // foreground with exactly that id and that notification object.
        new ForegroundRunnable(service, 7, notification, 1).run();
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
        assertSame(notification, shadowOf(service).getLastForegroundNotification());

        CallbackHolder holder = new CallbackHolder();
        Bundle extras = new Bundle();
        // Holds the three callback arguments, so the second form can be checked with one array
        // comparison. 3 and 4 compare as boxed Integers.
        Object[] event = new Object[3];
        holder.callback = (a, b, bundle) -> {
            event[0] = a;
            event[1] = b;
            event[2] = bundle;
        };
        // This form takes the holder, two ints and a bundle, and must pass them to holder.callback
        // unchanged and in order.
        new ForegroundRunnable(holder, 3, 4, extras).run();
        assertArrayEquals(new Object[]{3, 4, extras}, event);
    }
}
