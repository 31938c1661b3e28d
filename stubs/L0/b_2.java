// Stand-in for the Play Billing client builder (b = pending purchases, c = purchases listener).
package L0;

import android.content.Context;

public class b_2 {
    public Object b, c;

    public b_2(Context context) {
    }

    public boolean a() {
        return false;
    }
}
