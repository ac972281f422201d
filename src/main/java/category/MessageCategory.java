package category;

/**
 * Category of a popinfo message, as set on the popinfo server. The important tab shows
 * IMPORTANT_NOTICE and TIMELINE_IMPORTANT_NOTICE; the timeline shows the two TIMELINE_ ones.
 */
public enum MessageCategory {
    NONE,
    NOTICE,
    IMPORTANT_NOTICE,
    TIMELINE_NOTICE,
    TIMELINE_IMPORTANT_NOTICE;

    /**
     * The constant whose name equals the message's category, ignoring case. A missing or unknown
     * category is NONE.
     */
    public static MessageCategory from(String category) {
        if (category != null) {
            for (MessageCategory c : values()) {
                if (c.name().equalsIgnoreCase(category.trim())) {
                    return c;
                }
            }
        }
        return NONE;
    }
}
