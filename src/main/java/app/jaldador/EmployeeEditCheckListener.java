package app.jaldador;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bridelor.facerecognition.EmployeeEditActivity;

public final class EmployeeEditCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final EmployeeEditActivity activity;

   public EmployeeEditCheckListener(EmployeeEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The state is read from extraCheckBox, not from the button passed in, so the extra field
      // always follows that box. 0 is VISIBLE and 8 is GONE, so the hidden field takes no layout
      // space.
      if (((CheckBox) activity.binding.extraCheckBox).isChecked()) {
         activity.binding.extraLabel.setVisibility(0);
         ((EditText) activity.binding.extraInput).setVisibility(0);
      } else {
         activity.binding.extraLabel.setVisibility(8);
         ((EditText) activity.binding.extraInput).setVisibility(8);
      }
   }
}
