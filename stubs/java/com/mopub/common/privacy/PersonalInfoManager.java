// Stand-in for the MoPub ad SDK's personal-information (consent) manager.
// It only remembers, in memory, whether consent was granted or revoked; nothing is sent anywhere.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    private boolean consentGiven;

    public void grantConsent() {
        consentGiven = true;
    }

    public void revokeConsent() {
        consentGiven = false;
    }

    /** True once grantConsent() was called and not revoked since. */
    public boolean canCollectPersonalInformation() {
        return consentGiven;
    }
}
