/*
 * Shows a full-screen transparent dialog that steps through tutorial tooltip images one at a time,
 * placing each by margins relative to an anchor view. Callers fill four parallel lists through
 * addTooltipAt before the dialog is created, and the lists must stay index-aligned. onCreateDialog
 * inflates the layout, measures the screen size and status bar height, and shows the image at
 * index. TooltipClickListener then advances index and calls showTooltip until the lists run out.
 * markTooltipsRead separately stores three read flags in preferences.
 */
package app.tooltip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.store.PrefKey;
import app.store.PreferenceStore;

/**
 * チュートリアル用のツールチップを順に表示するダイアログ
 * <p>
 * addTooltip で表示する画像と、表示位置の基準となるViewを追加してから表示する。
 * 背景を押下すると次のツールチップを表示し、最後まで表示した後は onFinish を実行して閉じる。
 */
public class TooltipDialogFragment extends DialogFragment {

    public static final int DEFAULT_POSITION = 0;

    // ツールチップの表示位置
    public enum TooltipPosition {
        TOP,

        BOTTOM,

        LEFT,

        RIGHT
    }

    // ツールチップ画像
    public ImageView tooltipImage;

    // 表示するツールチップ群
    public ArrayList<Drawable> drawables = new ArrayList<>();

    /**
     * Anchor view for each tooltip, at the same index as its drawable; its window position decides
     * where the image is placed.
     */
    public ArrayList<View> anchorViews = new ArrayList<>();

    /**
     * Placement for each tooltip, read by the switch in showTooltip; same index as drawables.
     */
    public ArrayList<TooltipPosition> positions = new ArrayList<>();

    // 横方向のずらし幅
    public ArrayList<Integer> offsets = new ArrayList<>();

    // 今表示させるツールチップindexを表す
    public int index = 0;

    // ステータスバーの高さ
    public int statusBarHeight = 0;

    // ツールチップを閉じた後に実行
    public Runnable onFinish = EmptyTask.INSTANCE;

    // ダイアログ全体
    public Dialog dialog;

    // 画面サイズ
    public int screenWidth;

    /**
     * Both sizes are filled in onCreateDialog and used here only to size the dialog window.
     */
    public int screenHeight;

    /**
     * Builds the dialog in this order: layout, window flags, screen metrics, then the first
     * tooltip. showTooltip must come last because it needs tooltipImage and statusBarHeight, which
     * are set here.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // When getActivity() returns null, no dialog is built and null is returned.
        if (getActivity() == null) {
            return null;
        }

        {
            // レイアウトの設定
            View dialogView = getActivity().getLayoutInflater().inflate(jp.co.zalravan.portal.R.layout.fragment_tutorial_tooltip, null);
            // Taps on the base view go to TooltipClickListener, which advances index and, after
            // the last tooltip, dismisses this dialog.
            dialogView.findViewById(jp.co.zalravan.portal.R.id.base_view).setOnClickListener(new TooltipClickListener(this));
            tooltipImage = (ImageView) dialogView.findViewById(jp.co.zalravan.portal.R.id.tooltip_img);

            // 初期化等
            dialog = new Dialog(getActivity(), jp.co.zalravan.portal.R.style.TransportDialog);
            dialog.setContentView(dialogView);
            {
                // dialogのbackgroundを透明にする
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // ウィンドウフラグを設定する
                dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                );
            }

            // 画面サイズとステータスバーの高さを取得
            {
                int statusHeight;
                // Below API 30 the real display size is used, and the status bar height is taken
                // as the top of the activity's visible frame. From API 30 both come from the
                // current window metrics and the system-bar insets.
                if (Build.VERSION.SDK_INT < 30) {
                    Display disp = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    Point didim = new Point();
                    disp.getRealSize(didim);
                    screenWidth = didim.x;
                    screenHeight = didim.y;
                    Rect didijet = new Rect();
                    Window didiw = getActivity().getWindow();
                    View didi = didiw.getDecorView();
                    didi.getWindowVisibleDisplayFrame(didijet);
                    statusHeight = didijet.top;
                } else {
                    // Android 11 以降の処理
                    WindowMetrics wm = requireActivity().getWindowManager().getCurrentWindowMetrics();
                    WindowInsets insets = wm.getWindowInsets();
                    Insets stInsets = insets.getInsets(WindowInsets.Type.systemBars());
                    screenWidth = wm.getBounds().width();
                    screenHeight = wm.getBounds().height();
                    statusHeight = stInsets.top;
                }

                // showTooltip subtracts this value from each anchor's window Y before it computes
                // margins.
                statusBarHeight = statusHeight;
            }

            // 大きさを設定
            dialog.getWindow().setLayout(screenWidth, screenHeight);

            // ダイアログの外側をタッチしても閉じないようにする
            dialog.setCanceledOnTouchOutside(false);
            // キャンセル不可にする
            setCancelable(false);
        }

        // show first tooltip
        showTooltip(index);

        // Returns the dialog with the first tooltip already placed; back presses and outside
        // touches are turned off, so the tap sequence is what closes it.
        return dialog;
    }

    /**
     * Add tooltips before the dialog is created. onCreateDialog shows index 0 at once, so an empty list fails
     * in drawables.get(0).
     */
    public final void addTooltip(Drawable drawable, View target) {
        // デフォルト呼び出し
        addTooltipAt(drawable, target, TooltipPosition.TOP, 0);
    }

