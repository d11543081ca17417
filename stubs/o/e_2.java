// Stand-in for an unidentified library runner (guess): a runs the task it is given.
package o;

public final class e_2 {
    public static void a(Runnable task) {
        task.run();
    }
}
