// Stand-in for a Play Billing product query entry.
package L0;

public class j_2 {
    public String productId = "adremove";
    public String productType = "inapp";
}
