package com.lanmevik.ovsdk;

/** Implemented by the game's script and set as UnityBaseActivity.iRewardVideoCallback. */
public interface IRewardVideoCallback {
    /**
     * Called when the rewarded video grants its reward.
     */
    void OnReward();
}
