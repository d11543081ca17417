/*
 * Inflates the activity_live layout and gathers its child views into one holder with public final
 * fields, so callers reach each widget through a field instead of a fresh id search. The static
 * inflate method is the entry point. It inflates the layout without a parent, then looks up 35 ids
 * in a fixed order, each only after the one before it was found. The first id that is not found
 * ends the search and is reported in a NullPointerException. When every id is found, 32 of the
 * views plus the root go to the constructor, and three ids are checked for presence only and then
 * dropped.
 */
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
 * Holds the view references from one inflate call. The fields are final and are set once, so a
 * view later removed or replaced in the tree stays referenced by its field.
 */
public final class LiveActivityBinding {
    /**
     * The whole inflated tree, which is the same object LayoutInflater returned. inflate casts it
     * to ConstraintLayout only after all child lookups have passed.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Bound to the view with id cancelImageViewDlg. No child field here shares its name with its
     * layout id, so the argument order in inflate's constructor call is the only link between a
     * field and its id.
     */
    public final ImageButton closeButton;
    /**
     * Bound to the view with id cmdCountTextView.
     */
    public final TextView syncText;
    /**
     * Bound to the LinearLayout with id customerLogo.
     */
    public final LinearLayout bannerLayout;
    /**
     * Bound to the view with id deviceNameTextView.
     */
    public final TextView deviceIdText;
    /**
     * Bound to dialogHeaderIconImageButton. The lookup casts to ImageView, which also accepts an
     * ImageButton because ImageButton extends ImageView.
     */
    public final ImageView statusIcon;
    /**
     * Bound to the LinearLayout with id dialogHeaderLayout.
     */
    public final LinearLayout statusBanner;
    /**
     * Bound to the ImageButton with id floatingImageButton.
     */
    public final ImageButton menuButton;
    /**
     * Bound to floatingRecordButton. Like statusIcon it is typed ImageView, so any ImageView
     * subclass under that id passes the cast.
     */
    public final ImageView indicator;
    /**
     * Bound to the view with id gpsCoordinatesTextView.
     */
    public final TextView coordsText;
    /**
     * Bound to the LinearLayout with id headerLinearLayout.
     */
    public final LinearLayout statusLayout;
    /**
     * Bound to the view with id locationNameTextView.
     */
    public final TextView locationText;
    /**
     * Bound to the ImageButton with id locationViewDlg.
     */
    public final ImageButton locationsButton;
    /**
     * Bound to the ImageButton with id logImageViewDlg.
     */
    public final ImageButton logButton;
    /**
     * Bound to the ImageView with id onOffLineStatusImageView.
     */
    public final ImageView networkIcon;
    /**
     * Bound to overlayImageView. The lookup casts straight to the app's OverlayImageView, so a
     * plain ImageView under that id fails with ClassCastException rather than with the
     * missing-view exception.
     */
    public final OverlayImageView overlayImage;
    /**
     * Bound to the ImageView with id photoRegImageView.
     */
    public final ImageView personImage;
    /**
     * Bound to previewView, cast to the CameraX PreviewView type.
     */
    public final PreviewView preview;
    /**
     * Bound to the ImageButton with id registerImageViewDlg.
     */
    public final ImageButton registerButton;
    /**
     * Bound to screenImageView. Like overlayImage, it is cast to an app view type, so the layout
     * must declare that exact class or a subclass.
     */
    public final ScreenSaverImageView screenSaverView;
    /**
     * Bound to the LinearLayout with id selectDialogLinearLayout.
     */
    public final LinearLayout menuLayout;
    /**
     * Bound to the ImageButton with id settingsImageViewDlg.
     */
    public final ImageButton settingsButton;
    /**
     * Bound to the view with id shiftTextView.
     */
    public final TextView messageLabel;
    /**
     * Bound to the ImageButton with id shiftsViewDlg.
     */
    public final ImageButton shiftsButton;
    /**
     * Bound to the ImageButton with id switchCameraViewDlg.
     */
    public final ImageButton cameraSwitchButton;
    public final TextView topLabel;
    public final TextView middleLabel;
    public final TextView bottomLabel;
    public final TextView infoLabel;
    /**
     * Bound to the ImageButton with id transImageViewDlg.
     */
    public final ImageButton transButton;
    /**
     * Bound to the ImageView with id transStatusImageView.
     */
    public final ImageView transIcon;
    /**
     * Bound to the ImageButton with id usersImageViewDlg.
     */
    public final ImageButton usersButton;
    /**
     * Bound to the view with id versionTextView, the last id inflate looks up.
     */
    public final TextView versionText;

