// Stand-in for a library callback holder.
package callback;

import android.os.Bundle;

public class CallbackHolder {
    public Cb callback;

    public interface Cb {
        void onEvent(int a, int b, Bundle extras);
    }
}
