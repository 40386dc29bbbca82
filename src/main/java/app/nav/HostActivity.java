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

    /**
     * The target is the home activity class. Its keys must match those read in onInitView.
     */
    public static Intent createIntent(Context context, Class fragmentClass, String tag, Bundle data) {
        Intent intent2 = new Intent(context, BaseApplication.getHomeActivityClass());
        intent2.putExtra("Fragment", fragmentClass);
        intent2.putExtra("Data", data);
        intent2.putExtra("Tag", tag);
        return intent2;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(LayoutIds.primaryLayoutId);
        // On first launch the target comes from the intent. On recreation it comes from state
        // written under the same keys.
        if (savedInstanceState == null) {
            Intent data = getIntent();
            if (data != null) {
                this.fragmentClass = (Class) data.getSerializableExtra("Fragment");
                this.fragmentTag = data.getStringExtra("Tag");
                if (data.hasExtra("Data")) this.fragmentArgs = data.getBundleExtra("Data");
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
            if (this.fragmentTag != null && !this.fragmentTag.isEmpty() && this.fragmentClass != null) {
                // Skipped when a fragment with this tag already exists, so recreation does not add
                // a duplicate.
                if (getSupportFragmentManager().findFragmentByTag(this.fragmentTag) == null) {
                    // This needs a public no-argument constructor. Classes that are not fragments
                    // are ignored.
                    Object f = this.fragmentClass.newInstance();
                    if (f instanceof Fragment) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        if (this.fragmentArgs != null) ((Fragment) f).setArguments(this.fragmentArgs);
                        transaction.replace(ViewIds.firstViewId, (Fragment) f, this.fragmentTag);
                        transaction.commit();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, and the activity stays without a fragment.
            e.printStackTrace();
        }
    }

    @Override
    protected void onAppBackground() {
    }
}
