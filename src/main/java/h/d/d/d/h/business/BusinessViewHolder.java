/*
 * Holder whose bind passes the root view on to the subclass's onBind.
 */
package h.d.d.d.h.business;

import android.view.View;

public abstract class BusinessViewHolder {

    public void bind(View view) {
        onBind(view);
    }

    public abstract void onBind(View view);
}
