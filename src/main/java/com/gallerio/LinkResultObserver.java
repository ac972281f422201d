/*
 * Ties a link-result listener to a screen's lifecycle. The observer waits for the owner's
 * ON_DESTROY event, then unregisters the listener from the shared LinkClient instance and detaches
 * itself from that lifecycle.
 */
package com.gallerio;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import ralralia.link.LinkClient;
import ralralia.link.LinkResultListener;

/**
 * Attached by LinkClient.addOnLinkResultOnMainThread: when the owner is destroyed, the listener
 * is removed from the dispatcher and this observer from the lifecycle.
 */
public final class LinkResultObserver implements LifecycleEventObserver {
    public final LifecycleOwner lifecycleOwner;
    public final LinkResultListener onLinkResult;

    public LinkResultObserver(LifecycleOwner lifecycleOwner, LinkResultListener onLinkResult) {
        this.lifecycleOwner = lifecycleOwner;
        this.onLinkResult = onLinkResult;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // A null source throws here, before the event is looked at.
        Intrinsics.checkNotNullParameter(source, "source");
        if (event == Lifecycle.Event.ON_DESTROY) {
            LinkClient.clientProvider.getInstance().removeOnLinkResult(onLinkResult);
            // Uses the stored owner, not source, so the observer leaves the lifecycle it was added
            // to; after this it gets no further events.
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }
}
