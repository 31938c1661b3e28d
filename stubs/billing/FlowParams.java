// Stand-in for Play Billing flow parameters.
package billing;

import java.util.List;

import subscription.UpdateParams;

public class FlowParams {
    public boolean packageNameSet;
    public UpdateParams subscriptionUpdate;
    public List extraParams;
    public List productParams;
}
