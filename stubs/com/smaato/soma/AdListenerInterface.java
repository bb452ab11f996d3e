/* Stand-in for the Smaato ad SDK (not served by any registry here): no network, no real ads. */
package com.smaato.soma;

public interface AdListenerInterface {
	void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner);
}
