// Stand-in for a shaded Function interface: maps one value to another.
package l2;

public interface e_2 {
    Object apply(Object value);
}
