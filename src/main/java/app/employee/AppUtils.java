/*
 * Utility helpers shared across the app, all static and stateless apart from the shared formatters
 * and the fixed key. They format and parse dates, numbers, durations and "lat,lng" locations
 * (formatLocation writes the text parseLatLng reads back). They convert between bytes, Base64 and
 * bitmaps, and run AES over byte arrays in both directions with one key. The rest draw bitmaps and
 * show an OK dialog.
 */
package app.employee;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import app.jaldador.AppState;
import location.LocationSync;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers: text and number formats, dates, Base64, bitmaps, dialogs, locations and the AES
 * used for stored passwords and photos.
 */
public final class AppUtils {
    /**
     * Locale.US keeps the digits ASCII on any device; dateFormat and dateTimeFormat use the same
     * pattern, so either produces identical text.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat displayTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * US symbols fix the decimal separator to a dot whatever the device locale, so 0.5 always
     * formats as "0.50" here and "0.5000" below.
     */
    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    public static final DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));

    // The key the app encrypts its stored passwords and photos with. Changing it makes the stored
    // ones unreadable.
    private static final byte[] AES_KEY = "jaldador.store.k".getBytes(StandardCharsets.US_ASCII);

    private AppUtils() {
    }

    /**
     * Whitespace-only text counts as blank but not as empty: "  " is true here and false for
     * isNullOrEmpty.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Equal texts, or both null or empty. */
    public static boolean equalsOrBothEmpty(String a, String b) {
        // null and "" are treated as the same value, while a non-empty a against a null b falls
        // through to equals and gives false.
        if (isNullOrEmpty(a)) {
            return isNullOrEmpty(b);
        }
        return a.equals(b);
    }

    /** True when one of the comma-separated user groups is one of the device groups. */
    public static boolean groupsMatch(String userGroups, String deviceGroups) {
        // Every user entry is compared with every device entry after trimming and ignoring case,
        // so "a, B" against "b" matches. Blank user entries are skipped, so empty groups never
        // match.
        for (String user : userGroups.split(",")) {
            for (String device : deviceGroups.split(",")) {
                if (!isBlank(user) && user.trim().equalsIgnoreCase(device.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String formatTwoDecimals(double value) {
        return twoDecimalFormat.format(value);
    }

    public static String formatSixDecimals(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    public static String formatFloat(float value) {
        return fourDecimalFormat.format(value);
    }

    /** For example 3725 seconds gives "01:02:05". */
    public static String formatDuration(long seconds) {
        // Hours are not wrapped at a day: 90000 seconds gives 25, 0 and 0, so "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * The last known position: "lat,lng" for storing (parseLatLng reads it back) or "(lat, lng)"
     * for display.
     */
    public static String formatLocation(boolean forStorage) {
        // formatSixDecimals uses Locale.US, so the numbers never contain a comma and the stored
        // form splits cleanly into two parts.
        String lat = formatSixDecimals(LocationSync.lastLatitude);
        String lng = formatSixDecimals(LocationSync.lastLongitude);
        return forStorage ? lat + "," + lng : "(" + lat + ", " + lng + ")";
    }

    /** Latitude and longitude from "lat,lng" or "(lat, lng)". Throws on other text. */
    public static Pair<Double, Double> parseLatLng(String text) {
        // "(1.5, 2.5)" loses its parentheses, splits into "1.5" and " 2.5", and each is trimmed
        // before parsing. Extra commas fail the count check, and non-numeric parts throw
        // NumberFormatException.
        String[] parts = text.replace("(", "").replace(")", "").split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Not a location: " + text);
        }
        return new Pair<>(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    /** The position stored with an attendance mark, or null when it holds none. */
    public static Pair<Float, Float> getLocationCoords(Transaction transaction) {
        // Any failure, including a null or malformed location text, is turned into null here; the
        // doubles are narrowed to float.
        try {
            Pair<Double, Double> latLng = parseLatLng(transaction.location);
            return new Pair<>(latLng.first.floatValue(), latLng.second.floatValue());
        } catch (Exception ex) {
            return null;
        }
    }

    /** Whole seconds from b to a; positive when a is later. */
    public static int secondsBetween(Date a, Date b) {
        // Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1.
        return (int) ((a.getTime() - b.getTime()) / 1000L);
    }

    public static Date minusMinutes(Date date, int minutes) {
        // The multiplication is done in long so large minute counts cannot overflow int.
        return new Date(date.getTime() - minutes * 60000L);
    }

    /** A Date is an instant, so the same moment serves in the system time zone. */
    public static Date toSystemZoneDate(Date date) {
        return new Date(date.getTime());
    }

    public static String stackTraceToString(Exception ex, int maxLines) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String text = writer.toString();
        // A negative maxLines returns the whole trace, zero returns an empty string, and every
        // kept line ends with a newline.
        if (maxLines < 0) {
            return text;
        }
        String[] lines = text.split("\n");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length && i < maxLines; ++i) {
            sb.append(lines[i]).append('\n');
        }
        return sb.toString();
    }

    public static String encodeBase64(byte[] data) {
        // null passes through both directions; invalid Base64 text makes the decoder throw
        // IllegalArgumentException.
        return data == null ? null : Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decodeBase64(String text) {
        return text == null ? null : Base64.getDecoder().decode(text);
    }

    public static byte[] encryptAes(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return runAes(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decryptAes(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return runAes(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] runAes(int mode, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        // null passes through both encrypt and decrypt. With PKCS5 padding the output is padded to
        // whole 16-byte blocks, so 20 bytes encrypt to 32. Decrypting data not produced by
        // encryptAes throws BadPaddingException or IllegalBlockSizeException.
        if (data == null) {
            return null;
        }
        // A new Cipher is created and initialised on every call, so no cipher state is shared
        // between callers.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AES_KEY, "AES"));
        return cipher.doFinal(data);
    }

    public static Bitmap decodeBitmap(byte[] data) {
        if (data == null) {
            return null;
        }
        // BitmapFactory returns null for bytes it cannot decode, so callers must handle null in
        // both cases.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 on JPEG's 0 to 100 scale; alpha is not kept by JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Draws any drawable resource, vector ones too, into a Bitmap. */
    public static Bitmap getDrawableBitmap(int resId) {
        Drawable drawable = AppState.appContext.getDrawable(resId);
        // A bitmap drawable's own bitmap is returned as is rather than redrawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Vector and colour drawables can report -1 as intrinsic size; clamping to 1 keeps
        // createBitmap from throwing on a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** An arrow pointing left, turned clockwise by degrees (90 up, 180 right, 270 down). */
    public static Bitmap createArrowBitmap(int color, int degrees, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is rotated about the centre before drawing, so the whole path turns with it.
        // On a non-square bitmap a 90 degree turn can push parts of the arrow outside the bitmap.
        canvas.rotate(degrees, width / 2f, height / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        // For 30 by 30 the tip is at (0,15), the head's back corners at (15,0) and (15,30), and
        // the shaft covers y 10 to 20 out to x 30.
        path.moveTo(0, height / 2f);
        path.lineTo(width / 2f, 0);
        path.lineTo(width / 2f, height / 3f);
        path.lineTo(width, height / 3f);
        path.lineTo(width, height * 2 / 3f);
        path.lineTo(width / 2f, height * 2 / 3f);
        path.lineTo(width / 2f, height);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public static void showMessageDialog(Context context, String title, String message) {
        // The OK button has no listener, so it only dismisses the dialog; the context must be able
        // to show a window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
