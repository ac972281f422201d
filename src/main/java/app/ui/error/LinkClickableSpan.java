/*
 * Clickable text span that opens the entry's value as a URI with ACTION_VIEW, started through the
 * owning fragment; the maintenance screen creates one for each link word.
 */
package app.ui.error;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

public final class LinkClickableSpan extends ClickableSpan {
    public final ErrorScreenFragment owner;
    public final Map.Entry entry;

    public LinkClickableSpan(ErrorScreenFragment owner, Map.Entry entry) {
        super();
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View widget) {
        // The value is cast to String, so the map must hold string URLs.
        Uri uri = Uri.parse((String) entry.getValue());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.startActivity(intent);
    }
}
