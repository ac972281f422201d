/*
 * Holds a TipsViewModel as an ApiService.SendTrackEventsCallback and declares no methods of its
 * own.
 */
package app.recommend;

import api.ApiService;

public final class ViewCallback implements ApiService.SendTrackEventsCallback {
    public final TipsViewModel viewModel;

    public ViewCallback(TipsViewModel tipsViewModel) {
        this.viewModel = tipsViewModel;
    }
}
