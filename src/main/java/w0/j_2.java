package w0;

import app.receivers.BillingCallback;

import billing.BillingOutcome;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

/**
 * The product query's builder (o holds the product list) and, built with an activity, the billing
 * connection listener.
 */
public final class j_2 {
    public Object o;
    public final MainActivity activity;

    public j_2(int size, boolean flag) {
        activity = null;
    }

    public j_2(MainActivity activity, int mode) {
        this.activity = activity;
    }

    /**
     * Once connected, purchases are checked as onResume does, so ads follow them on the first start.
     */
    public void onBillingSetupFinished(BillingOutcome result) {
        if (result.responseCode == 0) {
            activity.billingClient.d(activity.productQueryParams, new BillingCallback(activity, 3));
        }
    }
}
