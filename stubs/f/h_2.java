// Stand-in for AppCompatActivity's context-available listener; no appcompat delegate exists here.
package f;

import android.content.Context;

public class h_2 {
    public h_2(i_2 activity) {
    }

    public void a(Context context) {
    }
}
