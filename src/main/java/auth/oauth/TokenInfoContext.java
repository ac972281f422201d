package auth.oauth;

import androidx.appcompat.app.AppCompatActivity;

import ralralia.link.LinkClient;
import ralralia.link.LinkResultListener;

/**
 * What TokenInfoCallback needs for one scope check: the policy, the activity, the listener of the
 * final result and the client.
 */
public final class TokenInfoContext {
    public final TokenInfoPolicy policy;
    public final AppCompatActivity activity;
    public final LinkResultListener listener;
    public final LinkClient session;

    public TokenInfoContext(TokenInfoPolicy policy, AppCompatActivity activity, LinkResultListener listener, LinkClient session) {
        this.policy = policy;
        this.activity = activity;
        this.listener = listener;
        this.session = session;
    }
}
