package app.license.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.auth.session.ConfigManager;
import app.format.LocaleFormatter;
import app.license.res.LicenseLayoutIds;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import java.util.List;

/**
 * Shows the license list, or the empty-text view when there are no licenses. The adapter exists
 * only after bindHolder, so showLicenses must not be called before then.
 */
public class LicenseListFragment<VH extends LicenseListViewHolder> extends BaseHolderBinder<VH> implements LicenseListView {
	private LicensePresenter presenter;
	private LicenseListAdapter adapter;
	/**
	 * Only applied if set before bindHolder, because setupRecyclerView reads it once.
	 */
	private androidx.recyclerview.widget.DividerItemDecoration itemDecoration;

	private LocaleFormatter dateHelper;
	
	private ConfigManager settings;

	public LicenseListFragment(VH holder, LicensePresenter presenter, LocaleFormatter dateHelper, ConfigManager settings) {
		super(holder);

		this.presenter = presenter;
		this.dateHelper = dateHelper;
		
		this.settings = settings;
	}

	//region PUBLIC METHODS
	@Override
	public void showLoading() {
		//Empty text visible
		getHolder().getEmptyView().setVisibility(View.VISIBLE);
	}

	@Override
	public void showLicenses(List<LicenseList> items) {
		//Empty text gone
		getHolder().getEmptyView().setVisibility(View.GONE);

		//Licenses set
		adapter.setItems((items));
	}
	//endregion

	//region LIFECYCLE
	@Override
	public void bindHolder(VH holder) {
		// The adapter is built before the presenter attaches, since the presenter may push items
		// into it straight away.
		setupRecyclerView();
		presenter.attachView(this);
	}
	//endregion

	//region HELPER METHODS
	private void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2());
		getHolder().getRecyclerView().setLayoutManager(layoutManager);

		if (itemDecoration != null) {
			getHolder().getRecyclerView().addItemDecoration(itemDecoration);
		}

		// A fresh adapter starts with an empty list, so rows appear only after showLicenses.
		adapter = new LicenseListAdapter(getContext2(), dateHelper, settings);
		getHolder().getRecyclerView().setAdapter(adapter);
	}
	//endregion

	//region GETTERS & SETTERS
	public void setItemDecoration(androidx.recyclerview.widget.DividerItemDecoration itemDecoration) {

		this.itemDecoration = itemDecoration;
	}

	@Override
	protected int getLayoutResId() {

		return LicenseLayoutIds.licenseListLayout;
	}
	//endregion
}
