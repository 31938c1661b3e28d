// Stand-in for the activity-result contracts: 1 request permissions, 2 request one permission, 3 start an activity for its result.
package androidx.fragment.app;

public final class B_2 {
    public final int id;

    public B_2(int id) {
        this.id = id;
    }
}
