/* Stand-in for the Smaato ad SDK (not served by any registry here): no network, no real ads. */
package com.smaato.soma;

/** Where an ad would be requested from; the stand-in requests nothing. */
public class AdSettings {
	public void setPublisherId(long publisherId) {
	}

	public void setAdspaceId(long adspaceId) {
	}
}
