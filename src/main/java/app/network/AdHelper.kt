package app.network

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.consent.ConsentDialog
import app.data.dao.DataSource
import com.mopub.common.MoPub

/**
 * Built once by MainActivity.onCreate: initialises the ad SDK, decides whether ads are enabled
 * (not for a premium user), sets up [session], and asks for GDPR consent when no choice is recorded
 * under the EventTracker key "gdpr" yet.
 */
class AdHelper(context: Context) {

    /** Answers whether a user is signed in, read from DataSource on each call (false before AdHelper is built or after release). */
    class Session internal constructor() {
        fun isLoggedIn(): Boolean {
            val context = appContext ?: return false
            return DataSource(context).getUser() != null
        }
    }

    init {
        appContext = context.applicationContext
        MoPub.initializeSdk(context)
        adEnabled = !DataSource(context).isSubscriptionActive()

        val personalInfoManager = MoPub.getPersonalInformationManager()
        when (EventTracker(context).getValue("gdpr")) {
            "1" -> personalInfoManager.grantConsent()
            "0" -> personalInfoManager.revokeConsent()
            else -> if (context is FragmentActivity) {
                val fragmentManager = context.supportFragmentManager
                if (fragmentManager.findFragmentByTag("CONSENT_DIALOG") == null) {
                    ConsentDialog(personalInfoManager).show(fragmentManager, "CONSENT_DIALOG")
                }
            }
        }
    }

    companion object {
        private var adEnabled = false
        private var appContext: Context? = null

        val session = Session()

        fun isAdEnabled(): Boolean = adEnabled

        /** Forgets the context and turns ads off until the next AdHelper is built. */
        fun release() {
            adEnabled = false
            appContext = null
        }
    }
}
