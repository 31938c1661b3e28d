/*
 * Hosts the tic-tac-toe game's screens as fragments and routes string commands through
 * handleCommand into fragment swaps, sounds, ads, purchases and Bluetooth discovery, pairing,
 * sockets and moves. The GameStateViewModel in gameState holds the current screen code, the
 * Bluetooth HandlerThread and its Handler, so onCreate can restore all three after a recreation
 * and point the message handler at the new activity. The constructor builds the product query and
 * the result launchers. onCreate then sets up the layout, privacy check, handler, sounds and
 * billing, and creates the Bluetooth view model only after the handler it receives. The show
 * methods record the fragments that later commands act on.
 */
package com.belnonex.k.zachariah.tictactoeandroid;

import app.receivers.UiTask;

import app.receivers.BillingCallback;
import app.receivers.InsetsHandler;
import app.receivers.AdLoadCallback;
import app.receivers.BluetoothMessageHandler;
import app.receivers.DialogClickListener;
import app.receivers.MultiplexReceiver;

import app.bluetooth.BluetoothFragment;
import app.bluetooth.GameFragment;
import app.bluetooth.MenuFragment;
import app.bluetooth.TermsFragment;
import app.bluetooth.SettingsFragment;

import app.callbacks.GameCallbacks;

import app.bluetooth2.GameDatabaseHelper;
import app.bluetooth2.BluetoothViewModel;
import app.bluetooth2.SocketThread;
import app.bluetooth2.ConnectedThread;

import model.GameSettings;
import state.GameStateViewModel;

import viewmodel.ViewModelFactory;

import util.ToastHelper;

import L.D_2;

import L0.c_2;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.M_2;
import androidx.activity.N_2;
import androidx.activity.r_2;
import androidx.activity.s_2;
import androidx.activity.u_2;
import androidx.activity.v_2;
import androidx.activity.w_2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.E_2;
import androidx.fragment.app.F_2;
import androidx.fragment.app.p_2;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdView;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.android.gms.internal.play_billing.B_2;

import f.g;
import f.i_2;

import j1.C_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import w0.j_2;

public class MainActivity extends i_2 implements GameCallbacks {
	public static final int DEFAULT_STATE;
	public c_2 billingClient;
	public RelativeLayout rootLayout;
	public LinearLayout mainLayout;
	public LinearLayout fragmentContainer;
	/**
	 * Sample ids returned by soundPool.load in onCreate; they belong to the SoundPool built in
	 * that same call, which onDestroy releases.
	 */
	public int clickSoundId, menuSoundId, gameOverSoundId, winSoundId;
	/**
	 * Set by showBluetoothGame; the Bluetooth game commands in handleCommand do nothing while it
	 * is null.
	 */
	public GameFragment bluetoothGameFragment;
	/**
	 * Set by showDeviceManager; read by BLUETOOTH_DEVICE_LIST to fill its list and by
	 * BLUETOOTH_CONNECT_DEVICE_CLIENT for the selected device.
	 */
	public BluetoothFragment deviceManagerFragment;
	public F_2 fragmentManager;
	public androidx.fragment.app.a_2 fragmentTransaction;
	public SoundPool soundPool;
	public AudioAttributes attributes;
	public l1.a_2 interstitialAd; // interstitial ad
	/**
	 * Created in onCreate through ViewModelProvider and cleared by BLUETOOTH_SERVER_END; each
	 * command that uses it first checks it for null.
	 */
	public BluetoothViewModel bluetoothController;
	/**
	 * Thread whose looper runs bluetoothHandler; one instance lives in gameState and is shared by
	 * successive activity instances.
	 */
	public HandlerThread bluetoothHandlerThread;
	public Handler bluetoothHandler;
	public GameStateViewModel gameState;
	/**
	 * Guards BLUETOOTH_PAIR_DEVICE so the bond-state filter is registered at most once per
	 * activity instance.
	 */
	public boolean bondReceiverRegistered;
	/**
	 * Starts true; interstitial loads, interstitial shows and banner requests are all skipped
	 * while it is false.
	 */
	public boolean adsEnabled;
	public GameDatabaseHelper permHelper;
	/**
	 * Starts as COLOR_SCHEME_LIGHT, changes with the COLOR_SCHEME_* commands and is handed to
	 * fragments; applyColorScheme ignores it and reads the stored preference instead.
	 */
	public String colorScheme;
	public String pendingAction, pendingMessage;
	/**
	 * Built in the constructor for a single in-app product and reused by every product query, from
	 * onResume and from REMOVE_ADS.
	 */
	public final H0.f_2 productQueryParams;
	/**
	 * Handed to the billing builder in onCreate; being final and set in the constructor, it always
	 * satisfies the builder's listener check there.
	 */
	public final BillingCallback purchasesUpdatedListener;
	/**
	 * Results of these two launches come back to BillingCallback variants 5 and 6, registered in
	 * the constructor.
	 */
	public final c.f_2 discoverableLauncher, enableBluetoothLauncher;
	/**
	 * Launched by requestBluetoothPermissions; the user's answer goes to BillingCallback variant
	 * 7.
	 */
	public final c.f_2 permLauncher;
	/**
	 * A single receiver serves the device-found, discovery-finished and bond-state filters;
	 * onDestroy unregisters it.
	 */
	public final MultiplexReceiver multiplexReceiver;

	static {
		DEFAULT_STATE = 0;
	}

