/*
 * Callback interface whose single method receives an Android Bundle.
 */
package app.warrant.calculator;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(Bundle bundle);
}
