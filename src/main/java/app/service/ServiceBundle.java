/*
 * Holds six shared services, each assigned once in the constructor into a final field, with no
 * logic of its own.
 */
package app.service;

import api.ApiService;
import app.account.AccountRepository;
import app.gateway.AccountGateway;
import app.auth.session.AuthRepository;
import config.AgreementHandler;

public final class ServiceBundle {
    public final AuthRepository authRepository;
    public final ApiService transactionRepository;
    public final AccountRepository authService;
    /**
     * Typed as the DataCallback marker interface rather than as a concrete service.
     */
    public final DataCallback messageService;
    public final AgreementHandler agreementHandler;
    public final AccountGateway accountGateway;

    /**
     * The parameter order differs from the field order, so arguments must be matched by type and
     * name, not by position.
     */
    public ServiceBundle(DataCallback dataCallback, AuthRepository authRepository, AccountGateway accountGateway, AgreementHandler agreementHandler, AccountRepository accountRepository, ApiService apiService) {
        this.messageService = dataCallback;
        this.authRepository = authRepository;
        this.accountGateway = accountGateway;
        this.agreementHandler = agreementHandler;
        this.authService = accountRepository;
        this.transactionRepository = apiService;
    }
}
