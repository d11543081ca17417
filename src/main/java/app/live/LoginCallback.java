package app.live;

import app.jaldador.AppState;

public final class LoginCallback implements Dialogs.Callback { // notifications after system login attempt has finished
    public LoginCallback() {

    } // _constructor end
    @Override
    public void onSuccess() {
        // Any exception while showing the message is ignored, so a failed notice never reaches the
        // login caller.
        try {
            AppState.showErrorMessage(AppState.context, "Login ok ");
        } catch (Exception e) {
        } // try
    } // _onSuccess end
} // class end
