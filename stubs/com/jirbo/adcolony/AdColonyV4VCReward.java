/* Stand-in for AdColony's reward: whether the viewing earned it. */
package com.jirbo.adcolony;

public class AdColonyV4VCReward {

    private final boolean success;

    public AdColonyV4VCReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
