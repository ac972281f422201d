/*
 * Three load states; getVisibility maps only SUCCESS to VISIBLE, and LOADING and ERROR to
 * INVISIBLE.
 */
package state;

import android.view.View;

/**
 * 読み込み状態。中身（一覧・WebView）は成功したときだけ表示する。
 */
public enum LoadState {
    LOADING,
    SUCCESS,
    ERROR;

    /** 中身の表示状態。読み込み中・エラーのときは場所を残して隠す（WebView は読み込みを続ける）。 */
    public int getVisibility() {
        return this == SUCCESS ? View.VISIBLE : View.INVISIBLE;
    }
}
