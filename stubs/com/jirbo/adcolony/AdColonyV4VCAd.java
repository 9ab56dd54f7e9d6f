/* Stand-in for AdColony's rewarded video ad (skeleton). */
package com.jirbo.adcolony;

public class AdColonyV4VCAd {
    public AdColonyV4VCAd(String zoneId) {}
    public boolean isReady() { return false; }
    public void show() {}
}
