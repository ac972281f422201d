/*
 * Handles the agreement reply: success publishes the returned label on message, and errors post a
 * StatusMessage.
 */
package obvovex;

import java.util.Objects;

import app.pelvivik.StatusMessage;
import api.ApiService;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.Label;

public final class StatusCallback implements ApiService.AgreementCallback {
    private final ObvoVexViewModel viewModel;

    public StatusCallback(ObvoVexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Label label) {
        // Setting message triggers the one-shot observer in ObvoVexFragment that opens the
        // completion dialog.
        viewModel.message.setValue(label.label);
    }

    @Override
    public void onError() {
        // Transport errors use code 999 with an empty message.
        viewModel.status.setValue(new StatusMessage(999, ""));
    }

    @Override
    public void onFailure(int responseCode, ErrorBody errorBody) {
        Objects.requireNonNull(errorBody);
        viewModel.status.setValue(new StatusMessage(responseCode, null));
    }
}
