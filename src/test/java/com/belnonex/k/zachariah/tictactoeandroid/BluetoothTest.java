/*
 * Robolectric tests take MainActivity through Bluetooth permissions, turning the radio on, the
 * device screen's listing, scanning and pairing, and whole games as host and as client. The app's
 * socket threads run for real, so the tests poll with await, which sleeps and runs the main looper
 * until a condition holds. The test acts as the other phone: it writes to a socket's input feeder
 * and reads what the app wrote from its output sink. Messages are plain strings such as
 * "new_game", "X midMid" and "BLUETOOTH_SERVER_END".
 */
package com.belnonex.k.zachariah.tictactoeandroid;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static com.belnonex.k.zachariah.tictactoeandroid.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import app.bluetooth.BluetoothFragment;
import app.bluetooth.GameFragment;
import app.bluetooth2.SocketThread;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Robolectric's Bluetooth shadows stand for the radio and the other phone. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * deviceScreen makes this the only bonded device, so it is row 0 of the device list in every
     * test that opens that screen.
     */
    final BluetoothDevice bonded = device("00:11:22:33:44:55", "Bonded Phone", BluetoothDevice.BOND_BONDED);
    ActivityController<MainActivity> app;
    MainActivity activity;

    BluetoothDevice device(String address, String name, int bondState) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        return device;
    }

    /**
     * Replaces the bonded set. LinkedHashSet keeps the order of the arguments, and calling with no
     * arguments leaves the set empty.
     */
    void bondedDevices(BluetoothDevice... devices) {
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(devices)));
    }

    /**
     * Grants both permissions and turns the adapter on before the app starts, so opening the
     * device screen needs no permission or enable prompt. The controller is kept in app for the
     * rotation test.
     */
    BluetoothFragment deviceScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        bondedDevices(bonded);
        activity = (app = acceptedApp()).get();
        activity.handleCommand("FRAGMENT_DEVICE_MANAGER");
        idle();
        return activity.deviceManagerFragment;
    }

    /**
     * Runs up to 600 passes of 10 ms, about six seconds. Idling on each pass runs what the socket
     * threads posted to the main thread, and the final assert fails the test if the condition
     * never held.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Reads every byte available at once, so it returns a single message only if the app wrote one
     * since the last read. Two writes in between would come back joined.
     */
    static String sent(BluetoothSocket socket) throws Exception {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        await(() -> available(sink) > 0);
        byte[] bytes = new byte[available(sink)];
        sink.read(bytes);
        return new String(bytes);
    }

    static int available(InputStream in) {
        try {
            return in.available();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Bytes written to the feeder are what the app's socket reads, as if the peer had sent them.
     */
    static void receive(BluetoothSocket socket, String message) throws Exception {
        shadowOf(socket).getInputStreamFeeder().write(message.getBytes());
        shadowOf(socket).getInputStreamFeeder().flush();
    }

    /** The peer sends one message and vanishes: the next read fails. */
    static void receiveLast(BluetoothSocket socket, String message) throws InterruptedException {
        // The write comes from a thread that ends at once rather than from the test thread, and
        // this is what makes the app's next read fail after it takes this message.
        Thread peer = new Thread(() -> {
            try {
                receive(socket, message);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        peer.start();
        peer.join();
    }

    /**
     * These toasts carry a custom view, so the text is read from its toast_text view. Other toasts
     * below use other ids.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void theBluetoothButtonAsksPermissionsThenEnablesBluetoothAndOpensTheDeviceScreen() {
        activity = acceptedApp().get();
        activity.findViewById(2131230837).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int denied = PackageManager.PERMISSION_DENIED;
        // Robolectric only records the request, so the answer is passed back with the recorded
        // code and permissions. Both denied gives the "Permission denied" toast and an offer to
        // open app info.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied});
        assertEquals("Permission denied", toastText());
        yes("Enable Permission(s) in App Info?");
        Intent appInfo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appInfo.getAction());
        assertEquals(activity.getPackageName(), appInfo.getData().getSchemeSpecificPart());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN);
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted});
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Accepting the enable request opens the device manager, which is screen 4.
        shadowOf(activity).receiveResult(enable, Activity.RESULT_OK, null);
        idle();
        assertTrue(activity.fragmentManager.A("FRAGMENT_DEVICE_MANAGER").r());
        assertEquals(4, activity.gameState.currentScreen);
    }

    @Test
    public void theDeviceScreenListsScansPairsAndStopsDiscoveryWhenLeft() {
        BluetoothFragment screen = deviceScreen();
        assertEquals("Bonded Phone\n00:11:22:33:44:55", screen.discoveredAdapter.getItem(0));

        activity.findViewById(R.id.bluetoothScan).performClick();
        assertTrue(adapter.isDiscovering());
        BluetoothDevice found = device("66:77:88:99:AA:BB", "Found Phone", BluetoothDevice.BOND_NONE);
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        // The bonded phone is also reported as found, but only the unbonded one may join the scan
        // list, so the count is 1.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bonded));
        idle();
        assertEquals(1, screen.pairedAdapter.getCount());
        assertEquals("Found Phone\n66:77:88:99:AA:BB", screen.pairedAdapter.getItem(0));

        activity.findViewById(R.id.bluetoothDiscovery).performClick();
        Intent discoverable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(300, discoverable.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
        // The discoverable request answers with the duration as its result code rather than
        // RESULT_OK, so 300 here means it was accepted.
        shadowOf(activity).receiveResult(discoverable, 300, null);
        assertEquals("Device is discoverable.", toastText());

        // Tapping a scanned row shows a toast with its position, address and name. The bond is
        // then simulated by marking the device bonded and sending the bond-state broadcast, after
        // which the bonded list holds both phones.
        screen.pairedList.performItemClick(null, 0, 0);
        TextView pairing = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message);
        assertEquals("Position: 0\nAddress: 66:77:88:99:AA:BB\nDevice Name: Found Phone", pairing.getText().toString());
        shadowOf(found).setBondState(BluetoothDevice.BOND_BONDED);
        bondedDevices(bonded, found);
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        idle();
        TextView bondedToast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertEquals("Bonded with Found Phone", bondedToast.getText().toString());
        assertEquals(2, screen.discoveredAdapter.getCount());

        activity.handleCommand("FRAGMENT_MAIN");
        idle();
        assertFalse(adapter.isDiscovering());
        assertFalse(screen.r());
    }

    @Test
    public void withNoBondedDeviceTheListSaysSoAndItsRowOpensNothing() {
        BluetoothFragment screen = deviceScreen();
        bondedDevices();
        activity.handleCommand("BLUETOOTH_DEVICE_LIST");
        // Asking twice still gives one row, so the list is rebuilt each time rather than added to.
        activity.handleCommand("BLUETOOTH_DEVICE_LIST");
        assertEquals(1, screen.discoveredAdapter.getCount());
        assertEquals("No paired devices found", screen.discoveredAdapter.getItem(0));
        screen.discoveredList.performItemClick(null, 0, 0);
        assertTrue(ShadowAlertDialog.getLatestDialog() == null || !ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHostConnectsAndPlaysMovesWithThePeerUntilItLeaves() throws Exception {
        BluetoothFragment screen = deviceScreen();
        screen.discoveredList.performItemClick(null, 0, 0);
        // The positive answer makes this phone the host. await then waits for the accept thread
        // and the connecting state.
        yes("Server (Host) Or Client Connection");
        await(() -> activity.bluetoothController.acceptThread != null && screen.stateText.getText().toString().equals("State Connecting"));
        BluetoothServerSocket server = (BluetoothServerSocket) activity.bluetoothController.acceptThread.socket;
        // Acts as the bonded phone connecting. The returned socket is the one the app accepted, so
        // its sink holds what the app sends and its feeder what the app receives.
        BluetoothSocket peer = shadowOf(server).deviceConnected(bonded);
        await(() -> activity.bluetoothGameFragment != null && activity.bluetoothGameFragment.r());
        GameFragment game = activity.bluetoothGameFragment;
        assertEquals(3, activity.gameState.currentScreen);

        // On the host the first tap only starts a new game: it sends "new_game" and takes status
        // 1. A second tap on the same square places X, which is sent as X plus the cell name,
        // midMid for square 4.
        tap(game, 4);
        assertEquals("new_game", sent(peer));
        assertEquals(1, game.bluetoothStatus);
        tap(game, 4);
        assertEquals("X midMid", sent(peer));
        assertEquals("X", game.cells[4].getText().toString());
        // Right after X has played, a tap before the peer answers is refused with a toast.
        tap(game, 0);
        assertEquals("Other players turn.", ShadowToast.getTextOfLatestToast());

        receive(peer, "O upperLeft");
        await(() -> "O".equals(game.cells[0].getText().toString()) && game.turn == 1);
        // The peer's O must reach both the drawn cell and the board, where O is 2, and must hand
        // the turn back to X (1).
        assertEquals(2, game.board.squares[0]);

        activity.findViewById(R.id.settings_image).performClick();
        yes("Main Menu Return");
        assertEquals("BLUETOOTH_SERVER_END", sent(peer));
        assertNull(activity.bluetoothController);
        assertTrue(activity.fragmentManager.A("FRAGMENT_MAIN").r());
    }

    @Test
    public void theAcceptThreadEndsWhenItsServerSocketIsClosedOrMissing() throws Exception {
        BluetoothFragment screen = deviceScreen();
        screen.discoveredList.performItemClick(null, 0, 0);
        yes("Server (Host) Or Client Connection");
        // Keeps the first accept thread and then hosts again, so a second thread replaces it and
        // the first must stop.
        SocketThread closed = activity.bluetoothController.acceptThread;
        screen.discoveredList.performItemClick(null, 0, 0);
        yes("Server (Host) Or Client Connection");
        // Robolectric's closed server socket wakes a blocked accept only by an interrupt.
        closed.interrupt();
        closed.join(2000);
        assertFalse(closed.isAlive());

        // Without BLUETOOTH_CONNECT, the next host attempt must end its accept thread even though
        // it has no server socket, and hosting or joining again after that must not crash.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(BLUETOOTH_CONNECT);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on the app's background threads go to the default handler, so collecting them
        // here turns a thread crash into a failed assertion. The finally block puts the previous
        // handler back.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            screen.discoveredList.performItemClick(null, 0, 0);
            yes("Server (Host) Or Client Connection");
            SocketThread missing = activity.bluetoothController.acceptThread;
            missing.join(2000);
            assertFalse(missing.isAlive());
            screen.discoveredList.performItemClick(null, 0, 0);
            yes("Server (Host) Or Client Connection");
            screen.discoveredList.performItemClick(null, 0, 0);
            answer("Server (Host) Or Client Connection", DialogInterface.BUTTON_NEGATIVE);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void withNoDeviceScreenOrConnectionBondsAndGamesGoOnWithoutCrashing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN);
        activity = acceptedApp().get();
        // With no device screen open, neither the pair command nor a bond broadcast may show a
        // toast. The count is taken before idle, so work posted by either is counted too.
        activity.handleCommand("BLUETOOTH_PAIR_DEVICE");
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, bonded));
        int toasts = ShadowToast.shownToastCount();
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        // A game opened with no connection still starts on the first tap and names this phone
        // player 2 (O).
        activity.handleCommand("FRAGMENT_BLUETOOTH_GAME");
        idle();
        tap(activity.bluetoothGameFragment, 4);
        TextView started = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertEquals("New Bluetooth Game Started.\nYour are: Player 2 (O)", started.getText().toString());
    }

    /**
     * Answers the host-or-client dialog with the negative button, which joins as client, and
     * returns the app's connected socket so the test can act as host.
     */
    BluetoothSocket joinAsClient() throws InterruptedException {
        deviceScreen().discoveredList.performItemClick(null, 0, 0);
        answer("Server (Host) Or Client Connection", DialogInterface.BUTTON_NEGATIVE);
        await(() -> activity.bluetoothController.connectedThread != null && activity.bluetoothGameFragment != null);
        return activity.bluetoothController.connectedThread.socket;
    }

    @Test
    public void theClientTakesThePeersNewGameAndMovesAndLeavesWhenThePeerEnds() throws Exception {
        BluetoothSocket socket = joinAsClient();
        GameFragment game = activity.bluetoothGameFragment;

        receive(socket, "new_game");
        // A new game from the peer sets X to move and takes status 2, as the client, from the
        // connection.
        await(() -> game.turn == 1 && game.bluetoothStatus == 2);
        receive(socket, "X midMid");
        // The peer's X lands on square 4 and the turn passes to O (2), so this phone's tap on
        // square 0 is sent as "O upperLeft".
        await(() -> "X".equals(game.cells[4].getText().toString()) && game.turn == 2);
        tap(game, 0);
        assertEquals("O upperLeft", sent(socket));

        receive(socket, "BLUETOOTH_SERVER_END");
        // The host's end message must drop the controller and bring back the main screen.
        await(() -> activity.bluetoothController == null && activity.fragmentManager.A("FRAGMENT_MAIN").r());
        assertFalse(game.r());
    }

    @Test
    public void aLostConnectionEndsTheGame() throws Exception {
        BluetoothSocket socket = joinAsClient();
        // The read after "new_game" fails. That must end the game with a toast and return the app
        // to the main screen.
        receiveLast(socket, "new_game");
        await(() -> activity.bluetoothController == null && activity.fragmentManager.A("FRAGMENT_MAIN").r());
        assertTrue(ShadowToast.showedToast("Bluetooth game ended."));
    }

    @Test
    public void afterARotationThePeersMovesAndTheLostConnectionReachTheShownGame() throws Exception {
        BluetoothSocket socket = joinAsClient();
        // Recreation builds a new activity and game fragment while the connection thread keeps
        // running. The assertions read the recreated objects, so the peer's moves and the lost
        // connection must reach those and not the old ones.
        app.recreate();
        idle();
        MainActivity recreated = app.get();
        GameFragment game = recreated.bluetoothGameFragment;
        receive(socket, "new_game");
        await(() -> game.turn == 1 && game.bluetoothStatus == 2);
        receiveLast(socket, "X midMid");
        await(() -> "X".equals(game.cells[4].getText().toString()));
        await(() -> recreated.fragmentManager.A("FRAGMENT_MAIN") != null && recreated.fragmentManager.A("FRAGMENT_MAIN").r());
        assertNull(recreated.bluetoothController);
    }
}