    // Tooltipを追加する
    public final void addTooltipAt(
            Drawable drawable,
            View target,
            TooltipPosition position,
            int offset) {
        // Drawableを追加
        drawables.add(drawable);
        // 表示位置の基準となるView
        anchorViews.add(target);
        // 表示位置
        positions.add(position);
        // 横方向のずらし幅
        offsets.add(offset);
    }

    // Tooltipを表示
    public final void showTooltip(int i) {
        // 設定したDrawableセット
        tooltipImage.setImageDrawable(drawables.get(i));

        // Viewが表示されている位置取得
        int[] location = new int[2];
        // Requires onCreateDialog to have run, because tooltipImage is assigned there, and requires i <
        // drawables.size().
        anchorViews.get(i).getLocationInWindow(location);

        // スクリーンサイズ取得
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // getSize gives the app display size, which can differ from the real size held in
        // screenWidth and screenHeight; only BOTTOM and RIGHT use it.
        Point size = new Point();
        display.getSize(size);

        // Viewが表示されている位置をもとにマージンを計算
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tooltipImage.getLayoutParams();

        // Margins are held in left, top, right, bottom order; entries a case leaves unset stay 0,
        // and the left and right ones are then raised to 30.
        int[] margins = new int[]{0, 0, 0, 0};

        // Viewのウィンドウ内座標 X
        int x = location[0];

        // Viewのウィンドウ内座標 Y (ステータスバー分を除く)
        int y = location[1] - statusBarHeight;

        // ずらし幅を加えた X
        int xx = x + offsets.get(i);

        // Drawableの起点
        switch (positions.get(i)) {
            // The image's top starts at the anchor's bottom edge and its left at the anchor's
            // offset-shifted X. For example, anchor Y 500, status bar 60 and anchor height 80 give
            // a top margin of 520.
            case TOP:
                margins[0] = xx;
                margins[1] = y + anchorViews.get(i).getHeight();
                break;
            // Sets a bottom margin of the display height minus the anchor's adjusted top, with the
            // top margin left at 0. For example, height 1920 and adjusted Y 1400 give 520.
            case BOTTOM:
                margins[0] = xx;
                margins[3] = size.y - y;
                break;
            // LEFT computes the same margins as TOP.
            case LEFT:
                margins[0] = xx;
                margins[1] = y + anchorViews.get(i).getHeight();
                break;
            case RIGHT:
                // The right margin is the display width minus the anchor's right edge plus the
                // offset. For example, X 900, width 100 and display width 1080 give 80, which is
                // kept below.
                margins[2] = size.x - xx - anchorViews.get(i).getWidth();
                // As with TOP, the image's top starts at the anchor's bottom edge.
                margins[1] = y + anchorViews.get(i).getHeight();
                break;
        }

        // XY座標をDrawableの起点に設定
        layoutParams.leftMargin = margins[0];
        layoutParams.topMargin = margins[1];
        layoutParams.rightMargin = margins[2];
        layoutParams.bottomMargin = margins[3];

        {
            // 左側のマージンを最低30pxにする
            if (layoutParams.leftMargin < 30) {
                // Each side keeps at least 30 px, so a negative X plus offset, or a right margin
                // that lands past the edge, becomes 30.
                layoutParams.leftMargin = 30;
            }

            // 右側のマージンを最低30pxにする
            if (layoutParams.rightMargin < 30) {
                layoutParams.rightMargin = 30;
            }

            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
            );
        }

        // tooltipにlayoutParamsを適用
        tooltipImage.setLayoutParams(layoutParams);
    }

    // ツールチップを既読にする
    public final void markTooltipsRead(Context context) {
        {
            // Sets all three flags in one pass and does not touch any of the dialog's fields.
            PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
            // 口座ツールチップ
            preferenceStore.putFlag(PrefKey.TOOLTIP_ACCOUNT, true);
            // おすすめツールチップ
            preferenceStore.putFlag(PrefKey.TOOLTIP_NO_READ_RECOMMEND, true);
            // LIFITツールチップ
            preferenceStore.putFlag(PrefKey.TOOLTIP_PELVIVIK, true);
        }
    }
}
