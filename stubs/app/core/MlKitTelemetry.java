// Stand-in for ML Kit's internal telemetry protos: the message types and generated encoders that CameraUtils.registerEncoders maps, and the logger pieces SessionFactory builds.
package app.core;

import android.content.Context;

/**
 * No code here builds a telemetry message, so the messages carry no fields and every generated
 * encoder is the one shared Encoder, which refuses to encode.
 */
public final class MlKitTelemetry {
    public static class Encoder implements com.google.firebase.encoders.ObjectEncoder {
        public static final Encoder INSTANCE = new Encoder();

        @Override
        public void encode(Object value, Object encoderContext) {
            // Throws for every value, while ML Kit's generated encoders write the message's
            // fields.
            throw new UnsupportedOperationException("No encoder for " + value.getClass().getName());
        }
    }

    // Messages.
    static final class j8 {} static final class p6_2 {} static final class s6_2 {}
    static final class q6_2 {} static final class r6_2 {} static final class y5_2 {}
    static final class x5_2 {} static final class g6_2 {} static final class e8 {}
    static final class w5_2 {} static final class v5_2 {} static final class b7 {}
    static final class b9 {} static final class e6_2 {} static final class c6_2 {}
    static final class c7 {} static final class b8 {} static final class c8 {}
    static final class a8 {} static final class w6_2 {} static final class a9 {}
    static final class x6_2 {} static final class d7 {} static final class g7 {}
    static final class f7 {} static final class e7 {} static final class l7 {}
    static final class m7 {} static final class o7 {} static final class n7 {}
    static final class v6_2 {} static final class q7 {} static final class r7 {}
    static final class s7 {} static final class z7 {} static final class y7 {}
    static final class k7 {} static final class l6_2 {} static final class i7 {}
    static final class h7 {} static final class j7 {} static final class d8 {}
    static final class n8 {} static final class k5_2 {} static final class i5_2 {}
    static final class h5_2 {} static final class j5_2 {} static final class m5_2 {}
    static final class l5_2 {} static final class n5_2 {} static final class o5_2 {}
    static final class p5_2 {} static final class q5_2 {} static final class r5_2 {}
    static final class j0_2 {} static final class l0_2 {} static final class k0_2 {}
    static final class j6_2 {} static final class z5_2 {} static final class o_2 {}
    static final class n_2 {} static final class a6_2 {} static final class q_2 {}
    static final class w_2 {} static final class v_2 {} static final class s_2 {}
    static final class r_2 {} static final class y_2 {} static final class x_2 {}
    static final class a0_2 {} static final class z_2 {} static final class i0_2 {}
    static final class h0_2 {} static final class c0_2 {} static final class b0_2 {}
    static final class e0_2 {} static final class d0_2 {} static final class v8 {}
    static final class o8 {} static final class s8 {} static final class r8 {}
    static final class p8 {} static final class u8 {} static final class t8 {}
    static final class w8 {} static final class q8 {} static final class z8 {}
    static final class y8 {} static final class x8 {} static final class f8 {}
    static final class i6_2 {} static final class m6_2 {} static final class g5_2 {}
    static final class f6_2 {} static final class k6_2 {} static final class b6_2 {}
    static final class u6_2 {} static final class t6_2 {} static final class m_2 {}
    static final class k8 {} static final class m8 {} static final class l8 {}
    static final class f5_2 {} static final class u5_2 {} static final class t5_2 {}
    static final class s5_2 {} static final class y6_2 {} static final class a7_2 {}
    static final class z6_2 {} static final class u_2 {} static final class t_2 {}
    static final class u7 {} static final class x7 {} static final class v7 {}
    static final class w7 {} static final class g0_2 {} static final class f0_2 {}
    static final class h8 {} static final class g8 {} static final class n6_2 {}

