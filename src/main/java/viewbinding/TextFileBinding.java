/*
 * Inflates activity_text_file and stores its root, file text view and copy button as Object fields
 * found with findViewById, so a missing id leaves null and a wrong class shows only at the
 * caller's cast.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import com.bridelor.facerecognition.R;

/**
 * Binding of activity_text_file. The fields are typed Object; callers cast them to
 * ConstraintLayout, TextView and Button.
 */
public final class TextFileBinding {
    public final Object rootView;
    public final Object textViewFileContent;
    public final Object buttonCopyToClipboard;

    /**
     * Public, so callers may also pass views found elsewhere; no argument is checked.
     */
    public TextFileBinding(View rootView, View textViewFileContent, View buttonCopyToClipboard) {
        this.rootView = rootView;
        this.textViewFileContent = textViewFileContent;
        this.buttonCopyToClipboard = buttonCopyToClipboard;
    }

    public static TextFileBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_text_file, null, false);
        return new TextFileBinding(root, root.findViewById(R.id.textViewFileContent), root.findViewById(R.id.buttonCopyToClipboard));
    }
}