	/**
	 * Builds the product query and the result launchers once per instance, before onCreate runs,
	 * so they can be final fields.
	 */
	public MainActivity() {
		((C_2) q.p).e("androidx:appcompat", new g(this));
		h(new f.h_2(this));
		bondReceiverRegistered = false;
		adsEnabled = true;
		permHelper = null;
		colorScheme = "COLOR_SCHEME_LIGHT";
		pendingAction = null;
		pendingMessage = null;

		// build the query for the in-app product
		j_2 paramsBuilder = new j_2(7, false);
		// A list with one product; the loop below adds "inapp" to productTypes for each entry, so
		// the set holds one type and the mixed-type check cannot fire here.
		ImmutableList productList = ImmutableList.of(new L0.j_2());
		if (productList.isEmpty()) {
			throw new IllegalArgumentException("Product list cannot be empty.");
		}
		HashSet<String> productTypes = new HashSet<>();
		UnmodifiableListIterator productIterator = productList.listIterator(0);
		while (productIterator.hasNext()) {
			((L0.j_2) productIterator.next()).getClass();
			productTypes.add("inapp");
		}
		if (productTypes.size() > 1) {
			throw new IllegalArgumentException("All products should be of the same product type.");
		}
		if ((paramsBuilder.o = B_2.l(productList)) == null) {
			throw new IllegalArgumentException("Product list must be set to a non empty list.");
		}
		productQueryParams = new H0.f_2(paramsBuilder);
		// The integer selects behaviour inside BillingCallback: 4 here, 3 for the onResume query,
		// 1 for REMOVE_ADS, and 5, 6 and 7 for the launchers below.
		purchasesUpdatedListener = new BillingCallback(this, 4);

		androidx.fragment.app.B_2 discoverableContract = new androidx.fragment.app.B_2(3);
		discoverableLauncher = k(new BillingCallback(this, 5), discoverableContract);
		androidx.fragment.app.B_2 enableContract = new androidx.fragment.app.B_2(3);
		enableBluetoothLauncher = k(new BillingCallback(this, 6), enableContract);
		androidx.fragment.app.B_2 resultContract = new androidx.fragment.app.B_2(2);
		k(new InsetsHandler(1), resultContract);
		androidx.fragment.app.B_2 permissionsContract = new androidx.fragment.app.B_2(1);
		permLauncher = k(new BillingCallback(this, 7), permissionsContract);
		multiplexReceiver = new MultiplexReceiver(this, 0);
	}

	@Override
	public final void onDestroy() {
		// Discovery is stopped first, so the adapter is not left scanning for an activity that is
		// gone.
		super.onDestroy();

		if(bluetoothController != null){
			bluetoothController.stopDiscovery();
		}

		try {
			// Only BLUETOOTH_SCAN and BLUETOOTH_PAIR_DEVICE register this receiver; when neither
			// ran, unregisterReceiver throws IllegalArgumentException, which is ignored.
			unregisterReceiver(this.multiplexReceiver);
		}catch (IllegalArgumentException ignored){}

		if(bluetoothHandlerThread != null && !isChangingConfigurations()){
			// Only queued work is cleared, and only when the activity goes for good. The thread and
			// its handler are kept in gameState and reused by the next onCreate, so they outlive
			// this activity instance; on recreation the queued peer messages wait for it.
			bluetoothHandler.removeCallbacksAndMessages(null);
		}

		// A new SoundPool is built by every onCreate.
		soundPool.release();

	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// Acts only on a back-key release whose press was tracked and not cancelled; any other
		// key, or a cancelled press, falls through to super.onKeyUp.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {

			ArrayList backStack = fragmentManager.d_2;
			int backStackSize;
			if (backStack != null) {
				backStackSize = backStack.size();
			} else {
				backStackSize = 0;
			}

			// The list length is read from fragmentManager.d_2, counting a null list as 0. A
			// non-zero length offers a return to the menu handled by DialogClickListener variant
			// 0; zero offers exit via variant 1. "No" only closes the dialog.
			if( backStackSize > 0) {

				new AlertDialog.Builder(this)
						.setTitle("Main Menu Return")
						.setMessage("Would you like to return to the main menu?")
						.setNegativeButton("No", null)
						.setPositiveButton("Yes", new DialogClickListener(this, 0)).create().show();
			}
			else{

				new AlertDialog.Builder(this)
						.setTitle("Exit?")
						.setMessage("Would you like to exit Tic Tac Toe For Android?")
						.setNegativeButton("No", null)
						.setPositiveButton("Yes", new DialogClickListener(this, 1)).create().show();

			}

            // Consuming the key here keeps super.onKeyUp from acting on it, so the dialog's answer
            // alone decides what happens.
            return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// if our billing client is ready, then query for products
		if (billingClient != null) {
			// A client that is not yet ready skips the query on this resume; a query's result goes
			// to BillingCallback variant 3.
			if (billingClient.isReady()) {

				billingClient.d(productQueryParams, new BillingCallback(this, 3));
			}
		}
	}

	/**
	 * Paints mainLayout, fragmentContainer and rootLayout from the stored preference: 1 gives
	 * background_dark, anything else, including the -1 for no stored value, gives
	 * background_light. Each view is skipped while null, as before onCreate finds them.
	 */
	public final void applyColorScheme() {

		if (mainLayout != null) {
			if (getColorScheme() == 1) {
				mainLayout.setBackgroundColor(getResources().getColor(R.color.background_dark));
			} else {
				mainLayout.setBackgroundColor(getResources().getColor(R.color.background_light));
			}
		}

		if (fragmentContainer != null) {
			if (getColorScheme() == 1) {
				fragmentContainer.setBackgroundColor(getResources().getColor(R.color.background_dark));
			} else {
				fragmentContainer.setBackgroundColor(getResources().getColor(R.color.background_light));
			}
		}

		if (rootLayout != null) {
			if (getColorScheme() == 1) {
				rootLayout.setBackgroundColor(getResources().getColor(R.color.background_dark));
			} else {
				rootLayout.setBackgroundColor(getResources().getColor(R.color.background_light));
			}
		}

	}

	/**
	 * Full volume on both channels, priority 0, no loop and normal rate; a sample whose load has
	 * not finished plays nothing.
	 */
	public final void playClickSound(){

		soundPool.play(clickSoundId, 1, 1, 0, 0, 1);

	}

