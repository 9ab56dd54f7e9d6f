/* Stand-in for AdColony's reward (skeleton). */
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
    public boolean success() { return false; }
}
