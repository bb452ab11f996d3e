/* Stand-in for the Smaato ad SDK (not served by any registry here): no network, no real ads. */
package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A plain grey bar in the layout; each load hands every added listener a banner without error. */
public class BannerView extends View implements AdDownloaderInterface {
	private final AdSettings adSettings = new AdSettings();
	private final UserSettings userSettings = new UserSettings();
	private final List<AdListenerInterface> listeners = new ArrayList<AdListenerInterface>();

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.DKGRAY);
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public UserSettings getUserSettings() {
		return userSettings;
	}

	public void setAutoReloadFrequency(int seconds) {
	}

	public void setAutoReloadEnabled(boolean enabled) {
	}

	public void addAdListener(AdListenerInterface listener) {
		listeners.add(listener);
	}

	public void asyncLoadNewBanner() {
		for (AdListenerInterface listener : listeners) {
			listener.onReceiveAd(this, () -> ErrorCode.NO_ERROR);
		}
	}
}
