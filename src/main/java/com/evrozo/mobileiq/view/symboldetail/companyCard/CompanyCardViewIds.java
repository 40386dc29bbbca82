/*
 * Maps each part of the shared company card view to a fixed view id in this app's layout
 * resources. The ids cover the loader, the scroll container, the recycler view, the company detail
 * text fields, the no-symbol message, three section titles and the list column titles. Every
 * getter returns an R.id value, except the header getter, which returns zero.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import com.evrozo.companycard.view.CompanyCardViewBase;
import com.evrozo.mobileiq.R;

public final class CompanyCardViewIds extends CompanyCardViewBase {
    // not present in this layout
    @Override
    public int getHeaderViewId() {
        // Zero is not a valid Android resource id, so no view can be found under it; anything
        // looked up with this id comes back absent.
        return 0x00000000;
    }

    @Override
    public int getLoaderViewId() {
        return R.id.loaderView;
    }

    @Override
    public int getContentScrollViewId() {
        return R.id.nsv_content;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.company_card_recyclerview;
    }

    @Override
    public int getAddressViewId() {
        return R.id.company_card_view_textview_address;
    }

    @Override
    public int getCompanyCapitalViewId() {
        return R.id.company_card_view_textview_capital;
    }

    @Override
    public int getCapitalColumnTitleViewId() {
        return R.id.company_card_textview_list_title_capital;
    }

    @Override
    public int getCompanyDescriptionViewId() {
        return R.id.company_card_view_textview_desc;
    }

    @Override
    public int getFaxViewId() {
        return R.id.company_card_view_textview_fax;
    }

    @Override
    public int getNoSymbolSelectedViewId() {
        return R.id.tv_no_symbol_selected;
    }

    @Override
    public int getParticipationNameColumnTitleViewId() {
        return R.id.company_card_textview_list_title_participate_name;
    }

    @Override
    public int getPartnerTypeColumnTitleViewId() {
        return R.id.company_card_textview_list_title_partner_type_title;
    }

    @Override
    public int getPercentageColumnTitleViewId() {
        return R.id.company_card_textview_list_title_percentage;
    }

    @Override
    public int getPhoneViewId() {
        return R.id.company_card_view_textview_phone;
    }

    /**
     * The participations, partners and positions section titles each have their own id, so each
     * section heading can be set on its own.
     */
    @Override
    public int getParticipationsSectionTitleViewId() {
        return R.id.company_card_textview_section_title_participations;
    }

    @Override
    public int getPartnersSectionTitleViewId() {
        return R.id.company_card_textview_section_title_partners;
    }

    @Override
    public int getPositionsSectionTitleViewId() {
        return R.id.company_card_textview_section_title_positions;
    }

    @Override
    public int getSectorViewId() {
        return R.id.company_card_view_textview_sector;
    }

    @Override
    public int getTitleColumnTitleViewId() {
        return R.id.company_card_textview_list_title_title;
    }

    @Override
    public int getValueColumnTitleViewId() {
        return R.id.company_card_textview_list_title_value;
    }

    @Override
    public int getWebsiteViewId() {
        return R.id.company_card_view_textview_web;
    }
}
