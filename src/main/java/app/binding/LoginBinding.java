/*
 * Abstract binding for a login form. It stores the inputs, buttons, progress bar and toolbar
 * handed in by a concrete subclass, and it leaves the LoginViewModel to be supplied through an
 * abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.ui.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

  /**
   * Mutable and unset by the constructor, so it is null until something assigns it.
   */
  public LoginViewModel loginViewModel;

  public final ImageButton togglePasswordButton;

  public final ProgressBar loadingBar;

  public final Button loginButton;

  public final EditText passwordInput;

  public final TextView errorText;

  public final EditText emailInput;

  public final ImageButton clearButton;

  public final TextView forgotPasswordText;

  public final TextView registerText;

  public final Toolbar toolbar;

  public LoginBinding(Object bindingComponent, View root, ImageButton togglePasswordButton, ProgressBar loadingBar, Button loginButton, EditText passwordInput, TextView errorText, EditText emailInput, ImageButton clearButton, TextView forgotPasswordText, TextView registerText, Toolbar toolbar) {
    // Four observable local fields are reserved for the concrete subclass to watch.
    super(bindingComponent, root, 4);
    this.togglePasswordButton = togglePasswordButton;
    this.loadingBar = loadingBar;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.errorText = errorText;
    this.emailInput = emailInput;
    this.clearButton = clearButton;
    this.forgotPasswordText = forgotPasswordText;
    this.registerText = registerText;
    this.toolbar = toolbar;
  }

  /**
   * Implementations decide which of the views above react to the model.
   */
  public abstract void setLoginViewModel(LoginViewModel viewModel);
}
