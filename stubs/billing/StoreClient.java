// Stand-in for the Play Billing client: unpaid unless a test's own call makes a purchase.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.receivers.BillingCallback;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class StoreClient {
    // Test hooks: a test arms nextPurchase, the next launchFlow buys it into owned.
    public static Purchase nextPurchase;
    public static final List owned = new ArrayList();

    final ExecutorService executor = Executors.newSingleThreadExecutor();
    protected boolean ready;
    protected BillingCallback listener;

    public boolean isReady() {
        return ready;
    }

    public void logResult(int reason, int operation, BillingOutcome result) {
    }

    /**
     * Runs the task at once on the calling thread and ignores the timeout, callback and handler,
     * whereas Play Billing runs it on the executor and calls onTimeout if it is late.
     */
    public static Future submit(Callable task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            return CompletableFuture.completedFuture(task.call());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Handler callbackHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public ExecutorService executor() {
        return executor;
    }

    public BillingOutcome connectionResult() {
        return new BillingOutcome(ready ? 0 : -1);
    }

    public void launchFlow(Activity activity, FlowParams params) {
        Purchase p = nextPurchase;
        nextPurchase = null;
        if (p == null) {
            listener.onPurchasesUpdated(new BillingOutcome(1), null);
            return;
        }
        owned.add(p);
        listener.onPurchasesUpdated(new BillingOutcome(0), List.of(p));
    }

    public void acknowledge(AckParams params, BillingCallback cb) {
        int code = 8;
        for (Object o : owned) {
            Purchase p = (Purchase) o;
            if (params.purchaseToken.equals(p.c.optString("token", p.c.optString("purchaseToken")))) {
                p.acknowledged = true;
                code = 0;
            }
        }
        cb.onAcknowledged(new BillingOutcome(code));
    }
}
