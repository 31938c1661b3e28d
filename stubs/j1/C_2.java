// Stand-in for androidx SavedStateRegistry: keeps the registered providers by key.
package j1;

import java.util.HashMap;

public final class C_2 {
    public final HashMap<String, Object> providers = new HashMap<>();

    public Object e(String key, Object provider) {
        return providers.put(key, provider);
    }
}
