/*
 * Abstract fragment for a level analysis screen that connects holder widgets to a
 * LevelAnalysisPresenter and shows presenter output as text. bindViewHolder sets up the list and
 * the click handlers for sort, details and reload. Each setter writes to its holder view only when
 * that view exists. The current symbol comes from saved state or fragment arguments in onCreate
 * and is saved again in onSaveInstanceState, both under "MLA_SYMBOL". A new adapter comes from
 * createAdapter at setup, on new data and on each state change.
 */
package com.evrozo.mobile.levelanalysislibrary.view.defaults;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.dumrul.rest.models.PriceDistribution;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import h.d.d.d.h.business.BusinessFragment;
import core.shared.common.levelanalysis.contract.ContractModel;
import app.feature.contract.ResponseContract;
import app.model.lot.LotDisplayMode;

public abstract class MLABusinessFragment<RM extends ContractModel, VH extends LevelAnalysisViewHolder, VC extends LevelAnalysisView, BP extends LevelAnalysisPresenter<VC, RM>, VE extends ResponseContract> extends BusinessFragment<RM, VH, VC, BP, VE> implements LevelAnalysisView {

	/**
	 * Raw cast of the fragment's presenter, used by the click listeners created in bindViewHolder.
	 */
	public static final LevelAnalysisPresenter presenterOf(MLABusinessFragment fragment) {
		return (LevelAnalysisPresenter) fragment.getPresenter();
	}

	protected abstract DistributionAdapter<? extends DistributionViewHolder> createAdapter();

