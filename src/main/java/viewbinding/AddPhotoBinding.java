/*
 * Inflates activity_add_photo and resolves the camera preview, the face overlay, a still photo
 * view, a status text and five buttons, each through require, so every field is non-null once
 * inflate returns and a missing id stops construction with the id's resource name.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.bridelor.facerecognition.R;
import com.bridelor.facerecognition.camface.OverlayImageView;

import static viewbinding.EmployeesBinding.require;

public final class AddPhotoBinding {
    public final View root;
    public final PreviewView previewView;
    public final OverlayImageView overlay;
    public final ImageView photoView;
    public final TextView statusText;
    public final Button captureButton;
    public final Button selectButton;
    public final Button saveButton;
    public final Button switchButton;
    public final Button closeButton;

    /**
     * The casts also check the view classes: an id bound to another class in the layout, such as a
     * plain View where OverlayImageView is expected, throws ClassCastException.
     */
    private AddPhotoBinding(View root) {
        this.root = root;
        previewView = (PreviewView) require(root, R.id.previewView);
        overlay = (OverlayImageView) require(root, R.id.overlay);
        photoView = (ImageView) require(root, R.id.photoView);
        statusText = (TextView) require(root, R.id.statusText);
        captureButton = (Button) require(root, R.id.captureButton);
        selectButton = (Button) require(root, R.id.selectButton);
        saveButton = (Button) require(root, R.id.saveButton);
        switchButton = (Button) require(root, R.id.switchButton);
        closeButton = (Button) require(root, R.id.closeButton);
    }

    public static AddPhotoBinding inflate(LayoutInflater inflater) {
        return new AddPhotoBinding(inflater.inflate(R.layout.activity_add_photo, null, false));
    }
}
