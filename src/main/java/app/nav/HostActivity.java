/*
 * Activity that shows one fragment chosen by class, tag and argument Bundle. These come from the
 * launching intent on first creation and from saved state after recreation. createIntent packs
 * them under the same keys that onInitView and onSaveInstanceState use, and points the intent at
 * the application's home activity class. showFragment builds the fragment reflectively and places
 * it in the first view container.
 */
package app.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.res.constants.LayoutIds;
import app.res.constants.ViewIds;

public abstract class HostActivity extends BaseActivity {

    private String fragmentTag;
    private Class fragmentClass;
    private Bundle fragmentArgs;

    public static Intent createIntent(Context context, Class fragmentClass, String tag, Bundle data) {
        Intent intent = new Intent(context, BaseApplication.getHomeActivityClass());
        intent.putExtra("Fragment", fragmentClass);
        intent.putExtra("Data", data);
        intent.putExtra("Tag", tag);
        return intent;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(LayoutIds.primaryLayoutId);
        // On recreation the three values come from the saved bundle instead of the intent.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                this.fragmentClass = (Class) intent.getSerializableExtra("Fragment");
                this.fragmentTag = intent.getStringExtra("Tag");
                if (intent.hasExtra("Data")) this.fragmentArgs = intent.getBundleExtra("Data");
            }
        } else {
            this.fragmentClass = (Class) savedInstanceState.getSerializable("Fragment");
            this.fragmentTag = savedInstanceState.getString("Tag");
            if (savedInstanceState.containsKey("Data"))
                this.fragmentArgs = savedInstanceState.getBundle("Data");
        }
        showFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("Fragment", this.fragmentClass);
        outState.putString("Tag", this.fragmentTag);
        outState.putBundle("Data", this.fragmentArgs);
        super.onSaveInstanceState(outState);
    }

    private void showFragment() {
        try {
            // A null or empty tag, or a null class, shows nothing.
            if (this.fragmentTag != null && !this.fragmentTag.isEmpty() && this.fragmentClass != null) {
                // After recreation the fragment manager has already restored the tagged fragment,
                // so this check avoids adding a second copy.
                if (getSupportFragmentManager().findFragmentByTag(this.fragmentTag) == null) {
                    // The class needs a no-argument constructor. Any exception here is printed and
                    // no fragment is shown.
                    Object fragment = this.fragmentClass.newInstance();
                    if (fragment instanceof Fragment) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        if (this.fragmentArgs != null) ((Fragment) fragment).setArguments(this.fragmentArgs);
                        transaction.replace(ViewIds.firstViewId, (Fragment) fragment, this.fragmentTag);
                        transaction.commit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when BaseActivity reports that the app went to the background.
     */
    @Override
    protected void onAppBackground() {
    }
}
