package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridelor.facerecognition.R;
import com.bridelor.facerecognition.camface.OverlayImageView;
import com.bridelor.facerecognition.uihelper.ScreenSaverImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views of activity_live so callers skip repeated lookups. Every
 * field is final and set once by the constructor. inflate only builds an instance after every
 * required view was found, so a binding from inflate has no null field.
 */
public final class LiveActivityBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton closeButton;
    public final TextView syncText;
    public final LinearLayout bannerLayout;
    public final TextView deviceIdText;
    public final ImageView statusIcon;
    public final LinearLayout statusBanner;
    public final ImageButton menuButton;
    public final ImageView indicator;
    public final TextView coordsText;
    public final LinearLayout statusLayout;
    public final TextView locationText;
    public final ImageButton locationsButton;
    public final ImageButton logButton;
    public final ImageView networkIcon;
    public final OverlayImageView overlayImage;
    public final ImageView personImage;
    public final PreviewView preview;
    public final ImageButton registerButton;
    public final ScreenSaverImageView screenSaverView;
    public final LinearLayout menuLayout;
    public final ImageButton settingsButton;
    public final TextView messageLabel;
    public final ImageButton shiftsButton;
    public final ImageButton cameraSwitchButton;
    public final TextView topLabel;
    public final TextView middleLabel;
    public final TextView bottomLabel;
    public final TextView infoLabel;
    public final ImageButton transButton;
    public final ImageView transIcon;
    public final ImageButton usersButton;
    public final TextView versionText;

    /**
     * Arguments are assigned by position, and many share a type: ten TextView and ten ImageButton
     * parameters. Swapping two of the same type still compiles but silently binds the wrong view,
     * so the order must match the call in inflate exactly.
     */
    public LiveActivityBinding(ConstraintLayout rootLayout, ImageButton closeButton, TextView syncText, LinearLayout bannerLayout, TextView deviceIdText, ImageView statusIcon, LinearLayout statusBanner, ImageButton menuButton, ImageView indicator, TextView coordsText, LinearLayout statusLayout, TextView locationText, ImageButton locationsButton, ImageButton logButton, ImageView networkIcon, OverlayImageView overlayImage, ImageView personImage, PreviewView preview, ImageButton registerButton, ScreenSaverImageView screenSaverView, LinearLayout menuLayout, ImageButton settingsButton, TextView messageLabel, ImageButton shiftsButton, ImageButton cameraSwitchButton, TextView topLabel, TextView middleLabel, TextView bottomLabel, TextView infoLabel, ImageButton transButton, ImageView transIcon, ImageButton usersButton, TextView versionText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.syncText = syncText;
        this.bannerLayout = bannerLayout;
        this.deviceIdText = deviceIdText;
        this.statusIcon = statusIcon;
        this.statusBanner = statusBanner;
        this.menuButton = menuButton;
        this.indicator = indicator;
        this.coordsText = coordsText;
        this.statusLayout = statusLayout;
        this.locationText = locationText;
        this.locationsButton = locationsButton;
        this.logButton = logButton;
        this.networkIcon = networkIcon;
        this.overlayImage = overlayImage;
        this.personImage = personImage;
        this.preview = preview;
        this.registerButton = registerButton;
        this.screenSaverView = screenSaverView;
        this.menuLayout = menuLayout;
        this.settingsButton = settingsButton;
        this.messageLabel = messageLabel;
        this.shiftsButton = shiftsButton;
        this.cameraSwitchButton = cameraSwitchButton;
        // The layout's textView1 to textView4 land here in that order, as top to info label.
        this.topLabel = topLabel;
        this.middleLabel = middleLabel;
        this.bottomLabel = bottomLabel;
        this.infoLabel = infoLabel;
        this.transButton = transButton;
        this.transIcon = transIcon;
        this.usersButton = usersButton;
        this.versionText = versionText;
    }

    /**
     * Inflates activity_live and resolves each required child view. It either returns a fully
     * populated binding or throws; it never returns null.
     */
    public static LiveActivityBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the view comes back detached, so the caller must
        // install it, for example with setContentView(binding.rootLayout). Without a parent, the
        // layout_ attributes on the XML root are not turned into LayoutParams here.
        View view = layoutInflater.inflate(R.layout.activity_live, null, false);
        // id is the view of the lookup in progress, so the throw at the end can name the missing
        // view. Only the first missing view in this order is reported, and later ones are not
        // checked.
        int id = R.id.averdaSmileTextView;
        // averdaSmileTextView must exist but is not kept in the binding. Removing it from the
        // layout makes inflate throw.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.averdaSmileTextView)) != null) {
            id = R.id.cancelImageViewDlg;
            // Each cast assumes the layout declares that view type. A different type throws
            // ClassCastException here instead of the missing-view exception.
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.cancelImageViewDlg);
            if (imageButton != null) {
                id = R.id.cmdCountTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cmdCountTextView);
                if (textView != null) {
                    id = R.id.customerLogo;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.customerLogo);
                    if (linearLayout != null) {
                        id = R.id.deviceNameTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.deviceNameTextView);
                        if (textView2 != null) {
                            id = R.id.dialogHeaderIconImageButton;
                            // The id name says ImageButton but the value is held as an ImageView.
                            // ImageButton extends ImageView, so either declaration in the layout
                            // passes this cast.
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.dialogHeaderIconImageButton);
                            if (imageView != null) {
                                id = R.id.dialogHeaderLayout;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dialogHeaderLayout);
                                if (linearLayout2 != null) {
                                    // Unlike the other lookups, id is not updated before this
                                    // check. The else branch sets it to endlessDataTextView so the
                                    // error still names the right view. Like averdaSmileTextView,
                                    // it is only checked for presence and not stored.
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.endlessDataTextView)) != null) {
                                        id = R.id.floatingImageButton;
                                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.floatingImageButton);
                                        if (imageButton2 != null) {
                                            id = R.id.floatingRecordButton;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.floatingRecordButton);
                                            if (imageView2 != null) {
                                                id = R.id.gpsCoordinatesTextView;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.gpsCoordinatesTextView);
                                                if (textView3 != null) {
                                                    id = R.id.headerLinearLayout;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headerLinearLayout);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.locationNameTextView;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.locationNameTextView);
                                                        if (textView4 != null) {
                                                            id = R.id.locationViewDlg;
                                                            ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, R.id.locationViewDlg);
                                                            if (imageButton3 != null) {
                                                                id = R.id.logImageViewDlg;
                                                                ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, R.id.logImageViewDlg);
                                                                if (imageButton4 != null) {
                                                                    id = R.id.onOffLineStatusImageView;
                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.onOffLineStatusImageView);
                                                                    if (imageView3 != null) {
                                                                        id = R.id.overlayImageView;
                                                                        OverlayImageView overlayImageView = (OverlayImageView) ViewBindings.findChildViewById(view, R.id.overlayImageView);
                                                                        if (overlayImageView != null) {
                                                                            id = R.id.photoRegImageView;
                                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.photoRegImageView);
                                                                            if (imageView4 != null) {
                                                                                id = R.id.previewView;
                                                                                PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, R.id.previewView);
                                                                                if (previewView != null) {
                                                                                    id = R.id.registerImageViewDlg;
                                                                                    ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(view, R.id.registerImageViewDlg);
                                                                                    if (imageButton5 != null) {
                                                                                        id = R.id.screenImageView;
                                                                                        ScreenSaverImageView screenSaverImageView = (ScreenSaverImageView) ViewBindings.findChildViewById(view, R.id.screenImageView);
                                                                                        if (screenSaverImageView != null) {
                                                                                            id = R.id.selectDialogLinearLayout;
                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.selectDialogLinearLayout);
                                                                                            if (linearLayout4 != null) {
                                                                                                id = R.id.settingsImageViewDlg;
                                                                                                ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(view, R.id.settingsImageViewDlg);
                                                                                                if (imageButton6 != null) {
                                                                                                    id = R.id.shiftTextView;
                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.shiftTextView);
                                                                                                    if (textView5 != null) {
                                                                                                        id = R.id.shiftsViewDlg;
                                                                                                        ImageButton imageButton7 = (ImageButton) ViewBindings.findChildViewById(view, R.id.shiftsViewDlg);
                                                                                                        if (imageButton7 != null) {
                                                                                                            // Same pattern as endlessDataTextView:
                                                                                                            // statusBarLogos must be present but is not stored,
                                                                                                            // and id is set only in the else branch.
                                                                                                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.statusBarLogos)) != null) {
                                                                                                                id = R.id.switchCameraViewDlg;
                                                                                                                ImageButton imageButton8 = (ImageButton) ViewBindings.findChildViewById(view, R.id.switchCameraViewDlg);
                                                                                                                if (imageButton8 != null) {
                                                                                                                    id = R.id.textView1;
                                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView1);
                                                                                                                    if (textView6 != null) {
                                                                                                                        id = R.id.textView2;
                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
                                                                                                                        if (textView7 != null) {
                                                                                                                            id = R.id.textView3;
                                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.textView3);
                                                                                                                            if (textView8 != null) {
                                                                                                                                id = R.id.textView4;
                                                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.textView4);
                                                                                                                                if (textView9 != null) {
                                                                                                                                    id = R.id.transImageViewDlg;
                                                                                                                                    ImageButton imageButton9 = (ImageButton) ViewBindings.findChildViewById(view, R.id.transImageViewDlg);
                                                                                                                                    if (imageButton9 != null) {
                                                                                                                                        id = R.id.transStatusImageView;
                                                                                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.transStatusImageView);
                                                                                                                                        if (imageView5 != null) {
                                                                                                                                            id = R.id.usersImageViewDlg;
                                                                                                                                            ImageButton imageButton10 = (ImageButton) ViewBindings.findChildViewById(view, R.id.usersImageViewDlg);
                                                                                                                                            if (imageButton10 != null) {
                                                                                                                                                id = R.id.versionTextView;
                                                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.versionTextView);
                                                                                                                                                if (textView10 != null) {
                                                                                                                                                    // The root is cast to ConstraintLayout, so the root
                                                                                                                                                    // element of activity_live must be one, or this
                                                                                                                                                    // throws ClassCastException. The arguments must
                                                                                                                                                    // follow the constructor order one for one.
                                                                                                                                                    return new LiveActivityBinding((ConstraintLayout) view, imageButton, textView, linearLayout, textView2, imageView, linearLayout2, imageButton2, imageView2, textView3, linearLayout3, textView4, imageButton3, imageButton4, imageView3, overlayImageView, imageView4, previewView, imageButton5, screenSaverImageView, linearLayout4, imageButton6, textView5, imageButton7, imageButton8, textView6, textView7, textView8, textView9, imageButton9, imageView5, imageButton10, textView10);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Points id at statusBarLogos, since it was not
                                                                                                                // assigned before that check.
                                                                                                                id = R.id.statusBarLogos;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Points id at endlessDataTextView, since it was not
                                        // assigned before that check.
                                        id = R.id.endlessDataTextView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every successful path returns
        // above. getResourceName turns the id into its package:type/name form for the message. The
        // exception is a NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
