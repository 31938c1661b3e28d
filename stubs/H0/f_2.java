// Stand-in for the Play Billing product query and the ad request builder.
package H0;

import w0.j_2;

public class f_2 {
    public j_2 query;

    public f_2(j_2 query) {
        this.query = query;
    }

    public f_2(int flags) {
    }
}
