/*
 * Lists the content entries of one category and reports selections. setupView reads its
 * identifiers from the arguments and prepares the list and adapter. On each attach, getContentData
 * asks ContentViewModel for the category's content, and handleContent logs progress, shows an
 * error dialog or fills the adapter. Selecting a row fires a separate analytics request, whose
 * result is only logged, and hands the entry to the host's view interface.
 */
package com.belmenex.cmsuilibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.cmsuilibrary.ui.view.ContentItemView;
import com.belmenex.cmsuilibrary.ui.view.ItemClickListener;

import app.models.upload.ResultEnvelope;
import app.cms.ui.R;
import app.ui.adapters.rows.ContentListAdapter;
import app.model.content.ContentEntry;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.exception.ResponseApiException;

import java.util.ArrayList;
import java.util.List;

public class CmsUiView extends CustomView<ContentViewModel, ContentItemView> implements ItemClickListener {

    MtxTextView categoryNameText;

    /**
     * categoryId and corporationId feed the content query. accountId, corporationId, appVersion
     * and deviceId feed the analytics call.
     */
    private String categoryId, corporationId, deviceId, appVersion;
    private DividerItemDecoration dividerItemDecoration;
    private ContentListAdapter contentAdapter;
    private int accountId;

    public CmsUiView(Context context) {
        super(context);
    }

    public CmsUiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsUiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This is read only in setupView, so it must be set before setup to take effect; null leaves
     * the list without dividers.
     */
    public void setDividerItemDecoration(DividerItemDecoration dividerItemDecoration) {
        this.dividerItemDecoration = dividerItemDecoration;
    }

    @Override
    protected Class<ContentViewModel> getViewModelClass() {
        return ContentViewModel.class;
    }

    /**
     * The content is requested on every attach, so a detach and reattach loads the category again.
     */
    @Override
    protected void onViewAttached() {
        getContentData();
    }

    @Override
    protected void onViewDetached() {

    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

    }

    /**
     * args is dereferenced without a check, so setup requires arguments. The id is read as an int
     * and turned into text, so a missing CATEGORYID becomes "0".
     */
    @Override
    public void setupView(Context context, Bundle args) {
        LayoutInflater.from(context).inflate(R.layout.cms_ui_view, this, true);

        //Get Extra
        categoryId = String.valueOf(args.getInt("CATEGORYID"));
        corporationId = args.getString("CORPORATIONID");
        appVersion = args.getString("APPVERSION");
        deviceId = args.getString("DEVICEID");
        // getInt already returns 0 for a missing key, the same as the catch fallback.
        try {
            accountId = args.getInt("MATRIKSID");
        } catch (Exception e) {
            accountId = 0;
        }

        categoryNameText = getRootView().findViewById(R.id.category_name_text);
        RecyclerView recyclerView = getRootView().findViewById(R.id.recycler_view);

        // The header shows whenever the key is present, whatever its value.
        if (args.containsKey("CATEGORYNAME")) {
            categoryNameText.setVisibility(VISIBLE);
            categoryNameText.setText(args.getString("CATEGORYNAME"));
        } else {
            categoryNameText.setVisibility(GONE);
        }
        if (dividerItemDecoration != null) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        contentAdapter = new ContentListAdapter();
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.setListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each emission takes one branch. Null and LOADING only log. ERROR shows an alert: with no
     * throwable it uses the resource's message, and with any throwable other than
     * ResponseApiException it uses a fixed string resource. A ResponseApiException returns with no
     * alert or log, and any other status is treated as success.
     */
    private void handleContent(Resource response) {

        if (response == null) {
            Log.e("CMSUIVIEW getContent", "response null");
        } else if (response.status == ResourceStatus.LOADING) {

            Log.e("CMSUIVIEW getContent", "loadding");
        } else if (response.status == ResourceStatus.ERROR) {

            String errorMessage;
            if (response.throwable == null) {
                errorMessage = response.message;
            } else if (response.throwable instanceof ResponseApiException) {

                return;
            } else {
                errorMessage = getString2(R.string.styleBody);
            }
            showErrorAlert(errorMessage);
            Log.e("CMSUIVIEW getContent", errorMessage);
        } else {

            //Set Items

            List<ContentEntry> contentEntries = (List<ContentEntry>) response.data;
            // The payload is cast unchecked, so the view model must emit a List<ContentEntry>
            // here; the adapter receives the whole list at once.
            contentAdapter.setItems(contentEntries);

        }
    }

    /**
     * Reports an opened entry, keyed by its id as text. The outcome is only logged: a null
     * envelope or result throws inside the try and is printed instead of crashing.
     */
    private void fetchAnalytics(String id) {

        viewModel.loadResult(accountId, corporationId, appVersion, deviceId, id).observe(owner, response -> {

            if (response == null) {
                Log.e("CMSUIVIEW Analtic", "response null");
            } else if (response.status == ResourceStatus.LOADING) {

                Log.e("CMSUIVIEW Analtic", "loadding");
            } else if (response.status == ResourceStatus.ERROR) {

                Log.e("CMSUIVIEW Analtic", "errMessage");
            } else {

                try {
                    ResultEnvelope resultEnvelope = response.data;
                    Log.e("CMSUIVIEW Analtic", resultEnvelope.getResult().getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Same single-button error dialog as the detail view; the empty listener means dismissal has
     * no other effect.
     */
    private void showErrorAlert(String errorMessage) {

        List<DialogItem> dialogItemList = new ArrayList<>();
        DialogItem okItem = new DialogItem();
        okItem.setText(getResources().getString(R.string.styleCaption));
        okItem.setType(ButtonType.ButtonTypeCancel);
        dialogItemList.add(okItem);

        DialogData dialogData = new DialogData();
        dialogData.setTitle(getResources().getString(R.string.styleDialog));
        dialogData.setMessage(errorMessage);
        dialogData.setType(AlertType.AlertTypeError);
        dialogData.setButtons(dialogItemList);
        dialogData.setButtonListener(button -> {

        });

        viewInterface.showAlert(dialogData);

    }

    /**
     * The observer is tied to owner, so handleContent stops receiving updates once that owner is
     * destroyed.
     */
    private void getContentData() {

        viewModel.loadContent(categoryId, corporationId).observe(owner, this::handleContent);
    }

    /**
     * Analytics starts before navigation and neither waits for the other, so a slow or failed
     * analytics call never delays showing the entry.
     */
    @Override
    public void onItemSelected(ContentEntry contentEntry) {

        fetchAnalytics(String.valueOf(contentEntry.getContentItem().getContentID()));
        viewInterface.showContentItem(contentEntry);
    }
}
