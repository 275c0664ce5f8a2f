// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil;

/**
 * Heights of the advanced (native) ad layouts, in dp.
 */
public enum AdSizeAdvanced {
    HEIGHT_100DP(100),
    HEIGHT_300DP(300);

    private final int value;

    AdSizeAdvanced(int value) {
        this.value = value;
    }

    /**
     * The height in dp, e.g. 100 for HEIGHT_100DP.
     */
    public int getValue() {
        return value;
    }
}
