/*
 * Shows a popinfo message detail screen. onInitialized builds the data-bound layout around a
 * ShareViewModel made from the message, loads the message content into the web view when the view
 * model allows it, marks the message read through the view model's service, and records a screen
 * view tagged with the message id. The view registers itself as the view model's ShareCallback,
 * and onDestroy removes that link again.
 */
package jp.co.zalravan.portal.ui.popinfo.message;

import androidx.databinding.DataBindingUtil;

import analytics.TrackingEvent;

import app.binding.ShareWebBinding;
import app.service.UnreadMessageService;
import app.tracking.ExtraKey;
import app.tracking.Screen;
import app.tracking.ScreenTracker;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseMessageView;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

import share.ShareCallback;
import share.ShareViewModel;
import share.ShareWebViewClient;

public class MyPopinfoMessageView extends PopinfoBaseMessageView
    implements ShareCallback
{
    /** dataBinding */
    public ShareWebBinding binding;
    /** ビューモデル */
    public ShareViewModel viewModel;
    /** 画面表示のトラッキング */
    public ScreenTracker popinfoSdk;

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Clearing the callback stops the view model from calling back into this destroyed screen.
        // The null check covers onInitialized returning early on a null message, which leaves
        // viewModel unset.
        ShareViewModel current = this.viewModel;
        if (current != null) {
            current.callback = null;
            this.viewModel = null;
        }
    }

    @Override
    public final void onInitialized(PopinfoMessage message)
    {
        // With a null message nothing is bound, tracked or marked read.
        if (null == message) return;

        // dataBindingを有効にして Viewを取得する
        this.binding = (ShareWebBinding) DataBindingUtil.setContentView(this, R.layout.activity_my_popinfo_message_view);
        this.viewModel = new ShareViewModel(message, this.getApplication());
        this.viewModel.callback = this;
        this.binding.setViewModel(this.viewModel);

        // webView に メッセージ表示
        ShareViewModel viewModel = this.viewModel;
        // The message content goes into the web view only when showWebView is true; otherwise the
        // web view gets no content and no ShareWebViewClient.
        if (viewModel.showWebView.get()) {
            this.setPopinfoMessageWebViewSettings(
                this.binding.webView,
                viewModel.message.get().content
            );
            this.binding.webView.setWebViewClient(new ShareWebViewClient(this));
        }

        ((UnreadMessageService)this.viewModel.service).updateUnread();

        MyApplication app = (MyApplication) getApplication();
        this.popinfoSdk = app.tracker;

        // The event label is the message id as text, so id 42 becomes "42".
        final String label = String.valueOf(message.id);
        final TrackingEvent event = new TrackingEvent(ExtraKey.POPINFO_MESSAGE_ID, label, 7);

        // ポップインフォメッセージ詳細画面の表示をトラッキング
        this.popinfoSdk.trackScreen(this, Screen.NOTICE_DETAIL, event);
    }
}
