// Stand-in for an immutable list factory from a collections library.
package collect;

import java.util.List;

public class ListFactory {
    public static FixedList of(Object item) {
        return new FixedList(List.of(item));
    }
}
