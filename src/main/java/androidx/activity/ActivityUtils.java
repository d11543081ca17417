package androidx.activity;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ProtobufImpl;
import com.google.android.gms.internal.mlkit_vision_face_bundled.IntEncoding;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import s3.z0_2;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * Static name lookups and small builders, plus an image callback through ImageReaderProxy.OnImageAvailableListener.
 */
public final class ActivityUtils implements ImageReaderProxy.OnImageAvailableListener {
    /**
     * Only 1 maps to "ERROR". Every other value returns the text "null", not a null reference.
     */
    public static String getErrorName(int v) {
        String v1;
        if(v != 1) {
            v1 = "null";
        }
        else {
            v1 = "ERROR";
        }
        return v1;
    }

    public static String getResolutionName(int v) {
        return v == 1 ? "VGA" : (v == 2 ? "PREVIEW" : (v == 3 ? "RECORD" : (v == 4 ? "MAXIMUM" : (v == 5 ? "NOT_SUPPORT" : "null"))));
    }

    public static String getImageFormatName(int v) {
        return v == 1 ? "PRIV" : (v == 2 ? "YUV" : (v == 3 ? "JPEG" : (v == 4 ? "RAW" : "null")));
    }

    /**
     * Codes are 1-based: 1 gives "Ok", 8 gives "DbError" (8 - 1 = 7) and 16 gives
     * "ClearTableError". 0 throws NullPointerException, and anything above 16 or below 0 gives
     * "!!!!!".
     */
    public static final String getResultCodeName(int i) {
        if(i == 0) {
            throw null;
        }

        i -= 1;
        return i == 0 ? "Ok" : (i == 1 ? "UnknownCommand" : (i == 2 ? "UnexpectedException" : (i == 3 ? "UserSapIdNull" : (i == 4 ? "UserNameNull" : (i == 5 ? "UserGroupNotProvided" : (i == 6 ? "UserGroupDoesNotMatchDevice" : (i == 7 ? "DbError" : (i == 8 ? "GetUserByIdError" : (i == 9 ? "SapShiftIdIsNull" : (i == 10 ? "ShiftStartOrEndDateNull" : (i == 11 ? "ShiftIdIsNull" : (i == 12 ? "ShiftNameIsNull" : (i == 13 ? "ShiftUserSapIdIsNull" : (i == 14 ? "CommandDecodeError" : (i == 15 ? "ClearTableError" : "!!!!!")))))))))))))));
    }

    public static ProtobufImpl createMappedHolder(HashMap holderMap, int category, IntEncoding callback) {
        // holderMap must be non-null; copying a null map throws NullPointerException.
        HashMap holderCopy = new HashMap(holderMap);
        Collections.unmodifiableMap(holderCopy);
        return new ProtobufImpl(category, callback);
    }

    public static String concatStringInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatMixed(String prefix, int number, String suffix, int value) {
        return new StringBuilder(prefix).append(number).append(suffix).append(value).toString();
    }

    public static String concatStrings(String left, String right) {
        return left + right;
    }

    /**
     * Mutates the caller's builder and returns its whole content, not just the appended part.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String left, String right) {
        builder.append(left);
        builder.append(right);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String seed) {
        return new StringBuilder().append(seed);
    }

    public static HashMap newHolderMap(Class key, ProtobufImpl holder) {
        HashMap map = new HashMap();
        map.put(key, holder);
        return map;
    }

    public static HashMap newListenerMap(Class key, com.google.firebase.encoders.proto.AtProtobuf.ProtobufImpl listener) {
        HashMap map = new HashMap();
        map.put(key, listener);
        return map;
    }

    public static HashMap newValueMap(Class key, z0_2 value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Returns a fixed one-element iterator. A failure while constructing the handler is rethrown
     * as ServiceConfigurationError, keeping the original as cause.
     */
    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch(Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    public static Map unmodifiableCopy(HashMap source) {
        HashMap copy = new HashMap(source);
        return Collections.unmodifiableMap(copy);
    }

    public static com.google.firebase.encoders.proto.AtProtobuf.ProtobufImpl newRequestHolder(HashMap holderMap, int category, com.google.firebase.encoders.proto.Protobuf.IntEncoding policy) {
        HashMap holderCopy = new HashMap(holderMap);
        Collections.unmodifiableMap(holderCopy);
        return new com.google.firebase.encoders.proto.AtProtobuf.ProtobufImpl(category, policy);
    }

    public static z0_2 newCopyHolder(HashMap source, int value) {
        HashMap copy = new HashMap(source);
        Collections.unmodifiableMap(copy);
        return new z0_2(value);
    }

    /**
     * Always throws NullPointerException, whatever the arguments.
     */
    public static void failWithClass(int expected, int actual, Class cls) {
        throw null;
    }

    /**
     * Always throws NullPointerException.
     */
    public static void failNull(Object value) {
        throw null;
    }

    /**
     * Always throws NullPointerException; the codes are never read.
     */
    public static void failWithCodes(Object message, int required, int maxVal, int actual) {
        throw null;
    }

    public static void copyUnmodifiable(HashMap source) {
        HashMap copy = new HashMap(source);
        Collections.unmodifiableMap(copy);
    }

    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch(Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    /**
     * null passes; any other value throws ClassCastException.
     */
    public static void ensureNull(Object value) {
        if(value != null) {
            throw new ClassCastException();
        }
    }

    public static String getSignalStateName(int v) {
        // Accepts only 1 to 4; anything else throws NullPointerException.
        if(v < 1 || v > 4) {
            throw null;
        }
        return v == 1 ? "UNKNOWN" : (v == 2 ? "NONE" : (v == 3 ? "READY" : "FIRED"));
    }

    public static String getAnchorName(int v) {
        return v == 1 ? "UNKNOWN" : (v == 2 ? "HORIZONTAL_DIMENSION" : (v == 3 ? "VERTICAL_DIMENSION" : (v == 4 ? "LEFT" : (v == 5 ? "RIGHT" : (v == 6 ? "TOP" : (v == 7 ? "BOTTOM" : (v == 8 ? "BASELINE" : "null")))))));
    }

    public static String getErrorTypeName(int v) {
        String v1;
        if(v == 1) {
            v1 = "OK";
        }
        else if(v == 2) {
            v1 = "TRANSIENT_ERROR";
        }
        else {
            // Values other than 1 to 3 give the text "null".
            v1 = v == 3 ? "FATAL_ERROR" : "null";
        }

        return v1;
    }

    public static String getCameraStateName(int v) {
        String v1;
        if(v == 1) {
            v1 = "PENDING_OPEN";
        }
        else if(v == 2) {
            v1 = "OPENING";
        }
        else if(v == 3) {
            v1 = "OPEN";
        }
        else if(v == 4) {
            v1 = "CLOSING";
        }
        else {
            // Values other than 1 to 5 give the text "null".
            v1 = v == 5 ? "CLOSED" : "null";
        }

        return v1;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy image) {
        // try-with-resources closes the acquired item. An IllegalStateException from acquiring or
        // closing is swallowed.
        try (androidx.camera.core.ImageProxy ignored = image.acquireLatestImage()) {
            Objects.toString(ignored);
        } catch(IllegalStateException ignored) {
        }
    }
}
