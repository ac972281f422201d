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
    public final DataCallback messageService;
    public final AgreementHandler agreementHandler;
    public final AccountGateway accountGateway;

    /** The same services under the other names the screens read them by. */
    public final AccountGateway cacheService, account;
    public final ApiService apiService, accountProvider;
    public final DataCallback repository;
    public final AccountRepository sessionManager, accountRepository, userRepository;
    public final AuthRepository sessionService, dbService;
    public final AgreementHandler agreementService, abService;

    /**
     * Fields are final and set only here. Parameter order differs from field order, so match
     * arguments by type and name rather than position.
     */
    public ServiceBundle(DataCallback dataCallback, AuthRepository authRepository, AccountGateway accountGateway, AgreementHandler agreementHandler, AccountRepository accountRepository, ApiService apiService) {
        this.messageService = dataCallback;
        this.authRepository = authRepository;
        this.accountGateway = accountGateway;
        this.agreementHandler = agreementHandler;
        this.authService = accountRepository;
        this.transactionRepository = apiService;
        this.cacheService = this.account = accountGateway;
        this.apiService = this.accountProvider = apiService;
        this.repository = dataCallback;
        this.sessionManager = this.accountRepository = this.userRepository = accountRepository;
        this.sessionService = this.dbService = authRepository;
        this.agreementService = this.abService = agreementHandler;
    }
}
