// Stand-in for Dagger's Factory: a Provider that builds its instance.
package q2;

public interface b_2 extends x5.a_2 {
}
