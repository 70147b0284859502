package app.listeners;

import qa.wellcare.online.RegistrationActivity;

/**
 * Callback bound to RegistrationActivity
 */
public final class RegistrationListener implements e.h.b_2 {

    public final RegistrationActivity activity;

    public RegistrationListener(RegistrationActivity activity) {
        this.activity = activity;
    }
}
