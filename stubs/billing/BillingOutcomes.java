// Stand-in for the Play Billing result constants.
package billing;

public class BillingOutcomes {
    public static final BillingOutcome clientNotReady = new BillingOutcome(-1);
    public static final BillingOutcome invalidProductType = new BillingOutcome(5);
}