    // Encoders, each reached as <name>.a.
    static final class y2_2 extends Encoder {} static final class x4_2 extends Encoder {}
    static final class z2_2 extends Encoder {} static final class b3_2 extends Encoder {}
    static final class a3_2 extends Encoder {} static final class c3_2 extends Encoder {}
    static final class g2_2 extends Encoder {} static final class f2_2 extends Encoder {}
    static final class e2_2 extends Encoder {} static final class d2_2 extends Encoder {}
    static final class n3_2 extends Encoder {} static final class m2_2 extends Encoder {}
    static final class o2_2 extends Encoder {} static final class l2_2 extends Encoder {}
    static final class o3_2 extends Encoder {} static final class m4 extends Encoder {}
    static final class n4_2 extends Encoder {} static final class l4_2 extends Encoder {}
    static final class i3_2 extends Encoder {} static final class n1_2 extends Encoder {}
    static final class j3_2 extends Encoder {} static final class s3_2 extends Encoder {}
    static final class r3_2 extends Encoder {} static final class x3_2 extends Encoder {}
    static final class y3_2 extends Encoder {} static final class a4_2 extends Encoder {}
    static final class z3 extends Encoder {} static final class h3_2 extends Encoder {}
    static final class b4_2 extends Encoder {} static final class c4_2 extends Encoder {}
    static final class d4_2 extends Encoder {} static final class e4_2 extends Encoder {}
    static final class j4_2 extends Encoder {} static final class k4_2 extends Encoder {}
    static final class t3_2 extends Encoder {} static final class v2_2 extends Encoder {}
    static final class v3_2 extends Encoder {} static final class u3_2 extends Encoder {}
    static final class w3_2 extends Encoder {} static final class b5_2 extends Encoder {}
    static final class s1 extends Encoder {} static final class r1_2 extends Encoder {}
    static final class u1_2 extends Encoder {} static final class t1_2 extends Encoder {}
    static final class v1_2 extends Encoder {} static final class w1_2 extends Encoder {}
    static final class x1_2 extends Encoder {} static final class y1_2 extends Encoder {}
    static final class z1_2 extends Encoder {} static final class j1_2 extends Encoder {}
    static final class l1_2 extends Encoder {} static final class k1_2 extends Encoder {}
    static final class t2_2 extends Encoder {} static final class h2_2 extends Encoder {}
    static final class n0_2 extends Encoder {} static final class o0_2 extends Encoder {}
    static final class j2_2 extends Encoder {} static final class v0_2 extends Encoder {}
    static final class w0_2 extends Encoder {} static final class r0 extends Encoder {}
    static final class s0_2 extends Encoder {} static final class x0_2 extends Encoder {}
    static final class y0_2 extends Encoder {} static final class z0_2 extends Encoder {}
    static final class a1_2 extends Encoder {} static final class h1_2 extends Encoder {}
    static final class i1_2 extends Encoder {} static final class b1_2 extends Encoder {}
    static final class c1_2 extends Encoder {} static final class d1_2 extends Encoder {}
    static final class e1_2 extends Encoder {} static final class s4_2 extends Encoder {}
    static final class i2_2 extends Encoder {} static final class g3_2 extends Encoder {}
    static final class f3_2 extends Encoder {} static final class n2_2 extends Encoder {}
    static final class r4_2 extends Encoder {} static final class q4_2 extends Encoder {}
    static final class t4_2 extends Encoder {} static final class r2_2 extends Encoder {}
    static final class d5_2 extends Encoder {} static final class e5_2 extends Encoder {}
    static final class c5_2 extends Encoder {} static final class u4_2 extends Encoder {}
    static final class s2_2 extends Encoder {} static final class w2_2 extends Encoder {}
    static final class o1 extends Encoder {} static final class u2_2 extends Encoder {}
    static final class k2_2 extends Encoder {} static final class e3_2 extends Encoder {}
    static final class d3_2 extends Encoder {} static final class m0_2 extends Encoder {}
    static final class y4_2 extends Encoder {} static final class a5_2 extends Encoder {}
    static final class z4_2 extends Encoder {} static final class m1_2 extends Encoder {}
    static final class c2_2 extends Encoder {} static final class b2_2 extends Encoder {}
    static final class a2_2 extends Encoder {} static final class k3_2 extends Encoder {}
    static final class m3_2 extends Encoder {} static final class l3_2 extends Encoder {}
    static final class t0 extends Encoder {} static final class u0_2 extends Encoder {}
    static final class f4_2 extends Encoder {} static final class i4_2 extends Encoder {}
    static final class g4_2 extends Encoder {} static final class h4_2 extends Encoder {}
    static final class f1_2 extends Encoder {} static final class g1_2 extends Encoder {}
    static final class w4_2 extends Encoder {} static final class v4_2 extends Encoder {}

    // Logging options; b() is the key its logger is kept under.
    public static final class g9 {
        public final String key;

        public g9(String key) {
            this.key = key;
        }

        public String b() {
            return key;
        }
    }

    public static final class h9 {
        public h9(Context context, g9 options) {
        }
    }

    public static final class j9 {
        public j9(Context context, com.google.mlkit.common.sdkinternal.SharedPrefManager dependency, h9 delegate, String key) {
        }
    }
}
