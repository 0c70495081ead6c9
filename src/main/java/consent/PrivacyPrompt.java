/*
 * Binds a privacy link to one Handler, fixed at construction; showPrivacyActivity is the only call
 * the link can make.
 */
package consent;

/**
 * A privacy link: clicking it asks its handler to open the privacy screen.
 */
public final class PrivacyPrompt {
    public interface Handler {
        void showPrivacyActivity();
    }

    public final Handler privacyHandler;

    public PrivacyPrompt(Handler privacyHandler) {
        this.privacyHandler = privacyHandler;
    }
}
