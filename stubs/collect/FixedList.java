// Stand-in for an immutable list from a collections library; the same list as v2.e_2.
package collect;

import java.util.List;

public class FixedList extends v2.e_2 {
    FixedList(List items) {
        super(items);
    }
}
