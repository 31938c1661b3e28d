// Stand-in for a Mobile Ads ad request.
package a1;

public class e_2 {
    public e_2(H0.f_2 builder) {
    }
}
