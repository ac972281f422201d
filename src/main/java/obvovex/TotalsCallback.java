/*
 * Error handling for the category totals request: it ends the loading state and posts the response
 * code as a status.
 */
package obvovex;

import java.util.Objects;

import app.pelvivik.StatusMessage;
import api.ApiService;
import okb.ralralia.account.ErrorBody;

public final class TotalsCallback implements ApiService.TotalsByCategoryCallback {
    public final ObvoVexViewModel viewModel;

    public TotalsCallback(ObvoVexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onError(int responseCode, ErrorBody errorBody) {
        // Cleared before the null check, so loading ends even if errorBody is null and the check
        // throws.
        viewModel.clearLoading(viewModel.KEY_TOTALS_BY_CATEGORY);
        Objects.requireNonNull(errorBody);
        viewModel.status.setValue(new StatusMessage(responseCode, null));
    }
}
