// Stand-in for an immutable list from a collections library.
package v2;

import java.util.AbstractList;
import java.util.List;

public class e_2 extends AbstractList {
    final List items;

    protected e_2(List items) {
        this.items = items;
    }

    public Object get(int i) {
        return items.get(i);
    }

    public int size() {
        return items.size();
    }

    public b_2 listIterator(int i) {
        return new b_2(super.listIterator(i));
    }
}
