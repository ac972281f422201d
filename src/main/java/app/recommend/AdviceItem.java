/*
 * Pairs one RecommendItem with the show and hide script strings that AdviceLoadCallback builds for
 * it.
 */
package app.recommend;

import okb.ralralia.account.RecommendItem;

public final class AdviceItem {
    public RecommendItem advice;
    public String hideScript;
    public String showScript;

    public AdviceItem(String showScript, String hideScript, RecommendItem advice) {
        this.showScript = showScript;
        this.hideScript = hideScript;
        this.advice = advice;
    }
}
