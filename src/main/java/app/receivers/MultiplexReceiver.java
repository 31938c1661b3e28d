/*
 * Routes each broadcast to one handler chosen by the integer kind fixed at construction, casting
 * the stored target to the type that handler needs. Kind 0 handles Bluetooth discovery and bonding
 * for a MainActivity. Kinds 1, 3, 4, 6 and 7 forward to the target's own methods, and kind 2
 * refreshes a NetworkMonitor. Kind 5 turns the active connection into a small integer code, kind 8
 * passes the intent on to registered receivers whose filters match, and any other kind tracks
 * unlock and screen-off on a ScreenStateHolder. Kind and target must agree, or the first broadcast
 * fails with a ClassCastException.
 */
package app.receivers;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.Ol;
import com.google.android.gms.internal.ads.Sq;
import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.oF;
import com.google.android.gms.internal.ads.oc;
import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.ads.s5;
import com.google.android.gms.internal.ads.st;
import com.google.android.gms.internal.ads.yo;
import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;
import com.belnonex.k.zachariah.tictactoeandroid.R;

import trackers.IntentHandler;
import trackers.NetworkMonitor;

import tasks.ScheduledTask;

import util.ToastHelper;

import screen.ScreenStateHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import logging.Logger;

public final class MultiplexReceiver extends BroadcastReceiver {

    /**
     * Chooses the switch branch in onReceive; any value outside 0 to 8 falls to the screen-state
     * branch at the end.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; its required type depends on kind, for example
     * kind 2 needs a NetworkMonitor and kind 8 needs an st.
     */
    public final Object target;

    /**
     * The argument order is state first, then kind, the reverse of the field order.
     */
    public MultiplexReceiver(Object state, int kind) {
        this.kind = kind; this.target = state;
    }

