/*
 * Row model for one Popinfo message. Setting the message field fills the unread flag, the title
 * and the formatted sent date, which the views bind to.
 */
package app.popinfo;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;
import java.text.Format;
import java.text.SimpleDateFormat;

import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

public final class PopinfoDetailViewModel extends ViewModel {
    public final ObservableBoolean unread = new ObservableBoolean();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> date = new ObservableField<>();
    public final ObservableField<PopinfoMessage> message = new ObservableField<>();
    public WeakReference<PopinfoListener> listener;

    {
        // Runs on every message change. The message must not be null, because its fields are read
        // directly.
        this.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final PopinfoMessage message = PopinfoDetailViewModel.this.message.get();
                PopinfoDetailViewModel.this.unread.set(!message.read);
                PopinfoDetailViewModel.this.title.set(message.title);
                // A new formatter is made on each change. The pattern gives year, month and day
                // separated by dots, with month and day padded to two digits.
                final Format format = new SimpleDateFormat("yyyy.MM.dd");
                PopinfoDetailViewModel.this.date.set(format.format(message.sentTime));
            }
        });
    }

    @Override
    public final void onCleared() {
        if (this.listener != null) {
            this.listener = null;
        }
    }
}
