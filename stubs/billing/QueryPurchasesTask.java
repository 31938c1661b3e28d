// Stand-in for Play Billing's purchases query task: hands over what the store owns.
package billing;

import app.receivers.BillingCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class QueryPurchasesTask implements Callable {
    final BillingCallback cb;

    public QueryPurchasesTask(StoreClient client, BillingCallback cb) {
        this.cb = cb;
    }

    public Object call() {
        cb.handleQueriedPurchases(new ArrayList(StoreClient.owned));
        return null;
    }
}
