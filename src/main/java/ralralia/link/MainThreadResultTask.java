/*
 * Runnable that LinkClient posts to its main-looper Handler when addOnLinkResultOnMainThread is
 * called from another thread. This way the LinkResultObserver is added to the lifecycle on the
 * main thread, as androidx Lifecycle requires.
 */
package ralralia.link;

import androidx.lifecycle.LifecycleOwner;

import com.gallerio.LinkResultObserver;
import kotlin.jvm.internal.Intrinsics;

public final  class MainThreadResultTask implements Runnable {
    public final LinkClient client;

    public final LifecycleOwner lifecycleOwner;
    public final LinkResultListener onLinkResult;

    public MainThreadResultTask(LinkClient client, LifecycleOwner lifecycleOwner, LinkResultListener onLinkResult) {
        this.client = client;
        this.lifecycleOwner = lifecycleOwner;
        this.onLinkResult = onLinkResult;
    }

    // Registers the result observer on the owner's lifecycle from the main thread.
    @Override
    public final void run() {
        LinkClient client = this.client;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        LinkResultListener onLinkResult = this.onLinkResult;
        // The null checks run when the task executes, not when it is built. A null owner or
        // listener therefore fails later, on the main thread.
        Intrinsics.checkNotNullParameter(client, "this$0");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        Intrinsics.checkNotNullParameter(onLinkResult, "$onLinkResult");
        lifecycleOwner.getLifecycle().addObserver(new LinkResultObserver(lifecycleOwner, onLinkResult));
    }
}
