/*
 * Abstract binding that holds nine text views and an InfoModel field, which it leaves to an
 * abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import okb.ralralia.account.InfoModel;

public abstract class NineTextBinding extends ViewDataBinding {

  public final TextView addressText;

  public final TextView cityText;

  /**
   * Not set in the constructor, so it stays null until assigned.
   */
  public InfoModel infoModel;

  public final TextView countryText;

  public final TextView zipText;

  public final TextView emailText;

  public final TextView noteText;

  public final TextView phoneText;

  public final TextView stateText;

  public final TextView nameText;

  public NineTextBinding(Object bindingComponent, View root, TextView email, TextView address, TextView postCode, TextView prefecture, TextView city, TextView country, TextView notes, TextView phone, TextView name) {
    // Zero local fields: this binding observes nothing on its own.
    super(bindingComponent, root, 0);
    this.addressText = email;
    this.cityText = address;
    this.countryText = postCode;
    this.emailText = prefecture;
    this.nameText = city;
    this.noteText = country;
    this.phoneText = notes;
    this.stateText = phone;
    this.zipText = name;
  }

  public abstract void setInfoModel(InfoModel viewModel);
}
