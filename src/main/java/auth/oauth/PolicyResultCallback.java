package auth.oauth;

import androidx.appcompat.app.AppCompatActivity;

import ralralia.link.LinkClient;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;

/**
 * Passes the outcome of a scope check (the resumed or upgraded token, or the error) to its
 * listener; it stops listening after a Success or a FailureResult. Events pass through.
 */
public final class PolicyResultCallback implements LinkResultListener {
    public final TokenInfoPolicy policy;
    public final AppCompatActivity activity;
    public final LinkResultListener listener;
    public final LinkClient session;

    public PolicyResultCallback(TokenInfoPolicy policy, AppCompatActivity activity, LinkResultListener listener, LinkClient session) {
        this.policy = policy;
        this.activity = activity;
        this.listener = listener;
        this.session = session;
        policy.current = this;
    }

    @Override
    public void onResult(LinkResult result) {
        if (!(result instanceof LinkResult.EventResult)) {
            session.removeOnLinkResult(this);
            if (policy.current == this) {
                policy.current = null;
            }
        }
        listener.onResult(result);
    }
}
