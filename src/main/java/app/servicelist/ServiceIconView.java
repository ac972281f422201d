/*
 * A RelativeLayout for one service icon. It inflates its item layout into itself and carries a
 * key, an id array and a favorite flag for click handling.
 */
package app.servicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.zalravan.portal.R;

public final class ServiceIconView extends RelativeLayout {

    public int[] idList;

    public String key;

    /**
     * Starts false; ServiceIconClickListener flips the field directly in edit mode, since there is
     * no setter.
     */
    public boolean favorite = false;

    public ServiceIconView(Context context) {
        super(context, null, 0);
        findViewById(R.id.baseView);
        TextView title = findViewById(R.id.textView);
        ImageView img = findViewById(R.id.iconImageView);
        LayoutInflater.from(context).inflate(R.layout.item_service_icon, this, true);
    }

    public String getKey() {
        return this.key;
    }

    public int[] getIdList() {
        return this.idList;
    }

    public boolean getFavorite() {
        return this.favorite;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * This overload takes an int array and stores it in idList, separate from View's setId(int).
     */
    public void setId(int[] list) {
        this.idList = list;
    }
}
