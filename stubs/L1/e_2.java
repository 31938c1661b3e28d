// Stand-in for androidx ViewModelProvider: one model per class in the activity's store.
package L1;

import f.i_2;

public final class e_2 {
    public interface Factory {
        <T> T create(Class<T> modelClass);
    }

    final i_2 owner;
    final Factory factory;

    public e_2(i_2 owner, Factory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    public <T> T n(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        synchronized (owner.viewModels) {
            Object model = owner.viewModels.get(key);
            if (model == null) owner.viewModels.put(key, model = factory.create(modelClass));
            return modelClass.cast(model);
        }
    }
}
