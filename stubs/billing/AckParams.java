// Stand-in for Play Billing acknowledge parameters.
package billing;

public class AckParams {
    public String purchaseToken;
}
