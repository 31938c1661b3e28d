// Stand-in for the Play Billing product parameters builder (product, offer token).
package holder;

public class ValuePair {
    public Object first, second;
}
