/*
 * Binds the login screen's views to a LoginViewModel. executeBindings pushes observable view-model
 * values into the views, three inverse listeners write user edits back, and six ClickHandler
 * instances route taps to onClick by id. Dirty bits in mDirtyFlags record what changed: the
 * onChange methods and setLoginViewModel set bits under the object's lock, and requestRebind
 * schedules executeBindings, which snapshots and clears them before reading the model. Click ids 1
 * to 6 lead to password reissue, the fingerprint toggle, login, sign up, terms and cache clearing.
 */
package app.binding;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.account.LoginRequestCallback;
import callback.ClickHandler;
import app.fingerprint.FingerprintAvailability;
import app.login.LoginApiCallback;
import app.login.LoginContext;
import app.login.RefreshCacheCompleteCallback;
import app.tracking.AnalyticsTracker;
import app.garsaza.RequestType;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.login.LoginViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LoginBindingImpl extends LoginBinding implements ClickHandler.ClickCallback
{
	/**
	 * Maps view ids that carry no binding expression to their slots in the array mapBindings
	 * fills, after the tagged bound views at slots 0 to 11.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// Writes the mail address input back to the view model.
	public InverseBindingListener usernameWatcher = new InverseBindingListener() {
		@Override
		public final void onChange() {
			final String text = LoginBindingImpl.this.passwordInput.getText().toString();
			final LoginViewModel loginViewModel = LoginBindingImpl.this.loginViewModel;
			if (loginViewModel != null) {
				final ObservableField<String> maskedEmail = loginViewModel.maskedEmail;
				if (maskedEmail != null) {
					maskedEmail.set(text);
				}
			}
		}
	};

	// Writes the switch state back to the view model.
	public InverseBindingListener fingerprintCheckListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			final boolean checked = LoginBindingImpl.this.fingerprintSwitch.isChecked();
			final LoginViewModel loginViewModel = LoginBindingImpl.this.loginViewModel;
			if (loginViewModel != null) {
				final ObservableBoolean fingerPrintEnabled = loginViewModel.fingerPrintEnabled;
				if (fingerPrintEnabled != null) {
					fingerPrintEnabled.set(checked);
				}
			}
		}
	};

	// Writes the password input back to the view model.
	public InverseBindingListener passwordWatcher = new InverseBindingListener() {
		@Override
		public final void onChange() {
			final String text = LoginBindingImpl.this.emailInput.getText().toString();
			final LoginViewModel loginViewModel = LoginBindingImpl.this.loginViewModel;
			if (loginViewModel != null) {
				final ObservableField<String> message = loginViewModel.message;
				if (message != null) {
					message.set(text);
				}
			}
		}
	};

	/**
	 * Bits 0x1 fingerPrintEnabled, 0x2 rememberMe, 0x4 maskedEmail, 0x8 message, 0x10 the view
	 * model itself and 0x20 the one-time listener setup; bits 64 to 512 are set only inside
	 * executeBindings to record chosen branches. The constructor's invalidateAll replaces the
	 * initial -1 with 0x20.
	 */
	public long mDirtyFlags = -1L;

	public final Button termsButton;

	public final RelativeLayout fingerprintLayout;

	public final Switch fingerprintSwitch;

	public final FrameLayout loadingOverlay;

	public final Button signUpButton;

	public final ClickHandler clearCacheListener;

	public final ClickHandler signUpListener;

	public final ClickHandler loginListener;

	public final ClickHandler passwordReissueListener;

	public final ClickHandler termsListener;

	public final ClickHandler fingerprintListener;

	static {
		sViewsWithIds.put(R.id.toolbar, 12);
		sViewsWithIds.put(R.id.mail_address_input_layout, 13);
		sViewsWithIds.put(R.id.password_input_layout, 14);
		sViewsWithIds.put(R.id.password_invisible, 15);
		sViewsWithIds.put(R.id.pass_err_text_view, 16);
		sViewsWithIds.put(R.id.btn_chat_bot, 17);
	}

	public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 18 is the number of view slots, indexes 0 to 17; tagged views and the ids in
		// sViewsWithIds fill the array handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
	}

	private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
		// Passes the views LoginBinding declares, picked by slot index; views only this class
		// holds are taken from the same array below.
		super(bindingComponent, root, (ImageButton) objects[17], (ProgressBar) objects[8], (Button) objects[6],
				(EditText) objects[1], (TextView) objects[16], (EditText) objects[2], (ImageButton) objects[15],
				(TextView) objects[3], (TextView) objects[11], (Toolbar) objects[12]);
		// Clearing the tags after mapping removes the markers used to locate the views, so they
		// are not found again.
		this.loadingBar.setTag(null);
		this.loginButton.setTag(null);
		this.passwordInput.setTag(null);
		((LinearLayout) objects[0]).setTag(null);
		this.termsButton = (Button) objects[10];
		this.termsButton.setTag(null);
		this.fingerprintLayout = (RelativeLayout) objects[4];
		this.fingerprintLayout.setTag(null);
		this.fingerprintSwitch = (Switch) objects[5];
		this.fingerprintSwitch.setTag(null);
		this.loadingOverlay = (FrameLayout) objects[7];
		this.loadingOverlay.setTag(null);
		this.signUpButton = (Button) objects[9];
		this.signUpButton.setTag(null);
		this.emailInput.setTag(null);
		this.forgotPasswordText.setTag(null);
		this.registerText.setTag(null);
		// Stores this binding on the root so it can be looked up from the view.
		root.setTag(R.id.dataBinding, this);
		// The second argument is the id handed back to onClick, so these numbers must match its
		// switch cases.
		this.clearCacheListener = new ClickHandler(this, 6);
		this.signUpListener = new ClickHandler(this, 4);
		this.loginListener = new ClickHandler(this, 3);
		this.passwordReissueListener = new ClickHandler(this, 1);
		this.termsListener = new ClickHandler(this, 5);
		this.fingerprintListener = new ClickHandler(this, 2);
		// Sets the flags to 0x20 and requests a rebind, so the first executeBindings attaches
		// every listener.
		this.invalidateAll();
	}

	@Override
	public final void onClick(final int sourceId) {
		switch (sourceId) {
		case 1: {
			final LoginViewModel viewModel = this.loginViewModel;
			if (viewModel != null) {
				final LoginContext view = viewModel.view;
				if (view != null) {
					(viewModel.helper = new AnalyticsTracker()).trackTap((Context) view, 3, 14);
					final LoginActivity activity = (LoginActivity) viewModel.view;
					OkbWebViewActivity.start(activity, RequestType.PASSWORD_REISSUE);
				}
			}
			break;
		}
		case 2: {
			final LoginViewModel viewModel = this.loginViewModel;
			if (viewModel != null) {
				// Switching off logs one code and stops; switching on logs another and goes on to
				// check fingerprint support.
				if (!viewModel.fingerPrintEnabled.get()) {
					(viewModel.helper = new AnalyticsTracker()).trackTap((Context) viewModel.view, 3, 8);
					break;
				}
				(viewModel.helper = new AnalyticsTracker()).trackTap((Context) viewModel.view, 3, 7);
				final FingerprintManager fingerprintManager = FingerprintAvailability.getFingerprintManager(
						viewModel.activity);
				// With no manager or no enrolled fingerprint, the user is prompted to register one
				// and the flag is forced back to false. That change sets dirty bit 0x1, so the
				// next rebind unchecks the switch.
				if (fingerprintManager == null || !fingerprintManager.hasEnrolledFingerprints()) {
					final LoginContext view = viewModel.view;
					if (view != null) {
						((LoginActivity) view).promptFingerprintRegistration();
					}
					viewModel.fingerPrintEnabled.set(false);
				}
			}
			break;
		}
		case 3: {
			final LoginViewModel viewModel = this.loginViewModel;
			if (viewModel != null) {
				// Ignores taps that follow the previous one too closely.
				if (System.currentTimeMillis() - viewModel.lastTimeMillis < viewModel.timeoutMillis) {
					break;
				}
				viewModel.lastTimeMillis = System.currentTimeMillis();
				final String mailAddress = viewModel.email.get();
				LoginContext view;
				int errorMessage;
				// Checks run in the order mail present, password present, password length; the
				// first failure picks the toast message.
				if (mailAddress != null && !mailAddress.isEmpty()) {
					final String password = viewModel.message.get();
					if (password != null && !password.isEmpty()) {
						// Length must lie between 8 and 12 inclusive: a 7-character password gets
						// err_login_pwd_invalid, and a 12-character one is sent.
						if (8 <= viewModel.message.get().length() && viewModel.message.get().length() <= 12) {
							final AccountRepository repository = viewModel.userRepository;
							final String loginMailAddress = viewModel.email.get();
							final String loginPassword = viewModel.message.get();
							final boolean fingerPrintEnabled = viewModel.fingerPrintEnabled.get();
							final LoginApiCallback callback = new LoginApiCallback(viewModel);
							// The repository is cast to AccountAuthorizer. The request callback
							// carries the fingerprint choice and a LoginApiCallback built on the
							// view model.
							final AccountAuthorizer authorizer = (AccountAuthorizer) repository;
							authorizer.userStore.loginByPassword(loginMailAddress, loginPassword,
									new LoginRequestCallback(authorizer, fingerPrintEnabled, callback));
							// isProcessing is set right after the request is issued, not when it
							// completes.
							viewModel.isProcessing = true;
							break;
						}
						view = viewModel.view;
						errorMessage = R.string.err_login_pwd_invalid;
					} else {
						view = viewModel.view;
						if (view == null) {
							break;
						}
						errorMessage = R.string.err_login_pwd_input_required;
					}
				} else {
					view = viewModel.view;
					if (view == null) {
						break;
					}
					errorMessage = R.string.err_login_mail_input_required;
				}
				((LoginActivity) view).showToast(errorMessage);
			}
			break;
		}
		case 4: {
			final LoginViewModel viewModel = this.loginViewModel;
			if (viewModel != null) {
				final LoginContext view = viewModel.view;
				if (view != null) {
					// 3 is the request code the sign-up result returns with.
					OkbWebViewActivity.startForResult((LoginActivity) view, RequestType.SIGN_UP, 3);
					(viewModel.helper = new AnalyticsTracker()).trackTap((Context) viewModel.view, 3, 16);
					Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
				}
			}
			break;
		}
		case 5: {
			final LoginViewModel viewModel = this.loginViewModel;
			if (viewModel != null) {
				final LoginContext view = viewModel.view;
				if (view != null) {
					final LoginActivity activity = (LoginActivity) view;
					final Uri uri = Uri.parse("https://www.bank.example/personal/webstyle/#entry");
					// Opens the terms page in another app through an ACTION_VIEW intent, then logs
					// two taps and an Adjust event.
					activity.startActivity(new Intent("android.intent.action.VIEW", uri));
					new AnalyticsTracker().trackTap(activity, 3, 78);
					(viewModel.helper = new AnalyticsTracker()).trackTap((Context) viewModel.view, 3, 16);
					Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
				}
			}
			break;
		}
		case 6: {
			final LoginViewModel viewModel = this.loginViewModel;
			if (viewModel != null) {
				final AccountRepository repository = viewModel.userRepository;
				// clearCache is given a callback constructed with the view model.
				final RefreshCacheCompleteCallback callback = new RefreshCacheCompleteCallback(viewModel);
				((AccountAuthorizer) repository).cacheManager.clearCache(callback);
				(viewModel.helper = new AnalyticsTracker()).trackTap((Context) viewModel.view, 3, 13);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public final void executeBindings() {
		// Flags are copied and cleared under the lock, so changes arriving while views update set
		// fresh bits and cause another pass rather than being lost.
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final LoginViewModel viewModel = this.loginViewModel;
		boolean fingerprintChecked;
		String maskedEmail;
		int loadingVisibility;
		String message;
		int fingerprintVisibility;
		// 0x3F covers every input bit; each view update below still has its own mask check.
		if ((0x3FL & dirtyFlags) != 0L) {
			if ((dirtyFlags & 0x31L) != 0L) {
				ObservableBoolean fingerPrintEnabled;
				if (viewModel != null) {
					fingerPrintEnabled = viewModel.fingerPrintEnabled;
				} else {
					fingerPrintEnabled = null;
				}
				// updateRegistration observes the field in slot 0, so later changes come back
				// through onFieldChange with local id 0; passing null drops any previous
				// observation.
				this.updateRegistration(0, fingerPrintEnabled);
				if (fingerPrintEnabled != null) {
					fingerprintChecked = fingerPrintEnabled.get();
				} else {
					fingerprintChecked = false;
				}
			} else {
				fingerprintChecked = false;
			}
			final long rememberMeDirty = dirtyFlags & 0x32L;
			final int gone = 8;
			if (rememberMeDirty != 0L) {
				ObservableField rememberMe;
				if (viewModel != null) {
					rememberMe = viewModel.rememberMe;
				} else {
					rememberMe = null;
				}
				this.updateRegistration(1, rememberMe);
				// A null field or null value unboxes to false, which hides the loading views.
				final boolean shown = ViewDataBinding.safeUnbox(rememberMe != null ? (Boolean) rememberMe.get() : null);
				if (rememberMeDirty != 0L) {
					dirtyFlags |= shown ? 512L : 256L;
				}
				// rememberMe true gives visibility 0 (VISIBLE) to loadingBar and loadingOverlay,
				// and false gives 8 (GONE).
				if (!shown) {
					loadingVisibility = 8;
				} else {
					loadingVisibility = 0;
				}
			} else {
				loadingVisibility = 0;
			}
			if ((dirtyFlags & 0x34L) != 0L) {
				ObservableField maskedEmailField;
				if (viewModel != null) {
					maskedEmailField = viewModel.maskedEmail;
				} else {
					maskedEmailField = null;
				}
				this.updateRegistration(2, maskedEmailField);
				if (maskedEmailField != null) {
					maskedEmail = (String) maskedEmailField.get();
				} else {
					maskedEmail = null;
				}
			} else {
				maskedEmail = null;
			}
			if ((dirtyFlags & 0x38L) != 0L) {
				ObservableField messageField;
				if (viewModel != null) {
					messageField = viewModel.message;
				} else {
					messageField = null;
				}
				this.updateRegistration(3, messageField);
				if (messageField != null) {
					message = (String) messageField.get();
				} else {
					message = null;
				}
			} else {
				message = null;
			}
			// The fingerprint row is recomputed only on the 0x10 or 0x20 bits, because hardware
			// presence is not observed.
			final long fingerprintDirty = dirtyFlags & 0x30L;
			if (fingerprintDirty != 0L) {
				FingerprintManager fingerprintManager;
				boolean hardwareDetected;
				if (viewModel != null
						&& (fingerprintManager = FingerprintAvailability.getFingerprintManager(
								viewModel.activity)) != null
						&& fingerprintManager.isHardwareDetected()) {
					hardwareDetected = true;
				} else {
					hardwareDetected = false;
				}
				if (fingerprintDirty != 0L) {
					dirtyFlags |= hardwareDetected ? 128L : 64L;
				}
				fingerprintVisibility = hardwareDetected ? 0 : gone;
			} else {
				fingerprintVisibility = 0;
			}
		} else {
			maskedEmail = null;
			fingerprintVisibility = 0;
			fingerprintChecked = false;
			message = null;
			loadingVisibility = 0;
		}
		if ((0x32L & dirtyFlags) != 0L) {
			this.loadingBar.setVisibility(loadingVisibility);
			this.loadingOverlay.setVisibility(loadingVisibility);
		}
		// Listeners are attached only on the 0x20 pass that invalidateAll sets; a new view model
		// does not reattach them.
		if ((0x20L & dirtyFlags) != 0L) {
			this.loginButton.setOnClickListener(this.loginListener);
			// Every edit to passwordInput then runs usernameWatcher.
			TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.usernameWatcher);
			this.termsButton.setOnClickListener(this.termsListener);
			this.fingerprintSwitch.setOnClickListener(this.fingerprintListener);
			CompoundButtonBindingAdapter.setListeners(this.fingerprintSwitch, null, this.fingerprintCheckListener);
			this.signUpButton.setOnClickListener(this.signUpListener);
			TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.passwordWatcher);
			this.forgotPasswordText.setOnClickListener(this.passwordReissueListener);
			this.registerText.setOnClickListener(this.clearCacheListener);
		}
		if ((0x34L & dirtyFlags) != 0L) {
			// TextViewBindingAdapter.setText skips text equal to what is shown, so the round trip
			// with usernameWatcher does not repeat endlessly.
			TextViewBindingAdapter.setText(this.passwordInput, maskedEmail);
		}
		if ((dirtyFlags & 0x30L) != 0L) {
			this.fingerprintLayout.setVisibility(fingerprintVisibility);
		}
		if ((0x31L & dirtyFlags) != 0L) {
			CompoundButtonBindingAdapter.setChecked(this.fingerprintSwitch, fingerprintChecked);
		}
		if ((dirtyFlags & 0x38L) != 0L) {
			TextViewBindingAdapter.setText(this.emailInput, message);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Replaces the flags rather than ORing into them. Because 0x20 is in every field mask
			// (0x31, 0x32, 0x34, 0x38, 0x30), all fields are still read on the next pass.
			this.mDirtyFlags = 32L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// localFieldId is the slot given to updateRegistration: 0 fingerPrintEnabled, 1
		// rememberMe, 2 maskedEmail, 3 message.
		switch (localFieldId) {
		default:
			return false;
		case 3:
			return this.onChangeLoginViewModelMessage((ObservableField) object, fieldId);
		case 2:
			return this.onChangeLoginViewModelMaskedEmail((ObservableField) object, fieldId);
		case 1:
			return this.onChangeLoginViewModelRememberMe((ObservableField) object, fieldId);
		case 0:
			return this.onChangeLoginViewModelFingerPrintEnabled((ObservableBoolean) object, fieldId);
		}
	}

	private boolean onChangeLoginViewModelFingerPrintEnabled(final ObservableBoolean fingerPrintEnabled, final int fieldId) {
		// fieldId 0 means the whole observable changed; any other id is ignored and returns false.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeLoginViewModelMaskedEmail(final ObservableField maskedEmail, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x4L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeLoginViewModelMessage(final ObservableField message, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x8L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeLoginViewModelRememberMe(final ObservableField rememberMe, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// 7 is the id the setter passes to notifyPropertyChanged.
		if (variableId == 7) {
			setLoginViewModel((LoginViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public final void setLoginViewModel(final LoginViewModel loginViewModel) {
		// Bit 0x10 lies in every field mask, so the next pass reads every field again and
		// re-registers on the new model.
		this.loginViewModel = loginViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x10L;
		}
		this.notifyPropertyChanged(7);
		this.requestRebind();
	}
}
