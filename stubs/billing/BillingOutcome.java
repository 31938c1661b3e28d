// Stand-in for the Play Billing result (response code only).
package billing;

public class BillingOutcome {
    public final int responseCode;

    public BillingOutcome(int responseCode) {
        this.responseCode = responseCode;
    }
}
