package app.gateway;

import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;

/**
 * Callers reach the RalraLia repository through {@link #client}.
 */
public class AccountGatewayImpl implements AccountGateway {
    public final RalraLiaRepository client;

    public AccountGatewayImpl(RalraLiaRepository client) {
        this.client = client;
    }
}
