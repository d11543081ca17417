package app.live;

import app.jaldador.AppState;

public final class LoginCallback implements AdminLoginDialog.LoginCallback { // notifications after system login attempt has finished
    public LoginCallback() {

    } // _constructor end
    @Override
    public void onSuccess() {
        // Any exception while showing the message is ignored, so a failed notice never reaches the
        // login caller.
        try {
            AppState.showToast(AppState.appContext, "Login ok ");
        } catch (Exception e) {
        } // try
    } // _onSuccess end
} // class end
