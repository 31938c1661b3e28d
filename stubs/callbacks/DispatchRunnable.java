// Stand-in for Play Billing's purchases query timeout: reports no purchases.
package callbacks;

import app.receivers.BillingCallback;

import billing.StoreClient;

import java.util.List;

public class DispatchRunnable implements Runnable {
    final BillingCallback cb;

    public DispatchRunnable(StoreClient client, int mode, BillingCallback cb) {
        this.cb = cb;
    }

    public void run() {
        cb.handleQueriedPurchases(List.of());
    }
}
