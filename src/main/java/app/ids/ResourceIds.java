/*
 * Holds one drawable resource id, copied once from R in a static initializer.
 */
package app.ids;

import com.evrozo.mobileiq.R;

final public class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = R.drawable.fun_moneyflows_ico;
    }
}
