package app.employee;

import app.jaldador.AppState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Reads employees with their face templates from the database. Embeddings are stored as
 * little-endian float32 bytes.
 */
public final class EmbeddingLoader {
    private EmbeddingLoader() {
    }

    /**
     * Fills list with every stored employee and the embeddings of their photos that are not
     * deleted. Database and decryption errors are rethrown unchecked.
     */
    public static void loadEmployees(ArrayList list) {
        try {
            for (Employee employee : AppState.databaseHelper.getAllUsers()) {
                employee.embeddings = new ArrayList<>();
                for (FaceEntry entry : AppState.databaseHelper.getPhotosByUser(employee.id)) {
                    if (!entry.deleted && entry.embeddings != null) {
                        employee.embeddings.add(new EmbeddingHolder(bytesToFloats(entry.embeddings),
                                AppUtils.isBlank(entry.gId) ? "0" : entry.gId.trim()));
                    }
                }
                list.add(employee);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The first stored photo (JPEG) of the user, or null when there is none. */
    public static byte[] findFirstPhoto(String userId) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        for (FaceEntry entry : AppState.databaseHelper.getPhotosByUser(userId)) {
            if (!entry.deleted && entry.photo != null) {
                return entry.photo;
            }
        }
        return null;
    }

    /** The user's Photos row whose template index (gId) is index, or null. */
    public static FaceEntry findFaceRecord(String userId, int index) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        for (FaceEntry entry : AppState.databaseHelper.getPhotosByUser(userId)) {
            if (entry.gId != null && entry.gId.trim().equals("" + index)) {
                return entry;
            }
        }
        return null;
    }

    public static float[] bytesToFloats(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        float[] values = new float[bytes.length / 4];
        buffer.asFloatBuffer().get(values);
        return values;
    }

    public static byte[] floatsToBytes(float[] values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asFloatBuffer().put(values);
        return buffer.array();
    }

    public static byte[] toEmbedding(float[] values) {
        return floatsToBytes(values);
    }
}
