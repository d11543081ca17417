package app.jaldador;

import android.view.View;
import android.widget.CompoundButton;

import com.bridelor.facerecognition.EmployeeEditActivity;

public final class EmployeeEditCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final EmployeeEditActivity activity;

   public EmployeeEditCheckListener(EmployeeEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The state is read from extraCheckBox, not from the button passed in, so the extra field
      // always follows that box. The hidden field is GONE, so it takes no layout space.
      if (activity.binding.extraCheckBox.isChecked()) {
         activity.binding.extraLabel.setVisibility(View.VISIBLE);
         activity.binding.extraInput.setVisibility(View.VISIBLE);
      } else {
         activity.binding.extraLabel.setVisibility(View.GONE);
         activity.binding.extraInput.setVisibility(View.GONE);
      }
   }
}
