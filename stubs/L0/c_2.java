// Stand-in for the Play Billing client under its shrunk name; state lives in billing.StoreClient.
package L0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.receivers.BillingCallback;

import billing.BillingOutcome;
import billing.ProductInfo;
import billing.StoreClient;

import java.util.ArrayList;
import java.util.List;

import w0.j_2;

public class c_2 extends StoreClient {
    public c_2(o2.e_2 pending, Context context, BillingCallback listener) {
        this.listener = listener;
    }

    public c_2(o2.e_2 pending, Context context) {
    }

    public void d(H0.f_2 params, BillingCallback cb) {
        ArrayList found = new ArrayList();
        if (ready) {
            for (Object o : (List) params.query.o) {
                found.add(new ProductInfo(((L0.j_2) o).productId, ((L0.j_2) o).productType));
            }
        }
        cb.onProductDetailsResponse(new BillingOutcome(ready ? 0 : -1), found);
    }

    public void e(j_2 setupListener) {
        // Setup reports code 0 once the main looper runs; Play Billing first binds its service and
        // may fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            setupListener.onBillingSetupFinished(new BillingOutcome(0));
        });
    }
}
