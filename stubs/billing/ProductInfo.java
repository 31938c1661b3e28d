// Stand-in for Play Billing product details.
package billing;

import java.util.Map;

import org.json.JSONObject;

public class ProductInfo {
    public final JSONObject json;
    public Object subscriptionOffers;

    public ProductInfo(String productId, String type) {
        json = new JSONObject(Map.of("productId", productId, "type", type));
    }

    /**
     * Always null, even for in-app products, for which Play Billing gives one-time offer details.
     */
    public Offer oneTimeOffer() {
        return null;
    }

    public static class Offer {
        public String offerToken;
    }
}
