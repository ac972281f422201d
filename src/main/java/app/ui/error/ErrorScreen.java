package app.ui.error;

import app.linking.LinkStep;

/**
 * Data carrier indicating a resolution needed by the user.
 */
public enum ErrorScreen {
    success,
    require_okb_login,
    require_okb_account_register,
    require_mt_login,
    require_mt_account_register,
    during_registering_mt_account,
    some_error,
    maintenance,
    confirm_mt_logout;

    /**
     * Null and API_USER_AUTH both map to require_mt_login. LinkStep values not listed throw
     * IllegalArgumentException. success is never returned.
     */
    public static ErrorScreen fromStatus(LinkStep status) {
        if (status == null) {
            return require_mt_login;
        }

        switch (status) {
            case OKB_USER_LOGIN:
                return require_okb_login;

            case OKB_USE_ACCOUNT_REGISTER:
                return require_okb_account_register;

            case MONEY_TREE_USER_LOGIN:
                return require_mt_login;

            case MONEY_TREE_ACCOUNT_REGISTER:
                return require_mt_account_register;

            case API_USER_AUTH:
                return require_mt_login;

            default:
                throw new IllegalArgumentException();
        }
    }
}
