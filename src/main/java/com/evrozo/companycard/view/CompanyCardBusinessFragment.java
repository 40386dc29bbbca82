/*
 * Implements a base fragment for a company card screen. The top part shows contact details, and
 * the bottom part switches between partner, participation and position sections inside one shared
 * RecyclerView. Tab clicks only forward the chosen section to the presenter through
 * setCardSection. The CompanyCardView callbacks setCompanyCard and setCompanyCardUI do the view
 * work: they toggle visibility, swap adapters, build rows and mark tabs. The presenter holds the
 * symbol and fraction digits, and the fragment reads them back as needed. The number formatter and
 * market data requester are written from outside by CompanyCardFragmentInjector, and capital
 * formatting depends on both.
 */
package com.evrozo.companycard.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.companycard.adapter.CompanyCardAdapter;
import app.companycard.adapter.CompanyCardViewHolder;
import app.companycard.adapter.PositionAdapter;
import app.companycard.adapter.PositionItem;
import app.companycard.adapter.PositionViewHolder;
import app.shareholder.HolderRole;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessFragment;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.dumrul.rest.models.companyCard.CompanyCardPartItem;
import com.belmenex.dumrul.rest.models.companyCard.CompanyCardPositionItem;
import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses fix the model, view holder, view, presenter and message-view types and supply the two
 * adapters. The model type must provide the int titles that label the position rows.
 */
