/*
 * Shows a CMS content list for the menu item passed in its arguments, and opens a detail screen
 * when the user picks an entry. onCreate reads the menu from the arguments. Once the view exists,
 * the presenter is attached and the CmsUiView gets a divider, the category and corporation ids
 * taken from that menu, and a base URL that the presenter reads from the app configuration. The
 * presenter is detached again when the view is destroyed.
 */
package com.evrozo.mobileiq.view.cms;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.cmsdetail.CmsDetailFragment;
import com.belmenex.cmsuilibrary.ui.CmsUiView;
import com.belmenex.cmsuilibrary.ui.view.ContentItemView;

import app.format.ObjectFormatter;
import app.nav.View2;
import app.model.content.ContentEntry;

public class CmsFragment extends BaseChildFragment implements View2, ContentItemView {
    /**
     * Assigned by CmsFragmentInjector; onDestroyView, getSubtitle and onFragmentViewCreated all
     * dereference it, so it must be set before any of them run.
     */
    CmsPresenter presenter;

    private ActionMenu menu;

    /**
     * Build arguments here: onCreate reads "MENU", and view setup then reads the menu's sub type and
     * type.
     */
    public static Bundle createArguments(ActionMenu menu) {
        Bundle result = new Bundle();
        result.putSerializable("MENU", menu);

        return result;
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    /**
     * Sends the picked entry to CmsDetailFragment in a child activity under the "NewContentResult"
     * key, then logs the entry in formatted form.
     */
    @Override
    public void showContentItem(ContentEntry content) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewContentResult", content);
        startChildActivity(CmsDetailFragment.class, bundle);

        Log.i("TEST ", new ObjectFormatter().format(content));
    }

    /**
     * Only CmsUiView instances get their dependencies injected from the app's cms component; any
     * other custom view is left untouched.
     */
    @Override
    public <CV extends CustomView> void attachView(CV view) {
        if (view instanceof CmsUiView) {
            BaseApplication.getAppComponent().uiComponent().cmsComponent().inject((CmsUiView) view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = (ActionMenu) getArguments().getSerializable("MENU");
    }

    @Override
    public String getSubtitle() {
        return presenter.getMenuTitle(menu);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        presenter.attachView(this);

        CmsUiView cmsView = (CmsUiView) view.findViewById(R.id.cmsFragment_cmsView);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        cmsView.setDividerItemDecoration(itemDecoration);

        // The menu's sub type becomes the integer category id and its type becomes the corporation
        // id; attach hands both to the CMS view, with this fragment as host and as item listener.
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORYID", Integer.valueOf(menu.getSubType()));
        bundle.putString("CORPORATIONID", menu.getType());

        cmsView.attach(this, bundle, this);
        // getCmsId gives an empty id when the configuration lacks the CMS entry, and that id is
        // still set as the base URL.
        cmsView.getViewModel().setBaseUrl(presenter.getCmsId());
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.cms_fragment;
    }
}
