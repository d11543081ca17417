/*
 * Inflates the activity_settings layout and binds its input widgets (checkboxes, one spinner, text
 * fields and three buttons) into public final fields. The static inflate method looks up 31 ids in
 * a fixed nested order, setting id before each lookup. It stops at the first id that is not found
 * and throws a NullPointerException naming it. Six text views are checked for presence only and
 * are not kept. The other 25 views, plus the root cast to LinearLayout, go to the constructor,
 * whose argument order alone decides which field gets which view.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridelor.facerecognition.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the view references from one inflate call. The fields are final and assigned once, so the
 * binding keeps pointing at the original views even if the tree is later changed.
 */
public final class SettingsActivityBinding {
    /**
     * The whole inflated tree, cast to LinearLayout only at the final return, after all child
     * lookups have passed.
     */
    public final LinearLayout rootLayout;
    /**
     * Bound to backGroundSyncCheckBox. 21 of the 25 child fields carry their layout id as their
     * name. livenessDetectionCheckBox and the three server fields do not.
     */
    public final CheckBox backGroundSyncCheckBox;
    /**
     * The only Spinner in the binding, bound to camResolutionSpinner.
     */
    public final Spinner camResolutionSpinner;
    /**
     * Bound to cancelSettingsButton, one of the three Buttons passed to the constructor.
     */
    public final Button cancelSettingsButton;
    public final CheckBox clockCheckBox;
    public final CheckBox debugDataCheckBox;
    public final Button exportDbButton;
    public final CheckBox gpsVersionIdCheckBox;
    public final CheckBox httpCheckBox;
    public final CheckBox ipCheckBox;
    public final EditText keepTransactionEdit;
    /**
     * Bound to the CheckBox whose layout id is livenessDetection, without the CheckBox suffix.
     */
    public final CheckBox livenessDetectionCheckBox;
    public final EditText minFaceSizeRatioEdit;
    public final EditText minGuardEdit;
    public final EditText minLivenessScoreEdit;
    public final EditText minMatchCountEdit;
    public final EditText minMatchDistSettingsEdit;
    /**
     * Bound to saveSettingsButton. Like the other Buttons, it is cast to Button, so a
     * MaterialButton or other subclass in the layout also passes.
     */
    public final Button saveSettingsButton;
    public final EditText screenSaverShowTimeEdit;
    public final EditText secondsMatchCountEdit;
    /**
     * Bound to the EditText with id serverDomainEditText.
     */
    public final EditText serverDomainEdit;
    /**
     * Bound to the EditText with id serverIpEditText.
     */
    public final EditText serverIpEdit;
    /**
     * Bound to the EditText with id serverPortEditText.
     */
    public final EditText serverPortEdit;
    public final EditText xAlignEdit;
    public final EditText yAlignEdit;
    /**
     * Bound to zAlignEdit. zAlignTextView is looked up after it, so that label must also exist for
     * inflate to succeed.
     */
    public final EditText zAlignEdit;

    /**
     * Stores each argument as given and runs no null check. Only inflate ensures every field is
     * non-null, so a direct caller can leave fields null.
     */
    public SettingsActivityBinding(LinearLayout rootLayout, CheckBox backGroundSyncCheckBox, Spinner camResolutionSpinner, Button cancelSettingsButton, CheckBox clockCheckBox, CheckBox debugDataCheckBox, Button exportDbButton, CheckBox gpsVersionIdCheckBox, CheckBox httpCheckBox, CheckBox ipCheckBox, EditText keepTransactionEdit, CheckBox livenessDetectionCheckBox, EditText minFaceSizeRatioEdit, EditText minGuardEdit, EditText minLivenessScoreEdit, EditText minMatchCountEdit, EditText minMatchDistSettingsEdit, Button saveSettingsButton, EditText screenSaverShowTimeEdit, EditText secondsMatchCountEdit, EditText serverDomainEdit, EditText serverIpEdit, EditText serverPortEdit, EditText xAlignEdit, EditText yAlignEdit, EditText zAlignEdit) {
        this.rootLayout = rootLayout;
        this.backGroundSyncCheckBox = backGroundSyncCheckBox;
        this.camResolutionSpinner = camResolutionSpinner;
        this.cancelSettingsButton = cancelSettingsButton;
        this.clockCheckBox = clockCheckBox;
        this.debugDataCheckBox = debugDataCheckBox;
        this.exportDbButton = exportDbButton;
        this.gpsVersionIdCheckBox = gpsVersionIdCheckBox;
        this.httpCheckBox = httpCheckBox;
        this.ipCheckBox = ipCheckBox;
        this.keepTransactionEdit = keepTransactionEdit;
        this.livenessDetectionCheckBox = livenessDetectionCheckBox;
        this.minFaceSizeRatioEdit = minFaceSizeRatioEdit;
        this.minGuardEdit = minGuardEdit;
        this.minLivenessScoreEdit = minLivenessScoreEdit;
        this.minMatchCountEdit = minMatchCountEdit;
        this.minMatchDistSettingsEdit = minMatchDistSettingsEdit;
        this.saveSettingsButton = saveSettingsButton;
        this.screenSaverShowTimeEdit = screenSaverShowTimeEdit;
        this.secondsMatchCountEdit = secondsMatchCountEdit;
        this.serverDomainEdit = serverDomainEdit;
        this.serverIpEdit = serverIpEdit;
        this.serverPortEdit = serverPortEdit;
        this.xAlignEdit = xAlignEdit;
        this.yAlignEdit = yAlignEdit;
        this.zAlignEdit = zAlignEdit;
    }

