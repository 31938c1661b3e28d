// Stand-in for Play Billing's null check on flow product parameters.
package billing;

import java.util.Objects;
import java.util.function.Consumer;

public class ProductParamsCheck implements Consumer {
    public void accept(Object o) {
        Objects.requireNonNull(o);
    }
}
