package demo.Ad;

public class Constants {
    /** Placeholder: the real reward video placement id belongs to the ad account. */
    public static final String Rewardid = "b000000000000";
}
