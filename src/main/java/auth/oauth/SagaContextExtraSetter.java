/*
 * Fills the launch Intent's "linkArgs:sagaContext" extra, the key restoreContext reads, with a new
 * LinkSagaContext built from the captured values. The handler list is copied into a new mutable
 * list, so proceed's removals act on the context's own queue and not on the caller's list.
 */
package auth.oauth;

import android.content.Intent;

import java.util.List;

import ralralia.link.LinkConfiguration;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SagaContextExtraSetter extends Lambda implements Function1 {
    public final LinkConfiguration configuration;
    public final LinkScreen saga;
    public final LinkParams options;
    public final List<LinkIntentHandler> actions;

    public SagaContextExtraSetter(LinkConfiguration configuration, LinkScreen saga, LinkParams options, List<? extends LinkIntentHandler> actions) {
        super(1);
        this.configuration = configuration;
        this.saga = saga;
        this.options = options;
        this.actions = (List<LinkIntentHandler>) actions;
    }

    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent, "$this$newIntent");
        // The cast in the constructor is unchecked. toMutableList creates the copy at the moment
        // the intent is filled.
        Intent result = intent.putExtra("linkArgs:sagaContext", new LinkSagaContext(this.configuration, this.saga, this.options, CollectionsKt.toMutableList(this.actions)));
        Intrinsics.checkNotNullExpressionValue(result, "putExtra(\n          EXTR\u2026t()\n          )\n        )");
        return result;
    }
}
