/*
 * Checks a package's signing certificate against a set of known certificates. matchSignature turns
 * the package's single signature into SigningCertBytes and looks for a candidate equal to it.
 * isGooglePlayPackage chooses which candidates to offer, either all of KnownCerts.certs or only
 * its first entry, from the package name and its application flags.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.errorprone.annotations.RestrictedInheritance;

import javax.annotation.Nullable;

@RestrictedInheritance(allowedOnPath=".*java.*/com/google/android/gms/common/testing/.*", explanation="Sub classing of GMS Core's APIs are restricted to testing fakes.", link="go/gmscore-restrictedinheritance")
public final class SignatureVerifier {
    @Nullable public static SignatureVerifier instance;

    public SignatureVerifier(Context context) {
        context.getApplicationContext();
    }

    @Nullable
    public static final SigningCert matchSignature(PackageInfo packageInfo, SigningCert... signatures) {
        Signature[] packageSignatures = packageInfo.signatures;
        // Packages with no signatures, or with more than one, are rejected at once, so a package
        // with several signers never matches.
        if (packageSignatures == null) { return null; }
        if (packageSignatures.length != 1) { return null; }
        SigningCertBytes packageSigningData = new SigningCertBytes(packageInfo.signatures[0].toByteArray());
        // Candidates are tried in order and the first equal one is returned; an empty candidate
        // list yields null.
        for (int i = 0; i < signatures.length; i++) {
            if (signatures[i].equals(packageSigningData)) {
                return signatures[i];
            }
        }
        return null;
    }

    public static final boolean isGooglePlayPackage(@Nullable PackageInfo packageInfo) {
        // Play Store / Play services that are not system apps may only match the first known certificate
        boolean matchAnyCert;
        if (packageInfo != null
                && ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName))) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // A missing ApplicationInfo is handled like a package with none of the flag bits 129
            // set.
            if (applicationInfo == null || (applicationInfo.flags & 129) == 0) {
                matchAnyCert = false;
            } else {
                matchAnyCert = true;
            }
        } else {
            matchAnyCert = true;
        }
        return packageInfo != null && packageInfo.signatures != null
                && (matchAnyCert ? matchSignature(packageInfo, KnownCerts.certs) : matchSignature(packageInfo, KnownCerts.certs[0])) != null;
    }
}
