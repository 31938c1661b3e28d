/*
 * Receives billing and activity-result callbacks for MainActivity, with the mode field choosing
 * what each callback does. For billing, a mode 1 product-details response builds flow parameters
 * for the first product and launches the purchase flow. Other modes react to a successful response
 * by querying in-app purchases through a new mode 0 instance. handleQueriedPurchases then either
 * turns ads off and acknowledges an "adremove" purchase through a mode 2 instance, or loads a
 * banner ad. onPurchasesUpdated shows one dialog per outcome. onActivityResult handles the
 * discoverability result (mode 5), the Bluetooth-enable result (mode 6) and, in any other mode, a
 * permission map, whose full grant starts the Bluetooth-enable request.
 */
package app.receivers;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import billing.AckParams;
import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.FlowParams;
import billing.ProductInfo;
import billing.ProductParams;
import billing.ProductParamsCheck;
import billing.QueryPurchasesTask;
import billing.StoreClient;

import callbacks.DispatchRunnable;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.gms.internal.play_billing.P_2;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.common.collect.ImmutableList;
import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;
import com.belnonex.k.zachariah.tictactoeandroid.R;

import holder.ValuePair;

import subscription.UpdateParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingCallback implements ActivityResultCallback {
    public final MainActivity activity;
    /**
     * Fixed at construction; the class creates its own helpers with mode 0 to receive queried
     * purchases and with mode 2 to receive the acknowledgment.
     */
    public final int mode;

    public BillingCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Does nothing unless the response code is 0, in both the mode 1 and the default branch.
     */
    public void onProductDetailsResponse(final BillingOutcome billingResult, final ArrayList productDetailsList) {
        switch (mode) {
            case 1: {
                if (billingResult.responseCode == 0) {
                    // Only the first product is used; an empty list throws
                    // IndexOutOfBoundsException here before any parameters are built.
                    ProductInfo productDetails = (ProductInfo) productDetailsList.get(0);
                    // The pair acts as a builder: first holds the product details and second the
                    // offer token, when one is found.
                    ValuePair productDetailsParamsBuilder = new ValuePair();
                    productDetailsParamsBuilder.first = productDetails;
                    // offerToken needs to be specified for subscription type.
                    if (productDetails.oneTimeOffer() != null) {
                        String offerToken = productDetails.oneTimeOffer().offerToken;
                        if (offerToken != null) {
                            productDetailsParamsBuilder.second = offerToken;
                        }
                    }
                    // The product is read back from the pair so the checks below run against
                    // exactly what ProductParams will wrap.
                    ProductInfo selectedDetails = (ProductInfo) productDetailsParamsBuilder.first;
                    if (selectedDetails == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    // A product that has subscription offers but yielded no token from
                    // oneTimeOffer is rejected with NullPointerException, so no flow is launched.
                    if (selectedDetails.subscriptionOffers != null && productDetailsParamsBuilder.second == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                    // The single ProductParams is placed in an immutable list and then copied into
                    // an ArrayList, which is what the check and B_2.l receive.
                    ImmutableList productDetailsParamsList = ImmutableList.of(new ProductParams(productDetailsParamsBuilder));
                    ArrayList productDetailsParamsCopy = new ArrayList<>(productDetailsParamsList);
                    boolean empty = productDetailsParamsCopy.isEmpty();
                    if (empty) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    // Each params entry is passed to ProductParamsCheck before the flow parameters
                    // are filled in.
                    productDetailsParamsCopy.forEach(new ProductParamsCheck());
                    FlowParams billingFlowParams = new FlowParams();
                    // True only when the first product's JSON has a non-empty "packageName"; a
                    // missing key gives an empty string from optString and so false.
                    billingFlowParams.packageNameSet = !empty
                            && !((ProductParams) productDetailsParamsCopy.get(0)).product.json.optString("packageName").isEmpty();
                    // Neither an old purchase nor an external transaction id is set here.
                    boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                    boolean noExternalId = TextUtils.isEmpty(null);
                    if (hasOldPurchase && !noExternalId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // The flow gets a fresh UpdateParams and an empty extra-parameter list, so no
                    // existing purchase is being replaced.
                    billingFlowParams.subscriptionUpdate = new UpdateParams();
                    billingFlowParams.extraParams = new ArrayList<>();
                    billingFlowParams.productParams = B_2.l(productDetailsParamsCopy);
                    // Launch the billing flow
                    activity.billingClient.launchFlow(activity, billingFlowParams);
                }
                break;
            }
            default: {
                // This branch runs for every mode other than 1, and the purchase query it starts
                // reports to a new mode 0 callback.
                if (billingResult.responseCode == 0) {
                    StoreClient billingClient = activity.billingClient;
                    BillingCallback billingCallback = new BillingCallback(activity, 0);
                    // When the client is not ready, the failure is logged and
                    // handleQueriedPurchases is called directly with P_2.r, so the caller still
                    // gets its purchases step.
                    if (!billingClient.isReady()) {
                        billingClient.logResult(2, 9, BillingOutcomes.clientNotReady);
                        billingCallback.handleQueriedPurchases(P_2.r);
                    } else {
                        if (TextUtils.isEmpty("inapp")) {
                            m0_2.f("BillingClient", "Please provide a valid product type.");
                            // Same fallback as the not-ready case: log the result, then hand P_2.r
                            // to handleQueriedPurchases.
                            billingClient.logResult(50, 9, BillingOutcomes.invalidProductType);
                            billingCallback.handleQueriedPurchases(P_2.r);
                        } else if (StoreClient.submit(new QueryPurchasesTask(billingClient, billingCallback), 30000L,
                                new DispatchRunnable(billingClient, 10, billingCallback),
                                billingClient.callbackHandler(), billingClient.executor()) == null) {
                            // Reached when submit returns null, which is taken as failure to
                            // schedule the query; the connection result is logged and the same
                            // P_2.r fallback follows.
                            billingClient.logResult(25, 9, billingClient.connectionResult());
                            billingCallback.handleQueriedPurchases(P_2.r);
                        }
                    }
                }
            }
        }
    }

    /**
     * Response 0 with a non-null list shows a dialog for each purchase; 1 shows the cancelled
     * dialog; any other code, and also 0 with a null list, shows the error dialog.
     */
    public void onPurchasesUpdated(BillingOutcome billingResult, List purchases) {
        final int responseCode = billingResult.responseCode;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // purchaseState is read from the purchase JSON and defaults to 1 when missing;
                // every value other than 4 is treated as a completed purchase.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Purchase Successful!")
                            .setMessage("Purchase Successful! Thank you for your support! Ads will now be removed for all play modes!")
                            .setNegativeButton("Ok", null)
                            .setIcon(R.mipmap.ic_launcher)
                            .create().show();
                    // Turning off adsEnabled and then running UiTask mode 0 on the UI thread is
                    // the same step handleQueriedPurchases takes for an owned ad-removal purchase.
                    activity.adsEnabled = false;
                    activity.runOnUiThread(new UiTask(activity, 0));
                } else if (purchase.c.optInt("purchaseState", 1) != 4) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Purchase Not Completed")
                            .setMessage("Purchase not completed. Please try again if you want to purchase.")
                            .setNegativeButton("Ok", null)
                            .setIcon(R.mipmap.ic_launcher)
                            .create().show();
                } else {
                    // Reached only when purchaseState is 4, because the branch above tests the
                    // same condition as the first one.
                    new AlertDialog.Builder(activity)
                            .setTitle("Purchase Pending")
                            .setMessage("Purchase Pending. Please complete the purchase.")
                            .setNegativeButton("Ok", null)
                            .setIcon(R.mipmap.ic_launcher)
                            .create().show();
                }
            }
        } else if (responseCode == 1) {
            new AlertDialog.Builder(activity)
                    .setTitle("User Cancelled")
                    .setMessage("Purchase Cancelled. Please try again if you want to purchase.")
                    .setNegativeButton("Ok", null)
                    .setIcon(R.mipmap.ic_launcher)
                    .create().show();
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("Error or Already Purchased")
                    .setMessage("An error occurred in the purchase. Please try again if you want to purchase. If you already purchased this product please ignore this message.")
                    .setNegativeButton("Ok", null)
                    .setIcon(R.mipmap.ic_launcher)
                    .create().show();
        }
    }

    /**
     * Only the first purchase is examined; an empty list means nothing is owned, so the banner ad
     * is loaded.
     */
    public void handleQueriedPurchases(List purchases) {
        if (!purchases.isEmpty()) {
            Purchase purchase = (Purchase) purchases.get(0);
            // Product ids come from the "productIds" array when present, otherwise from a single
            // "productId"; with neither key the list stays empty and get(0) below throws
            // IndexOutOfBoundsException.
            ArrayList<String> oItemIds = new ArrayList<>();
            JSONObject purchaseJson = purchase.c;
            if (purchaseJson.has("productIds")) {
                JSONArray productIds = purchaseJson.optJSONArray("productIds");
                if (productIds != null) {
                    for (int i = 0; i < productIds.length(); i++) {
                        oItemIds.add(productIds.optString(i));
                    }
                }
            } else if (purchaseJson.has("productId")) {
                oItemIds.add(purchaseJson.optString("productId"));
            }
            // The match ignores case, so "AdRemove" also counts; a first id that does not match
            // leads to neither a state change nor a banner load.
            if (oItemIds.get(0).equalsIgnoreCase("adremove")) {
                // A purchase in state 4 keeps ads on and loads the banner; any other state removes
                // ads and acknowledges the purchase.
                if (((Purchase) purchases.get(0)).c.optInt("purchaseState", 1) != 4) {
                    activity.adsEnabled = false;
                    activity.runOnUiThread(new UiTask(activity, 0));
                    JSONObject jsonObject = ((Purchase) purchases.get(0)).c;
                    // Prefers "token" and falls back to "purchaseToken"; when both are missing
                    // optString yields an empty string rather than null.
                    String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AckParams ackParams = new AckParams();
                    ackParams.purchaseToken = token;
                    // The acknowledgment result goes to a new mode 2 BillingCallback.
                    activity.billingClient.acknowledge(ackParams, new BillingCallback(activity, 2));
                } else {
                    activity.loadBannerAd();
                }
            }
        } else {
            activity.loadBannerAd();
        }
    }

    /**
     * Shows a confirmation toast only for response 0; any other code is ignored without a message.
     */
    public void onAcknowledged(BillingOutcome billingResult) {
        final int responseCode = billingResult.responseCode;
        if (responseCode == 0) {
            Toast.makeText(activity, "Purchase acknowledged and confirmed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 5: {
                ActivityResult activityResult = (ActivityResult) result;
                // Besides RESULT_OK, a result code of 300 counts as success; a discoverability
                // request reports its duration in seconds as the result code, so a 300-second
                // request returns 300.
                if (activityResult.getResultCode() == Activity.RESULT_OK || activityResult.getResultCode() == 300) {
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    LayoutInflater li = activity.getLayoutInflater();
                    // Success and failure toasts inflate the same custom_toast_success layout;
                    // only the text and the icon drawable tell them apart.
                    View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                    TextView tvMsg = th.findViewById(R.id.toast_text);
                    tvMsg.setText("Device is discoverable.");
                    tvMsg.setTextColor(Color.WHITE);
                    ImageView ivIcon = th.findViewById(R.id.toast_icon);
                    ivIcon.setImageResource(R.drawable.success);
                    ivIcon.setBackgroundColor(Color.WHITE);
                    toast.setView(th);
                    toast.show();
                } else {
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    LayoutInflater li = activity.getLayoutInflater();
                    View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                    TextView tvMsg = th.findViewById(R.id.toast_text);
                    tvMsg.setText("Device is not discoverable.");
                    tvMsg.setTextColor(Color.WHITE);
                    ImageView ivIcon = th.findViewById(R.id.toast_icon);
                    ivIcon.setImageResource(R.drawable.failure);
                    ivIcon.setBackgroundColor(Color.WHITE);
                    toast.setView(th);
                    toast.show();
                }
                break;
            }
            case 6: {
                ActivityResult activityResult = (ActivityResult) result;
                // Only RESULT_OK counts as success here; after the toast,
                // handleCommand("FRAGMENT_DEVICE_MANAGER") moves on to device selection.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    LayoutInflater li = activity.getLayoutInflater();
                    View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                    TextView tvMsg = th.findViewById(R.id.toast_text);
                    tvMsg.setText("Bluetooth enabled.\nChoose device to connect");
                    tvMsg.setTextColor(Color.WHITE);
                    ImageView ivIcon = th.findViewById(R.id.toast_icon);
                    ivIcon.setImageResource(R.drawable.bluetooth_enabled);
                    ivIcon.setBackgroundColor(Color.WHITE);
                    toast.setView(th);
                    toast.show();
                    activity.handleCommand("FRAGMENT_DEVICE_MANAGER");
                } else {
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    LayoutInflater li = activity.getLayoutInflater();
                    View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                    TextView tvMsg = th.findViewById(R.id.toast_text);
                    tvMsg.setText("Bluetooth was not enabled.\nEnable Bluetooth to continue.");
                    tvMsg.setTextColor(Color.WHITE);
                    ImageView ivIcon = th.findViewById(R.id.toast_icon);
                    ivIcon.setImageResource(R.drawable.failure);
                    ivIcon.setBackgroundColor(Color.WHITE);
                    toast.setView(th);
                    toast.show();
                }
                break;
            }
            default: {
                // The map holds one entry per requested permission; a single false value is enough
                // to take the denial path.
                Map<String, Boolean> permissionResults = (Map<String, Boolean>) result;
                if (permissionResults.containsValue(Boolean.FALSE)) {
                    String message = activity.getResources().getString(R.string.permission_denied_alert_dialog);
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    LayoutInflater li = activity.getLayoutInflater();
                    View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                    TextView tvMsg = th.findViewById(R.id.toast_text);
                    tvMsg.setText(message);
                    tvMsg.setTextColor(Color.WHITE);
                    ImageView ivIcon = th.findViewById(R.id.toast_icon);
                    ivIcon.setImageResource(R.drawable.failure);
                    ivIcon.setBackgroundColor(Color.WHITE);
                    toast.setView(th);
                    toast.show();
                    // Choosing Yes runs ActionClickListener mode 0, which opens this app's
                    // settings page so the user can grant the permissions by hand.
                    new AlertDialog.Builder(activity)
                            .setTitle("Enable Permission(s) in App Info?")
                            .setMessage("Would you like to go to the App Info page to enable Permissions?\nLocation Permission is required for Android Versions 30 and under for Bluetooth to be used.")
                            .setNegativeButton("No", null)
                            .setPositiveButton("Yes", new ActionClickListener(activity, 0))
                            .create().show();
                } else {
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    LayoutInflater li = activity.getLayoutInflater();
                    View th = li.inflate(R.layout.custom_toast_success, activity.findViewById(R.id.toast_layout_parent));
                    TextView tvMsg = th.findViewById(R.id.toast_text);
                    tvMsg.setText("Permissions Granted");
                    tvMsg.setTextColor(Color.WHITE);
                    ImageView ivIcon = th.findViewById(R.id.toast_icon);
                    ivIcon.setImageResource(R.drawable.success);
                    ivIcon.setBackgroundColor(Color.WHITE);
                    toast.setView(th);
                    toast.show();
                    // With every permission granted, the Bluetooth-enable request is launched
                    // through the activity's enableBluetoothLauncher.
                    final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.enableBluetoothLauncher.launch(enableIntent);
                }
            }
        }
    }
}
