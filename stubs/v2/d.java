// Stand-in for an immutable list factory from a collections library.
package v2;

import java.util.List;

public class d {
    public static e_2 h(Object item) {
        return new e_2(List.of(item));
    }
}
