// Stand-in for a Play services API-internal type that LocationProviderFactory's unused constructor takes.
package b3;

public final class w0_2 {
}
