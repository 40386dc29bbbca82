/*
 * Shows one RaisingFallingVolume table type, read from the arguments that newInstance builds. It
 * also serves as the callback contract for the embedded rank-message table. onCreate reads the
 * arguments and onFragmentViewCreated finds and attaches the table. The table's subscription to
 * the volume feed then follows the lifecycle: it subscribes on resume and on network restore, and
 * unsubscribes on pause. The subtitle and header layout are chosen from the action menu, the
 * title-change flag, the table type and the user's trade permission.
 */
package com.evrozo.mobileiq.view.raisingfallingvolume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.mobile.datatable.ui.rankMessage.DataTableWithRankMessageView;
import com.evrozo.mobile.datatable.ui.rankMessage.RankMessageAdapter;
import com.evrozo.mobile.datatable.ui.rankMessage.RankMessageViewContract;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.evrozo.radix.messages.Ranker;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import javax.inject.Inject;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.menu.sort.MenuFinder;
import app.trading.codes.LicenseType;

public class RaisingFallingVolumeFragment extends BaseChildFragment implements RankMessageViewContract {

    public static final String TABLE_TYPE = "TABLE_TYPE";

    public static final String WARRANT_MENU = "WARRANT_MENU";
    /**
     * The key spelling is stored in saved arguments; newInstance and onCreate both go through this
     * constant, so change it only here.
     */
    public static final String TTILE_CHANGE = "TTILE_CHANGE";

    /**
     * This is null when no arguments or type were given, and both createContentView and the
     * title-change branch of getSubtitle call equals on it.
     */
    private RaisingFallingVolume volumeType;
    @Inject
    NumberFormatter dataProvider;

    @Inject
    MarketDataRequester symbolRepository;

    private ActionMenu actionMenu;

    private DataTableWithRankMessageView dataTable;

    @Inject
    MenuFinder actionMenuTitleProvider;
    private boolean isTitleChange;

    @Inject
    LoginManager permissions;

    /**
     * This returns only the argument Bundle, not a fragment. The menu key is left out when it is
     * null, so onCreate leaves actionMenu null and getSubtitle falls through to the other
     * branches.
     */
    public static Bundle newInstance(ActionMenu actionMenu, RaisingFallingVolume volumeType, boolean isTitleChange) {
        Bundle b = new Bundle();
        b.putSerializable(TABLE_TYPE, volumeType);
        b.putBoolean(TTILE_CHANGE, isTitleChange);
        if (actionMenu != null) {
            b.putSerializable(WARRANT_MENU, actionMenu);
        }
        return b;
    }


    /**
     * This is true when the user has the PD2-or-PD1 pool, or holds neither a PD1 nor a KD1
     * license. For example, a user with only a PD1 license and no pool gets false, and therefore
     * the "_two" volume header.
     */
    private boolean hasTradePermission() {

        return permissions.hasPd2OrPd1Pool() ||
                (!permissions.hasLicense(LicenseType.PD1) && !permissions.hasLicense(LicenseType.KD1));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here and resubscribing in onResume keeps the feed running only while the
        // screen is in the foreground.
        dataTable.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        dataTable.subscribeVolume(volumeType);
    }


    @Override
    protected void onFragmentViewCreated(@NonNull View view) {
        super.onFragmentViewCreated(view);
        dataTable = view.findViewById(R.id.dtWithRankMessageView);

        // dataTable is set here, and onPause, onResume and onNetworkRestored all dereference it.
        dataTable.attach(this, null, this);
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // After a network restore the table resubscribes with the same type, mirroring onResume.
        dataTable.subscribeVolume(volumeType);
    }

    /**
     * The loader and error callbacks are left empty, so this screen shows neither.
     */
    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showError(Exception error) {

    }

    @Override
    public RankMessageAdapter createAdapter() {
        // The adapter is built on the table field, so this must run after onFragmentViewCreated
        // has assigned it.
        return new RaisingFallingVolumeAdapter(dataTable, symbolRepository, dataProvider, permissions);
    }

    @Override
    public <CV extends CustomView> void attachView(CV customView) {
        // Only rank-message table views get injected; any other custom view is passed over.
        if (customView instanceof DataTableWithRankMessageView) {
            BaseApplication.getAppComponent().viewComponent().rankMessageInjector().inject((DataTableWithRankMessageView) customView);
        }
    }

    @Override
    public void openSymbol(Ranker.Symbol symbol) {
        // A detail screen opens only when the repository knows the key; tapping an unknown symbol
        // does nothing.
        MAKSymbol symbolObject = symbolRepository.getSymbol(symbol.getKey());
        if (symbolObject != null) {
            startChildActivity(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(symbol.getKey()));
        }
    }

    @Override
    public void bindVolume(View root, RaisingFallingVolume volume) {

    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_raising_falling_volume_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A Bundle without this key yields a null type.
            volumeType = (RaisingFallingVolume) getArguments().get(TABLE_TYPE);
            if (getArguments().containsKey(WARRANT_MENU)) {
                actionMenu = (ActionMenu) getArguments().get(WARRANT_MENU);
            }
            if (getArguments().containsKey(TTILE_CHANGE)) {
                isTitleChange = getArguments().getBoolean(TTILE_CHANGE, false);
            }
        }
    }

    @Override
    public String getSubtitle() {


        // The title is chosen in order: the menu title comes first. With the flag set, a per-type
        // string follows, and an unrecognised type gets an empty string. Without the flag, the
        // general title is used.
        if (actionMenu != null) {
            return actionMenuTitleProvider.getMenuTitle(actionMenu);
        } else {
            if (isTitleChange) {
                if (volumeType.equals(RaisingFallingVolume.SHARE_RAISING))
                    return getString(R.string.strBistHigh);
                else if (volumeType.equals(RaisingFallingVolume.SHARE_FALLING))
                    return getString(R.string.strBistLow);
                else if (volumeType.equals(RaisingFallingVolume.SHARE_VOLUME))
                    return getString(R.string.strBistVolume);
                else
                    return "";
            } else {
                return getString(R.string.str_bist_all_title);
            }

        }

    }

    @Override
    public View createContentView(final ViewGroup parent) {

        // Only the volume type looks at permission. A permitted user gets the standard volume
        // header and others get the "_two" variant, while the raising and falling types share one
        // header.
        if (volumeType.equals(RaisingFallingVolume.SHARE_VOLUME)) {
            if (hasTradePermission()) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.data_table_with_rank_message_volume_header, parent, false);
            } else {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.data_table_with_rank_message_volume_header_two, parent, false);
            }
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.data_table_with_rank_message_header, parent, false);
        }
    }
}
