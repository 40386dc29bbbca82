/*
 * Gives names to view ids for lookups. The letter-named upper and lower runs are fixed int
 * literals, and every other field points at an entry in the generated R.id class. Because the
 * literal values are compile-time constants, javac copies them into every class that uses them. A
 * changed value therefore reaches only callers that are compiled again.
 */
package h.d.d.resourceids;

import com.evrozo.mobileiq.R;

public final class ViewResIds {

    /**
     * Each upper run has a plain name plus 0 and 1 suffixes, and A through G also have a 2 suffix.
     * Every value is its own literal with no fixed offset: upperA0 minus upperA is 723, but
     * upperO0 minus upperO is 751.
     */
    public static final int upperA = 2131362024;

    public static final int upperA0 = 2131362747;

    public static final int upperA1 = 2131363234;

    public static final int upperA2 = 2131363517;

    public static final int upperB = 2131362025;

    public static final int upperB0 = 2131362748;

    public static final int upperB1 = 2131363247;

    public static final int upperB2 = 2131363519;

    public static final int upperC = 2131362026;

    public static final int upperC0 = 2131362749;

    public static final int upperC1 = 2131363266;

    public static final int upperC2 = 2131363520;

    public static final int upperD = 2131362027;

    public static final int upperD0 = 2131362750;

    public static final int upperD1 = 2131363274;

    public static final int upperD2 = 2131363525;

    public static final int upperE = 2131362028;

    public static final int upperE0 = 2131362751;

    public static final int upperE1 = 2131363276;

    public static final int upperE2 = 2131363526;

    public static final int upperF = 2131362030;

    public static final int upperF0 = 2131362752;

    public static final int upperF1 = 2131363282;

    public static final int upperF2 = 2131363529;

    /**
     * G is the last upper letter whose run includes a 2 suffix.
     */
    public static final int upperG = 2131362031;

    public static final int upperG0 = 2131362753;

    public static final int upperG1 = 2131363283;

    public static final int upperG2 = 2131363561;

    /**
     * From H onward the upper runs stop at the 1 suffix, so names such as upperH2 do not exist
     * here.
     */
    public static final int upperH = 2131362032;

    public static final int upperH0 = 2131362754;

    public static final int upperH1 = 2131363284;

    public static final int upperI = 2131362037;

    public static final int upperI0 = 2131362755;

    public static final int upperI1 = 2131363286;

    public static final int upperJ = 2131362039;

    public static final int upperJ0 = 2131362756;

    public static final int upperJ1 = 2131363290;

    public static final int upperK = 2131362040;

    public static final int upperK0 = 2131362757;

    public static final int upperK1 = 2131363291;

    public static final int upperL = 2131362042;

    public static final int upperL0 = 2131362758;

    public static final int upperL1 = 2131363322;

    public static final int upperM = 2131362047;

    public static final int upperM0 = 2131362759;

    public static final int upperM1 = 2131363323;

    public static final int upperN = 2131362049;

    public static final int upperN0 = 2131362760;

    public static final int upperN1 = 2131363324;

    public static final int upperO = 2131362050;

    public static final int upperO0 = 2131362801;

    public static final int upperO1 = 2131363325;

    public static final int upperP = 2131362051;

    public static final int upperP0 = 2131362850;

    public static final int upperP1 = 2131363326;

    public static final int upperQ = 2131362055;

    public static final int upperQ0 = 2131362853;

    public static final int upperQ1 = 2131363327;

    public static final int upperR = 2131362058;

    public static final int upperR0 = 2131362854;

    public static final int upperR1 = 2131363332;

    public static final int upperS = 2131362059;

    public static final int upperS0 = 2131362857;

    public static final int upperS1 = 2131363396;

    public static final int upperT = 2131362073;

    public static final int upperT0 = 2131362858;

    public static final int upperT1 = 2131363400;

    public static final int upperU = 2131362074;

    public static final int upperU0 = 2131362859;

