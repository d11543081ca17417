/*
 * Holds three final fields copied from a g2.j_2 builder's b, c and d; a value of the wrong type
 * fails its cast in the constructor.
 */
package app.core;

import app.core.MlKitTelemetry.*;

public final class TripleHolder {
    public final j8 payload;
    public final n6_2 secondary;
    public final i6_2 tertiary;

    public TripleHolder(g2.j_2 builder) {
        this.payload = (j8) builder.b;
        this.secondary = (n6_2) builder.c;
        this.tertiary = (i6_2) builder.d;
    }
}
