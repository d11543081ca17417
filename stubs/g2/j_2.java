// Stand-in for an ML Kit telemetry event builder: the three parts TripleHolder copies.
package g2;

public final class j_2 {
    public Object b;
    public Object c;
    public Object d;
}
