package app.employee;

public final class EmbeddingHolder {
    public final float[] embedding;

    /**
     * index is parsed only to reject non-numeric text. Its value is not stored.
     */
    public EmbeddingHolder(float[] embedding, String index) {
        this.embedding = embedding;
        Integer.parseInt(index);  // throws NumberFormatException for a non-numeric index
    }
}
