/* Stand-in for the Smaato ad SDK (not served by any registry here): no network, no real ads. */
package com.smaato.soma;

/** What loaded a banner. */
public interface AdDownloaderInterface {
}