    public static final int upperU1 = 2131363401;

    public static final int upperV = 2131362075;

    public static final int upperV0 = 2131362861;

    public static final int upperV1 = 2131363414;

    public static final int upperW = 2131362076;

    public static final int upperW0 = 2131362862;

    public static final int upperW1 = 2131363415;

    /**
     * The runs for X, Y and Z keep the same plain, 0 and 1 pattern as the letters before them.
     */
    public static final int upperX = 2131362198;

    public static final int upperX0 = 2131363013;

    public static final int upperX1 = 2131363416;

    public static final int upperY = 2131362277;

    public static final int upperY0 = 2131363053;

    public static final int upperY1 = 2131363417;

    public static final int upperZ = 2131362285;

    public static final int upperZ0 = 2131363054;

    public static final int upperZ1 = 2131363427;

    /**
     * Every lower letter from A to Z has a plain name plus 0, 1 and 2 suffixes, which makes four
     * ids per letter.
     */
    public static final int lowerA = 2131361939;

    public static final int lowerA0 = 2131362290;

    public static final int lowerA1 = 2131363055;

    public static final int lowerA2 = 2131363429;

    public static final int lowerB = 2131361941;

    public static final int lowerB0 = 2131362401;

    public static final int lowerB1 = 2131363067;

    public static final int lowerB2 = 2131363433;

    public static final int lowerC = 2131361945;

    public static final int lowerC0 = 2131362423;

    public static final int lowerC1 = 2131363101;

    public static final int lowerC2 = 2131363443;

    public static final int lowerD = 2131361946;

    public static final int lowerD0 = 2131362443;

    public static final int lowerD1 = 2131363102;

    public static final int lowerD2 = 2131363445;

    public static final int lowerE = 2131361949;

    public static final int lowerE0 = 2131362447;

    public static final int lowerE1 = 2131363103;

    public static final int lowerE2 = 2131363450;

    public static final int lowerF = 2131361950;

    public static final int lowerF0 = 2131362448;

    public static final int lowerF1 = 2131363104;

    public static final int lowerF2 = 2131363458;

    public static final int lowerG = 2131361952;

    public static final int lowerG0 = 2131362450;

    public static final int lowerG1 = 2131363105;

    public static final int lowerG2 = 2131363467;

    public static final int lowerH = 2131361954;

    public static final int lowerH0 = 2131362460;

    public static final int lowerH1 = 2131363112;

    public static final int lowerH2 = 2131363472;

    public static final int lowerI = 2131361957;

    public static final int lowerI0 = 2131362465;

    public static final int lowerI1 = 2131363113;

    public static final int lowerI2 = 2131363473;

    public static final int lowerJ = 2131361958;

    public static final int lowerJ0 = 2131362472;

    public static final int lowerJ1 = 2131363114;

    public static final int lowerJ2 = 2131363474;

    public static final int lowerK = 2131361959;

    public static final int lowerK0 = 2131362547;

    public static final int lowerK1 = 2131363115;

    public static final int lowerK2 = 2131363478;

    public static final int lowerL = 2131361966;

    public static final int lowerL0 = 2131362563;

    public static final int lowerL1 = 2131363139;

    public static final int lowerL2 = 2131363479;

    public static final int lowerM = 2131361967;

    public static final int lowerM0 = 2131362566;

    public static final int lowerM1 = 2131363147;

    public static final int lowerM2 = 2131363485;

    public static final int lowerN = 2131361968;

    public static final int lowerN0 = 2131362594;

    public static final int lowerN1 = 2131363148;

    public static final int lowerN2 = 2131363497;

    public static final int lowerO = 2131361969;

    public static final int lowerO0 = 2131362597;

    public static final int lowerO1 = 2131363149;

    public static final int lowerO2 = 2131363498;

    public static final int lowerP = 2131361970;

    public static final int lowerP0 = 2131362599;

    public static final int lowerP1 = 2131363150;

    public static final int lowerP2 = 2131363501;

