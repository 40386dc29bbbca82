/*
 * Holds the license screen's recycler view and empty-text view, looked up when the item view is
 * set.
 */
package app.license.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.license.res.LicenseViewIds;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public class LicenseListViewHolder extends BaseViewHolder {
	private RecyclerView recyclerView;
	private MtxTextView emptyView;

	LicenseListViewHolder() {}

	/**
	 * Both views stay null until this runs, so the getters must not be used earlier.
	 */
	@Override
	public void onViewSet(View itemView) {
		recyclerView = (RecyclerView) itemView.findViewById(getRecyclerViewId());
		emptyView = (MtxTextView) itemView.findViewById(getEmptyViewId());
	}

	//region GETTERS
	public MtxTextView getEmptyView() {

		return emptyView;
	}

	/**
	 * Protected so a subclass can point the lookup at a different empty-view id; onViewSet calls
	 * this getter.
	 */
	protected int getEmptyViewId() {

		return LicenseViewIds.emptyViewId;
	}

	public RecyclerView getRecyclerView() {

		return recyclerView;
	}

	/**
	 * Overridable id for the recycler view lookup in onViewSet.
	 */
	protected int getRecyclerViewId() {

		return LicenseViewIds.recyclerViewId;
	}
	//endregion
}
