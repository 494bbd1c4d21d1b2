package app.policy.dialog;

/**
 * Hooks for the privacy dialog. Only the two link clicks must be implemented; every other method
 * has a default that does nothing.
 */
public abstract class PolicyCallback {
    public void onAgreeStateChanged(boolean state) {
    }

    public abstract void onUserClick();

    public abstract void onPrivacyClick();

    public void onAgree() {
    }

    public void onCancel() {
    }

    /**
     * The default of false means dismissal is not blocked.
     */
    public boolean isDismissBlocked() {
        return false;
    }

    public void onDismiss() {
    }

    public void onContentClick() {
    }

    /**
     * The default of false means declining is refused while consent is required.
     */
    public boolean allowDisagree() {
        return false;
    }

    public void onDisagree(boolean allowed) {
    }
}
