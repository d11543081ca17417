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
 * Holds the views of activity_settings. All fields are final, and inflate either fills every one
 * or throws, so a binding from inflate has no null field.
 */
public final class SettingsActivityBinding {
    public final LinearLayout rootLayout;
    public final CheckBox backGroundSyncCheckBox;
    public final Spinner camResolutionSpinner;
    public final Button cancelSettingsButton;
    public final CheckBox clockCheckBox;
    public final CheckBox debugDataCheckBox;
    public final Button exportDbButton;
    public final CheckBox gpsVersionIdCheckBox;
    public final CheckBox httpCheckBox;
    public final CheckBox ipCheckBox;
    public final EditText keepTransactionEdit;
    public final CheckBox livenessDetectionCheckBox;
    public final EditText minFaceSizeRatioEdit;
    public final EditText minGuardEdit;
    public final EditText minLivenessScoreEdit;
    public final EditText minMatchCountEdit;
    public final EditText minMatchDistSettingsEdit;
    public final Button saveSettingsButton;
    public final EditText screenSaverShowTimeEdit;
    public final EditText secondsMatchCountEdit;
    public final EditText serverDomainEdit;
    public final EditText serverIpEdit;
    public final EditText serverPortEdit;
    public final EditText xAlignEdit;
    public final EditText yAlignEdit;
    public final EditText zAlignEdit;

