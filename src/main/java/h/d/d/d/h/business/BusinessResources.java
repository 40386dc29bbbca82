/*
 * Base for screen models that read strings and theme colors through the Context they were built
 * with; BusinessFragment creates subclasses through a public Context constructor.
 */
package h.d.d.d.h.business;

import android.content.Context;
import android.util.TypedValue;

public abstract class BusinessResources {
    private Context context;

    public BusinessResources(Context context) {
        this.context = context;
    }

    protected int getColorByTheme(int themeAttr) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the resolved value rather
        // than a reference.
        context.getTheme().resolveAttribute(themeAttr, typedValue, true);
        return typedValue.data;
    }

    protected Context getContext() {
        return context;
    }

    protected String getString(int resourceId) {
        return getContext().getString(resourceId);
    }

    protected String getString(int resourceId, Object... formatArgs) {
        return getContext().getString(resourceId, formatArgs);
    }
}
