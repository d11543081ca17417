/*
 * Inflates activity_add_multiple_template and fills each field with plain findViewById, so unlike
 * the require-based bindings a missing id leaves that field null rather than throwing; the root is
 * kept private and reached through getRoot.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.bridelor.facerecognition.R;
import com.bridelor.facerecognition.camface.OverlayImageView;

/**
 * Binding of activity_add_multiple_template: camera preview, face overlay, status text and two
 * buttons.
 */
public final class AddMultipleTemplateBinding {
    private final View root;
    public final OverlayImageView overlay;
    public final PreviewView previewView;
    public final TextView statusText;
    public final View buttonPrimary;
    public final View buttonSecondary;

    /**
     * Public, so a root inflated elsewhere can be bound too; each findViewById result is cast to
     * its field's type on assignment, and a view of another class throws ClassCastException here.
     */
    public AddMultipleTemplateBinding(View root) {
        this.root = root;
        this.overlay = root.findViewById(R.id.overlay);
        this.previewView = root.findViewById(R.id.previewView);
        this.statusText = root.findViewById(R.id.statusText);
        this.buttonPrimary = root.findViewById(R.id.buttonPrimary);
        this.buttonSecondary = root.findViewById(R.id.buttonSecondary);
    }

    public static AddMultipleTemplateBinding inflate(LayoutInflater inflater) {
        return new AddMultipleTemplateBinding(inflater.inflate(R.layout.activity_add_multiple_template, null, false));
    }

    public View getRoot() {
        return root;
    }
}
