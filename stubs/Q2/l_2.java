// Stand-in for kotlin Function1.
package Q2;

public interface l_2 {
    Object e(Object argument);
}