	/**
	 * Every widget is optional: a null getter result skips that widget's setup and listener.
	 */
	@Override
	protected void bindViewHolder(final VH viewHolder) {

		RecyclerView rv = viewHolder.getRecyclerView();
		if (rv != null) {
			// setHasFixedSize assumes item changes do not change the RecyclerView's own size.
			rv.setHasFixedSize(true);
			rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
			rv.setAdapter(createAdapter());
		}

		ImageView buySortImage = viewHolder.getBuySortButton();
		if (buySortImage != null) {
			buySortImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The buy-side sort button steps the presenter's state down, and the sell-side
					// button steps it up.
					presenterOf(MLABusinessFragment.this).decrementState();
				}
			});
		}

		ImageView sellSortImage = viewHolder.getSellSortButton();
		if (sellSortImage != null) {
			sellSortImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					presenterOf(MLABusinessFragment.this).incrementState();
				}
			});
		}

		ImageView moreViewImage = viewHolder.getMoreButton();
		if (moreViewImage != null) {
			// Toggles the details layout between shown and hidden
			moreViewImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					LinearLayout c = viewHolder.getDetailsLayout();
					// Only GONE counts as hidden. A VISIBLE or INVISIBLE layout goes to the else
					// branch and becomes GONE.
					if ((c != null) && c.getVisibility() == View.GONE) {
						c = viewHolder.getDetailsLayout();
						if (c != null) {
							c.setVisibility(View.VISIBLE);
						}
					} else {
						c = viewHolder.getDetailsLayout();
						if (c != null) {
							c.setVisibility(View.GONE);
						}
					}
				}
			});
		}

		ImageView reloadImage = viewHolder.getReloadButton();
		if (reloadImage != null) {
			reloadImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Same effect as reloadData, reached through the static presenterOf cast.
					presenterOf(MLABusinessFragment.this).reload();
				}
			});
		}
	}

	public final void reloadData() {
		this.getPresenter().reload();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved before super so the symbol is in the bundle; onCreate reads it back under the same
		// key.
		outState.putString("MLA_SYMBOL", this.getPresenter().getCurrentSymbol());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void hideLoader() {
		MtxLoaderView loader = this.getViewHolder().getLoaderView();
		if (loader != null) {
			loader.hide();
		}

	}

	/**
	 * Builds an error alert from the model's not-found text and shows it through the listener,
	 * which must implement ResponseContract.
	 */
	@Override
	public void notFoundSymbol() {
		((ResponseContract) this.getViewListener()).showBusinessAlert(this.getPresenter().createAlert(AlertType.AlertTypeError, ((ContractModel) this.getModel()).getNotFoundSymbolText()));
	}

	@Override
	public void setBuyAort(String buyAort) {
		TextView tvBuyAort = this.getViewHolder().getBuyAortView();
		if (tvBuyAort != null) {
			tvBuyAort.setText(buyAort);
		}

	}

	@Override
	public void setBuyTotal(String buyTotal) {
		TextView tvBuyTotal = this.getViewHolder().getBuyTotalView();
		if (tvBuyTotal != null) {
			tvBuyTotal.setText(buyTotal);
		}

	}

	@Override
	public void setDiff(String diff) {
		TextView tvDiff = this.getViewHolder().getDiffView();
		if (tvDiff != null) {
			tvDiff.setText(diff);
		}

	}

	@Override
	public void setMLAData(List<PriceDistribution> distributions, int maxLot, double total) {
		// Hands the distributions, maxLot and total to the object returned by createAdapter.
		this.createAdapter().setData(distributions, maxLot, total);
	}

	@Override
	public void setSellAort(String sellAort) {
		TextView tvSellAort = this.getViewHolder().getSellAortView();
		if (tvSellAort != null) {
			tvSellAort.setText(sellAort);
		}

	}

	@Override
	public void setSellTotal(String sellTotal) {
		TextView tvSellTotal = this.getViewHolder().getSellTotalView();
		if (tvSellTotal != null) {
			tvSellTotal.setText(sellTotal);
		}

	}

	// Column header label for the display mode at the given ordinal
	private final String getLotText(int type) {
		// type is an ordinal of LotDisplayMode. A value outside 0..values().length-1 throws
		// ArrayIndexOutOfBoundsException.
		LotDisplayMode mode = LotDisplayMode.values()[type];
		String text;
		switch (mode) {
			case BUY_LOT:
				text = ((ContractModel) this.getModel()).getBuyLotText();
				break;
			case SELL_LOT:
				text = ((ContractModel) this.getModel()).getSellLotText();
				break;
			case DAILY_LOT:
				text = ((ContractModel) this.getModel()).getDailyLotText();
				break;
			case DIFF:
				text = ((ContractModel) this.getModel()).getDifferencePercentText();
				break;
			case PERCENT:
				text = ((ContractModel) this.getModel()).getPercentText();
				break;
			// Reached only if LotDisplayMode has a constant not listed above.
			default:
				throw new NoWhenBranchMatchedException();
		}

		return text;
	}

	/**
	 * Labels two adjacent columns: the first for ordinal type and the second for type + 1. For
	 * example, type 2 labels them with ordinals 2 and 3. type must therefore be below the last
	 * ordinal.
	 */
	@Override
	public void setState(int type) {
		TextView tvFirstColumn = this.getViewHolder().getFirstColumnView();
		if (tvFirstColumn != null) {
			tvFirstColumn.setText(this.getLotText(type));
		}

		tvFirstColumn = this.getViewHolder().getSecondColumnView();
		if (tvFirstColumn != null) {
			tvFirstColumn.setText(this.getLotText(type + 1));
		}

		// Passes the same mode index to the object returned by createAdapter.
		this.createAdapter().setModeIndex(type);
	}

	@Override
	public void setTotalAort(String totalAort) {
		TextView tvTotalAort = this.getViewHolder().getTotalAortView();
		if (tvTotalAort != null) {
			tvTotalAort.setText(totalAort);
		}

	}

	@Override
	public void setTotalLot(String totalLot) {
		TextView tvTotalLot = this.getViewHolder().getTotalLotView();
		if (tvTotalLot != null) {
			tvTotalLot.setText(totalLot);
		}

	}

	@Override
	public void setUndirectAort(String undirectAort) {
		TextView tvUndirectAort = this.getViewHolder().getUndirectAortView();
		if (tvUndirectAort != null) {
			tvUndirectAort.setText(undirectAort);
		}

	}

	@Override
	public void setUndirectTotal(String undirectTotal) {
		TextView tvUndirectTotal = this.getViewHolder().getUndirectTotalView();
		if (tvUndirectTotal != null) {
			tvUndirectTotal.setText(undirectTotal);
		}

	}

	@Override
	public void showLoader() {
		MtxLoaderView loader = this.getViewHolder().getLoaderView();
		if (loader != null) {
			loader.show();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state is applied first, so an argument symbol handled below takes precedence over
		// it.
		if (savedInstanceState != null && savedInstanceState.containsKey("MLA_SYMBOL")) {
			((LevelAnalysisPresenter) this.getPresenter()).setCurrentSymbol(savedInstanceState.getString("MLA_SYMBOL"));
		}

		// A symbol passed in the arguments is applied once and then consumed
		if (this.getArguments() != null) {
			Bundle arguments = this.getArguments();
			if (arguments.containsKey("MLA_SYMBOL")) {
				BP presenter = this.getPresenter();
				arguments = this.getArguments();
				// A missing value falls back to the empty string.
				presenter.setCurrentSymbol(arguments.getString("MLA_SYMBOL", ""));
				arguments = this.getArguments();
				// Removing the key means that a recreated fragment restores only from saved state
				// and does not reapply the argument.
				arguments.remove("MLA_SYMBOL");
			}
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after super.onDestroyView, so the cache is emptied each time the view is torn down.
		this.clearCache();
	}

	public void clearCache() {
		HashMap cache = this.cache;
		if (cache != null) {
			cache.clear();
		}

	}

	/**
	 * Raw map that is emptied by clearCache; clearCache checks it for null.
	 */
	private HashMap cache;

}
