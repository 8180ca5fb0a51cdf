package demo.Ad;

/**
 * No interstitial ad exists in this code, only its open flag, which VideoRewardAd reads.
 */
public class InterstitialAd {
    /**
     * False makes VideoRewardAd skip one showADVideo call, as VideoRewardAdTest shows.
     */
    public static Boolean isClose = true;
}
