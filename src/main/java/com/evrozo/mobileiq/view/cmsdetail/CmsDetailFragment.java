/*
 * Shows one CMS content item in a CmsUiDetailView, taking it either from a ContentEntry passed in
 * the launch arguments or by asking CmsDetailPresenter to load it by id. With an ITEM_ID argument
 * the detail view is attached without arguments, and the presenter shows the loader and later
 * calls showDetail, which hands the display keys to the view. Otherwise the same five keys are
 * built at once from the serialized entry and passed to attach. The presenter must be set through
 * CmsDetailInjector before the view is created. It is attached in onFragmentViewCreated and
 * detached in onDestroyView.
 */
package com.evrozo.mobileiq.view.cmsdetail;

import android.os.Bundle;
import android.view.View;

import app.model.content.ContentEntry;
import app.models.content.ContentResponse;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.belmenex.cmsuilibrary.ui.CmsUiDetailView;
import com.belmenex.cmsuilibrary.ui.view.SymbolDetailView2;

/**
 * Fragment for displaying details of a CMS item
 */
public class CmsDetailFragment extends BaseChildFragment implements SymbolDetailView2, CmsDetailView {
    /**
     * Set only in the branch without ITEM_ID; it stays null when the item is loaded by id.
     */
    ContentEntry contentResult = null;
    private CmsUiDetailView detailView;
    /**
     * Launch arguments captured in onCreate; in the content-entry branch they are extended with
     * the display keys before being given to the detail view.
     */
    private Bundle arguments;
    private MtxLoaderView loaderView;
    /**
     * Package-private so that CmsDetailInjector can assign it; it must be non-null before
     * onFragmentViewCreated runs.
     */
    CmsDetailPresenter presenter;

    /**
     * {@inheritDoc}
     */
    @Override
    protected int provideLayoutRes() {
        return R.layout.cms_detail_fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        arguments = getArguments();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        // Attaching before the loader view is looked up is harmless, because loadDetail, which
        // shows the loader, is only called after loaderView is assigned.
        presenter.attachView(this);
        detailView = view.findViewById(R.id.cmsDetailFragment_cmsUiDetailView);
        loaderView = view.findViewById(R.id.loaderView);

        if (arguments.containsKey("ITEM_ID")) {
            detailView.attach(this, null, this);
            // The item shows later through showDetail, which calls readArguments on the already
            // attached view.
            presenter.loadDetail(arguments.getString("ITEM_ID"));
        } else {
            contentResult = (ContentEntry) arguments.getSerializable("NewContentResult");

            setPageTitle(contentResult.getContentItem().getContentName());
            // These keys are written into the fragment's own arguments Bundle, so they stay there
            // alongside NewContentResult.
            arguments.putString("PAGETITLE", contentResult.getContentItem().getContentName());
            arguments.putString("SOURCEADRESS", contentResult.getContentItem().getContentValue());
            arguments.putInt("SOURCETYPE", contentResult.getContentItem().getContentType());
            arguments.putString("IMAGEPATH", contentResult.getTitle());
            arguments.putString("UPLOADROOTPATH", contentResult.getDescription());
            detailView.attach(this, arguments, this);
        }

        // The title inside the detail view is hidden, and the page title goes to setPageTitle
        // instead.
        detailView.setTitleVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        // Undoes the attachView from onFragmentViewCreated before the base class tears the view
        // down.
        presenter.detach();
        super.onDestroyView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showDetail(ContentResponse contentResponse) {
        // A fresh local Bundle is used while the launch arguments are kept, so readArguments sees
        // only these five content keys.
        Bundle arguments = new Bundle();
        setPageTitle(contentResponse.getItem().getContentName());
        arguments.putString("PAGETITLE", contentResponse.getItem().getContentName());
        arguments.putString("SOURCEADRESS", contentResponse.getItem().getContentValue());
        arguments.putInt("SOURCETYPE", contentResponse.getItem().getContentType());
        arguments.putString("IMAGEPATH", contentResponse.getImagePath());
        arguments.putString("UPLOADROOTPATH", contentResponse.getUploadRootPath());
        detailView.readArguments(arguments);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLoader() {
        // loaderView is null until onFragmentViewCreated has run, so calls made before that do
        // nothing.
        if (loaderView != null) {
            loaderView.show();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideLoader() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <CV extends CustomView> void attachView(CV view) {
        // Only CmsUiDetailView instances get their dependencies injected from the app component;
        // any other CustomView is ignored.
        if (view instanceof CmsUiDetailView) {
            BaseApplication.getAppComponent().getViewComponent().getCmsComponent().inject((CmsUiDetailView) view);
        }
    }
}
