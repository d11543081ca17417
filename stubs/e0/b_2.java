// Stand-in for an unidentified androidx class that DispatchRunnable kind 19 only null-checks.
package e0;

public class b_2 {
}
