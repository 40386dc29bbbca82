/*
 * Shows the notification center: the presenter inflates the message list into the container and
 * reports item taps and clicks on its click listener back here. A category picker, built once in
 * onCreate, is refilled from the presenter's categories each time it opens, and the first chosen
 * result goes back through onSubmit. An options-menu item opens a popup with delete and
 * mark-all-read actions. Tapping a notification that carries an action opens
 * IQNotificationActivity with the action details as extras. The presenter must be set through
 * NotificationCenterInjector before the view is created.
 */
package com.evrozo.mobileiq.view.notification2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.datatable.StringListView;
import com.evrozo.mobileiq.view.notification.IQNotificationActivity;

import app.response.KeyValueItem;
import app.response.NotificationItem2;
import app.response.SymbolAction;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.message.list.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenterFragment extends BaseChildFragment implements PickerListener, MessageAdapter.ItemActionListener {

    /**
     * Built once in onCreate and reused; showCategoryDialog sets its values before each show.
     */
    private FragmentHost categoryDialog;
    /**
     * Set in onPrepareOptionsMenu; showPopupMenu anchors the popup under it.
     */
    private LinearLayout actionView;

    NotificationCenterPresenter presenter;

    @Override
    protected int provideLayoutRes() {
        return R.layout.notification_center_view;
    }

    private void showCategoryDialog() {
        // With no categories the dialog is not shown.
        if (!presenter.getNotifications().getCategories().isEmpty()) {
            categoryDialog.setSavedArguments(presenter.getNotifications().getCategories().toArray());
            categoryDialog.reset();
        }
    }

    private void onMoreClicked(MenuItem item, View view) {
        // Sends the action-view click through onOptionsItemSelected, so it follows the same path as a menu item
        // selection.
        onOptionsItemSelected(item);
    }

    private void onPopupItemSelected(StringListView popup, int index, String item) {
        // The popup closes first, whatever was chosen.
        popup.dismiss();
        // With no messages both actions are skipped.
        if (!presenter.getNotifications().getMessages().isEmpty()) {
            // Matches by label text, so these strings must be the same ones showPopupMenu adds.
            if (item.equals(getString(R.string.all_delete))) {
                presenter.getNotifications().deleteSelected();
            } else if (item.equals(getString(R.string.str_all_read_mark))) {
                presenter.getNotifications().markAllAsRead();
            }
        }
    }

    private void showPopupMenu() {
        List<String> menuItems = new ArrayList<>();
        menuItems.add(getString(R.string.all_delete));
        menuItems.add(getString(R.string.str_all_read_mark));

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_list_with_arrow, null);
        StringListView popup = new StringListView(contentView, menuItems);
        // 180 dp wide, dropped down below the menu's action view.
        popup.setWidthDp(180);
        popup.setOnItemClickListener((index, item) -> onPopupItemSelected(popup, index, item));
        popup.showAsDropDown(actionView);
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost fragment) {
        // Only the categories dialog is bound; rows of any other dialog are left as inflated.
        if (fragment.getTag().equals("CategoriesDialog")) {
            TextView textView = view.findViewById(R.id.tv_desc);
            textView.setText(item.getValue(KeyValueItem.class).getValue());
        }
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost fragment) {

    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost fragment) {
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_show_more) {
            showPopupMenu();
        }
        // The base handler runs for every item, the show-more one included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDismissed(FragmentHost fragment) {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_show_more);
        // An item with a custom action view does not dispatch its own clicks to
        // onOptionsItemSelected, so this listener routes them there.
        actionView = (LinearLayout) item.getActionView();
        actionView.setOnClickListener((view) -> onMoreClicked(item, view));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onActionClicked(String tag, FragmentHost fragment) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, including after returning from IQNotificationActivity.
        presenter.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value arrays start null; showCategoryDialog sets them before each show.
        FragmentBuilder category = new FragmentBuilder(getChildFragmentManager(),
                "CategoriesDialog",
                null,
                null,
                false,
                R.style.DialogSnack,
                R.layout.simple_dialog_5,
                R.layout.simple_snack_dialog_cell);

        category.setPriority(80);
        category.addOption(R.id.tv_title, getContext().getString(R.string.str_choose_category));
        categoryDialog = category.build();
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.notification_center);
    }

    @Override
    public void onSubmit(ArrayList<Object> results, FragmentHost fragment) {
        // Only the first result is used.
        presenter.selectCategory((KeyValueItem) results.get(0));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_message_box, menu);
    }

    @Override
    protected void onFragmentViewCreated(View mainView) {
        super.onFragmentViewCreated(mainView);

        ViewGroup container = mainView.findViewById(R.id.container);

        // The presenter inflates its list into this container; the listeners are set right after.
        presenter.attachToContainer(container);
        presenter.setItemActionListener(this);
        presenter.setClickListener(() -> showCategoryDialog());
    }

    @Override
    public void onItemSelected(NotificationItem2 item) {

    }

    @Override
    public void onItemClicked(NotificationItem2 item) {
        SymbolAction data = item.getData();
        // Items with no data or no action do nothing on tap.
        if (data != null && data.getAction() != null) {
            Intent intent = new Intent(getActivity(), IQNotificationActivity.class);

            Bundle bundle = new Bundle();
            if (data.getAction() != null) {
                // The action is stored by its service key under "action", and the symbol under
                // "symbol" when present.
                bundle.putString("action", data.getAction().getServiceKey());
            }
            if (data.getSymbol() != null) {
                bundle.putString("symbol", data.getSymbol());
            }
            // The news or content item and the address to open, each left out when null.
            if (data.getItemId() != null) {
                bundle.putString("itemId", data.getItemId());
            }
            if (data.getUrl() != null) {
                bundle.putString("url", data.getUrl());
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
