// Stand-in for Play Billing flow product parameters.
package billing;

import holder.ValuePair;

public class ProductParams {
    public final ProductInfo product;

    public ProductParams(ValuePair pair) {
        product = (ProductInfo) pair.first;
    }
}
