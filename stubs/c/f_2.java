// Stand-in for androidx ActivityResultLauncher: starts the activity or asks for the permissions its contract names.
package c;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;

import f.i_2;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    public final i_2 activity;
    public final int requestCode, contract;
    public final ActivityResultCallback callback;

    public f_2(i_2 activity, int requestCode, int contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        if (contract == 3) {
            activity.startActivityForResult((Intent) input, requestCode);
            return;
        }
        String[] permissions = contract == 2 ? new String[]{(String) input} : (String[]) input;
        HashMap<String, Boolean> granted = new HashMap<>();
        for (String permission : permissions) {
            granted.put(permission, activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        // When every permission is already granted, the callback runs inside launch, whereas
        // androidx posts the immediate result to the main thread.
        if (granted.containsValue(false)) activity.requestPermissions(permissions, requestCode);
        else deliver(granted);
    }

    /** Contract 2 answers with one Boolean, contract 1 with the map of every permission. */
    public void deliver(Map<String, Boolean> result) {
        callback.onActivityResult(contract == 2 ? result.containsValue(true) : result);
    }
}