    @Override
    public void onReceive(Context context, Intent intent){
        switch(kind){
            case 0:
                String action = intent.getAction();
                // A found device is recorded only if it is not already bonded, the device manager
                // fragment exists and its r() check passes.
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    // From Android 12 (API level S) reading a device's bond state and name needs
                    // the BLUETOOTH_CONNECT runtime permission; older versions skip the check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission((MainActivity) target, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                            if ((((MainActivity) target).deviceManagerFragment != null) && (((MainActivity) target).deviceManagerFragment.r())) {
                                ((MainActivity) target).deviceManagerFragment.pairedDevices.add(device);
                                // The entry shown is the last element of pairedDevices, which is
                                // the device just added, written as name, a newline, then address;
                                // the adapter is then set on the list view again.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(((MainActivity) target).deviceManagerFragment.I(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                    ((MainActivity) target).deviceManagerFragment.pairedAdapter.add(((MainActivity) target).deviceManagerFragment.pairedDevices.get(((MainActivity) target).deviceManagerFragment.pairedDevices.size() - 1).getName() + "\n" + ((MainActivity) target).deviceManagerFragment.pairedDevices.get(((MainActivity) target).deviceManagerFragment.pairedDevices.size() - 1).getAddress());
                                    ((MainActivity) target).deviceManagerFragment.pairedList.setAdapter(((MainActivity) target).deviceManagerFragment.pairedAdapter);
                                }

                            }
                        } else {
                            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                            }
                        }
                    }

                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)){
                    // The toast and the list refresh below go through the device manager fragment.
                    if (((MainActivity) target).bluetoothController != null && ((MainActivity) target).deviceManagerFragment != null) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // isBonded is true only for BOND_BONDED while the permission is held, so a
                        // change to BOND_BONDING shows no toast and refreshes nothing.
                        boolean isBonded = (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(((MainActivity) target).bluetoothController.activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
                                && device.getBondState() != BluetoothDevice.BOND_NONE && device.getBondState() == BluetoothDevice.BOND_BONDED;
                        if (isBonded && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(((MainActivity) target).deviceManagerFragment.I(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)){
                            String message = "Bonded with " + device.getName();
                            Activity activity = ((MainActivity) target).deviceManagerFragment.I();
                            Toast toast = new Toast(activity);
                            toast.setDuration(Toast.LENGTH_LONG);
                            // The custom toast is inflated from toast_line, with the activity's
                            // toast_line_root view as parent; the view ToastHelper returns is cast
                            // to ImageView and gets the bonded icon on a white background.
                            View layout = activity.getLayoutInflater()
                                    .inflate(R.layout.toast_line, activity.findViewById(R.id.toast_line_root));
                            ImageView icon = (ImageView) ToastHelper.setTextAndFindView(layout.findViewById(R.id.toastText), message, Color.WHITE,
                                    layout, R.id.lineRectangle);
                            icon.setImageResource(R.drawable.icon_bonded);
                            icon.setBackgroundColor(Color.WHITE);
                            toast.setView(layout);
                            // After the toast is shown, the host activity is asked to rebuild its
                            // device list through the BLUETOOTH_DEVICE_LIST command.
                            toast.show();
                            ((MainActivity) ((MainActivity) target).deviceManagerFragment.host).handleCommand("BLUETOOTH_DEVICE_LIST");
                        }

                    }

                } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    // Connection state changes are only logged.
                    Log.d("SERVER_SOCKET_LOG_D","State Changed");
                }
                break;
            case 1:
                // A null intent is ignored; otherwise it goes unchanged to the IntentHandler.
                if (intent != null) {
                    ((IntentHandler) target).handleIntent(intent);
                }
                break;
            case 2:
                // Actions other than the connectivity change are ignored; on a change, the
                // monitor's freshly read state is passed to its own setState.
                if (intent != null && intent.getAction() != null
                        && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    Logger.get().debug(NetworkMonitor.TAG, "Network broadcast received");
                    final NetworkMonitor networkMonitor = (NetworkMonitor) target;
                    networkMonitor.setState(networkMonitor.readState());
                }
                break;
            case 3:
                ((s5) target).c();
                break;
            case 4:
                ((U5) target).c(3);
                break;
            case 5:
                // The code is 0 when there is no ConnectivityManager or reading throws
                // SecurityException, and 1 when disconnected. It is 2 for Wi-Fi or IWLAN, 3 for
                // GPRS or EDGE, 4 for the other listed mobile subtypes and 5 for LTE or WiMAX. It
                // is 6 for unlisted mobile subtypes, 7 for Ethernet and 8 for any other transport.
                int type;
                ConnectivityManager connManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager == null) {
                    type = 0;
                } else {
                    NetworkInfo info = null;
                    boolean stateUnknown = false;
                    try {
                        info = connManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {

                        // Treat failing to read the network state as unknown state
                        stateUnknown = true;
                    }
                    // stateUnknown is tested first so that a SecurityException gives 0, even
                    // though info stays null and would otherwise give 1.
                    if (stateUnknown) {
                        type = 0;
                    } else if (info == null || !info.isConnected()) {
                        type = 1;
                    } else {
                        type = info.getType();
                        switch (type) {
                            case ConnectivityManager.TYPE_ETHERNET:
                                type = 7;
                                break;
                            case ConnectivityManager.TYPE_WIMAX:
                                type = 5;
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                            case ConnectivityManager.TYPE_MOBILE_DUN:
                            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                                // Mobile connections are refined by subtype; for example an LTE
                                // subtype gives 5, the same code WiMAX gets.
                                switch (info.getSubtype()) {
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                        type = 3;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                        type = 4;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        type = 5;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                                        type = 2;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_NR:
                                        // NR gives 9 only when yo.a is at least 29, otherwise 0.
                                        type = yo.a >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        type = 6;
                                }
                                break;
                            case ConnectivityManager.TYPE_WIFI:
                                type = 2;
                                break;
                            default:
                                type = 8;
                        }
                    }
                }
                int networkType = type;
                // If no TelephonyManager is available, or the callback calls throw a
                // RuntimeException, the code falls back to passing 5 to rm.h, the same call every
                // other code gets at the end.
                if (yo.a >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager =
                                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null) {
                            Ol callback = new Ol((rm)target);
                            telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                            telephonyManager.unregisterTelephonyCallback(callback);
                        } else {
                            rm.h((rm)target, 5);
                        }
                    } catch (RuntimeException e) {
                        rm.h((rm)target, 5);
                    }
                } else {
                    rm.h((rm)target, networkType);
                }
                break;
            case 7:
                ((ScheduledTask)target).onBroadcast();
                break;
            case 6:
                // isInitialStickyBroadcast is true for the value a sticky action delivers at
                // registration, so only later broadcasts reach the owner.
                if (isInitialStickyBroadcast()) {
                    // Ignore the initial sticky broadcast.
                } else {
                    oc owner = (oc)target;
                    // oF.c receives the context, the intent and the owner's v and u fields, and
                    // its result is passed to owner.i.
                    owner.i(oF.c(context, intent, (an) owner.v, (Sq) owner.u));
                }
                break;
            case 8:
                final st registry = (st)target;
                // The lock on the registry keeps other code that also locks it from changing the
                // WeakHashMap during the scan. Matches are collected before any receiver runs, so
                // a receiver that changes the map on this thread does not disturb the iteration.
                synchronized (registry) {
                    ArrayList receivers = new ArrayList();

                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) registry.q).entrySet()) {
                        // Matching checks only the action through IntentFilter.hasAction; the
                        // filter's categories and data are not tested.
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            receivers.add((BroadcastReceiver) entry.getKey());
                        }
                    }

                    // Matched receivers run one after another on the current thread while the
                    // registry lock is still held.
                    for (int i = 0, size = receivers.size(); i < size; ++i) {
                        ((BroadcastReceiver) receivers.get(i)).onReceive(context, intent);
                    }
                }
                break;
            default:
                // Objects.equals allows a null action. Unlock sets userPresent to true and screen
                // off sets it to false; every other action, screen on included, leaves it
                // unchanged.
                if (Objects.equals(intent.getAction(), Intent.ACTION_USER_PRESENT)) {
                    // Device is unlocked
                    ((ScreenStateHolder) target).userPresent = true;
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    // Screen turned off
                    ((ScreenStateHolder) target).userPresent = false;
                }
                break;
        }
    }
}