    /**
     * Stores each argument as given and runs no null or type check of its own. The non-null
     * guarantee comes only from inflate, so a direct caller that passes null leaves that field
     * null.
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
     * Builds a new binding on each call. The layout must contain all 35 ids, each with a view type
     * matching its cast, or the method throws instead of returning. For example, if only
     * usersImageViewDlg is missing, the 33 lookups before it succeed and id becomes
     * usersImageViewDlg. The versionTextView lookup is then skipped, every nested block falls
     * through, and the final throw names usersImageViewDlg. ViewBindings.findChildViewById
     * searches only beneath the root's children, so the root's own id is never matched.
     */
    public static LiveActivityBinding inflate(LayoutInflater layoutInflater) {
        // The null parent and the false attach flag leave the returned tree detached. With no
        // parent, the layout parameters written on the XML root are not applied. Attaching
        // rootLayout, for example through setContentView, is left to the caller.
        View view = layoutInflater.inflate(R.layout.activity_live, null, false);
        // id is the view of the lookup in progress, so the throw at the end can name the missing
        // view. Only the first missing view in this order is reported, and later ones are not
        // checked.
        int id = R.id.averdaSmileTextView;
        // This is a presence-only check. Removing averdaSmileTextView from the layout still makes
        // inflate throw, even though no field would lose its view.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.averdaSmileTextView)) != null) {
            id = R.id.cancelImageViewDlg;
            // Every later lookup repeats the same steps: set id, find and cast, then nest the rest
            // inside a non-null test. The cast runs before the test, so a view of the wrong type
            // throws ClassCastException here instead of reaching the final throw.
            ImageButton cancelImageViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.cancelImageViewDlg);
            if (cancelImageViewDlg != null) {
                id = R.id.cmdCountTextView;
                TextView cmdCountTextView = (TextView) ViewBindings.findChildViewById(view, R.id.cmdCountTextView);
                if (cmdCountTextView != null) {
                    id = R.id.customerLogo;
                    LinearLayout customerLogo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.customerLogo);
                    if (customerLogo != null) {
                        id = R.id.deviceNameTextView;
                        TextView deviceNameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.deviceNameTextView);
                        if (deviceNameTextView != null) {
                            id = R.id.dialogHeaderIconImageButton;
                            ImageView dialogHeaderIconImageButton = (ImageView) ViewBindings.findChildViewById(view, R.id.dialogHeaderIconImageButton);
                            if (dialogHeaderIconImageButton != null) {
                                id = R.id.dialogHeaderLayout;
                                LinearLayout dialogHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dialogHeaderLayout);
                                if (dialogHeaderLayout != null) {
                                    // Unlike the other lookups, id is not updated before this
                                    // check. The else branch sets it to endlessDataTextView so the
                                    // error still names the right view. Like averdaSmileTextView,
                                    // it is only checked for presence and not stored.
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.endlessDataTextView)) != null) {
                                        id = R.id.floatingImageButton;
                                        ImageButton floatingImageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.floatingImageButton);
                                        if (floatingImageButton != null) {
                                            id = R.id.floatingRecordButton;
                                            ImageView floatingRecordButton = (ImageView) ViewBindings.findChildViewById(view, R.id.floatingRecordButton);
                                            if (floatingRecordButton != null) {
                                                id = R.id.gpsCoordinatesTextView;
                                                TextView gpsCoordinatesTextView = (TextView) ViewBindings.findChildViewById(view, R.id.gpsCoordinatesTextView);
                                                if (gpsCoordinatesTextView != null) {
                                                    id = R.id.headerLinearLayout;
                                                    LinearLayout headerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headerLinearLayout);
                                                    if (headerLinearLayout != null) {
                                                        id = R.id.locationNameTextView;
                                                        TextView locationNameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.locationNameTextView);
                                                        if (locationNameTextView != null) {
                                                            id = R.id.locationViewDlg;
                                                            ImageButton locationViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.locationViewDlg);
                                                            if (locationViewDlg != null) {
                                                                id = R.id.logImageViewDlg;
                                                                ImageButton logImageViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.logImageViewDlg);
                                                                if (logImageViewDlg != null) {
                                                                    id = R.id.onOffLineStatusImageView;
                                                                    ImageView onOffLineStatusImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.onOffLineStatusImageView);
                                                                    if (onOffLineStatusImageView != null) {
                                                                        id = R.id.overlayImageView;
                                                                        OverlayImageView overlayImageView = (OverlayImageView) ViewBindings.findChildViewById(view, R.id.overlayImageView);
                                                                        if (overlayImageView != null) {
                                                                            id = R.id.photoRegImageView;
                                                                            ImageView photoRegImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.photoRegImageView);
                                                                            if (photoRegImageView != null) {
                                                                                id = R.id.previewView;
                                                                                PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, R.id.previewView);
                                                                                if (previewView != null) {
                                                                                    id = R.id.registerImageViewDlg;
                                                                                    ImageButton registerImageViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.registerImageViewDlg);
                                                                                    if (registerImageViewDlg != null) {
                                                                                        id = R.id.screenImageView;
                                                                                        // The cast to ScreenSaverImageView runs before the
                                                                                        // null test. A view of another class under
                                                                                        // screenImageView therefore throws
                                                                                        // ClassCastException, not the missing-view
                                                                                        // exception.
                                                                                        ScreenSaverImageView screenImageView = (ScreenSaverImageView) ViewBindings.findChildViewById(view, R.id.screenImageView);
                                                                                        if (screenImageView != null) {
                                                                                            id = R.id.selectDialogLinearLayout;
                                                                                            LinearLayout selectDialogLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.selectDialogLinearLayout);
                                                                                            if (selectDialogLinearLayout != null) {
                                                                                                id = R.id.settingsImageViewDlg;
                                                                                                ImageButton settingsImageViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.settingsImageViewDlg);
                                                                                                if (settingsImageViewDlg != null) {
                                                                                                    id = R.id.shiftTextView;
                                                                                                    TextView shiftTextView = (TextView) ViewBindings.findChildViewById(view, R.id.shiftTextView);
                                                                                                    if (shiftTextView != null) {
                                                                                                        id = R.id.shiftsViewDlg;
                                                                                                        ImageButton shiftsViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.shiftsViewDlg);
                                                                                                        if (shiftsViewDlg != null) {
                                                                                                            // Same pattern as endlessDataTextView:
                                                                                                            // statusBarLogos must be present but is not stored,
                                                                                                            // and id is set only in the else branch.
                                                                                                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.statusBarLogos)) != null) {
                                                                                                                id = R.id.switchCameraViewDlg;
                                                                                                                ImageButton switchCameraViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.switchCameraViewDlg);
                                                                                                                if (switchCameraViewDlg != null) {
                                                                                                                    // textView1 to textView4 are all TextViews, so their
                                                                                                                    // casts cannot tell them apart. Renumbering them in
                                                                                                                    // the layout quietly binds them to different label
                                                                                                                    // fields.
                                                                                                                    id = R.id.textView1;
                                                                                                                    TextView textView1 = (TextView) ViewBindings.findChildViewById(view, R.id.textView1);
                                                                                                                    if (textView1 != null) {
                                                                                                                        id = R.id.textView2;
                                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
                                                                                                                        if (textView2 != null) {
                                                                                                                            id = R.id.textView3;
                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView3);
                                                                                                                            if (textView3 != null) {
                                                                                                                                id = R.id.textView4;
                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView4);
                                                                                                                                if (textView4 != null) {
                                                                                                                                    id = R.id.transImageViewDlg;
                                                                                                                                    ImageButton transImageViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.transImageViewDlg);
                                                                                                                                    if (transImageViewDlg != null) {
                                                                                                                                        id = R.id.transStatusImageView;
                                                                                                                                        ImageView transStatusImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.transStatusImageView);
                                                                                                                                        if (transStatusImageView != null) {
                                                                                                                                            id = R.id.usersImageViewDlg;
                                                                                                                                            ImageButton usersImageViewDlg = (ImageButton) ViewBindings.findChildViewById(view, R.id.usersImageViewDlg);
                                                                                                                                            if (usersImageViewDlg != null) {
                                                                                                                                                id = R.id.versionTextView;
                                                                                                                                                TextView versionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.versionTextView);
                                                                                                                                                if (versionTextView != null) {
                                                                                                                                                    // Reached only when all 35 lookups succeeded, and
                                                                                                                                                    // only here is the root cast to ConstraintLayout, so
                                                                                                                                                    // a layout with another root type fails at this last
                                                                                                                                                    // step. The arguments must follow the constructor's
                                                                                                                                                    // parameter order exactly. Because there are ten
                                                                                                                                                    // ImageButtons and ten TextViews, swapping two of
                                                                                                                                                    // the same type still compiles but binds each field
                                                                                                                                                    // to the other's view.
                                                                                                                                                    return new LiveActivityBinding((ConstraintLayout) view, cancelImageViewDlg, cmdCountTextView, customerLogo, deviceNameTextView, dialogHeaderIconImageButton, dialogHeaderLayout, floatingImageButton, floatingRecordButton, gpsCoordinatesTextView, headerLinearLayout, locationNameTextView, locationViewDlg, logImageViewDlg, onOffLineStatusImageView, overlayImageView, photoRegImageView, previewView, registerImageViewDlg, screenImageView, selectDialogLinearLayout, settingsImageViewDlg, shiftTextView, shiftsViewDlg, switchCameraViewDlg, textView1, textView2, textView3, textView4, transImageViewDlg, transStatusImageView, usersImageViewDlg, versionTextView);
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
        // Reached after any failed lookup. At that point id holds the id of the view that was not
        // found, and getResourceName turns it into the package:type/entry form. A missing
        // cmdCountTextView, for example, gives a message ending in id/cmdCountTextView. The
        // exception is thrown, not returned, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
