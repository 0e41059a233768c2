/*
 * Holds the mutable state of one reward placement; the fields are public and callers set them
 * directly, with only code fixed at construction.
 */
package adutil;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

/** One reward placement: its code, the key of the video the game asked for, and its loaded ad. */
public class RewardVideoAD {
    public String code;
    public String videoKey;
    public boolean isFinish = false;
    public boolean isAutoPlay = false;
    public ATRewardVideoAd ad;

    public RewardVideoAD(String code) {
        this.code = code;
    }
}
