// Stand-in for the MoPub ad SDK entry point. There is no ad server: initializeSdk() does nothing,
// and getPersonalInformationManager() hands out one in-memory PersonalInfoManager.
package com.mopub.common;

import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

public final class MoPub {
    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    private MoPub() {
    }

    public static void initializeSdk(Context context) {
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
