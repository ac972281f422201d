package auth.oauth;

import android.content.Intent;

import java.util.List;

import link.LinkConfiguration;

public final class SagaContextExtraSetter extends zb.g_2 implements yb.l_2 {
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
        t.j_2.m(intent, "$this$newIntent");
        Intent result = intent.putExtra("linkArgs:sagaContext", new LinkSagaContext(this.configuration, this.saga, this.options, pb.k_2.h0(this.actions)));
        t.j_2.l(result, "putExtra(\n          EXTR\u2026t()\n          )\n        )");
        return result;
    }
}
