// Stand-in for an immutable list from a collections library.
package collect;

import java.util.AbstractList;
import java.util.List;

public class FixedList extends AbstractList {
    final List items;

    FixedList(List items) {
        this.items = items;
    }

    public Object get(int i) {
        return items.get(i);
    }

    public int size() {
        return items.size();
    }
}
