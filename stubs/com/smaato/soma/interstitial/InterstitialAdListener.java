/* Stand-in for the Smaato ad SDK (not served by any registry here): no network, no real ads. */
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
	void onReadyToShow();

	void onFailedToLoadAd();

	void onWillShow();

	void onWillOpenLandingPage();

	void onWillClose();
}