    public static final int lowerQ = 2131361971;

    public static final int lowerQ0 = 2131362602;

    public static final int lowerQ1 = 2131363158;

    public static final int lowerQ2 = 2131363502;

    public static final int lowerR = 2131361973;

    public static final int lowerR0 = 2131362603;

    public static final int lowerR1 = 2131363160;

    public static final int lowerR2 = 2131363503;

    public static final int lowerS = 2131361976;

    public static final int lowerS0 = 2131362616;

    public static final int lowerS1 = 2131363182;

    public static final int lowerS2 = 2131363504;

    public static final int lowerT = 2131361995;

    public static final int lowerT0 = 2131362740;

    public static final int lowerT1 = 2131363183;

    public static final int lowerT2 = 2131363505;

    public static final int lowerU = 2131361998;

    public static final int lowerU0 = 2131362741;

    public static final int lowerU1 = 2131363184;

    public static final int lowerU2 = 2131363510;

    public static final int lowerV = 2131362006;

    public static final int lowerV0 = 2131362742;

    public static final int lowerV1 = 2131363186;

    public static final int lowerV2 = 2131363511;

    public static final int lowerW = 2131362012;

    public static final int lowerW0 = 2131362743;

    public static final int lowerW1 = 2131363200;

    public static final int lowerW2 = 2131363513;

    public static final int lowerX = 2131362013;

    public static final int lowerX0 = 2131362744;

    public static final int lowerX1 = 2131363222;

    public static final int lowerX2 = 2131363514;

    public static final int lowerY = 2131362014;

    public static final int lowerY0 = 2131362745;

    public static final int lowerY1 = 2131363224;

    public static final int lowerY2 = 2131363515;

    public static final int lowerZ = 2131362023;

    public static final int lowerZ0 = 2131362746;

    public static final int lowerZ1 = 2131363226;

    /**
     * lowerZ2 is the last literal; every field after it takes its value from R.id and so follows
     * whatever the resource build assigns.
     */
    public static final int lowerZ2 = 2131363516;

    // Ids of the views the order, position, report and login screens find.
    public static final int BACK_BUTTON = R.id.BACK_BUTTON;

    /**
     * ITEM_TEXT and itemText are likewise two distinct ids.
     */
    public static final int ITEM_TEXT = R.id.ITEM_TEXT;

    public static final int SYMBOL_DIALOG_CONTENT = R.id.SYMBOL_DIALOG_CONTENT;

    public static final int SYMBOL_DIALOG_OPTION = R.id.SYMBOL_DIALOG_OPTION;

    public static final int accountRow = R.id.accountRow;

    public static final int actionRow = R.id.actionRow;

    public static final int alertButton = R.id.alertButton;

    public static final int alertImage = R.id.alertImage;

    public static final int askLabel = R.id.askLabel;

    public static final int askText = R.id.askText;

    public static final int backButton = R.id.backButton;

    public static final int balanceLabel = R.id.balanceLabel;

    public static final int bidLabel = R.id.bidLabel;

    public static final int bidText = R.id.bidText;

    public static final int bulkHeaderLayout = R.id.bulkHeaderLayout;

    public static final int bulkLimitInfoLayout = R.id.bulkLimitInfoLayout;

    public static final int bulkOrderCheckBox = R.id.bulkOrderCheckBox;

    public static final int bulkOrderDescription = R.id.bulkOrderDescription;

    public static final int bulkOrderId = R.id.bulkOrderId;

    public static final int bulkOrderList = R.id.bulkOrderList;

    public static final int bulkOrderPrice = R.id.bulkOrderPrice;

    public static final int bulkOrderQuantity = R.id.bulkOrderQuantity;

    public static final int bulkOrderSideLabel = R.id.bulkOrderSideLabel;

    public static final int bulkOrderSymbol = R.id.bulkOrderSymbol;

    public static final int bulkOrderType = R.id.bulkOrderType;

    public static final int bulkPriceCheckBox = R.id.bulkPriceCheckBox;

