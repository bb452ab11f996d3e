/* Stand-in for the Smaato ad SDK (not served by any registry here): no network, no real ads. */
package com.smaato.soma;

/** What an ad request would tell about the user; the stand-in sends nothing. */
public class UserSettings {
	public void setKeywordList(String keywords) {
	}
}
