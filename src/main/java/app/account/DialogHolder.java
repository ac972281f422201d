package app.account;

import androidx.appcompat.app.AlertDialog;

/**
 * 閉じる操作の対象となるダイアログを保持する。
 */
public final class DialogHolder {
    /** ダイアログ */
    public AlertDialog dialog;
}
