package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import okb.ralralia.account.InfoModel;

public abstract class NineTextBinding extends ViewDataBinding {

  public final TextView email;

  public final TextView address;

  public InfoModel infoModel;

  public final TextView postCode;

  public final TextView name;

  public final TextView prefecture;

  public final TextView country;

  public final TextView notes;

  public final TextView phone;

  public final TextView city;

  /**
   * The parameter order differs from the field order. name comes last, after phone, so callers
   * must match this order.
   */
  public NineTextBinding(Object bindingComponent, View root, TextView email, TextView address, TextView postCode, TextView prefecture, TextView city, TextView country, TextView notes, TextView phone, TextView name) {
    // No observable fields are tracked, so the count is 0.
    super(bindingComponent, root, 0);
    this.email = email;
    this.address = address;
    this.postCode = postCode;
    this.prefecture = prefecture;
    this.city = city;
    this.country = country;
    this.notes = notes;
    this.phone = phone;
    this.name = name;
  }

  public abstract void setInfoModel(InfoModel viewModel);
}
