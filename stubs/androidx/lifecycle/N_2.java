// Stand-in for androidx ViewModelProvider.NewInstanceFactory.
package androidx.lifecycle;

import L1.e_2;

public class N_2 implements e_2.Factory {
    @Override
    public <T> T create(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