    public static final int bulkPriceDownButton = R.id.bulkPriceDownButton;

    public static final int bulkPriceInput = R.id.bulkPriceInput;

    public static final int bulkPriceLayout = R.id.bulkPriceLayout;

    public static final int bulkPriceRowLayout = R.id.bulkPriceRowLayout;

    public static final int bulkPriceUpButton = R.id.bulkPriceUpButton;

    public static final int bulkQuantityCheckBox = R.id.bulkQuantityCheckBox;

    public static final int bulkQuantityDownButton = R.id.bulkQuantityDownButton;

    public static final int bulkQuantityInput = R.id.bulkQuantityInput;

    public static final int bulkQuantityUpButton = R.id.bulkQuantityUpButton;

    public static final int buttonLayout = R.id.buttonLayout;

    public static final int buyButton = R.id.buyButton;

    public static final int buyLayout = R.id.buyLayout;

    public static final int buyingPowerText = R.id.buyingPowerText;

    public static final int cancelButton = R.id.cancelButton;

    public static final int captionLabel = R.id.captionLabel;

    /**
     * captionLabel, captionLabelTwo and captionLabelThree are three separate ids and share no
     * value.
     */
    public static final int captionLabelThree = R.id.captionLabelThree;

    public static final int captionLabelTwo = R.id.captionLabelTwo;

    public static final int cellTitle = R.id.cellTitle;

    public static final int cellValue = R.id.cellValue;

    public static final int changeText = R.id.changeText;

    public static final int chartButton = R.id.chartButton;

    public static final int checkBox = R.id.checkBox;

    public static final int closeText = R.id.closeText;

    public static final int collapseButton = R.id.collapseButton;

    public static final int columnTitle = R.id.columnTitle;

    public static final int columnValue = R.id.columnValue;

    public static final int companyLogo = R.id.companyLogo;

    public static final int companyName = R.id.companyName;

    public static final int conditionRow = R.id.conditionRow;

    public static final int contractRow = R.id.contractRow;

    public static final int dateRow = R.id.dateRow;

    /**
     * decrease_button and decrementButton are different ids, and so are increase_button and
     * incrementButton further down.
     */
    public static final int decrease_button = R.id.decrease_button;

    public static final int decrementButton = R.id.decrementButton;

    public static final int descriptionLabel = R.id.descriptionLabel;

    public static final int descriptionText = R.id.descriptionText;

    public static final int detailPriceLabel = R.id.detailPriceLabel;

    public static final int dialogTitle = R.id.dialogTitle;

    public static final int dividerView = R.id.dividerView;

    public static final int endDateText = R.id.endDateText;

    public static final int endRow = R.id.endRow;

    public static final int expandButton = R.id.expandButton;

    /**
     * The snake_case names such as expiry_label and expiry_row are kept exactly as spelled in
     * R.id; renaming a field here does not rename the resource.
     */
    public static final int expiry_label = R.id.expiry_label;

    public static final int expiry_row = R.id.expiry_row;

    public static final int firstCheckBox = R.id.firstCheckBox;

    public static final int footerLabel = R.id.footerLabel;

    public static final int footerLayout = R.id.footerLayout;

    public static final int footerRow = R.id.footerRow;

    public static final int headerFirstTitle = R.id.headerFirstTitle;

    /**
     * headerRow and headerText refer to different views, and the header title ids each name a
     * separate entry.
     */
    public static final int headerRow = R.id.headerRow;

    public static final int headerSecondTitle = R.id.headerSecondTitle;

    public static final int headerSymbolTitle = R.id.headerSymbolTitle;

    public static final int headerText = R.id.headerText;

    public static final int headerThirdTitle = R.id.headerThirdTitle;

    public static final int helpRow = R.id.helpRow;

    public static final int highText = R.id.highText;

    public static final int hintText = R.id.hintText;

    /**
     * hintText2 and hint_label are both distinct from hintText, giving three separate hint ids.
     */
    public static final int hintText2 = R.id.hintText2;

