// Stand-in for AppCompatActivity's saved-state provider; it has no delegate state to save.
package f;

public final class g {
    public g(i_2 activity) {
    }
}
