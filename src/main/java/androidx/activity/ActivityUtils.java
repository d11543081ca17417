/*
 * Maps small integer codes to fixed constant names, builds strings and single-entry maps, creates
 * holder objects from a category and an encoding, and returns fixed iterators over one exception
 * handler or one dispatcher factory. The static members share no state and can be called in any
 * order. An instance also serves as an image listener: each time it is told an image is ready, it
 * takes the latest image and closes it.
 */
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
     * Only 1 yields "ERROR". Every other value, including 0 and negatives, yields the four-letter
     * text "null", not a null reference.
     */
    public static String getErrorName(int value) {
        String name;
        if(value != 1) {
            name = "null";
        }
        else {
            name = "ERROR";
        }
        return name;
    }

    /**
     * Codes 1 to 5 map in order, so 3 gives "RECORD". Any other value returns the text "null".
     */
    public static String getResolutionName(int value) {
        return value == 1 ? "VGA" : (value == 2 ? "PREVIEW" : (value == 3 ? "RECORD" : (value == 4 ? "MAXIMUM" : (value == 5 ? "NOT_SUPPORT" : "null"))));
    }

    /**
     * Codes 1 to 4 map in order, so 2 gives "YUV". Any other value returns the text "null".
     */
    public static String getImageFormatName(int value) {
        return value == 1 ? "PRIV" : (value == 2 ? "YUV" : (value == 3 ? "JPEG" : (value == 4 ? "RAW" : "null")));
    }

    /**
     * Zero throws a NullPointerException through throw null. Any other code is shifted down by one
     * before the lookup.
     */
    public static final String getResultCodeName(int code) {
        if(code == 0) {
            throw null;
        }

        // After the shift, 1 becomes 0 and yields "Ok", and 16 becomes 15 and yields
        // "ClearTableError". An input of 17, or a negative one, falls through to "!!!!!".
        code -= 1;
        return code == 0 ? "Ok" : (code == 1 ? "UnknownCommand" : (code == 2 ? "UnexpectedException" : (code == 3 ? "UserSapIdNull" : (code == 4 ? "UserNameNull" : (code == 5 ? "UserGroupNotProvided" : (code == 6 ? "UserGroupDoesNotMatchDevice" : (code == 7 ? "DbError" : (code == 8 ? "GetUserByIdError" : (code == 9 ? "SapShiftIdIsNull" : (code == 10 ? "ShiftStartOrEndDateNull" : (code == 11 ? "ShiftIdIsNull" : (code == 12 ? "ShiftNameIsNull" : (code == 13 ? "ShiftUserSapIdIsNull" : (code == 14 ? "CommandDecodeError" : (code == 15 ? "ClearTableError" : "!!!!!")))))))))))))));
    }

    /**
     * The returned holder is built from category and callback alone. holderMap must be non-null,
     * because the HashMap copy constructor dereferences it.
     */
    public static ProtobufImpl createMappedHolder(HashMap holderMap, int category, IntEncoding callback) {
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
     * Appends to the caller's builder, so the builder keeps the added text, and the returned
     * string also includes whatever the builder held before.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Like appendIntAndString, this changes the caller's builder, and the result includes the
     * builder's earlier contents.
     */
    public static String appendTwoStrings(StringBuilder builder, String left, String right) {
        builder.append(left);
        builder.append(right);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String seed) {
        return new StringBuilder().append(seed);
    }

    /**
     * Each of these map builders returns a new mutable HashMap holding exactly one entry. HashMap
     * also accepts a null key here.
     */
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
     * Returns an iterator over a single AndroidExceptionPreHandler. Any Throwable raised while
     * building it is rethrown as a ServiceConfigurationError that carries the same message and
     * cause.
     */
    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch(Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    /**
     * The copy keeps the result independent of later changes to source, and the wrapper rejects
     * writes with UnsupportedOperationException.
     */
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
     * Throws a NullPointerException through throw null whatever arguments are passed, so a call
     * never returns normally.
     */
    public static void failWithClass(int expected, int actual, Class cls) {
        throw null;
    }

    /**
     * Always throws a NullPointerException, whether value is null or not.
     */
    public static void failNull(Object value) {
        throw null;
    }

    /**
     * Always throws a NullPointerException; the arguments do not affect the outcome.
     */
    public static void failWithCodes(Object message, int required, int maxVal, int actual) {
        throw null;
    }

    public static void copyUnmodifiable(HashMap source) {
        HashMap copy = new HashMap(source);
        Collections.unmodifiableMap(copy);
    }

    /**
     * Works the same way as loadExceptionHandlers, but yields a single AndroidDispatcherFactory.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch(Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    /**
     * A null value passes. Any non-null value throws ClassCastException.
     */
    public static void ensureNull(Object value) {
        if(value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Values outside 1 to 4 throw a NullPointerException before the lookup. Within that range,
     * only 4 reaches "FIRED".
     */
    public static String getSignalStateName(int value) {
        if(value < 1 || value > 4) {
            throw null;
        }
        return value == 1 ? "UNKNOWN" : (value == 2 ? "NONE" : (value == 3 ? "READY" : "FIRED"));
    }

    /**
     * Codes 1 to 8 map in order, so 4 gives "LEFT". Any other value returns the text "null".
     */
    public static String getAnchorName(int value) {
        return value == 1 ? "UNKNOWN" : (value == 2 ? "HORIZONTAL_DIMENSION" : (value == 3 ? "VERTICAL_DIMENSION" : (value == 4 ? "LEFT" : (value == 5 ? "RIGHT" : (value == 6 ? "TOP" : (value == 7 ? "BOTTOM" : (value == 8 ? "BASELINE" : "null")))))));
    }

    /**
     * 1, 2 and 3 map to OK, TRANSIENT_ERROR and FATAL_ERROR. Any other value gives the text
     * "null".
     */
    public static String getErrorTypeName(int value) {
        String name;
        if(value == 1) {
            name = "OK";
        }
        else if(value == 2) {
            name = "TRANSIENT_ERROR";
        }
        else {
            name = value == 3 ? "FATAL_ERROR" : "null";
        }

        return name;
    }

    /**
     * 1 to 5 follow the open-then-close sequence, so 4 gives "CLOSING". Any other value gives the
     * text "null".
     */
    public static String getCameraStateName(int value) {
        String name;
        if(value == 1) {
            name = "PENDING_OPEN";
        }
        else if(value == 2) {
            name = "OPENING";
        }
        else if(value == 3) {
            name = "OPEN";
        }
        else if(value == 4) {
            name = "CLOSING";
        }
        else {
            name = value == 5 ? "CLOSED" : "null";
        }

        return name;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy image) {
        // Try-with-resources closes the acquired image when the block exits, and skips the close
        // if the result is null. An IllegalStateException from acquiring the image is swallowed,
        // and the callback simply returns.
        try (androidx.camera.core.ImageProxy ignored = image.acquireLatestImage()) {
            Objects.toString(ignored);
        } catch(IllegalStateException ignored) {
        }
    }
}
