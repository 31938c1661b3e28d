// Stand-in for the Play Billing client variant used when billing overrides are on.
package L0;

import android.content.Context;

import app.receivers.BillingCallback;

public class v_2 extends c_2 {
    public v_2(o2.e_2 pending, Context context, BillingCallback listener) {
        super(pending, context, listener);
    }

    public v_2(o2.e_2 pending, Context context) {
        super(pending, context);
    }
}