    public static final int hint_label = R.id.hint_label;

    public static final int increase_button = R.id.increase_button;

    public static final int incrementButton = R.id.incrementButton;

    public static final int infoButton = R.id.infoButton;

    public static final int infoImage = R.id.infoImage;

    public static final int infoRow = R.id.infoRow;

    public static final int itemText = R.id.itemText;

    public static final int labelText = R.id.labelText;

    public static final int lastLabel = R.id.lastLabel;

    public static final int lastPriceText = R.id.lastPriceText;

    public static final int leadingRow = R.id.leadingRow;

    public static final int leftLayout = R.id.leftLayout;

    public static final int limitPanel = R.id.limitPanel;

    public static final int limitRow = R.id.limitRow;

    public static final int limitText = R.id.limitText;

    public static final int linkText = R.id.linkText;

    public static final int listRecycler = R.id.listRecycler;

    public static final int listTitle = R.id.listTitle;

    /**
     * Only the login field input uses this snake_case id; no camelCase counterpart exists in this
     * class.
     */
    public static final int login_field_input = R.id.login_field_input;

    public static final int lowText = R.id.lowText;

    public static final int manualButton = R.id.manualButton;

    public static final int marginText = R.id.marginText;

    public static final int marketRow = R.id.marketRow;

    public static final int maxQuantityRow = R.id.maxQuantityRow;

    public static final int menuArrow = R.id.menuArrow;

    public static final int menuIcon = R.id.menuIcon;

    public static final int menuRecycler = R.id.menuRecycler;

    public static final int menuTitle = R.id.menuTitle;

    public static final int modifyButton = R.id.modifyButton;

    public static final int noteRow = R.id.noteRow;

    public static final int optionLayout = R.id.optionLayout;

    public static final int optionPanel = R.id.optionPanel;

    public static final int optionRow = R.id.optionRow;

    public static final int orderDetailLabel = R.id.orderDetailLabel;

    public static final int orderDetailRecycler = R.id.orderDetailRecycler;

    public static final int orderDetailTitle = R.id.orderDetailTitle;

    public static final int orderDetailValue = R.id.orderDetailValue;

    public static final int orderGroupCancelButton = R.id.orderGroupCancelButton;

    public static final int orderGroupDetailIcon = R.id.orderGroupDetailIcon;

    public static final int orderGroupEditButton = R.id.orderGroupEditButton;

    public static final int orderGroupExpandIcon = R.id.orderGroupExpandIcon;

    public static final int orderGroupExpandLayout = R.id.orderGroupExpandLayout;

    public static final int orderGroupRecycler = R.id.orderGroupRecycler;

    public static final int orderListColumns = R.id.orderListColumns;

    public static final int orderListFooter = R.id.orderListFooter;

    public static final int orderListRecycler = R.id.orderListRecycler;

    public static final int orderListTitle = R.id.orderListTitle;

    public static final int orderLoaderRecycler = R.id.orderLoaderRecycler;

    public static final int orderParameterList = R.id.orderParameterList;

    public static final int orderRowContainer = R.id.orderRowContainer;

    public static final int orderTypeRow = R.id.orderTypeRow;

    /**
     * order_type_layout and order_type_row are separate from orderTypeRow just above, so a lookup
     * with the wrong spelling reaches a different entry.
     */
    public static final int order_type_layout = R.id.order_type_layout;

    public static final int order_type_row = R.id.order_type_row;

    public static final int otpInput = R.id.otpInput;

    public static final int panelLayout = R.id.panelLayout;

    public static final int passiveBuyButton = R.id.passiveBuyButton;

    public static final int passiveBuyLayout = R.id.passiveBuyLayout;

    public static final int passiveSellButton = R.id.passiveSellButton;

    public static final int passiveSellLayout = R.id.passiveSellLayout;

    public static final int positionGrid = R.id.positionGrid;

    public static final int priceInput = R.id.priceInput;

