// Stand-in for AppCompatActivity: fragment manager, activity-result launchers and the ViewModel store kept across recreation.
package f;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.B_2;
import androidx.fragment.app.F_2;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import j1.C_2;

import java.util.ArrayList;
import java.util.HashMap;

public class i_2 extends Activity implements ViewModelStoreOwner {
    public final Saved q = new Saved();
    ViewModelStore viewModels = new ViewModelStore();
    final F_2 fragments = new F_2(this);
    final ArrayList<h_2> contextListeners = new ArrayList<>();
    final ArrayList<c.f_2> launchers = new ArrayList<>();

    public static final class Saved {
        public final C_2 p = new C_2();
    }

    public final void h(h_2 listener) {
        contextListeners.add(listener);
    }

    /** Registers a launcher; request codes follow the order of registration, so they are stable. */
    public final c.f_2 k(ActivityResultCallback callback, B_2 contract) {
        // Request codes come from registration order, whereas androidx picks random codes and
        // restores them from saved state after recreation.
        c.f_2 launcher = new c.f_2(this, 0x100 + launchers.size(), contract.id, callback);
        launchers.add(launcher);
        return launcher;
    }

    public final F_2 m() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (h_2 listener : contextListeners) listener.a(this);
        Object kept = getLastNonConfigurationInstance();
        if (kept != null) viewModels = (ViewModelStore) kept;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatch(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(0);
    }

    @Override
    protected void onDestroy() {
        // The ViewModelStore is never cleared here, while ComponentActivity clears it on a destroy
        // that is not a configuration change.
        super.onDestroy();
        fragments.dispatch(-1);
    }

    /**
     * Returns the bare store, whereas ComponentActivity wraps it in its own non-configuration
     * holder.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModels;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModels;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        c.f_2 launcher = launcher(requestCode);
        if (launcher == null) super.onActivityResult(requestCode, resultCode, data);
        else launcher.callback.onActivityResult(new ActivityResult(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        c.f_2 launcher = launcher(requestCode);
        if (launcher == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        HashMap<String, Boolean> result = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        launcher.deliver(result);
    }

    c.f_2 launcher(int requestCode) {
        for (c.f_2 launcher : launchers) {
            if (launcher.requestCode == requestCode) return launcher;
        }
        return null;
    }
}
