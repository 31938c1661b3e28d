// Stand-in for androidx ActivityCompat/ContextCompat permission calls.
package A;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class i_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void i(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
