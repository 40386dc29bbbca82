/*
 * Collects layout resource ids from the app's generated R class under fixed names, so screen code
 * inflates layouts through these constants.
 */
package h.d.d.resourceids;

import com.evrozo.mobileiq.R;

/**
 * Layout resource ids of the order, position, report, menu and login screens.
 */
public final class LayoutIds {

    public static final int CONDITIONAL_ORDER_FORM = R.layout.conditional_order_form;

    /**
     * Refers to the conditional_symbol_row layout; CONDITIONAL_SYMBOL_ITEM below refers to
     * conditional_symbol_dialog.
     */
    public static final int CONDITIONAL_SYMBOL_HINT = R.layout.conditional_symbol_row;

    public static final int CONDITIONAL_SYMBOL_ITEM = R.layout.conditional_symbol_dialog;

    /**
     * HINT refers to the selection dialog's row layout, and ITEM to its page layout.
     */
    public static final int HINT = R.layout.selection_dialog_row;

    public static final int ITEM = R.layout.selection_dialog_page;

    public static final int bulkOrderEdit = R.layout.bulk_order_edit;

    public static final int bulkOrderItem = R.layout.bulk_order_item;

    /**
     * cellLayout, gridRowLayout, headerLayout and rowLayout all point at position_ layouts: cell,
     * grid row, header and row.
     */
    public static final int cellLayout = R.layout.position_cell;

    public static final int columnListItem = R.layout.column_list_item;

    public static final int companySmsAuthentication = R.layout.company_sms_authentication;

    public static final int company_login = R.layout.company_login;

    /**
     * dialogButton is the order_dialog_row layout, and dialogTitle is the order_dialog layout
     * itself.
     */
    public static final int dialogButton = R.layout.order_dialog_row;

    public static final int dialogTitle = R.layout.order_dialog;

    public static final int futures_order = R.layout.futures_order;

    public static final int gridRowLayout = R.layout.position_grid_row;

    public static final int headerLayout = R.layout.position_header;

    /**
     * The three login_ layouts provide an extra button, a password field and a text field for the
     * login screens.
     */
    public static final int login_additional_button = R.layout.login_additional_button;

    public static final int login_password_field = R.layout.login_password_field;

    public static final int login_text_field = R.layout.login_text_field;

    public static final int menuItem = R.layout.menu_item;

    public static final int menuList = R.layout.menu_list;

    public static final int orderCancel = R.layout.order_cancel;

    public static final int orderDetail = R.layout.order_detail;

    public static final int orderDetailItem = R.layout.order_detail_item;

    public static final int orderDetailPage = R.layout.order_detail_page;

    public static final int orderDetailRow = R.layout.order_detail_row;

    public static final int orderGroupItem = R.layout.order_group_item;

    /**
     * orderListFragment is the order_list_view layout.
     */
    public static final int orderListFragment = R.layout.order_list_view;

    public static final int orderListItem = R.layout.order_list_item;

    /**
     * The loader page and loader row are separate layouts, just as detail, detail page, detail
     * item and detail row above are.
     */
    public static final int orderLoaderPage = R.layout.order_loader_page;

    public static final int orderLoaderRow = R.layout.order_loader_row;

    public static final int orderPanelRow = R.layout.order_panel_row;

    public static final int orderParameterRow = R.layout.order_parameter_row;

    public static final int orderQuantityForm = R.layout.order_quantity_form;

    public static final int position_list = R.layout.position_list;

    public static final int priceListDialog = R.layout.price_list_dialog;

    public static final int priceListDialogItem = R.layout.price_list_dialog_item;

    public static final int quickOrderFragment = R.layout.quick_order_fragment;

    public static final int reportFilter = R.layout.report_filter;

    public static final int reportList = R.layout.report_list;

    public static final int reportRow = R.layout.report_row;

    public static final int rowLayout = R.layout.position_row;

    public static final int shares_order = R.layout.shares_order;

    /**
     * symbolDialogHeader is the symbol_dialog_row layout, and symbolDialogItem is the
     * symbol_dialog layout.
     */
    public static final int symbolDialogHeader = R.layout.symbol_dialog_row;

    public static final int symbolDialogItem = R.layout.symbol_dialog;

}
