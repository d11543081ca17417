/*
 * Controls the live screen's menu overlay. The constructor hides the buttons whose AppConfig show
 * flags are off, hides the menu, and wires each button to a listener that holds this object.
 * Listeners reach the activity through the public activity field and close the menu with
 * resetView, which also resets the screen saver's idle timer. The menu button's own handler makes
 * the menu layout visible again.
 */
package app.live;

import android.view.View;

import app.config.AppConfig;
import app.jaldador.AppState;
import com.bridelor.facerecognition.LiveActivity;

public final class LiveSelectDialog {
    public final LiveActivity activity;
    public LiveSelectDialog(LiveActivity activity){
        this.activity = activity;

        // Buttons are hidden with GONE so they free their layout space. Their listeners are still
        // attached below.
        if (!AppConfig.showMenuOption5)
            activity.binding.settingsButton.setVisibility(View.GONE);
        if (!AppConfig.showMenuOption1)
            activity.binding.registerButton.setVisibility(View.GONE);
        if (!AppConfig.showCameraSwitch)
            activity.binding.cameraSwitchButton.setVisibility(View.GONE);
        if (!AppConfig.showMenuOption6)
            activity.binding.locationsButton.setVisibility(View.GONE);
        if (!AppConfig.showShifts)
            activity.binding.shiftsButton.setVisibility(View.GONE);

        // resetView runs before the wiring, so the menu starts out invisible.
        resetView();
        activity.binding.closeButton.setOnClickListener(new ResetClickListener(this));
        activity.binding.cameraSwitchButton.setOnClickListener(new DebugToggleListener(this));

        activity.binding.registerButton.setOnClickListener(new MenuOption1Listener(this));
        activity.binding.usersButton.setOnClickListener(new MenuOption2Listener(this));
        activity.binding.transButton.setOnClickListener(new MenuOption3Listener(this));
        activity.binding.logButton.setOnClickListener(new MenuOption4Listener(this));
        activity.binding.settingsButton.setOnClickListener(new MenuOption5Listener(this));
        activity.binding.locationsButton.setOnClickListener(new MenuOption6Listener(this));

        // Shifts button
        activity.binding.shiftsButton.setOnClickListener(new ShiftsButtonListener(this));

        // Opening the menu also resets the idle timer; failures are logged and shown in the same
        // way as the other handlers.
        activity.binding.menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                try {
                    activity.screenSaver.resetIdle();
                    activity.binding.menuLayout.setVisibility(View.VISIBLE);
                } catch (Exception exception) {
                    AppState.logError("LiveSelectDialog", exception);
                    AppState.showException(AppState.appContext, exception);
                }
            }
        });
    }
    /**
     * INVISIBLE hides the menu but keeps its layout space. The close, camera switch, shifts and
     * login callbacks all leave the menu through this method.
     */
    public void resetView(){
        activity.screenSaver.resetIdle();
        activity.binding.menuLayout.setVisibility(View.INVISIBLE);
    }
}
