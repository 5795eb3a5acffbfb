// Stand-in for the MoPub ad SDK's error codes. Only NO_FILL is used: with no ad server, every load
// ends with it.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