    /**
     * priceInput2 is its own id and not a second view with the same id as priceInput.
     */
    public static final int priceInput2 = R.id.priceInput2;

    public static final int priceLabel = R.id.priceLabel;

    public static final int priceRow = R.id.priceRow;

    public static final int priceText = R.id.priceText;

    /**
     * price_input, price_layout and price_row are distinct from priceInput and priceRow; the
     * underscore and the camelCase forms never share a value.
     */
    public static final int price_input = R.id.price_input;

    public static final int price_layout = R.id.price_layout;

    public static final int price_row = R.id.price_row;

    public static final int primaryIcon = R.id.primaryIcon;

    public static final int primaryLayout = R.id.primaryLayout;

    public static final int quantityActionText = R.id.quantityActionText;

    public static final int quantityButton = R.id.quantityButton;

    public static final int quantityInput = R.id.quantityInput;

    public static final int quantityLabel = R.id.quantityLabel;

    public static final int quantityRow = R.id.quantityRow;

    /**
     * quantity_input and quantity_layout differ from quantityInput in the same way.
     */
    public static final int quantity_input = R.id.quantity_input;

    public static final int quantity_layout = R.id.quantity_layout;

    public static final int quickOrderList = R.id.quickOrderList;

    public static final int recyclerView = R.id.recyclerView;

    public static final int repeatPanel = R.id.repeatPanel;

    /**
     * The four report column ids are independent entries, so adding a fifth column needs a new
     * R.id entry and a new field here.
     */
    public static final int reportColumn1 = R.id.reportColumn1;

    public static final int reportColumn2 = R.id.reportColumn2;

    public static final int reportColumn3 = R.id.reportColumn3;

    public static final int reportColumn4 = R.id.reportColumn4;

    public static final int reportRecycler = R.id.reportRecycler;

    public static final int resendButton = R.id.resendButton;

    public static final int resendLabel = R.id.resendLabel;

    public static final int rightLayout = R.id.rightLayout;

    public static final int riskLabel = R.id.riskLabel;

    public static final int rowDescriptionText = R.id.rowDescriptionText;

    public static final int rowFirstValue = R.id.rowFirstValue;

    public static final int rowSecondValue = R.id.rowSecondValue;

    public static final int rowSecondaryText = R.id.rowSecondaryText;

    public static final int rowSymbolText = R.id.rowSymbolText;

    public static final int rowThirdValue = R.id.rowThirdValue;

    /**
     * The field name differs from the resource name; search layouts for et_search_view, not
     * searchField, to find the view.
     */
    public static final int searchField = R.id.et_search_view;

    public static final int secondCheckBox = R.id.secondCheckBox;

    public static final int secondaryIcon = R.id.secondaryIcon;

    public static final int secondaryLayout = R.id.secondaryLayout;

    public static final int sellButton = R.id.sellButton;

    public static final int sellLayout = R.id.sellLayout;

    public static final int separatorView = R.id.separatorView;

    public static final int sideLabel = R.id.sideLabel;

    public static final int sideRow = R.id.sideRow;

    public static final int sizeText = R.id.sizeText;

    public static final int sortDownImage = R.id.sortDownImage;

    /**
     * sortUpImage and sortDownImage are two ids, one per direction.
     */
    public static final int sortUpImage = R.id.sortUpImage;

    public static final int startDateText = R.id.startDateText;

    public static final int startRow = R.id.startRow;

    public static final int stopRow = R.id.stopRow;

    public static final int stopText = R.id.stopText;

    public static final int subRow = R.id.subRow;

    /**
     * subRow and subRowTwo are separate ids.
     */
    public static final int subRowTwo = R.id.subRowTwo;

    public static final int submitButton = R.id.submitButton;

    public static final int submit_row = R.id.submit_row;

    public static final int subtitleLabel = R.id.subtitleLabel;

    public static final int subtitleText = R.id.subtitleText;

    public static final int subtitle_view = R.id.subtitle_view;