	/**
	 * this method handles the commands sent from fragments and
	 * layout buttons
	 * @param command is a String to represent a command for the Main Activity
	 */
	public final void handleCommand(String command){

		// A null command throws NullPointerException on this first equals; a string matching no
		// branch, including any containing a colon, changes nothing.
		if( command.equals("FRAGMENT_MAIN")){

			// The menu command plays the menu sound rather than the click used by the other screen
			// commands; the privacy-policy command plays none.
			soundPool.play(menuSoundId, 1, 1, 0, 0, 1);

			showMainMenu();
		}
		else if( command.equals("FRAGMENT_SETTINGS") ){

			playClickSound();

			showSettings();

		}
		else if( command.equals("FRAGMENT_ONEPLAYER_GAME") ){

			playClickSound();

			showOnePlayerGame();

		}
		else if( command.equals("FRAGMENT_TWOPLAYER_GAME") ){

			playClickSound();

			showTwoPlayerGame();

		}
		else if( command.equals("FRAGMENT_BLUETOOTH_GAME") ){

			playClickSound();

			showBluetoothGame();

		}
		else if( command.equals("FRAGMENT_DEVICE_MANAGER") ){

			playClickSound();

			showDeviceManager();

		}
		else if( command.equals("FRAGMENT_PRIVACY_POLICY") ){

			showPrivacyPolicy();

		}
		else if( command.equals("COLOR_SCHEME_DARK") ){

			// Only fragments created or found afterwards see the new value; the colours painted
			// now come from the preference read by getColorScheme.
			colorScheme = "COLOR_SCHEME_DARK";

			applyColorScheme();

		}
		else if( command.equals("COLOR_SCHEME_LIGHT") ){

			colorScheme = "COLOR_SCHEME_LIGHT";

			applyColorScheme();
		}
		else if( command.equals("REMOVE_ADS") ){

			if (billingClient != null) {

				// This query's result goes to BillingCallback variant 1, unlike the onResume
				// query; with no billing client the command does nothing.
				billingClient.d(productQueryParams, new BillingCallback(this, 1));
			}

		}
		else if( command.equals("INTERSTITIAL_AD_LOAD") ){

			if( adsEnabled ) {

				try {

					// The load is asynchronous and AdLoadCallback receives its outcome; an
					// exception thrown while starting the request leaves interstitialAd null.
					H0.f_2 adRequestBuilder = new H0.f_2(12);
					a1.e_2 adRequest = new a1.e_2(adRequestBuilder);
					l1.a_2.a(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
							new AdLoadCallback(this));

				}
				catch(Exception ex){

					interstitialAd = null;
				}

			}

		}
		else if( command.equals("INTERSTITIAL_AD_SHOW") ){

			if( adsEnabled ) {

				// Clearing the field right after showing means each loaded ad is shown at most
				// once; another INTERSTITIAL_AD_LOAD is needed before the next show.
				if( interstitialAd != null ){

					interstitialAd.b(this);
					interstitialAd = null;
				}

			}

		}

		else if( command.equals("GAME_OVER_SOUND") ){

			soundPool.play(gameOverSoundId, 1, 1, 0, 0, 1);

		}
		else if( command.equals("BLUETOOTH_GAME_SELECTED")){

			int permissionState = requestBluetoothPermissions();

			// requestBluetoothPermissions also returns 0 (PERMISSION_GRANTED) below API 23, where no
			// runtime check is made.
			if( permissionState == PackageManager.PERMISSION_GRANTED ) {

				// With a controller present, the enable request goes out at once and its result
				// returns to BillingCallback variant 6 through enableBluetoothLauncher.
				if( bluetoothController != null ) {

					Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

					enableBluetoothLauncher.launch(enableBTIntent);

				}
				else if( Build.VERSION.SDK_INT < Build.VERSION_CODES.S || requestBluetoothPermissions() != PackageManager.PERMISSION_DENIED){

					// This branch is reached only when no controller exists yet. On API 31 and
					// above it asks for permissions a second time and continues unless the result
					// is PERMISSION_DENIED.
					Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

					enableBluetoothLauncher.launch(enableBTIntent);

				}

			}


		}
		else if( command.equals("BLUETOOTH_DISCOVERY")) {

			if( bluetoothController != null  ) {

				// The result of the discoverable request returns to BillingCallback variant 5.
				Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);

				// Enable discoverability for 300 seconds.
				discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);// 300 seconds or 5 minutes

				discoverableLauncher.launch(discoverableIntent);

			}

		}
		else if( command.equals("BLUETOOTH_DISCOVERY_CANCEL")) {

			if( bluetoothController != null ) {

				bluetoothController.stopDiscovery();
			}

		}
		else if( command.equals("BLUETOOTH_DEVICE_LIST")) {

			if( bluetoothController != null ) {
				if( deviceManagerFragment != null ) {

					int sdkVersion = Build.VERSION.SDK_INT;

					Set<BluetoothDevice> pairedDevices = null;

					// Bonded devices are read only below API 31 or with BLUETOOTH_CONNECT granted;
					// otherwise pairedDevices stays null and the fragment's list is left as it
					// was.
					if (sdkVersion < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(bluetoothController.activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
						pairedDevices = bluetoothController.adapter.getBondedDevices();
					}

					if (deviceManagerFragment.r() && pairedDevices != null) {
						// add the bonded devices to the paired list
						deviceManagerFragment.discoveredDevices = pairedDevices;
						// An empty bonded set replaces the list with one no_paired_devices line,
						// so the list never shows blank.
						if (pairedDevices.isEmpty()) {

							String strNoDevicesFound = deviceManagerFragment.l().getText(R.string.no_paired_devices).toString();
							deviceManagerFragment.discoveredAdapter.clear();
							deviceManagerFragment.discoveredAdapter.add(strNoDevicesFound);

						} else {

							deviceManagerFragment.discoveredList.setVisibility(View.VISIBLE);

							deviceManagerFragment.discoveredAdapter.clear();                        // clear the list for the bonded devices

							if (sdkVersion < Build.VERSION_CODES.S || deviceManagerFragment.g() == null || ContextCompat.checkSelfPermission(deviceManagerFragment.g(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
								for (BluetoothDevice device : (Set<BluetoothDevice>) deviceManagerFragment.discoveredDevices) {

									// Each entry is the device name, a newline, then its address;
									// a device whose name is null shows the text "null" before the
									// newline.
									deviceManagerFragment.discoveredAdapter.add(device.getName() + "\n" + device.getAddress());
								}
							}

						}

					}

				}

			}

		}
		else if( command.equals("BLUETOOTH_SCAN")) {

			// Register for broadcasts when a device is discovered.
			IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);

			// Both filters are registered before discovery starts, so the first found-device
			// broadcast already reaches multiplexReceiver; registration happens even when no
			// discovery follows.
			registerReceiver(multiplexReceiver, filter);

			// Register for broadcasts when discovery has finished
			filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			registerReceiver(multiplexReceiver, filter);

			if( bluetoothController != null ) {

				// Discovery is skipped when checkAdapterState returns Integer.MIN_VALUE, and on
				// API 31 and above also while BLUETOOTH_SCAN is not granted.
				if( bluetoothController.checkAdapterState() != Integer.MIN_VALUE ) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

						if (ContextCompat.checkSelfPermission(bluetoothController.activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {

							if (bluetoothController.adapter != null) {

								bluetoothController.adapter.startDiscovery();
							}

						}

					} else {

						if (bluetoothController.adapter != null) {

							bluetoothController.adapter.startDiscovery();
						}

					}
				}
			}

		}
		else if( command.equals("BLUETOOTH_SET_PLAYER_1")) {

			// Every custom toast in this class follows this pattern: inflate toast_line, let
			// ToastHelper.setTextAndFindView set white text, then give the returned ImageView an
			// icon and a white background.
			Toast toast = new Toast(this);
			toast.setDuration(Toast.LENGTH_LONG);
			View toastView = getLayoutInflater().inflate(R.layout.toast_line, findViewById(R.id.toast_line_root));
			ImageView toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.toastText),
					"Player 1 is set to start", Color.WHITE, toastView, R.id.lineRectangle);
			toastImage.setImageResource(R.drawable.icon_player_start);
			toastImage.setBackgroundColor(Color.WHITE);
			toast.setView(toastView);
			toast.show();

		}
		else if( command.equals("BLUETOOTH_CONNECT_DEVICE_SERVER")) {

			if( bluetoothController != null ) {

				// restart the thread that accepts incoming connections
				synchronized (bluetoothController) {
					// Locking the controller keeps this swap from interleaving with other code
					// that synchronizes on it. connectThread is dropped without being closed, and
					// a fresh SocketThread replaces acceptThread whether or not an old one
					// existed.
					if (bluetoothController.connectThread != null) {
						bluetoothController.connectThread = null;
					}
					SocketThread acceptThread = bluetoothController.acceptThread;
					// An accept thread whose listen was denied or failed has no socket to close.
					if (acceptThread != null && acceptThread.socket != null) {
						try {
							acceptThread.socket.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						bluetoothController.acceptThread = null;
					}
					(bluetoothController.acceptThread = new SocketThread(bluetoothController)).start();
				}

			}

		}
		else if( command.equals("BLUETOOTH_CONNECT_DEVICE_CLIENT")) {

			if( bluetoothController != null ) {
				if( deviceManagerFragment != null ) {

					bluetoothController.connectToDevice(deviceManagerFragment.selectedDevice);        // connect to the
					// device manager fragment's selected device

				}
			}

		}
		else if( command.equals("BLUETOOTH_SERVER_END")){

			// With the controller gone, each later controller-based command is a no-op until the
			// next onCreate creates it again.
			bluetoothController = null;

			runOnUiThread(new UiTask(this, 4));

			// Re-entering handleCommand plays the menu sound and shows the main menu, the same as
			// a FRAGMENT_MAIN command.
			handleCommand("FRAGMENT_MAIN");

		}
		else if( command.equals("BLUETOOTH_PAIR_DEVICE")) {

			if( !bondReceiverRegistered ) {

				IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

				// Bond-state broadcasts go to the same multiplexReceiver as the scan broadcasts.
				registerReceiver(multiplexReceiver, filter);

				bondReceiverRegistered = true;

			}

		}
		else if( command.equals("BLUETOOTH_SEND_MESSAGE")){
			if( bluetoothController != null && bluetoothGameFragment != null) {

				// Sends the fragment's current bluetoothMessage; the move handlers below clear it
				// to "", which sendBluetoothMessage then skips.
				sendBluetoothMessage(bluetoothGameFragment.bluetoothMessage);

			}

		}
		else if( command.equals("newgame")) {

			// make sure we are in Bluetooth fragment
			if( bluetoothGameFragment != null ) {

				// newgame starts a game locally: it copies the controller state into the fragment
				// and its GameSettings as the player number, resets the turn to 1 and sends
				// new_game to the peer. Example: state 1 shows Player 1 (X); any other value, such
				// as 2, shows Player 2 (O). With no controller, the previous bluetoothStatus
				// decides the toast.
				if( bluetoothGameFragment.r() ) {
					runOnUiThread(new UiTask(this, 1));

					if (bluetoothController != null) {

						GameFragment gameFragment = bluetoothGameFragment;
						int playerNumber = gameFragment.bluetoothStatus = bluetoothController.state;
						gameFragment.turn = 1;

						GameSettings settings = gameFragment.gameState;
						if( settings != null) {
							settings.turn = 1;
							settings.bluetoothStatus = playerNumber;
						}

						sendBluetoothMessage("new_game");                    // send the new_game message

					}

					if (bluetoothGameFragment.bluetoothStatus == 1) {

						Toast toast = new Toast(this);
						toast.setDuration(Toast.LENGTH_LONG);
						View toastView = getLayoutInflater().inflate(R.layout.toast_line, findViewById(R.id.toast_line_root));
						ImageView toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.toastText),
								"New Bluetooth Game Started.\nYour are: Player 1 (X)", Color.WHITE, toastView, R.id.lineRectangle);
						toastImage.setImageResource(R.drawable.icon_new_game);
						toastImage.setBackgroundColor(Color.WHITE);
						toast.setView(toastView);
						toast.show();

					} else {

						Toast toast = new Toast(this);
						toast.setDuration(Toast.LENGTH_LONG);
						View toastView = getLayoutInflater().inflate(R.layout.toast_line, findViewById(R.id.toast_line_root));
						ImageView toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.toastText),
								"New Bluetooth Game Started.\nYour are: Player 2 (O)", Color.WHITE, toastView, R.id.lineRectangle);
						toastImage.setImageResource(R.drawable.icon_new_game);
						toastImage.setBackgroundColor(Color.WHITE);
						toast.setView(toastView);
						toast.show();

					}

				}
				else{

					Toast toast = new Toast(this);
					toast.setDuration(Toast.LENGTH_LONG);
					View toastView = getLayoutInflater().inflate(R.layout.toast_line, findViewById(R.id.toast_line_root));
					ImageView toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.toastText),
							"New Bluetooth Game not Started.\nLoad Bluetooth Game Screen", Color.WHITE, toastView, R.id.lineRectangle);
					toastImage.setImageResource(R.drawable.icon_warning);
					toastImage.setBackgroundColor(Color.WHITE);
					toast.setView(toastView);
					toast.show();

				}

			}

		}
		else if( command.equals("new_game")) {

			// make sure we are in Bluetooth fragment
			if( bluetoothGameFragment != null ) {

				if( bluetoothGameFragment.r() ) {

					// new_game is the start received from the peer: UiTask variant 2 runs, but
					// nothing is copied from the controller or sent back, so a received start is
					// not echoed.
					runOnUiThread(new UiTask(this, 2));

					if (bluetoothGameFragment.bluetoothStatus == 1) {

						Toast toast = new Toast(this);
						toast.setDuration(Toast.LENGTH_LONG);
						View toastView = getLayoutInflater().inflate(R.layout.toast_line, findViewById(R.id.toast_line_root));
						ImageView toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.toastText),
								"New Bluetooth Game Started.\nYour are: Player 1 (X)", Color.WHITE, toastView, R.id.lineRectangle);
						toastImage.setImageResource(R.drawable.icon_new_game);
						toastImage.setBackgroundColor(Color.WHITE);
						toast.setView(toastView);
						toast.show();

					} else {

						Toast toast = new Toast(this);
						toast.setDuration(Toast.LENGTH_LONG);
						View toastView = getLayoutInflater().inflate(R.layout.toast_line, findViewById(R.id.toast_line_root));
						ImageView toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.toastText),
								"New Bluetooth Game Started.\nYour are: Player 2 (O)", Color.WHITE, toastView, R.id.lineRectangle);
						toastImage.setImageResource(R.drawable.icon_new_game);
						toastImage.setBackgroundColor(Color.WHITE);
						toast.setView(toastView);
						toast.show();
					}

				}
				else{

					Toast toast = new Toast(this);
					toast.setDuration(Toast.LENGTH_LONG);
					View toastView = getLayoutInflater().inflate(R.layout.toast_line, findViewById(R.id.toast_line_root));
					ImageView toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.toastText),
							"New Bluetooth Game not Started.\nLoad Bluetooth Game Screen", Color.WHITE, toastView, R.id.lineRectangle);
					toastImage.setImageResource(R.drawable.icon_warning);
					toastImage.setBackgroundColor(Color.WHITE);
					toast.setView(toastView);
					toast.show();

				}

			}

		}
		else if( command.equals("X upperLeft")) {

			// Move commands name a cell by row (upper, mid, bot) and column (Left, Mid, Right);
			// the index is row times 3 plus column, so midRight is 1×3+2 = 5. The X and O forms
			// map to the same cell, and every move received this way passes false.
			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(0, false);
				// Clearing the outgoing message keeps a later BLUETOOTH_SEND_MESSAGE from
				// resending the move, since empty messages are not written.
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("X midLeft")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(3, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("X botLeft")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(6, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("O upperLeft")) {
			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(0, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}
		}
		else if( command.equals("O midLeft")) {
			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(3, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("O botLeft")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(6, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("X upperMid")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(1, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}
		}
		else if( command.equals("O upperMid")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(1, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}
		}
		else if( command.equals("X midMid")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(4, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}
		}
		else if( command.equals("O midMid")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(4, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}
		}
		else if( command.equals("X botMid")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(7, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}
		}
		else if( command.equals("O botMid")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(7, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}
		}

		else if( command.equals("X upperRight")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(2, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("O upperRight")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(2, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("X midRight")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(5, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("O midRight")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(5, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("X botRight")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(8, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.equals("O botRight")) {

			if( bluetoothGameFragment != null ) {

				bluetoothGameFragment.playMove(8, false);
				bluetoothGameFragment.bluetoothMessage = "";
			}

		}
		else if( command.contains(":")){

			// do nothing

		}


	}

	/**
	 * Reads the colour-scheme int from the private preference file named by preference_file_key,
	 * returning -1 when nothing is stored.
	 */
	public final int getColorScheme(){

		return getSharedPreferences(getResources().getString(R.string.preference_file_key), MODE_PRIVATE)
				.getInt("SHARED_PREFERENCES_COLOR_SCHEME", -1);

	}

	/**
	 * Checks the Bluetooth permissions for the running API level, launches permLauncher when any
	 * is missing, and returns the last check's result, so 0 means granted.
	 */
	public final int requestBluetoothPermissions(){

		boolean isAPI23Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

		boolean isAPI31Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

		if( isAPI31Plus ) {

			// On API 31 and above CONNECT is checked first and SCAN only when CONNECT is granted;
			// either miss requests both. Example: CONNECT granted and SCAN denied returns the SCAN
			// result, PERMISSION_DENIED (-1).
			int yesNo = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);

			if (yesNo != PackageManager.PERMISSION_GRANTED) {
				permLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN});
			} else {
				yesNo = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);

				if (yesNo != PackageManager.PERMISSION_GRANTED) {
					permLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN});
				}
			}

			return yesNo;

		}
		else if( isAPI23Plus ) {
			// On API 23 to 30 the checks run through BLUETOOTH, BLUETOOTH_ADMIN, coarse and fine
			// location and stop at the first denial, whose result is returned; if all are granted
			// the fine-location result, 0, is returned.
			int bluetoothPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);

			if (bluetoothPerm == PackageManager.PERMISSION_GRANTED) {

				bluetoothPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);

				if (bluetoothPerm == PackageManager.PERMISSION_GRANTED) {

					bluetoothPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

					if (bluetoothPerm == PackageManager.PERMISSION_GRANTED) {

						bluetoothPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

					}

				}

			}


			// Only the two location permissions are requested here, whatever the Bluetooth results
			// were, and the returned value does not wait for the user's answer.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permLauncher.launch(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
			}

			return bluetoothPerm;

		}

		// Below API 23 no runtime check is made, so PERMISSION_GRANTED (0) is returned.
		return 0;

	}

	/**
	 * An empty message is never written, nor one with no device connected. When the adapter is
	 * not in an accepted state, the user sees a toast instead and nothing is sent.
	 */
	public final void sendBluetoothMessage( String message ){

		if( bluetoothController != null ) {

			// The controller's adapter must be non-null, because its state is read here without a
			// check.
			if ( bluetoothController.adapter.getState() != 3 && bluetoothController.adapter.getState() != BluetoothAdapter.STATE_ON ) {

				String msg = getResources().getString(R.string.bluetooth_not_on);

				Toast toast = new Toast(this);
				toast.setDuration(Toast.LENGTH_LONG);
				View toastView = getLayoutInflater().inflate(R.layout.toast_line, findViewById(R.id.toast_line_root));
				ImageView toastImage = (ImageView) ToastHelper.setTextAndFindView(toastView.findViewById(R.id.toastText),
						msg, Color.WHITE, toastView, R.id.lineRectangle);
				toastImage.setImageResource(R.drawable.icon_warning);
				toastImage.setBackgroundColor(Color.WHITE);
				toast.setView(toastView);
				toast.show();
			} else if (!message.isEmpty()) {

				// Get the message bytes and send them to the connected device via ConnectedThread
				byte[] send = message.getBytes();

				ConnectedThread connectedThread = bluetoothController.connectedThread;

				try {
					// Without a connected thread the bytes are dropped silently; a write failure
					// is printed and not passed to the caller.
					if (connectedThread != null) {
						connectedThread.outStream.write(send);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// draw the content edge to edge behind the system bars
		Function1 darkModeDetector = M_2.o;
		N_2 statusBarStyle = new N_2(0, 0, darkModeDetector);
		int darkScrim = androidx.activity.q_2.b;
		int lightScrim = androidx.activity.q_2.a;
		N_2 navigationBarStyle = new N_2(lightScrim, darkScrim, darkModeDetector);
		View decorView = getWindow().getDecorView();
		boolean statusBarIsDark = (Boolean) darkModeDetector.invoke(decorView.getResources());
		boolean navigationBarIsDark = (Boolean) darkModeDetector.invoke(decorView.getResources());
		J1.h_2 edgeToEdgeImpl = androidx.activity.q_2.c;
		// An implementation is chosen by API level when q_2.c holds none; only the lowest-level
		// choice is stored back into q_2.c, so the others are created again on each onCreate.
		if (edgeToEdgeImpl == null) {
			int sdkVersion = Build.VERSION.SDK_INT;
			if (sdkVersion >= Build.VERSION_CODES.R) {
				edgeToEdgeImpl = new w_2();
			} else if (sdkVersion >= Build.VERSION_CODES.Q) {
				edgeToEdgeImpl = new v_2();
			} else if (sdkVersion >= Build.VERSION_CODES.P) {
				edgeToEdgeImpl = new u_2();
			} else if (sdkVersion >= Build.VERSION_CODES.O) {
				edgeToEdgeImpl = new androidx.activity.t_2();
			} else if (sdkVersion >= Build.VERSION_CODES.M) {
				edgeToEdgeImpl = new s_2();
			} else {
				r_2 baseImpl = new r_2();
				edgeToEdgeImpl = baseImpl;
				androidx.activity.q_2.c = baseImpl;
			}
		}
		edgeToEdgeImpl.U(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarIsDark, navigationBarIsDark);
		edgeToEdgeImpl.a(getWindow());

		// This must run before the findViewById calls below, which would otherwise return null.
		setContentView(R.layout.activity_main);

		View rootView = findViewById(R.id.mainRoot);
		InsetsHandler insetsHandler = new InsetsHandler(0);
		D_2.u(rootView, insetsHandler);

		// create our database reference if it isn't already instantiated
		if( permHelper == null) {

			// permHelper starts null in the constructor, so each activity instance opens its own
			// helper here.
			permHelper = new GameDatabaseHelper(this, 0);

		}

		// create the view model
		ViewModelProvider.NewInstanceFactory gameStateFactory = new ViewModelProvider.NewInstanceFactory();
		gameState = new ViewModelProvider(this, gameStateFactory).get(GameStateViewModel.class);

		// With no stored record, insertPrivacyPolicy and updatePrivacyPolicy(0) run and the policy
		// is shown. With a record not yet accepted, the policy is shown again. Only an accepted
		// policy restores the saved screen.
		boolean permRecord = permHelper.hasRecord();
		boolean permAccept = false;

		if( permRecord == false ) {
			permHelper.insertPrivacyPolicy();
			permHelper.updatePrivacyPolicy(0);
			showPrivacyPolicy();
		}
		else{

			permAccept = permHelper.getPrivacyPolicyAccepted();

			if( !permAccept ){
				showPrivacyPolicy();
			}
			else{

				if(gameState != null){

					// The show methods write these codes: 0 menu, 1 one-player, 2 two-player, 3
					// Bluetooth, 4 device manager, 5 privacy policy, 6 settings. Example:
					// recreated by a rotation while on settings, the kept view model still holds
					// 6, so settings returns. Any other value falls back to the menu.
					switch (gameState.currentScreen){

						case 0:
							showMainMenu();
							break;
						case 1:
							showOnePlayerGame();
							break;
						case 2:
							showTwoPlayerGame();
							break;
						case 3:
							showBluetoothGame();
							break;
						case 4:
							showDeviceManager();
							break;
						case 5:
							showPrivacyPolicy();
							break;
						case 6:
							showSettings();
							break;
						default:
							showMainMenu();
							break;

					}

				}
				else{
					showMainMenu();
				}

			}

		}

		// A thread is created and started only when the view model holds none; later instances
		// reuse the running one instead of starting another.
		HandlerThread savedThread = gameState.handlerThread;
		if( savedThread == null ){

			HandlerThread thread = new HandlerThread("BLUETOOTH_HANDLER_THREAD");
			bluetoothHandlerThread = thread;
			gameState.handlerThread = thread;
			thread.start();

		}
		else{

			bluetoothHandlerThread = savedThread;

		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1002);
			}


			// requestPermissions returns before the user answers, so on a first launch this second
			// check still fails and the toast appears beside the prompt.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

				Toast.makeText(this, "Notification Permission must be granted to show widget notifications!", Toast.LENGTH_LONG).show();

			}

		}

		Handler savedHandler = gameState.handler;
		// The handler is reused from gameState together with its thread, so Bluetooth messages
		// keep reaching the same BluetoothMessageHandler across recreation; it is pointed at this
		// activity, so they reach the screen that is shown.
		if(savedHandler == null){

			// getLooper waits until the thread's looper is ready; the thread was started above or
			// by an earlier instance.
			Looper looper = bluetoothHandlerThread.getLooper();
			Handler handler = bluetoothHandler = new Handler(looper, gameState.messageHandler = new BluetoothMessageHandler(this));
			gameState.handler = handler;

		}
		else{

			bluetoothHandler = savedHandler;
			gameState.messageHandler.activity = this;

		}

		// These lookups must come before applyColorScheme, which skips any layout that is still
		// null.
		rootLayout = findViewById(R.id.rootView);
		mainLayout = findViewById(R.id.mainRoot);
		fragmentContainer = findViewById(R.id.fragmentContainer);

		// apply the color scheme
		applyColorScheme();

		// build the sound
		attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();

		// With one stream, a sound started while another plays stops the older one, since every
		// play call in this class uses priority 0.
		soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();

		// Loading is asynchronous; the ids are usable at once, but playing one before its load
		// finishes makes no sound.
		gameOverSoundId = soundPool.load(this, R.raw.sound_game_over, 2); // only 1 max stream is set in the builder
		// the priority is 2 and may not do anything right now

		clickSoundId = soundPool.load(this, R.raw.sound_click, 2);

		menuSoundId = soundPool.load(this, R.raw.sound_menu, 2);

		winSoundId = soundPool.load(this, R.raw.sound_win, 2);

		// build the billing client and start the connection to Google Play Billing
		L0.b_2 billingBuilder = new L0.b_2(this);
		billingBuilder.b = new o2.e_2(5);
		billingBuilder.c = purchasesUpdatedListener;
		// Both fields were given non-null objects just above, so neither exception fires here.
		if (billingBuilder.c == null) {
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		}
		if (billingBuilder.b == null) {
			throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
		}
		c_2 client;
		if (billingBuilder.c != null) {
			o2.e_2 pendingPurchases = (o2.e_2) billingBuilder.b;
			BillingCallback listener = (BillingCallback) billingBuilder.c;
			// The client class depends on billingBuilder.a(); either class receives the same
			// pending-purchase object, this activity and the listener.
			if (billingBuilder.a()) {
				client = new L0.v_2(pendingPurchases, this, listener);
			} else {
				client = new c_2(pendingPurchases, this, listener);
			}
		} else {
			o2.e_2 pendingPurchases = (o2.e_2) billingBuilder.b;
			if (billingBuilder.a()) {
				client = new L0.v_2(pendingPurchases, this);
			} else {
				client = new c_2(pendingPurchases, this);
			}
		}
		// Stored before the connection call, so onResume and REMOVE_ADS can reach the client.
		billingClient = client;
		client.e(new j_2(this, 1));

		// get the view model factory ready to pass in our arguments for our BluetoothViewModel
		ViewModelFactory factory = new ViewModelFactory(4);
		// The handler given to the Bluetooth view model belongs to the Bluetooth handler thread
		// (the view model is the class that controls the functions of using Bluetooth for our game).
		factory.activity = this;
		// This must follow the handler block above; otherwise the view model would receive a null
		// handler.
		factory.handler = bluetoothHandler;

		// get bluetoothController, our view model that controls bluetooth for our Tic Tac Toe Android
		bluetoothController = new ViewModelProvider(this, factory).get(BluetoothViewModel.class);
		// A view model kept from before a recreation still names the destroyed activity.
		bluetoothController.activity = bluetoothController.gameActivity = this;

	}

	public final void showMainMenu() {

		fragmentManager = m();

		fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager); // lets us add or replace fragments in the activity

		p_2 menuFragment = fragmentManager.A("FRAGMENT_MAIN"); // get the fragment we would like to use if it already exists

		if( gameState != null){

			// onCreate reads this code to restore the screen after a recreation.
			gameState.currentScreen = 0;

		}

		// When nothing is found under the tag, a MenuFragment is built with the current
		// colorScheme as its COLOR_SCHEME argument and committed through its own transaction.
		if (menuFragment == null) {

			Bundle args = new Bundle();

			args.putString("COLOR_SCHEME", colorScheme);

			menuFragment = new MenuFragment();

			menuFragment.M(args);

			androidx.fragment.app.a_2 fragTransaction = new androidx.fragment.app.a_2(fragmentManager);

			fragTransaction.f(R.id.fragmentContainer, menuFragment, null, 2);
			fragTransaction.f = 4097; // fragment open transition
			fragTransaction.e(false);

		}

		// pop the back stack
		fragmentManager.v(new E_2(fragmentManager, -1, 0), false);
		// The shared fragmentTransaction receives the fragment with its tag after the
		// fragmentManager.v call, whether it was found or just created.
		fragmentTransaction.f(R.id.fragmentContainer, menuFragment, "FRAGMENT_MAIN", 2);
	}

	public final void showOnePlayerGame() {

		fragmentManager = m();

		fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager); // lets us add or replace fragments in the activity

		GameFragment onePlayerGameFragment = (GameFragment) fragmentManager.A("FRAGMENT_ONEPLAYER_GAME"); // get the fragment we would like to use if it already exists

		if( gameState != null) {

			gameState.currentScreen = 1;

		}

		// The same GameFragment class serves the one-player, two-player and Bluetooth screens;
		// they differ only in the GAME_TYPE argument and the tag.
		if (onePlayerGameFragment == null) {

			Bundle args = new Bundle();

			args.putString("GAME_TYPE", "FRAGMENT_ONEPLAYER_GAME");
			args.putString("COLOR_SCHEME", colorScheme);

			onePlayerGameFragment = new GameFragment();

			onePlayerGameFragment.M(args);

			androidx.fragment.app.a_2 fragTransaction = new androidx.fragment.app.a_2(fragmentManager);

			fragTransaction.f(R.id.fragmentContainer, onePlayerGameFragment, null, 2);
			fragTransaction.f = 4097; // fragment open transition
			fragTransaction.c("FRAGMENT_ONEPLAYER_GAME");
			fragTransaction.e(false);

		}
		else{

			// A found fragment keeps its state and only receives the current colorScheme.
			onePlayerGameFragment.colorScheme = colorScheme;
		}

		fragmentTransaction.f(R.id.fragmentContainer, onePlayerGameFragment, "FRAGMENT_ONEPLAYER_GAME", 2);
	}

	public final void showTwoPlayerGame() {

		fragmentManager = m();

		fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager); // lets us add or replace fragments in the activity

		GameFragment twoPlayerGameFragment = (GameFragment) fragmentManager.A("FRAGMENT_TWOPLAYER_GAME"); // get the fragment we would like to use if it already exists

		if( gameState != null) {
			gameState.currentScreen = 2;
		}

		if (twoPlayerGameFragment == null) {

			Bundle args = new Bundle();

			args.putString("GAME_TYPE", "FRAGMENT_TWOPLAYER_GAME");
			args.putString("COLOR_SCHEME", colorScheme);

			twoPlayerGameFragment = new GameFragment();

			twoPlayerGameFragment.M(args);

			androidx.fragment.app.a_2 fragTransaction = new androidx.fragment.app.a_2(fragmentManager);

			fragTransaction.f(R.id.fragmentContainer, twoPlayerGameFragment, null, 2);
			fragTransaction.f = 4097; // fragment open transition
			fragTransaction.c("FRAGMENT_TWOPLAYER_GAME");
			fragTransaction.e(false);

		}
		else{

			twoPlayerGameFragment.colorScheme = colorScheme;
		}


		fragmentTransaction.f(R.id.fragmentContainer, twoPlayerGameFragment, "FRAGMENT_TWOPLAYER_GAME", 2);
	}

	public final void showBluetoothGame() {

		fragmentManager = m();

		fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager); // lets us add or replace fragments in the activity

		// pop the back stack
		fragmentManager.v(new E_2(fragmentManager, -1, 0), false);

		GameFragment existingFragment = (GameFragment) fragmentManager.A("FRAGMENT_BLUETOOTH_GAME"); // get the fragment we would like to use if it already exists

		// The field is set whether the fragment is found or created below, so the Bluetooth
		// commands reach whichever instance is shown.
		bluetoothGameFragment = existingFragment;

		// gameState is used here without a null check, so this method must run after onCreate has
		// set it.
		gameState.currentScreen = 3;

		if (existingFragment == null) {

			Bundle args = new Bundle();

			args.putString("GAME_TYPE", "FRAGMENT_BLUETOOTH_GAME");
			args.putString("COLOR_SCHEME", colorScheme);

			bluetoothGameFragment = new GameFragment();

			bluetoothGameFragment.M(args);

			androidx.fragment.app.a_2 fragTransaction = new androidx.fragment.app.a_2(fragmentManager);

			fragTransaction.f(R.id.fragmentContainer, bluetoothGameFragment, null, 2);
			fragTransaction.f = 4097; // fragment open transition
			fragTransaction.c("FRAGMENT_BLUETOOTH_GAME");
			fragTransaction.e(false);

		}
		else{

			existingFragment.colorScheme = colorScheme;

			fragmentTransaction.f(R.id.fragmentContainer, existingFragment, "FRAGMENT_BLUETOOTH_GAME", 2);
		}
	}

	public final void showDeviceManager() {

		fragmentManager = m();

		fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager); // lets us add or replace fragments in the activity

		BluetoothFragment existingFragment = (BluetoothFragment) fragmentManager.A("FRAGMENT_DEVICE_MANAGER"); // get the fragment we would like to use if it already exists

		deviceManagerFragment = existingFragment;

		if( gameState != null) {

			gameState.currentScreen = 4;

		}

		if (existingFragment == null) {

			Bundle args = new Bundle();

			args.putString("COLOR_SCHEME", colorScheme);

			deviceManagerFragment = new BluetoothFragment();

			deviceManagerFragment.M(args);

			androidx.fragment.app.a_2 fragTransaction = new androidx.fragment.app.a_2(fragmentManager);

			fragTransaction.f(R.id.fragmentContainer, deviceManagerFragment, null, 2);
			fragTransaction.f = 4097; // fragment open transition
			fragTransaction.c("FRAGMENT_DEVICE_MANAGER");
			fragTransaction.e(false);

		}
		else{

			existingFragment.colorScheme = colorScheme;
		}


		fragmentTransaction.f(R.id.fragmentContainer, deviceManagerFragment, "FRAGMENT_DEVICE_MANAGER", 2);
	}

	public final void showSettings() {

		fragmentManager = m();

		fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager); // lets us add or replace fragments in the activity

		p_2 settingsFragment = fragmentManager.A("FRAGMENT_SETTINGS"); // get the fragment we would like to use if it already exists

		if( gameState != null) {

			gameState.currentScreen = 6;

		}

		// Unlike the game and device screens, a found settings fragment is not given the current
		// colorScheme.
		if (settingsFragment == null) {

			Bundle args = new Bundle();

			args.putString("COLOR_SCHEME", colorScheme);

			settingsFragment = new SettingsFragment();

			settingsFragment.M(args);

			androidx.fragment.app.a_2 fragTransaction = new androidx.fragment.app.a_2(fragmentManager);

			fragTransaction.f(R.id.fragmentContainer, settingsFragment, null, 2);
			fragTransaction.f = 4097; // fragment open transition
			fragTransaction.c("FRAGMENT_SETTINGS");
			fragTransaction.e(false);

		}


		fragmentTransaction.f(R.id.fragmentContainer, settingsFragment, "FRAGMENT_SETTINGS", 2);
	}

	public final void showPrivacyPolicy() {

		fragmentManager = m();

		fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager); // lets us add or replace fragments in the activity

		TermsFragment privacyFragment = (TermsFragment) fragmentManager.A("FRAGMENT_PRIVACY_POLICY"); // get the fragment we would like to use if it already exists

		if( gameState != null) {

			gameState.currentScreen = 5;

		}

		// The terms fragment is created without arguments, so it receives no COLOR_SCHEME.
		if (privacyFragment == null) {

			privacyFragment = new TermsFragment();

			androidx.fragment.app.a_2 fragTransaction = new androidx.fragment.app.a_2(fragmentManager);

			fragTransaction.f(R.id.fragmentContainer, privacyFragment, null, 2);
			fragTransaction.f = 4097; // fragment open transition
			fragTransaction.e(false);

		}

		fragmentTransaction.f(R.id.fragmentContainer, privacyFragment, "FRAGMENT_PRIVACY_POLICY", 2);
	}

    @Override
    public final void loadBannerAd(){

        // Nothing is requested while adsEnabled is false.
        if( adsEnabled ) {

            // Load ads into Banner Ads
            try {

                H0.f_2 adRequestBuilder = new H0.f_2(12);
                a1.e_2 adRequest = new a1.e_2(adRequestBuilder);

                AdView adView = findViewById(R.id.adView);

                // A missing adView throws NullPointerException, which the generic catch below
                // prints; an IllegalStateException instead runs UiTask variant 3 on the UI thread.
                adView.a(adRequest);
            }
            catch (IllegalStateException e){

                this.runOnUiThread(new UiTask(this, 3));
            }

            catch (Exception ex){
                ex.printStackTrace();
            }

        }

    }

}
