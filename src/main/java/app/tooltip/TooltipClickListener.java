/*
 * Advances the fragment's shared index on each background tap. While a tooltip remains it shows
 * the next one; after the last it runs the fragment's onFinish callback and then dismisses its
 * dialog.
 */
package app.tooltip;

import android.view.View;

/**
 * ツールチップのクリックリスナー
 * <p>
 * ツールチップ表示中に背景(baseView)を押下することにより
 * 次のツールチップを表示する
 */
public final class TooltipClickListener implements View.OnClickListener {

    public final TooltipDialogFragment dialogHost;

    public TooltipClickListener(TooltipDialogFragment dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public final void onClick(View v) {
        dialogHost.index++;
        // With three tooltips, taps move index to 1, 2 and then 3, and only the third tap ends the
        // sequence.
        boolean result = dialogHost.index < dialogHost.drawables.size();
        if (result) {
            // 次のツールチップを表示
            dialogHost.showTooltip(dialogHost.index);
        }

        // 全てのツールチップを表示し終えた
        if (!result) {
            // 終了時の処理を実行
            dialogHost.onFinish.run();

            // 終了処理
            dialogHost.dialog.dismiss();
        }
    }
}
