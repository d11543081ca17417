/*
 * Gathers unrelated static helpers plus a small instance role. The string helpers append a JSON
 * pair or an object tag to a caller's StringBuilder, or fill a %s template; the permission helper
 * combines a runtime-permission check with an app-op check; the template check compares an
 * employee's id and distances with AppConfig thresholds and either shows a Toast or throws; the
 * rotation helpers convert and combine rotation degrees. An instance registers message-class and
 * encoder pairs with a Firebase EncoderConfig, and its apply hands byte arrays back unchanged.
 * sessionFactory is the only mutable static, and no method here reads or writes it.
 */
package app.core;

import app.core.MlKitTelemetry.*;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.AppOpsManagerCompat;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

import app.config.AppConfig;
import app.employee.AppUtils;
import app.employee.Employee;

public final class CameraUtils implements l2.e_2 {
    /**
     * Two separate instances; CameraUtils has no instance fields, so both behave the same in every
     * instance method here.
     */
    public static final CameraUtils alternateInstance = new CameraUtils();
    public static final CameraUtils defaultInstance = new CameraUtils();
    /**
     * Static and not final; it holds null until something assigns it.
     */
    public static SessionFactory sessionFactory;

    /**
     * Writes one "key":"value" pair with no comma before or after, so the caller adds separators
     * and braces. A value that AppUtils.isBlank reports as blank yields empty quotes: key "name"
     * with a blank value writes "name":"". Key and value are appended exactly as given.
     */
    public static void appendJsonField(StringBuilder sb, String key, String value) {
        sb.append("\"");
        sb.append(key);
        sb.append("\":");
        sb.append("\"");
        if (!AppUtils.isBlank(value)) {
            sb.append(value);
        }
        sb.append("\"");
    }

    /**
     * Writes the simple class name, an opening brace and the identity hash in hex, such as
     * "Screen{1a2b3c"; the closing brace and any contents are left to the caller. A null target
     * writes just "null" with no brace.
     */
    public static void appendObjectTag(androidx.lifecycle.LifecycleOwner target, StringBuilder sb) {
        String simpleName;
        if (target == null) {
            sb.append("null");
            return;
        }
        simpleName = target.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the text after the last '.' in the full
        // name is used instead: "app.ui.Screen$1" becomes "Screen$1". A name with no dot, or a dot
        // only at index 0, is used whole.
        if (simpleName.length() <= 0) {
            String name = target.getClass().getName();
            int lastIndexOf = name.lastIndexOf(46);
            simpleName = lastIndexOf > 0 ? name.substring(lastIndexOf + 1) : name;
        }
        sb.append(simpleName);
        sb.append('{');
        // System.identityHashCode ignores any overridden hashCode, so two distinct objects of one
        // class usually get different tags.
        sb.append(Integer.toHexString(System.identityHashCode(target)));
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
    public static int checkPermissionOp(Context context, String permission) {
        int mode;
        // This pid and uid are used for the runtime-permission check, and the uid again for the
        // app-op checks below.
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        // -1 is PackageManager.PERMISSION_DENIED, so a denied runtime permission returns before
        // any app-op lookup.
        if (checkPermission == -1) {
            return -1;
        }
        String op = AppOpsManagerCompat.Api23Impl.permissionToOp(permission);
        // A permission with no matching app op has nothing more to check, so a granted permission
        // alone returns 0.
        if (op == null) {
            return 0;
        }
        // When the context gives no package name, the first package sharing this uid is used; a
        // uid with no packages is treated as denied (-1).
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int currentUid = Process.myUid();
        String currentPackageName = context.getPackageName();
        // isSelf is true whenever the context supplied the package name, because uid and package
        // are read again from the same sources; it is false when the name came from
        // getPackagesForUid, since the context name is then null.
        boolean isSelf = currentUid == myUid && androidx.core.util.ObjectsCompat.equals(currentPackageName, packageName);
        // On API 29 and later, for this app itself, the op is checked for Binder.getCallingUid()
        // and, only if that returns allowed (0), checked again for this uid with the context's op
        // package name; checkOpNoThrow reads the mode without recording a use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isSelf) {
            AppOpsManager appOpsManager = AppOpsManagerCompat.Api29Impl.getSystemService(context);
            mode = AppOpsManagerCompat.Api29Impl.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
            if (mode == 0) {
                mode = AppOpsManagerCompat.Api29Impl.checkOpNoThrow(appOpsManager, op, myUid, AppOpsManagerCompat.Api29Impl.getOpPackageName(context));
            }
        } else {
            // Below API 29, or when isSelf is false, noteProxyOpNoThrow both checks the op for
            // packageName and records it as used.
            mode = AppOpsManagerCompat.Api23Impl.noteProxyOpNoThrow(AppOpsManagerCompat.Api23Impl.getSystemService(context, AppOpsManager.class), op, packageName);
        }
        // Any mode other than AppOpsManager.MODE_ALLOWED (0), such as ignored or errored, becomes
        // -2.
        return mode != 0 ? -2 : 0;
    }

