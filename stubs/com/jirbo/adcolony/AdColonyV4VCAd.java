/*
 * Stand-in for AdColony's rewarded video of a zone: ready when the zone's video is loaded; a
 * show plays it (consumed), rewards the listeners a moment later, then loads the zone's next.
 */
package com.jirbo.adcolony;

public class AdColonyV4VCAd {

    private final String zoneId;

    public AdColonyV4VCAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isReady() {
        return AdColony.readyZones.contains(zoneId);
    }

    public void show() {
        if (!AdColony.readyZones.remove(zoneId)) {
            return;
        }
        AdColony.handler.post(new Runnable() {
            @Override
            public void run() {
                for (AdColonyV4VCListener listener : AdColony.listeners) {
                    listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
                }
                AdColony.load(zoneId);
            }
        });
    }
}
