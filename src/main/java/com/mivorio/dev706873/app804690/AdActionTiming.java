package com.mivorio.dev706873.app804690;

/** When an interstitial runs its caller's follow-up action; see InterstitialHelperBase. */
final class AdActionTiming {
    static final int BEFORE = 0;
    static final int ON_REQUEST = 1;
    static final int ON_SHOWN = 2;
    static final int ON_FINISHED = 3;
}