public abstract class CompanyCardBusinessFragment<RM extends PositionColumnProvider,
        VH extends CompanyCardViewBase, VC extends CompanyCardView, BP extends CompanyCardBusinessPresenter<VC, RM>,
        VE extends CompanyCardMessageView> extends BusinessFragment<RM, VH, VC, BP, VE>

        implements CompanyCardView {

    private HashMap _$_findViewCache;
    /**
     * Assigned from outside through CompanyCardFragmentInjector. setCompanyCardUI dereferences it
     * without a null check whenever the response has a capital, so it must be set before then.
     */
    public NumberFormatter numberFormatHelper;

    /**
     * Injected the same way. It is used only to look up the fraction digits for the capital
     * figure, keyed by the presenter's current symbol.
     */
    public MarketDataRequester symbolManager;

    /**
     * Keeps the empty text and the content layout mutually exclusive. A null or zero-length symbol
     * shows only the empty text, and any other symbol shows only the content. Each view is
     * null-checked, so a holder lacking one of them simply skips it.
     */
    private final void updateEmptyState() {
        CharSequence symbol = this.getPresenter().getSymbol();
        boolean isSymbolNullOrEmpty = symbol == null || symbol.length() == 0;
        if (isSymbolNullOrEmpty) {
            TextView emptyTextView = this.getViewHolder().getEmptyTextView();
            if (emptyTextView != null) {
                emptyTextView.setVisibility(View.VISIBLE);
            }

            FrameLayout contentLayout = this.getViewHolder().getContentLayout();
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            TextView emptyTextView = this.getViewHolder().getEmptyTextView();
            if (emptyTextView != null) {
                emptyTextView.setVisibility(View.GONE);
            }

            FrameLayout contentLayout = this.getViewHolder().getContentLayout();
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The presenter is updated first because updateEmptyState reads the symbol back from it.
     * Swapping the two calls would apply the empty state of the previous symbol.
     */
    public final void setSymbol(String symbol) {
        this.getPresenter().setSymbol(symbol);
        this.updateEmptyState();
    }

    public final NumberFormatter getNumberFormatHelper() {
        return numberFormatHelper;
    }

    /**
     * Runs in this order: empty state from the presenter's symbol, a vertical LinearLayoutManager
     * for the shared list, the three tab listeners, and finally a request for the PARTNER section
     * so the screen opens on partners. The listeners do not touch views; they only pass a
     * HolderRole to the presenter.
     */
    @Override
    protected void bindViewHolder(VH viewHolder) {
        this.updateEmptyState();
        RecyclerView recyclerView = this.getViewHolder().getRecyclerView();
        if (recyclerView != null) {
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // re-measuring on item updates.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(layoutManager);
        }

        TextView partnerTab = this.getViewHolder().getPartnerTab();
        if (partnerTab != null) {
            partnerTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getPresenter().setCardSection(HolderRole.PARTNER);
                }
            });
        }

        TextView participationTab = this.getViewHolder().getParticipationTab();
        if (participationTab != null) {
            participationTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getPresenter().setCardSection(HolderRole.PARTICIPATION);
                }
            });
        }

        TextView positionTab = this.getViewHolder().getPositionTab();
        if (positionTab != null) {
            positionTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getPresenter().setCardSection(HolderRole.POSITION);
                }
            });
        }

        this.getPresenter().setCardSection(HolderRole.PARTNER);
    }

    /**
     * The loader calls do nothing when the holder has no loader view.
     */
    @Override
    public void hideLoader() {
        MtxLoaderView loaderView = this.getViewHolder().getLoaderView();
        if (loaderView != null) {
            loaderView.hide();
        }

    }

    /**
     * Applies the visibility table for a section. PARTNER shows partner info, partner list and
     * footer. PARTICIPATION hides partner info and shows the participation list alongside the
     * partner list and footer. POSITION shows only the position header and position list. A null
     * section throws NullPointerException from the switch.
     */
    @Override
    public void setBottomSectionPart(HolderRole companyCardSection) {
        TextView view;
        switch (companyCardSection) {
            case PARTNER:
                view = this.getViewHolder().getPartnerInfoView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getViewHolder().getPartnerListView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getViewHolder().getPartnerFooterView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getViewHolder().getParticipationListView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getViewHolder().getPositionHeaderView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getViewHolder().getPositionListView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                break;
            case PARTICIPATION:
                view = this.getViewHolder().getPartnerInfoView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getViewHolder().getPartnerListView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getViewHolder().getPartnerFooterView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getViewHolder().getParticipationListView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getViewHolder().getPositionHeaderView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getViewHolder().getPositionListView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                break;
            case POSITION:
                view = this.getViewHolder().getPartnerInfoView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getViewHolder().getPartnerListView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getViewHolder().getPartnerFooterView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getViewHolder().getParticipationListView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                view = this.getViewHolder().getPositionHeaderView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                view = this.getViewHolder().getPositionListView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
        }

    }

    /**
     * Sections are toggled first, even when the response holds no data for the chosen section.
     * Each data branch runs only when the response and its list or position object are non-null.
     * Otherwise the adapter, its items and the tab selection stay as they were.
     */
    @Override
    public void setCompanyCard(CompanyCardResponseItem companyCardResponseItem, HolderRole companyCardSection) {
        this.setBottomSectionPart(companyCardSection);
        switch (companyCardSection) {
            case PARTNER:
                // Copies into a new ArrayList so the adapter gets its own list instead of the
                // response's collection.
                ArrayList<CompanyCardPartItem> partnerList = new ArrayList<>();
                if (companyCardResponseItem != null && companyCardResponseItem.getPartners() != null) {
                    partnerList.addAll(companyCardResponseItem.getPartners());
                    RecyclerView recyclerView = this.getViewHolder().getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.setAdapter(this.getPartnerAdapter());
                    }

                    this.getPartnerAdapter().setItems(partnerList);
                    // Decimal places come from the presenter here, while the capital figure in
                    // setCompanyCardUI takes them from symbolManager.
                    this.getPartnerAdapter().setDecimalPlaces(this.getPresenter().getFractionDigits());
                    // Each branch marks exactly one tab selected, the one whose data was just
                    // loaded, and clears the other two.
                    TextView tabView = this.getViewHolder().getPartnerTab();
                    if (tabView != null) {
                        tabView.setSelected(true);
                    }

                    tabView = this.getViewHolder().getParticipationTab();
                    if (tabView != null) {
                        tabView.setSelected(false);
                    }

                    tabView = this.getViewHolder().getPositionTab();
                    if (tabView != null) {
                        tabView.setSelected(false);
                    }
                }
                break;
            case POSITION:
                // Flattens the position object into title/value rows for the position adapter.
                if (companyCardResponseItem != null && companyCardResponseItem.getPosition() != null) {
                    CompanyCardPositionItem companyCardPositionItem = companyCardResponseItem.getPosition();
                    ArrayList<PositionItem> positionItemList = new ArrayList<>();
                    RecyclerView recyclerView = this.getViewHolder().getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.setAdapter(this.getPositionAdapter());
                    }

                    this.getPositionAdapter().setDecimalPlaces(this.getPresenter().getFractionDigits());
                    // Builds up to six rows in fixed order: curPosAsset, curPosLiability,
                    // curPosNet, masterAccountPosNet, derPosNet, noncacheLoan. A null field is
                    // skipped, not shown as zero. For example, if only curPosAsset 100.0 and
                    // curPosNet 40.0 are set, two rows result, asset first and net second.
                    if (companyCardPositionItem.getCurPosAsset() != null) {
                        // The title comes from the model through PositionColumnProvider, which RM
                        // already extends. The value is unboxed from the response's non-null
                        // field.
                        int value = ((PositionColumnProvider) this.getModel()).getCurPosAssetTitle();
                        double curPosAsset = companyCardPositionItem.getCurPosAsset();
                        positionItemList.add(new PositionItem(value, curPosAsset));
                    }

                    if (companyCardPositionItem.getCurPosLiability() != null) {
                        int value = ((PositionColumnProvider) this.getModel()).getCurPosLiabilityTitle();
                        double curPosLiability = companyCardPositionItem.getCurPosLiability();
                        positionItemList.add(new PositionItem(value, curPosLiability));
                    }

                    if (companyCardPositionItem.getCurPosNet() != null) {
                        int value = ((PositionColumnProvider) this.getModel()).getCurPosNetTitle();
                        double curPosNet = companyCardPositionItem.getCurPosNet();
                        positionItemList.add(new PositionItem(value, curPosNet));
                    }

                    if (companyCardPositionItem.getMasterAccountPosNet() != null) {
                        int value = ((PositionColumnProvider) this.getModel()).getMasterAccountPosNetTitle();
                        double masterAccountPosNet = companyCardPositionItem.getMasterAccountPosNet();
                        positionItemList.add(new PositionItem(value, masterAccountPosNet));
                    }

                    if (companyCardPositionItem.getDerPosNet() != null) {
                        int value = ((PositionColumnProvider) this.getModel()).getDerPosNetTitle();
                        double derPosNet = companyCardPositionItem.getDerPosNet();
                        positionItemList.add(new PositionItem(value, derPosNet));
                    }

                    if (companyCardPositionItem.getNoncacheLoan() != null) {
                        int value = ((PositionColumnProvider) this.getModel()).getNoncacheLoanTitle();
                        double noncacheLoan = companyCardPositionItem.getNoncacheLoan();
                        positionItemList.add(new PositionItem(value, noncacheLoan));
                    }

                    TextView tabView = this.getViewHolder().getPartnerTab();
                    if (tabView != null) {
                        tabView.setSelected(false);
                    }

                    tabView = this.getViewHolder().getParticipationTab();
                    if (tabView != null) {
                        tabView.setSelected(false);
                    }

                    tabView = this.getViewHolder().getPositionTab();
                    if (tabView != null) {
                        tabView.setSelected(true);
                    }

                    // Items are handed to the adapter only after every row is built, so it
                    // receives the complete list in one call.
                    this.getPositionAdapter().setItems(positionItemList);
                }
                break;
            // Follows the PARTNER flow with the participations list. Both sections share
            // getPartnerAdapter, so switching between them replaces that adapter's items.
            case PARTICIPATION:
                ArrayList<CompanyCardPartItem> participationList = new ArrayList<>();
                if (companyCardResponseItem != null && companyCardResponseItem.getParticipations() != null) {
                    participationList.addAll(companyCardResponseItem.getParticipations());
                    RecyclerView recyclerView = this.getViewHolder().getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.setAdapter(this.getPartnerAdapter());
                    }

                    this.getPartnerAdapter().setItems(participationList);
                    this.getPartnerAdapter().setDecimalPlaces(this.getPresenter().getFractionDigits());
                    TextView tabView = this.getViewHolder().getPartnerTab();
                    if (tabView != null) {
                        tabView.setSelected(false);
                    }

                    tabView = this.getViewHolder().getParticipationTab();
                    if (tabView != null) {
                        tabView.setSelected(true);
                    }

                    tabView = this.getViewHolder().getPositionTab();
                    if (tabView != null) {
                        tabView.setSelected(false);
                    }
                }
        }

    }

    /**
     * Fills the contact fields, setting null text on each when the response is null. Capital is
     * first written with String.valueOf and then either overwritten with formatted text and shown,
     * or hidden. Click handlers are reassigned on every call, and the method ends by forcing the
     * PARTNER layout whatever section was showing.
     */
    @Override
    public void setCompanyCardUI(CompanyCardResponseItem companyCardResponseItem) {
        TextView textView = this.getViewHolder().getFaxNoView();
        if (textView != null) {
            textView.setText(companyCardResponseItem != null ? companyCardResponseItem.getFaxNo() : null);
        }

        textView = this.getViewHolder().getActivityAreaView();
        if (textView != null) {
            textView.setText(companyCardResponseItem != null ? companyCardResponseItem.getActivityArea() : null);
        }

        textView = this.getViewHolder().getAddressView();
        if (textView != null) {
            textView.setText(companyCardResponseItem != null ? companyCardResponseItem.getAddress() : null);
        }

        textView = this.getViewHolder().getPhoneView();
        if (textView != null) {
            textView.setText(companyCardResponseItem != null ? companyCardResponseItem.getPhoneNo() : null);
        }

        textView = this.getViewHolder().getWebSiteView();
        if (textView != null) {
            textView.setText(companyCardResponseItem != null ? companyCardResponseItem.getWebSite() : null);
        }

        textView = this.getViewHolder().getDescriptionView();
        if (textView != null) {
            textView.setText(companyCardResponseItem != null ? companyCardResponseItem.getDescription() : null);
        }

        textView = this.getViewHolder().getCapitalView();
        if (textView != null) {
            textView.setText(String.valueOf(companyCardResponseItem != null ? companyCardResponseItem.getCapital() : null));
        }

        double capital;
        // A non-null capital is formatted with the symbol's fraction digits. For example, capital
        // 2500.0 with getFractionDigits returning 2 calls formatFixed(2500.0, 2), and the view is
        // then made visible. A null capital or null response leaves the capital view GONE.
        if (companyCardResponseItem != null && companyCardResponseItem.getCapital() != null) {
            textView = this.getViewHolder().getCapitalView();
            if (textView != null) {
                NumberFormatter formatter = this.numberFormatHelper;
                capital = companyCardResponseItem.getCapital();
                int decPlaces = this.symbolManager.getFractionDigits(this.getPresenter().getSymbol());
                String value = formatter.formatFixed(capital, decPlaces);
                textView.setText(value);
            }

            textView = this.getViewHolder().getCapitalView();
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            textView = this.getViewHolder().getCapitalView();
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }

        // Each handler reads the view's text at click time, not the response field, and passes it
        // to the message-view listener's openMap, openDialer or openWebsite.
        textView = this.getViewHolder().getAddressView();
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    VE viewEvents = getViewListener();
                    TextView addressView = getViewHolder().getAddressView();
                    viewEvents.openMap(String.valueOf(addressView != null ? addressView.getText() : null));
                }
            });
        }

        textView = this.getViewHolder().getPhoneView();
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    VE viewEvents = getViewListener();
                    TextView phoneView = getViewHolder().getPhoneView();
                    viewEvents.openDialer(String.valueOf(phoneView != null ? phoneView.getText() : null));
                }
            });
        }

        textView = this.getViewHolder().getWebSiteView();
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    VE viewEvents = getViewListener();
                    TextView webSiteView = getViewHolder().getWebSiteView();
                    viewEvents.openWebsite(String.valueOf(webSiteView != null ? webSiteView.getText() : null));
                }
            });
        }

        // Only the bottom visibility is reset to the partner layout. Tab selection and the
        // RecyclerView adapter are left as they were.
        this.setBottomSectionPart(HolderRole.PARTNER);
    }

    @Override
    public void showLoader() {
        MtxLoaderView loaderView = this.getViewHolder().getLoaderView();
        if (loaderView != null) {
            loaderView.show();
        }

    }

    /**
     * Subclasses provide the adapter that renders the PositionItem rows built in setCompanyCard.
     */
    protected abstract PositionAdapter<? extends PositionViewHolder> getPositionAdapter();

    /**
     * This single adapter serves both the partner and participation sections.
     */
    protected abstract CompanyCardAdapter<? extends CompanyCardViewHolder> getPartnerAdapter();

    /**
     * Copies an optional "SYMBOL" argument into the presenter. Missing arguments or a missing key
     * leave the presenter's symbol untouched. The empty state is not refreshed here;
     * bindViewHolder and setSymbol apply it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey("SYMBOL")) {
                BP presenter = this.getPresenter();
                Bundle symbolArguments = getArguments();
                presenter.setSymbol(symbolArguments.getString("SYMBOL"));
            }
        }

    }

    /**
     * Clears the view cache together with the view teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * A null cache is skipped.
     */
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