    /**
     * Returns a new binding per call, or throws when any of the 31 ids is not found. For example,
     * if only zAlignTextView is missing, the first 30 lookups succeed and all 25 stored views are
     * found. id then becomes zAlignTextView, the return is skipped, and the final throw names that
     * label even though no field uses it.
     */
    public static SettingsActivityBinding inflate(LayoutInflater layoutInflater) {
        // The null parent and the false attach flag return a detached tree whose XML root layout
        // parameters are not applied. Attaching rootLayout is left to the caller.
        View view = layoutInflater.inflate(R.layout.activity_settings, null, false);
        // id is the view being looked up, so the final throw names the first missing view. Here
        // every step sets id before its lookup, so no else branches are needed to correct it.
        int id = R.id.backGroundSyncCheckBox;
        // The cast runs before the null test here and in every later step. A view of the wrong
        // type under an id throws ClassCastException instead of the missing-view exception.
        CheckBox backGroundSyncCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.backGroundSyncCheckBox);
        if (backGroundSyncCheckBox != null) {
            id = R.id.camResolutionSpinner;
            Spinner camResolutionSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.camResolutionSpinner);
            if (camResolutionSpinner != null) {
                id = R.id.cancelSettingsButton;
                Button cancelSettingsButton = (Button) ViewBindings.findChildViewById(view, R.id.cancelSettingsButton);
                if (cancelSettingsButton != null) {
                    id = R.id.clockCheckBox;
                    CheckBox clockCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.clockCheckBox);
                    if (clockCheckBox != null) {
                        id = R.id.debugDataCheckBox;
                        CheckBox debugDataCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.debugDataCheckBox);
                        if (debugDataCheckBox != null) {
                            id = R.id.exportDbButton;
                            Button exportDbButton = (Button) ViewBindings.findChildViewById(view, R.id.exportDbButton);
                            if (exportDbButton != null) {
                                id = R.id.gpsVersionIdCheckBox;
                                CheckBox gpsVersionIdCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.gpsVersionIdCheckBox);
                                if (gpsVersionIdCheckBox != null) {
                                    id = R.id.httpCheckBox;
                                    CheckBox httpCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.httpCheckBox);
                                    if (httpCheckBox != null) {
                                        id = R.id.ipCheckBox;
                                        CheckBox ipCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.ipCheckBox);
                                        if (ipCheckBox != null) {
                                            id = R.id.keepTransactionEdit;
                                            EditText keepTransactionEdit = (EditText) ViewBindings.findChildViewById(view, R.id.keepTransactionEdit);
                                            if (keepTransactionEdit != null) {
                                                // The layout id is livenessDetection, while the
                                                // field it fills is livenessDetectionCheckBox.
                                                // Renaming either one means matching the other by
                                                // hand.
                                                id = R.id.livenessDetection;
                                                CheckBox livenessDetection = (CheckBox) ViewBindings.findChildViewById(view, R.id.livenessDetection);
                                                if (livenessDetection != null) {
                                                    id = R.id.minFaceSizeRatioEdit;
                                                    EditText minFaceSizeRatioEdit = (EditText) ViewBindings.findChildViewById(view, R.id.minFaceSizeRatioEdit);
                                                    if (minFaceSizeRatioEdit != null) {
                                                        // This is the first of six presence-only checks. The
                                                        // label's view is discarded, yet a layout without
                                                        // minFaceSizeRatioTextView still makes inflate
                                                        // throw.
                                                        id = R.id.minFaceSizeRatioTextView;
                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.minFaceSizeRatioTextView)) != null) {
                                                            id = R.id.minGuardEdit;
                                                            EditText minGuardEdit = (EditText) ViewBindings.findChildViewById(view, R.id.minGuardEdit);
                                                            if (minGuardEdit != null) {
                                                                id = R.id.minLivenessScoreEdit;
                                                                EditText minLivenessScoreEdit = (EditText) ViewBindings.findChildViewById(view, R.id.minLivenessScoreEdit);
                                                                if (minLivenessScoreEdit != null) {
                                                                    id = R.id.minMatchCountEdit;
                                                                    EditText minMatchCountEdit = (EditText) ViewBindings.findChildViewById(view, R.id.minMatchCountEdit);
                                                                    if (minMatchCountEdit != null) {
                                                                        // A presence-only check like
                                                                        // minFaceSizeRatioTextView: missing, it throws, and
                                                                        // found, it is not stored.
                                                                        id = R.id.minMatchCountTextView;
                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.minMatchCountTextView)) != null) {
                                                                            id = R.id.minMatchDistSettingsEdit;
                                                                            EditText minMatchDistSettingsEdit = (EditText) ViewBindings.findChildViewById(view, R.id.minMatchDistSettingsEdit);
                                                                            if (minMatchDistSettingsEdit != null) {
                                                                                // Presence-only, like the other TextView label
                                                                                // checks in this chain.
                                                                                id = R.id.minMatchDistSettingsTextView;
                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.minMatchDistSettingsTextView)) != null) {
                                                                                    id = R.id.saveSettingsButton;
                                                                                    Button saveSettingsButton = (Button) ViewBindings.findChildViewById(view, R.id.saveSettingsButton);
                                                                                    if (saveSettingsButton != null) {
                                                                                        id = R.id.screenSaverShowTimeEdit;
                                                                                        EditText screenSaverShowTimeEdit = (EditText) ViewBindings.findChildViewById(view, R.id.screenSaverShowTimeEdit);
                                                                                        if (screenSaverShowTimeEdit != null) {
                                                                                            id = R.id.secondsMatchCountEdit;
                                                                                            EditText secondsMatchCountEdit = (EditText) ViewBindings.findChildViewById(view, R.id.secondsMatchCountEdit);
                                                                                            if (secondsMatchCountEdit != null) {
                                                                                                // The three server ids end in EditText, but the
                                                                                                // fields they fill end in Edit, so searching for a
                                                                                                // field name does not find its layout id.
                                                                                                id = R.id.serverDomainEditText;
                                                                                                EditText serverDomainEditText = (EditText) ViewBindings.findChildViewById(view, R.id.serverDomainEditText);
                                                                                                if (serverDomainEditText != null) {
                                                                                                    id = R.id.serverIpEditText;
                                                                                                    EditText serverIpEditText = (EditText) ViewBindings.findChildViewById(view, R.id.serverIpEditText);
                                                                                                    if (serverIpEditText != null) {
                                                                                                        id = R.id.serverPortEditText;
                                                                                                        EditText serverPortEditText = (EditText) ViewBindings.findChildViewById(view, R.id.serverPortEditText);
                                                                                                        if (serverPortEditText != null) {
                                                                                                            id = R.id.xAlignEdit;
                                                                                                            EditText xAlignEdit = (EditText) ViewBindings.findChildViewById(view, R.id.xAlignEdit);
                                                                                                            if (xAlignEdit != null) {
                                                                                                                // This starts the xAlign, yAlign and zAlign pattern:
                                                                                                                // each EditText lookup is followed by a
                                                                                                                // presence-only check of its TextView label.
                                                                                                                id = R.id.xAlignTextView;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.xAlignTextView)) != null) {
                                                                                                                    id = R.id.yAlignEdit;
                                                                                                                    EditText yAlignEdit = (EditText) ViewBindings.findChildViewById(view, R.id.yAlignEdit);
                                                                                                                    if (yAlignEdit != null) {
                                                                                                                        id = R.id.yAlignTextView;
                                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.yAlignTextView)) != null) {
                                                                                                                            id = R.id.zAlignEdit;
                                                                                                                            EditText zAlignEdit = (EditText) ViewBindings.findChildViewById(view, R.id.zAlignEdit);
                                                                                                                            if (zAlignEdit != null) {
                                                                                                                                id = R.id.zAlignTextView;
                                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.zAlignTextView)) != null) {
                                                                                                                                    // Reached only when all 31 lookups succeed. The root
                                                                                                                                    // is cast to LinearLayout here, so a layout with
                                                                                                                                    // another root type fails only at this last step.
                                                                                                                                    // There are 14 EditTexts and 7 CheckBoxes among the
                                                                                                                                    // arguments, so swapping two of the same type still
                                                                                                                                    // compiles but binds each field to the wrong view.
                                                                                                                                    return new SettingsActivityBinding((LinearLayout) view, backGroundSyncCheckBox, camResolutionSpinner, cancelSettingsButton, clockCheckBox, debugDataCheckBox, exportDbButton, gpsVersionIdCheckBox, httpCheckBox, ipCheckBox, keepTransactionEdit, livenessDetection, minFaceSizeRatioEdit, minGuardEdit, minLivenessScoreEdit, minMatchCountEdit, minMatchDistSettingsEdit, saveSettingsButton, screenSaverShowTimeEdit, secondsMatchCountEdit, serverDomainEditText, serverIpEditText, serverPortEditText, xAlignEdit, yAlignEdit, zAlignEdit);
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
        // Reached after any failed lookup. id then holds the id that was not found, and
        // getResourceName expands it to the package:type/entry form for the message. A missing
        // camResolutionSpinner, for example, gives a message ending in id/camResolutionSpinner.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
