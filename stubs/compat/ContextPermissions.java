// Stand-in for androidx ContextCompat.checkSelfPermission.
package compat;

import android.content.Context;

public final class ContextPermissions {
    public static int checkSelfPermission(Context context, String permission) {
        return A.i_2.a(context, permission);
    }
}
