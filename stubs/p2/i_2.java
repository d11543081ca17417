// Stand-in for datatransport's CreationContextFactory: the factory a backend registry is built with.
package p2;

public final class i_2 {
}
