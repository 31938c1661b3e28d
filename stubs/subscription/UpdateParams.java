// Stand-in for Play Billing subscription update parameters.
package subscription;

public class UpdateParams {
}
