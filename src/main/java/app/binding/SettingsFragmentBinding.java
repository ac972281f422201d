/*
 * Binds the settings screen, with seven items and three switches in a scroll view, to observable
 * state on a SettingsViewModel. Each click handler carries an id that onClick turns into a view
 * model call, a navigation step or a preference change. pushSwitch is two-way bound to hasSession,
 * chatbotSwitch to pushEnabled and campaignSwitch to chatBotEnabled. popinfoId fills titleText,
 * and hasAccount shows or hides rootLayout. setViewModel, invalidateAll and the observable
 * callbacks in onFieldChange set dirty bits, and executeBindings consumes them to re-read only the
 * affected fields.
 */
package app.binding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.account.AccountAuthorizer;
import app.garsaza.RequestType;
import callback.ClickHandler;
import app.settings.PopinfoSettingCallback;
import app.settings.SettingsFragment;
import app.settings.SettingsNavigator;
import app.settings.SettingsViewModel;
import app.state.AppState;
import app.store.PrefKey;
import app.store.PreferenceStore;
import app.tracking.AnalyticsTracker;
import webpage.WebPage;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.main.fragment.settings.LicenseActivity;
import jp.co.zalravan.portal.view.NormalSettingsItem;

public final class SettingsFragmentBinding extends ScrollBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Maps section titles and containers to slots 13 to 21 of the mapped array. Slots 0 to 12 hold
     * the views this binding actually drives.
     */
    public static final SparseIntArray sViewsWithIds;

    public final NormalSettingsItem aboutItem;

    public final NormalSettingsItem accountInfoItem;

    /**
     * The number in each handler field's name is not the id it is built with; the constructor
     * gives each id and executeBindings gives the view it is attached to.
     */
    public final ClickHandler mCallback2;

    public final ClickHandler mCallback9;

    public final ClickHandler mCallback11;

    public final ClickHandler mCallback3;

    public final ClickHandler mCallback8;

    public final ClickHandler mCallback7;
    public final ClickHandler mCallback6;
    public final Switch campaignSwitch;
    public final Switch chatbotSwitch;
    public final NormalSettingsItem faqItem;
    public final ClickHandler mCallback1;
    public final ClickHandler mCallback4;
    public final ClickHandler mCallback5;
    public final NormalSettingsItem infoItem;
    public final NormalSettingsItem logoutItem;
    public final NormalSettingsItem privacyItem;
    public final NormalSettingsItem supportItem;
    public final Switch pushSwitch;

    /**
     * Writes pushSwitch's checked state into hasSession, which also drives the switch under bit
     * 0x8. A user toggle therefore round-trips through the observable and comes back as the same
     * value. Nothing is written when the view model or the field is null.
     */
    public InverseBindingListener pushSwitchListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean ret = pushSwitch.isChecked();
            SettingsViewModel viewModel_ = viewModel;
            if (viewModel_ != null) {
                ObservableBoolean local = viewModel_.hasSession;
                if (local != null) {
                    local.set(ret);
                }
            }
        }
    };
    /**
     * Writes chatbotSwitch's checked state into pushEnabled. That field is bound back to this
     * switch under bit 0x2, and onClick case 5 reads it.
     */
    public InverseBindingListener chatbotSwitchListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean ret = chatbotSwitch.isChecked();
            SettingsViewModel viewModel_ = viewModel;
            if (viewModel_ != null) {
                ObservableBoolean local = viewModel_.pushEnabled;
                if (local != null) {
                    local.set(ret);
                }
            }
        }
    };
    /**
     * Inverse binding for campaignSwitch. Its checked state goes into chatBotEnabled, which also
     * drives the switch under bit 0x1.
     */
    public InverseBindingListener campaignSwitchListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean ret = campaignSwitch.isChecked();
            SettingsViewModel viewModel_ = viewModel;
            if (viewModel_ != null) {
                ObservableBoolean local = viewModel_.chatBotEnabled;
                if (local != null) {
                    local.set(ret);
                }
            }
        }
    };

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark changes to chatBotEnabled, pushEnabled, popinfoId,
     * hasSession and hasAccount. Bit 0x20 marks a new view model and 0x40 a full rebind. The
     * constructor's invalidateAll replaces the initial -1 with 0x40.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_info_title, 13);
        sViewsWithIds.put(R.id.account_info_container, 14);
        sViewsWithIds.put(R.id.info_title, 15);
        sViewsWithIds.put(R.id.info_container, 16);
        sViewsWithIds.put(R.id.support_title, 17);
        sViewsWithIds.put(R.id.support_container, 18);
        sViewsWithIds.put(R.id.about_app_title, 19);
        sViewsWithIds.put(R.id.about_app_container, 20);
        sViewsWithIds.put(R.id.text_popinfo_id_title, 21);
    }

    public SettingsFragmentBinding(DataBindingComponent component_, View view) {
        // Uses 22 slots: 0 to 12 come from views marked for binding and 13 to 21 from
        // sViewsWithIds.
        this(component_, view, ViewDataBinding.mapBindings(component_, view, 22, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the superclass constructor
    private SettingsFragmentBinding(DataBindingComponent component_, View view, Object[] os) {
        // Slot 3 becomes rootLayout, slot 0 scrollContent and slot 12 titleText in the superclass.
        // The setTag(null) calls below clear each driven view's binding tag once it has been
        // mapped.
        super(component_, view,
                (RelativeLayout) os[3],
                (NestedScrollView) os[0],
                (TextView) os[12]);
        LinearLayout linearLayout = (LinearLayout) os[20];
        TextView textView1 = (TextView) os[19];
        LinearLayout linearInfoEdit = (LinearLayout) os[14];
        TextView textView = (TextView) os[13];
        LinearLayout linearLayout2 = (LinearLayout) os[16];
        TextView textView2 = (TextView) os[15];
        LinearLayout linearLayout3 = (LinearLayout) os[18];
        TextView textView3 = (TextView) os[17];
        TextView textView4 = (TextView) os[21];
        this.accountInfoItem = (NormalSettingsItem) os[1];
        this.accountInfoItem.setTag(null);
        this.infoItem = (NormalSettingsItem) os[10];
        this.infoItem.setTag(null);
        this.supportItem = (NormalSettingsItem) os[11];
        this.supportItem.setTag(null);
        this.aboutItem = (NormalSettingsItem) os[2];
        this.aboutItem.setTag(null);
        this.pushSwitch = (Switch) os[4];
        this.pushSwitch.setTag(null);
        this.logoutItem = (NormalSettingsItem) os[5];
        this.logoutItem.setTag(null);
        this.chatbotSwitch = (Switch) os[6];
        this.chatbotSwitch.setTag(null);
        this.faqItem = (NormalSettingsItem) os[7];
        this.faqItem.setTag(null);
        this.privacyItem = (NormalSettingsItem) os[8];
        this.privacyItem.setTag(null);
        this.campaignSwitch = (Switch) os[9];
        this.campaignSwitch.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollContent.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // listeners
        mCallback11 = new ClickHandler(this, 8);
        mCallback9 = new ClickHandler(this, 6);
        mCallback2 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 10);
        mCallback3 = new ClickHandler(this, 7);
        mCallback6 = new ClickHandler(this, 5);
        mCallback7 = new ClickHandler(this, 3);
        mCallback8 = new ClickHandler(this, 1);
        mCallback5 = new ClickHandler(this, 9);
        // This must follow the handler setup: the 0x40 bit it sets makes the first pass attach
        // those handlers.
        invalidateAll();
    }

    @Override
    public final void onClick(int view) {
        // Every case reads viewModel at tap time and does nothing when it is null. Casting
        // navigator to SettingsFragment or sessionManager to AccountAuthorizer throws
        // ClassCastException for any other type.
        switch (view) {
            case 1: {
                SettingsViewModel handler = viewModel;
                if (handler != null) {
                    handler.linkRalraLia();
                }
                break;
            }
            case 2: {
                SettingsViewModel handler1 = viewModel;
                if (handler1 != null) {
                    handler1.enableRalraLia();
                }
                break;
            }
            case 3: {
                SettingsViewModel handler2 = viewModel;
                if (handler2 != null) {
                    // A Switch toggles before its click listener runs, and the toggle fires
                    // pushSwitchListener. hasSession therefore already holds the new state here,
                    // so true means the user just switched pushSwitch on.
                    if (handler2.hasSession.get()) {
                        // On the turn-on path, the code either reports through the navigator that
                        // enabling is unavailable or enables, and both branches then set
                        // AppState.settingsChanged. On the turn-off path it disables when allowed
                        // and otherwise opens the authorization web view; settingsChanged is not
                        // set there.
                        if (!((AccountAuthorizer) handler2.sessionManager).canEnable()) {
                            SettingsNavigator navigator = handler2.navigator;
                            if (navigator != null) {
                                ((SettingsFragment) navigator).onEnableUnavailable();
                            }
                        } else {
                            ((AccountAuthorizer) handler2.sessionManager).enable();
                        }
                        AppState.settingsChanged = true;
                        break;
                    }
                    if (!((AccountAuthorizer) handler2.sessionManager).canDisable()) {
                        OkbWebViewActivity.start(((SettingsFragment) handler2.navigator).getActivity(), RequestType.AUTHORIZE);
                        break;
                    }
                    ((AccountAuthorizer) handler2.sessionManager).disable();
                }
                break;
            }
            case 4: {
                SettingsViewModel handler3 = viewModel;
                if (handler3 != null) {
                    // Records the tap, then starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and
                    // finishes the current activity. requireNonNull makes a null navigator fail at
                    // this point.
                    AnalyticsTracker tracker = new AnalyticsTracker();
                    Objects.requireNonNull(handler3);
                    tracker.trackTap(handler3.activity, 17, 58);
                    Fragment fragment = (SettingsFragment) handler3.navigator;
                    Objects.requireNonNull(fragment);
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                }
                break;
            }
            case 5: {
                SettingsViewModel handler4 = viewModel;
                if (handler4 != null) {
                    PopinfoClient client = handler4.popinfoClient;
                    ObservableBoolean pushEnabled = handler4.pushEnabled;
                    // pushEnabled already holds chatbotSwitch's new state through
                    // chatbotSwitchListener. That value goes to the client together with a
                    // callback built from the view model and the field. The tap is tracked as 59
                    // when the new state is on and 60 when it is off.
                    client.setPushEnabled(pushEnabled.get(), new PopinfoSettingCallback(handler4, pushEnabled));
                    AnalyticsTracker tracker;
                    Activity activity;
                    int action;
                    if (handler4.pushEnabled.get()) {
                        tracker = new AnalyticsTracker();
                        activity = handler4.activity;
                        action = 59;
                    } else {
                        tracker = new AnalyticsTracker();
                        activity = handler4.activity;
                        action = 60;
                    }
                    tracker.trackTap(activity, 17, action);
                }
                break;
            }
            case 6: {
                SettingsViewModel handler5 = viewModel;
                // Cases 6, 9 and 10 skip quietly when navigator is null. Cases 4, 7 and 8
                // dereference it and throw instead.
                if (handler5 != null && handler5.navigator != null) {
                    new AnalyticsTracker().trackTap(handler5.activity, 17, 64);
                    SettingsNavigator navigator = handler5.navigator;
                    WebPage page = WebPage.FAQ;
                    ((SettingsFragment) navigator).openWebView(page);
                }
                break;
            }
            case 7: {
                SettingsViewModel handler6 = viewModel;
                if (handler6 != null) {
                    Fragment fragment = (SettingsFragment) handler6.navigator;
                    Objects.requireNonNull(fragment);
                    // A missing browser is logged and swallowed, and the tap is tracked in either
                    // case.
                    try {
                        fragment.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://www.portal.example/app/release/chatbot/index.html")));
                    } catch (ActivityNotFoundException e) {
                        Log.e("PelviVikFragment", "Browser startup failed", e);
                    }
                    new AnalyticsTracker().trackTap(fragment.getActivity(), 17, 79);
                }
                break;
            }
            case 8: {
                SettingsViewModel handler7 = viewModel;
                if (handler7 != null) {
                    SettingsFragment fragment = (SettingsFragment) handler7.navigator;
                    // The new value comes from the stored preference, not from campaignSwitch. For
                    // example, a stored false makes both chatBotEnabled and the preference true.
                    // The set on chatBotEnabled overwrites whatever campaignSwitchListener wrote
                    // during the toggle.
                    PreferenceStore store = PreferenceStore.getInstance(fragment.getActivity());
                    PrefKey key = PrefKey.IS_CHAT_BOT;
                    boolean enabled = store.isChatBotEnabled();
                    ObservableBoolean chatBotItem = fragment.viewModel.chatBotEnabled;
                    boolean newValue = !enabled;
                    chatBotItem.set(newValue);
                    PreferenceStore.getInstance(fragment.getActivity()).putFlag(key, newValue);
                }
                break;
            }
            case 9: {
                SettingsViewModel handler8 = viewModel;
                if (handler8 != null && handler8.navigator != null) {
                    new AnalyticsTracker().trackTap(handler8.activity, 17, 65);
                    SettingsNavigator navigator = handler8.navigator;
                    WebPage page = WebPage.POLICY_OKB;
                    ((SettingsFragment) navigator).openWebView(page);
                }
                break;
            }
            case 10: {
                SettingsViewModel handler9 = viewModel;
                if (handler9 != null && handler9.navigator != null) {
                    new AnalyticsTracker().trackTap(handler9.activity, 17, 66);
                    Fragment fragment = (SettingsFragment) handler9.navigator;
                    Objects.requireNonNull(fragment);
                    fragment.startActivity(new Intent(fragment.getActivity(), LicenseActivity.class));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults make a null view model or null field bind unchecked switches, null text and a
        // GONE rootLayout.
        boolean viewModelLocationEnabled = false;
        boolean viewModelPushEnabled = false;
        String viewModelStatusText = null;
        boolean viewModelHasSession = false;
        boolean viewModelHasAccount = false;
        int viewModelVisibility = 0;

        ObservableBoolean viewModelLocationEnabled1 = null;
        ObservableBoolean viewModelPushEnabled1 = null;
        ObservableField<String> viewModelStatusText1 = null;
        ObservableBoolean viewModelHasSession1 = null;
        ObservableBoolean viewModelHasAccount1 = null;
        SettingsViewModel viewModel_ = viewModel;

        // 0x7f covers every bit this class sets. Each inner block re-reads one field when its own
        // bit, 0x20 (new view model) or 0x40 (full rebind) is set. For example, a hasSession
        // change sets 0x8, so only the 0x68 block runs and only pushSwitch is re-checked.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel_ != null) {
                    viewModelLocationEnabled1 = viewModel_.chatBotEnabled;
                }
                // Registers slot 0 with the current chatBotEnabled so onFieldChange id 0 follows
                // it. Registration happens even when the field is null.
                updateRegistration(0, viewModelLocationEnabled1);

                if (viewModelLocationEnabled1 != null) {
                    viewModelLocationEnabled = viewModelLocationEnabled1.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel_ != null) {
                    viewModelPushEnabled1 = viewModel_.pushEnabled;
                }
                updateRegistration(1, viewModelPushEnabled1);

                if (viewModelPushEnabled1 != null) {
                    viewModelPushEnabled = viewModelPushEnabled1.get();
                }
            }
            // popinfoId is read as a nullable string and later shown in titleText.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel_ != null) {
                    viewModelStatusText1 = viewModel_.popinfoId;
                }
                updateRegistration(2, viewModelStatusText1);

                if (viewModelStatusText1 != null) {
                    viewModelStatusText = viewModelStatusText1.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel_ != null) {
                    viewModelHasSession1 = viewModel_.hasSession;
                }
                updateRegistration(3, viewModelHasSession1);

                if (viewModelHasSession1 != null) {
                    viewModelHasSession = viewModelHasSession1.get();
                }
            }
            // hasAccount alone decides rootLayout's visibility: true gives VISIBLE, while false or
            // a null field gives GONE.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel_ != null) {
                    viewModelHasAccount1 = viewModel_.hasAccount;
                }
                updateRegistration(4, viewModelHasAccount1);

                if (viewModelHasAccount1 != null) {
                    viewModelHasAccount = viewModelHasAccount1.get();
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelHasAccount) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                viewModelVisibility = viewModelHasAccount ? View.VISIBLE : View.GONE;
            }
        }
        // Click handlers and inverse listeners are attached only on a full rebind, so a new view
        // model keeps the existing ones. The inverse listeners look up viewModel each time they
        // fire.
        if ((dirtyFlags & 0x40L) != 0) {
            this.accountInfoItem.setOnClickListener(mCallback8);
            this.infoItem.setOnClickListener(mCallback5);
            this.supportItem.setOnClickListener(mCallback4);
            this.aboutItem.setOnClickListener(mCallback1);
            this.pushSwitch.setOnClickListener(mCallback7);
            CompoundButtonBindingAdapter.setListeners(this.pushSwitch, null, pushSwitchListener);
            this.logoutItem.setOnClickListener(mCallback2);
            this.chatbotSwitch.setOnClickListener(mCallback6);
            CompoundButtonBindingAdapter.setListeners(this.chatbotSwitch, null, chatbotSwitchListener);
            this.faqItem.setOnClickListener(mCallback9);
            this.privacyItem.setOnClickListener(mCallback3);
            this.campaignSwitch.setOnClickListener(mCallback11);
            CompoundButtonBindingAdapter.setListeners(this.campaignSwitch, null, campaignSwitchListener);
        }
        // CompoundButtonBindingAdapter.setChecked leaves a switch alone when it already matches.
        // The value an inverse listener just wrote therefore comes back here without toggling the
        // switch again.
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, viewModelHasSession);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chatbotSwitch, viewModelPushEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.campaignSwitch, viewModelLocationEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.rootLayout.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelStatusText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigns 0x40, which every mask in executeBindings contains, so the next pass re-reads
        // all five fields and re-attaches every listener.
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings: 0 chatBotEnabled, 1
        // pushEnabled, 2 popinfoId, 3 hasSession, 4 hasAccount.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLocationEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelPushEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelStatusText((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelHasSession((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelHasAccount((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLocationEnabled(ObservableBoolean ViewModelLocation, int fieldId) {
        // Only fieldId 0 marks the bit and reports the change; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPushEnabled(ObservableBoolean ViewModelPushEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting 0x4 makes the next pass refresh titleText from popinfoId.
     */
    private boolean onChangeViewModelStatusText(ObservableField ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSession(ObservableBoolean ViewModelHasSession, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting 0x10 makes the next pass re-read hasAccount and reapply rootLayout's visibility.
     */
    private boolean onChangeViewModelHasAccount(ObservableBoolean ViewModelHasAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        // 0x20 is part of every field mask, so the next pass moves all five registrations to the
        // new view model's fields without re-attaching listeners.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
