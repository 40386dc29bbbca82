/*
 * Binds each license to a row showing its id, code, name, status and usage date range. The two
 * known status values map to string resources, and any other value shows a dash. Dates are parsed
 * with a fixed timestamp pattern and reformatted with the app config's date format, or dd/MM/yyyy
 * when that is unset.
 */
package app.license.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.session.ConfigManager;
import app.format.LocaleFormatter;
import app.license.res.LicenseLayoutIds;
import app.license.res.LicenseStatusStrings;
import app.license.res.LicenseViewIds;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import java.util.ArrayList;
import java.util.Date;

public class LicenseListAdapter extends BaseAdapter<LicenseList, LicenseListAdapter.LicenseViewHolder> {
	/**
	 * Parses the raw license timestamps and formats them for display.
	 */
	private LocaleFormatter dateHelper;
	
	/**
	 * Supplies the configured display date format.
	 */
	private ConfigManager settings;

	public LicenseListAdapter(Context context, LocaleFormatter dateHelper, ConfigManager settings) {
		super(context);

		this.dateHelper = dateHelper;
		
		this.settings = settings;

		// The adapter starts with an empty list until items are supplied.
		items = new ArrayList<>();
	}

	//region PUBLIC METHODS
	@Override
	public int getLayoutResId(int viewType) {
		return LicenseLayoutIds.licenseItemLayout;
	}

	@Override
	public LicenseViewHolder createViewHolder(View itemView) {
		return new LicenseViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(LicenseViewHolder holder, int position) {
		LicenseList item = items.get(position);

		// The numeric id is converted to a string so setText shows it as text rather than as a
		// resource id.
		holder.idText.setText(String.valueOf(item.getLicenseID()));
		holder.codeText.setText(item.getLicenseCode());
		holder.nameText.setText(item.getName());

		// OPEN and CLOSE map to their string resources; any other status, including null, falls
		// through to a dash.
		if (item.getStatus() == LicenseList.LicenseStatusType.OPEN) {
			holder.statusText.setText(LicenseStatusStrings.openStatusText);

		} else if (item.getStatus() == LicenseList.LicenseStatusType.CLOSE) {
			holder.statusText.setText(LicenseStatusStrings.closeStatusText);

		} else {
			holder.statusText.setText("-");
		}

		// The start date is always parsed; the end date is parsed only when present and otherwise
		// stays null.
		Date startDate = dateHelper.parseDate(item.getUseStartDate(), "yyyy-MM-dd'T'HH:mm:ss");
		Date endDate = null;

		if (item.getUseEndDate() != null) {
			endDate = dateHelper.parseDate(item.getUseEndDate(), "yyyy-MM-dd'T'HH:mm:ss");
		}

		String dateFormat;
		
		// The configured format wins only when it is non-null and non-empty; otherwise dd/MM/yyyy
		// is used.
		if(settings.getAppConfig().getK001().getDateFormat() != null &&
				!settings.getAppConfig().getK001().getDateFormat().equals("")) {
			dateFormat = settings.getAppConfig().getK001().getDateFormat();
		}
		else {//default format dd/MM/yyyy
			dateFormat = "dd/MM/yyyy";
		}

		// The range always ends with " - ", and the end date is appended only when present, so an
		// open-ended license shows just its start followed by the dash.
		String dateRange = dateHelper.formatDate(startDate, dateFormat) + " - ";

		if (endDate != null) {
			dateRange += dateHelper.formatDate(endDate, dateFormat);
		}

		holder.dateText.setText(dateRange);
	}
	//endregion

	//region VIEWHOLDER CLASS
	public static class LicenseViewHolder extends RecyclerView.ViewHolder {
		private MtxTextView idText;
		private MtxTextView codeText;
		private MtxTextView nameText;
		private MtxTextView statusText;
		private MtxTextView dateText;

		/**
		 * The five row views are looked up once per holder and reused on each bind.
		 */
		public LicenseViewHolder(View itemView) {
			super(itemView);

			idText 		= (MtxTextView) itemView.findViewById(LicenseViewIds.idTextId);
			codeText 	= (MtxTextView) itemView.findViewById(LicenseViewIds.codeTextId);
			nameText 	= (MtxTextView) itemView.findViewById(LicenseViewIds.nameTextId);
			statusText 	= (MtxTextView) itemView.findViewById(LicenseViewIds.statusTextId);
			dateText 	= (MtxTextView) itemView.findViewById(LicenseViewIds.dateTextId);
		}
	}
	//endregion
}