    public static final int summaryLayout = R.id.summaryLayout;

    public static final int summaryRow = R.id.summaryRow;

    /**
     * The four summary text ids are independent entries, like the report columns.
     */
    public static final int summaryText1 = R.id.summaryText1;

    public static final int summaryText2 = R.id.summaryText2;

    public static final int summaryText3 = R.id.summaryText3;

    public static final int summaryText4 = R.id.summaryText4;

    public static final int symbolLabel = R.id.symbolLabel;

    public static final int symbolNameText = R.id.symbolNameText;

    public static final int time_layout = R.id.time_layout;

    public static final int time_row = R.id.time_row;

    public static final int timerText = R.id.timerText;

    /**
     * title, titleLabel, titleText and title_view are four different ids, so the exact name
     * matters when one is looked up.
     */
    public static final int title = R.id.title;

    public static final int titleLabel = R.id.titleLabel;

    public static final int titleText = R.id.titleText;

    public static final int title_view = R.id.title_view;

    public static final int toggleButton = R.id.toggleButton;

    public static final int topRow = R.id.topRow;

    public static final int totalLabel = R.id.totalLabel;

    public static final int totalText = R.id.totalText;

    public static final int trailingRow = R.id.trailingRow;

    public static final int transactionRow = R.id.transactionRow;

    public static final int typeRow = R.id.typeRow;

    public static final int unitText = R.id.unitText;

    public static final int validityLabel = R.id.validityLabel;

    public static final int validityRow = R.id.validityRow;

    public static final int valueLabel = R.id.valueLabel;

    public static final int valueText = R.id.valueText;

    /**
     * value_label is separate from valueLabel and valueText.
     */
    public static final int value_label = R.id.value_label;

    public static final int viopActionRow = R.id.viopActionRow;

    public static final int visibleQuantityCheckBox = R.id.visibleQuantityCheckBox;

    public static final int visibleQuantityRow = R.id.visibleQuantityRow;

    /**
     * visible_quantity_row and visibleQuantityRow are two ids, and visible_quantity_input has no
     * camelCase counterpart in this class.
     */
    public static final int visible_quantity_row = R.id.visible_quantity_row;

    public static final int visible_quantity_input = R.id.visible_quantity_input;

    public static final int volumeLabel = R.id.volumeLabel;

    public static final int volumeText = R.id.volumeText;

    public static final int webView = R.id.webView;
    /**
     * The fields from here on follow the same pattern, each pointing at its own R.id entry.
     */
    public static final int selectionText = R.id.selectionText;
    public static final int orderButton = R.id.orderButton;
    public static final int historyButton = R.id.historyButton;
    public static final int detailButton = R.id.detailButton;
    public static final int dateButton = R.id.dateButton;
    public static final int modeToggle = R.id.modeToggle;
    public static final int retryView = R.id.retryView;
    public static final int noteView = R.id.noteView;
    /**
     * errorContainer and the various ErrorView ids below (quantity, portfolio, limit and account)
     * all refer to separate views.
     */
    public static final int errorContainer = R.id.errorContainer;
    public static final int accountView = R.id.accountView;
    public static final int selectionView = R.id.selectionView;
    public static final int saveButton = R.id.saveButton;
    public static final int refreshButton = R.id.refreshButton;
    public static final int quantityErrorView = R.id.quantityErrorView;
    public static final int previewButton = R.id.previewButton;
    public static final int portfolioErrorView = R.id.portfolioErrorView;
    /**
     * loadingIndicator and loadingContainer are two distinct ids.
     */
    public static final int loadingIndicator = R.id.loadingIndicator;
    public static final int loadingContainer = R.id.loadingContainer;
    public static final int limitErrorView = R.id.limitErrorView;
    public static final int infoView = R.id.infoView;
    public static final int closeButton = R.id.closeButton;
    public static final int alertView = R.id.alertView;
    public static final int accountErrorView = R.id.accountErrorView;
}
