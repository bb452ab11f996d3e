/* Stand-in for the Smaato ad SDK (not served by any registry here): no network, no real ads. */
package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.AdSettings;

/** A load is ready at once; show() only reports that the ad opened and closed, and touches no view. */
public class Interstitial {
	private final AdSettings adSettings = new AdSettings();
	private InterstitialAdListener listener;

	public Interstitial(Context context) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public void asyncLoadNewBanner() {
		listener.onReadyToShow();
	}

	public void show() {
		listener.onWillShow();
		listener.onWillClose();
	}
}