    /**
     * Arguments are assigned by position across fourteen EditText, seven CheckBox and three Button
     * parameters. Swapping two of the same type compiles and silently binds the wrong view, so the
     * order must match the call in inflate.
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
     * Inflates activity_settings and resolves each required child view. It either returns a
     * complete binding or throws; it never returns null.
     */
    public static SettingsActivityBinding inflate(LayoutInflater layoutInflater) {
        // The view is returned detached from any parent, so the caller must install it, for
        // example with setContentView(binding.rootLayout).
        View view = layoutInflater.inflate(R.layout.activity_settings, null, false);
        // id is the view being looked up, so the final throw names the first missing view. Here
        // every step sets id before its lookup, so no else branches are needed to correct it.
        int id = R.id.backGroundSyncCheckBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.backGroundSyncCheckBox);
        if (checkBox != null) {
            id = R.id.camResolutionSpinner;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.camResolutionSpinner);
            if (spinner != null) {
                id = R.id.cancelSettingsButton;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.cancelSettingsButton);
                if (button != null) {
                    id = R.id.clockCheckBox;
                    CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.clockCheckBox);
                    if (checkBox2 != null) {
                        id = R.id.debugDataCheckBox;
                        CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, R.id.debugDataCheckBox);
                        if (checkBox3 != null) {
                            id = R.id.exportDbButton;
                            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.exportDbButton);
                            if (button2 != null) {
                                id = R.id.gpsVersionIdCheckBox;
                                CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(view, R.id.gpsVersionIdCheckBox);
                                if (checkBox4 != null) {
                                    id = R.id.httpCheckBox;
                                    CheckBox checkBox5 = (CheckBox) ViewBindings.findChildViewById(view, R.id.httpCheckBox);
                                    if (checkBox5 != null) {
                                        id = R.id.ipCheckBox;
                                        CheckBox checkBox6 = (CheckBox) ViewBindings.findChildViewById(view, R.id.ipCheckBox);
                                        if (checkBox6 != null) {
                                            id = R.id.keepTransactionEdit;
                                            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.keepTransactionEdit);
                                            if (editText != null) {
                                                // The layout id is livenessDetection while the field
                                                // is livenessDetectionCheckBox. A rename of either
                                                // side has to be matched here.
                                                id = R.id.livenessDetection;
                                                CheckBox checkBox7 = (CheckBox) ViewBindings.findChildViewById(view, R.id.livenessDetection);
                                                if (checkBox7 != null) {
                                                    id = R.id.minFaceSizeRatioEdit;
                                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.minFaceSizeRatioEdit);
                                                    if (editText2 != null) {
                                                        // The label views minFaceSizeRatioTextView,
                                                        // minMatchCountTextView,
                                                        // minMatchDistSettingsTextView and the x, y, z
                                                        // AlignTextView views are required to exist but are
                                                        // not stored. Removing one from the layout makes
                                                        // inflate throw.
                                                        id = R.id.minFaceSizeRatioTextView;
                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.minFaceSizeRatioTextView)) != null) {
                                                            id = R.id.minGuardEdit;
                                                            EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.minGuardEdit);
                                                            if (editText3 != null) {
                                                                id = R.id.minLivenessScoreEdit;
                                                                EditText editText4 = (EditText) ViewBindings.findChildViewById(view, R.id.minLivenessScoreEdit);
                                                                if (editText4 != null) {
                                                                    id = R.id.minMatchCountEdit;
                                                                    EditText editText5 = (EditText) ViewBindings.findChildViewById(view, R.id.minMatchCountEdit);
                                                                    if (editText5 != null) {
                                                                        id = R.id.minMatchCountTextView;
                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.minMatchCountTextView)) != null) {
                                                                            id = R.id.minMatchDistSettingsEdit;
                                                                            EditText editText6 = (EditText) ViewBindings.findChildViewById(view, R.id.minMatchDistSettingsEdit);
                                                                            if (editText6 != null) {
                                                                                id = R.id.minMatchDistSettingsTextView;
                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.minMatchDistSettingsTextView)) != null) {
                                                                                    id = R.id.saveSettingsButton;
                                                                                    Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.saveSettingsButton);
                                                                                    if (button3 != null) {
                                                                                        id = R.id.screenSaverShowTimeEdit;
                                                                                        EditText editText7 = (EditText) ViewBindings.findChildViewById(view, R.id.screenSaverShowTimeEdit);
                                                                                        if (editText7 != null) {
                                                                                            id = R.id.secondsMatchCountEdit;
                                                                                            EditText editText8 = (EditText) ViewBindings.findChildViewById(view, R.id.secondsMatchCountEdit);
                                                                                            if (editText8 != null) {
                                                                                                // These layout ids end in EditText while the
                                                                                                // matching fields end in Edit.
                                                                                                id = R.id.serverDomainEditText;
                                                                                                EditText editText9 = (EditText) ViewBindings.findChildViewById(view, R.id.serverDomainEditText);
                                                                                                if (editText9 != null) {
                                                                                                    id = R.id.serverIpEditText;
                                                                                                    EditText editText10 = (EditText) ViewBindings.findChildViewById(view, R.id.serverIpEditText);
                                                                                                    if (editText10 != null) {
                                                                                                        id = R.id.serverPortEditText;
                                                                                                        EditText editText11 = (EditText) ViewBindings.findChildViewById(view, R.id.serverPortEditText);
                                                                                                        if (editText11 != null) {
                                                                                                            id = R.id.xAlignEdit;
                                                                                                            EditText editText12 = (EditText) ViewBindings.findChildViewById(view, R.id.xAlignEdit);
                                                                                                            if (editText12 != null) {
                                                                                                                id = R.id.xAlignTextView;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.xAlignTextView)) != null) {
                                                                                                                    id = R.id.yAlignEdit;
                                                                                                                    EditText editText13 = (EditText) ViewBindings.findChildViewById(view, R.id.yAlignEdit);
                                                                                                                    if (editText13 != null) {
                                                                                                                        id = R.id.yAlignTextView;
                                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.yAlignTextView)) != null) {
                                                                                                                            id = R.id.zAlignEdit;
                                                                                                                            EditText editText14 = (EditText) ViewBindings.findChildViewById(view, R.id.zAlignEdit);
                                                                                                                            if (editText14 != null) {
                                                                                                                                id = R.id.zAlignTextView;
                                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.zAlignTextView)) != null) {
                                                                                                                                    // The root is cast to LinearLayout, so the root
                                                                                                                                    // element of activity_settings must be one, or this
                                                                                                                                    // throws ClassCastException.
                                                                                                                                    return new SettingsActivityBinding((LinearLayout) view, checkBox, spinner, button, checkBox2, checkBox3, button2, checkBox4, checkBox5, checkBox6, editText, checkBox7, editText2, editText3, editText4, editText5, editText6, button3, editText7, editText8, editText9, editText10, editText11, editText12, editText13, editText14);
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
        // Reached only after a lookup returned null. The message names the view by its resource
        // name, and only the first missing one in the order above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
