/*
 * Stores the OTP entered in the completion widget on RegistrationActivity.code, where
 * RegistrationSubmitListener later reads it.
 */
package app.listeners;

import com.mukesh.OnOtpCompletionListener;

import qa.wellcare.online.RegistrationActivity;

/**
 * Callback bound to RegistrationActivity
 */
public final class RegistrationListener implements OnOtpCompletionListener {

    public final RegistrationActivity activity;

    public RegistrationListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOtpCompleted(String otp) {
        // Each completion replaces the previous code, so only the latest entry is checked on
        // submit.
        activity.code = otp;
    }
}
