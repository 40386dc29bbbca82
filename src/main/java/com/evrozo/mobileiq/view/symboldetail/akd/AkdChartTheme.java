/*
 * Chart styling model for the AKD screen. It resolves the "other" label, the call center number,
 * the buy and sell slice colors and the segment font colors from the context passed at
 * construction. Each getter reads resources again on every call, so its results follow the current
 * configuration and theme.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evrozo.mobile.akdlibrary.view.AkdViewModel;
import com.evrozo.mobileiq.R;

import app.support.ThemeAttributeHelper;

import java.util.ArrayList;
import java.util.List;

public class AkdChartTheme extends AkdViewModel
{
	@Override
	public String getOtherLabel()
	{
		return getContext().getString(R.string.strAkdOther);
	}

	@Override
	public String getCallCenterPhoneNumber()
	{
		return getContext().getString(R.string.strAkdViewCallCenterTelNo);
	}

	@Override
	public List<Integer> getBuyingColors()
	{
		// Builds a new six-entry list on each call, in resource order 1 to 6, so a caller may
		// change it without affecting later calls.
		List<Integer> buyingColorList = new ArrayList<>();
		buyingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewBuyingColorListItem1));
		buyingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewBuyingColorListItem2));
		buyingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewBuyingColorListItem3));
		buyingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewBuyingColorListItem4));
		buyingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewBuyingColorListItem5));
		buyingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewBuyingColorListItem6));
		return buyingColorList;
	}

	@Override
	public List<Integer> getSellingColors()
	{
		// Same shape as the buying list: six colors in a new list on each call.
		List<Integer> sellingColorList = new ArrayList<>();
		sellingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewSellingColorListItem1));
		sellingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewSellingColorListItem2));
		sellingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewSellingColorListItem3));
		sellingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewSellingColorListItem4));
		sellingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewSellingColorListItem5));
		sellingColorList.add(ContextCompat.getColor(getContext(), R.color.akdViewSellingColorListItem6));
		return sellingColorList;
	}

	@Override
	public int getFontColor()
	{
		// Resolved from a theme attribute rather than a color resource, so the value depends on
		// the context's theme.
		return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.segment_light_font);
	}

	@Override
	public int getActiveFontColor()
	{
		return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.segment_light_active_font);
	}

	public AkdChartTheme(Context context)
	{
		// getContext() must give a usable context, since every getter reads resources through it.
		super(context);
	}
}
