/*
 * LiveData for single-shot events. setValue raises a shared pending flag, and each observer passed
 * to observe is wrapped so that it is called only if it clears that flag first.
 */
package common;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一度だけ通知する LiveData（画面遷移・ダイアログなどのイベント用）。
 * 値は一度配信されると、再購読や画面回転で再び通知されない。getValue() は最後の値を返す。
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    /**
     * Shared by every wrapper observe creates, so each setValue reaches at most one observer.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        // Raised before super.setValue, which may dispatch at once to active observers. If it were
        // set afterwards, those wrappers would find it false and drop the value.
        pending.set(true);
        super.setValue(value);
    }
}