    /**
     * Accepts or rejects a template from the nearest stored id and distance and the runner-up id
     * and distance. Acceptance shows a short Toast on activity and returns; rejection throws an
     * Exception whose message carries the numbers and shows no Toast. Toast needs a thread with a
     * Looper, so call this from the UI thread.
     */
    public static void checkTemplateMatch(Employee employee, String closestId, String secondId, float closestDistance, float secondDistance, Activity activity) throws Exception {
        StringBuilder sb;
        if (closestId == null) {
            Toast.makeText(activity, "Template: close to none. ok", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids are compared ignoring case, so "E12" and "e12" count as the same user.
        if (employee.id.toLowerCase().equals(closestId.toLowerCase())) {
            if (secondId == null) {
                // With no runner-up the match passes only when the distance is at most
                // AppConfig.maxSameUserDistance; otherwise the message shows the distance
                // formatted by AppUtils.fourDecimalFormat.
                if (closestDistance <= AppConfig.maxSameUserDistance) {
                    Toast.makeText(activity, "Template: close to the user no second. ok", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder c = new StringBuilder("Distance (");
                c.append(AppUtils.fourDecimalFormat.format(closestDistance));
                c.append(") is too large to the same user!");
                throw new Exception(c.toString());
            }
            // Both tests must hold: the nearest distance within maxSameUserDistance, and the
            // runner-up at least minSecondUserGap farther. With closest 0.40 and second 0.55 the
            // gap is 0.15, which passes only if minSecondUserGap is 0.15 or less and 0.40 is
            // within the maximum.
            if (closestDistance <= AppConfig.maxSameUserDistance && secondDistance - closestDistance >= AppConfig.minSecondUserGap) {
                Toast.makeText(activity, "Template: close to the user and far from the second. ok", Toast.LENGTH_SHORT).show();
                return;
            }
            // Failing either test leads to this message, which reports the gap and the runner-up
            // id.
            sb = new StringBuilder("Distance(");
            sb.append(AppUtils.fourDecimalFormat.format(secondDistance - closestDistance));
            sb.append(") difference to second user (Id=");
            sb.append(secondId);
            sb.append(") is not large enough!");
        } else {
            // The nearest template belongs to another id. That passes only for a new employee
            // whose nearest distance is strictly above AppConfig.minOtherUserDistance; an existing
            // employee matched to another id is always rejected.
            if (employee.isNew() && closestDistance > AppConfig.minOtherUserDistance) {
                Toast.makeText(activity, "Template: not close to any. ok", Toast.LENGTH_SHORT).show();
                return;
            }
            sb = new StringBuilder("Template is closer to another user Id = ");
            sb.append(closestId);
            sb.append(" Dist = ");
            sb.append(AppUtils.fourDecimalFormat.format(closestDistance));
        }
        // Thrown for every rejection except the same-user case with no runner-up, which throws
        // earlier.
        throw new Exception(sb.toString());
    }

    /**
     * Returns min below the range, max above it, else value: clamp(15, 0, 10) is 10 and clamp(-3,
     * 0, 10) is 0. Pass min <= max; otherwise values below min return min and all others return
     * max.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static t.r_2 wrapFrame(o.f_2 frame) {
        // Reads the frame's field, so a null frame fails here.
        int ignored = frame.b;
        return new t.r_2(frame);
    }

    // Registers the encoder for each message type.
    public void registerEncoders(com.google.firebase.encoders.config.EncoderConfig config) {
        // Each message class is paired with the shared INSTANCE of its encoder, so encoders carry
        // no per-call state; adding a message type means adding one pair here.
        config.registerEncoder(TripleHolder.class, y2_2.INSTANCE);
        config.registerEncoder(j8.class, x4_2.INSTANCE);
        config.registerEncoder(p6_2.class, z2_2.INSTANCE);
        config.registerEncoder(s6_2.class, b3_2.INSTANCE);
        config.registerEncoder(q6_2.class, a3_2.INSTANCE);
        config.registerEncoder(r6_2.class, c3_2.INSTANCE);
        config.registerEncoder(y5_2.class, g2_2.INSTANCE);
        config.registerEncoder(x5_2.class, f2_2.INSTANCE);
        config.registerEncoder(g6_2.class, G6Handler.INSTANCE);
        config.registerEncoder(e8.class, E8Handler.INSTANCE);
        config.registerEncoder(w5_2.class, e2_2.INSTANCE);
        config.registerEncoder(v5_2.class, d2_2.INSTANCE);
        config.registerEncoder(b7.class, n3_2.INSTANCE);
        config.registerEncoder(b9.class, m2_2.INSTANCE);
        config.registerEncoder(e6_2.class, o2_2.INSTANCE);
        config.registerEncoder(c6_2.class, l2_2.INSTANCE);
        config.registerEncoder(c7.class, o3_2.INSTANCE);
        config.registerEncoder(b8.class, m4.INSTANCE);
        config.registerEncoder(c8.class, n4_2.INSTANCE);
        config.registerEncoder(a8.class, l4_2.INSTANCE);
        config.registerEncoder(w6_2.class, i3_2.INSTANCE);
        config.registerEncoder(a9.class, n1_2.INSTANCE);
        config.registerEncoder(x6_2.class, j3_2.INSTANCE);
        config.registerEncoder(d7.class, D7Handler.INSTANCE);
        config.registerEncoder(g7.class, s3_2.INSTANCE);
        config.registerEncoder(f7.class, r3_2.INSTANCE);
        config.registerEncoder(e7.class, E7Handler.INSTANCE);
        config.registerEncoder(l7.class, x3_2.INSTANCE);
        config.registerEncoder(m7.class, y3_2.INSTANCE);
        config.registerEncoder(o7.class, a4_2.INSTANCE);
        config.registerEncoder(n7.class, z3.INSTANCE);
        config.registerEncoder(v6_2.class, h3_2.INSTANCE);
        config.registerEncoder(EmptyHolder.class, b4_2.INSTANCE);
        config.registerEncoder(q7.class, c4_2.INSTANCE);
        config.registerEncoder(r7.class, d4_2.INSTANCE);
        config.registerEncoder(s7.class, e4_2.INSTANCE);
        config.registerEncoder(z7.class, j4_2.INSTANCE);
        config.registerEncoder(y7.class, k4_2.INSTANCE);
        config.registerEncoder(k7.class, t3_2.INSTANCE);
        config.registerEncoder(l6_2.class, v2_2.INSTANCE);
        config.registerEncoder(i7.class, v3_2.INSTANCE);
        config.registerEncoder(h7.class, u3_2.INSTANCE);
        config.registerEncoder(j7.class, w3_2.INSTANCE);
        config.registerEncoder(d8.class, D8Handler.INSTANCE);
        config.registerEncoder(n8.class, b5_2.INSTANCE);
        config.registerEncoder(k5_2.class, s1.INSTANCE);
        config.registerEncoder(i5_2.class, I5Handler.INSTANCE);
        config.registerEncoder(h5_2.class, H5Handler.INSTANCE);
        config.registerEncoder(j5_2.class, r1_2.INSTANCE);
        config.registerEncoder(m5_2.class, u1_2.INSTANCE);
        config.registerEncoder(l5_2.class, t1_2.INSTANCE);
        config.registerEncoder(n5_2.class, v1_2.INSTANCE);
        config.registerEncoder(o5_2.class, w1_2.INSTANCE);
        config.registerEncoder(p5_2.class, x1_2.INSTANCE);
        config.registerEncoder(q5_2.class, y1_2.INSTANCE);
        config.registerEncoder(r5_2.class, z1_2.INSTANCE);
        config.registerEncoder(j0_2.class, j1_2.INSTANCE);
        config.registerEncoder(l0_2.class, l1_2.INSTANCE);
        config.registerEncoder(k0_2.class, k1_2.INSTANCE);
        config.registerEncoder(j6_2.class, t2_2.INSTANCE);
        config.registerEncoder(z5_2.class, h2_2.INSTANCE);
        config.registerEncoder(o_2.class, n0_2.INSTANCE);
        config.registerEncoder(n_2.class, o0_2.INSTANCE);
        config.registerEncoder(a6_2.class, j2_2.INSTANCE);
        config.registerEncoder(q_2.class, QHandler.INSTANCE);
        config.registerEncoder(ValueKey.class, R0Handler.INSTANCE);
        config.registerEncoder(w_2.class, v0_2.INSTANCE);
        config.registerEncoder(v_2.class, w0_2.INSTANCE);
        config.registerEncoder(s_2.class, r0.INSTANCE);
        config.registerEncoder(r_2.class, s0_2.INSTANCE);
        config.registerEncoder(y_2.class, x0_2.INSTANCE);
        config.registerEncoder(x_2.class, y0_2.INSTANCE);
        config.registerEncoder(a0_2.class, z0_2.INSTANCE);
        config.registerEncoder(z_2.class, a1_2.INSTANCE);
        config.registerEncoder(i0_2.class, h1_2.INSTANCE);
        config.registerEncoder(h0_2.class, i1_2.INSTANCE);
        config.registerEncoder(c0_2.class, b1_2.INSTANCE);
        config.registerEncoder(b0_2.class, c1_2.INSTANCE);
        config.registerEncoder(e0_2.class, d1_2.INSTANCE);
        config.registerEncoder(d0_2.class, e1_2.INSTANCE);
        config.registerEncoder(v8.class, s4_2.INSTANCE);
        config.registerEncoder(o8.class, i2_2.INSTANCE);
        config.registerEncoder(s8.class, g3_2.INSTANCE);
        config.registerEncoder(r8.class, f3_2.INSTANCE);
        config.registerEncoder(p8.class, n2_2.INSTANCE);
        config.registerEncoder(u8.class, r4_2.INSTANCE);
        config.registerEncoder(t8.class, q4_2.INSTANCE);
        config.registerEncoder(w8.class, t4_2.INSTANCE);
        config.registerEncoder(q8.class, r2_2.INSTANCE);
        config.registerEncoder(z8.class, d5_2.INSTANCE);
        config.registerEncoder(y8.class, e5_2.INSTANCE);
        config.registerEncoder(x8.class, c5_2.INSTANCE);
        config.registerEncoder(f8.class, u4_2.INSTANCE);
        config.registerEncoder(i6_2.class, s2_2.INSTANCE);
        config.registerEncoder(m6_2.class, w2_2.INSTANCE);
        config.registerEncoder(g5_2.class, o1.INSTANCE);
        config.registerEncoder(f6_2.class, F6Handler.INSTANCE);
        config.registerEncoder(k6_2.class, u2_2.INSTANCE);
        config.registerEncoder(b6_2.class, k2_2.INSTANCE);
        config.registerEncoder(u6_2.class, e3_2.INSTANCE);
        config.registerEncoder(t6_2.class, d3_2.INSTANCE);
        config.registerEncoder(m_2.class, m0_2.INSTANCE);
        config.registerEncoder(k8.class, y4_2.INSTANCE);
        config.registerEncoder(m8.class, a5_2.INSTANCE);
        config.registerEncoder(l8.class, z4_2.INSTANCE);
        config.registerEncoder(f5_2.class, m1_2.INSTANCE);
        config.registerEncoder(u5_2.class, c2_2.INSTANCE);
        config.registerEncoder(t5_2.class, b2_2.INSTANCE);
        config.registerEncoder(s5_2.class, a2_2.INSTANCE);
        config.registerEncoder(y6_2.class, k3_2.INSTANCE);
        config.registerEncoder(a7_2.class, m3_2.INSTANCE);
        config.registerEncoder(z6_2.class, l3_2.INSTANCE);
        config.registerEncoder(u_2.class, t0.INSTANCE);
        config.registerEncoder(t_2.class, u0_2.INSTANCE);
        config.registerEncoder(u7.class, f4_2.INSTANCE);
        config.registerEncoder(x7.class, i4_2.INSTANCE);
        config.registerEncoder(v7.class, g4_2.INSTANCE);
        config.registerEncoder(w7.class, h4_2.INSTANCE);
        config.registerEncoder(g0_2.class, f1_2.INSTANCE);
        config.registerEncoder(f0_2.class, g1_2.INSTANCE);
        config.registerEncoder(h8.class, w4_2.INSTANCE);
        config.registerEncoder(g8.class, v4_2.INSTANCE);
    }

    /**
     * Combines two rotations in degrees: for opposite facing the destination is subtracted from
     * the source, otherwise the two are added, and both results are reduced modulo 360. Source 90
     * and destination 270 give 180 when opposite and 0 otherwise. With both inputs in 0..359 the
     * result stays in 0..359, but a destination of 360 or more can make it negative: destination
     * 450 with source 0 gives -90.
     */
    public static int getRelativeImageRotation(int destRotationDegrees, int sourceRotationDegrees, boolean isOppositeFacing) {
        int result;
        if (isOppositeFacing) {
            result = (sourceRotationDegrees - destRotationDegrees + 360) % 360;
        } else {
            result = (sourceRotationDegrees + destRotationDegrees) % 360;
        }
        if (androidx.camera.core.Logger.isLogLevelEnabled("CameraOrientationUtil", Log.DEBUG)) {
            String.format("getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s", Integer.valueOf(destRotationDegrees), Integer.valueOf(sourceRotationDegrees), Boolean.valueOf(isOppositeFacing), Integer.valueOf(result));
            androidx.camera.core.Logger.isLogLevelEnabled("CameraOrientationUtil", Log.DEBUG);
        }
        return result;
    }

    /**
     * Maps the values of Surface.ROTATION_0 to ROTATION_270 (0 to 3) to 0, 90, 180 and 270
     * degrees; any other value throws IllegalArgumentException naming it.
     */
    public static int surfaceRotationToDegrees(int surfaceRotation) {
        int degrees;
        if (surfaceRotation != 0) {
            if (surfaceRotation == 1) {
                degrees = 90;
            } else if (surfaceRotation == 2) {
                degrees = 180;
            } else if (surfaceRotation == 3) {
                degrees = 270;
            } else {
                throw new IllegalArgumentException(androidx.activity.ActivityUtils.concatStringInt("Unsupported surface rotation: ", surfaceRotation));
            }
        } else {
            degrees = 0;
        }
        return degrees;
    }

    /**
     * Fills each %s in template with the next argument in two passes: first every argument becomes
     * a string, then placeholders are replaced from left to right. Extra placeholders stay as a
     * literal "%s" and extra arguments go in brackets at the end: ("a=%s b=%s", 1) gives "a=1
     * b=%s", and ("a=%s", 1, 2, 3) gives "a=1 [2, 3]".
     */
    public static String lenientFormat(@CheckForNull String template, @CheckForNull Object... args) {
        int i = 0;
        while (true) {
            if (i < args.length) {
                Object arg = args[i];
                Object text;
                // A null argument becomes the text "null".
                if (arg == null) {
                    text = "null";
                } else {
                    try {
                        text = arg.toString();
                    } catch (Exception e) {
                        String objectName = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                        Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectName), e);
                        text = "<" + objectName + " threw " + e.getClass().getName() + ">";
                    }
                }
                // The argument array is overwritten in place, so an array the caller passes
                // directly holds these strings afterwards.
                args[i] = text;
                i++;
            } else {
                // The capacity is only a first estimate of 16 characters per argument; the builder
                // grows as needed.
                StringBuilder builder = new StringBuilder(args.length * 16 + template.length());
                int templateStart = 0;
                int argIndex = 0;
                while (argIndex < args.length) {
                    // The search starts just after the previous placeholder, so copied text is
                    // never rescanned; when no %s remains, substitution stops early.
                    int placeholderStart = template.indexOf("%s", templateStart);
                    if (placeholderStart == -1) {
                        break;
                    }
                    builder.append(template, templateStart, placeholderStart);
                    builder.append(args[argIndex]);
                    argIndex++;
                    // Skips the two characters of "%s".
                    templateStart = placeholderStart + 2;
                }
                // Copies the rest of the template, including any placeholders left without an
                // argument.
                builder.append(template, templateStart, template.length());
                // Arguments not used by a placeholder follow in brackets, separated by ", ".
                if (argIndex < args.length) {
                    builder.append(" [");
                    int next = argIndex + 1;
                    builder.append(args[argIndex]);
                    while (next < args.length) {
                        builder.append(", ");
                        builder.append(args[next]);
                        next++;
                    }
                    builder.append(']');
                }
                return builder.toString();
            }
        }
    }

    /**
     * Returns the value unchanged after the cast to byte[]; null passes the cast, and any other
     * type throws ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return (byte[]) value;
    }
}
