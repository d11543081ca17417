// Stand-in for an ML Kit common component type (guess: its shared-preferences manager), only looked up by type.
package q5;

public interface k_2 {
}
