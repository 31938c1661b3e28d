// Stand-in for Play Billing pending purchases parameters.
package o2;

public class e_2 {
    public e_2(int flags) {
    }
}
