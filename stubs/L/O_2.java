// Stand-in for androidx ViewCompat's static view map.
package L;

import java.util.WeakHashMap;

public final class O_2 {
    public static WeakHashMap a = new WeakHashMap();
}
