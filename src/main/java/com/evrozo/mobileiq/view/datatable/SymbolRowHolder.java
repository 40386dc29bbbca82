/*
 * Base row holder for the symbol tables built by DataTableAdapter. Its constructor finds the
 * difference bar, arrow and buy and sell icons, then calls the abstract bindViews so subclasses
 * can find their own text views. It supplies theme attribute ids for the row colours and colours
 * the arrow by price direction. When enabled, it tints the difference bar by risk level for
 * symbols accepted by SymbolTypeHelper.isVSymbol. It formats the time and volume cells, and shows
 * the buy and sell icons only for watched symbols.
 */
package com.evrozo.mobileiq.view.datatable;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrozo.mobile.datatable.ui.DraggableViewHolder;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.symbol.SymbolTypeHelper;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.support.ThemeAttributeHelper;
import app.symbol.model.SeriesConfig;
import app.symbol.model.SymbolItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class SymbolRowHolder extends DraggableViewHolder {

    /**
     * Called from the constructor before subclass field initialisers run, so subclasses must not
     * give initial values to the fields they assign here.
     */
    protected abstract void bindViews(View itemView);
    private View differenceBar;
    private ImageView differenceArrow;
    private ImageView buyIcon;
    private ImageView sellIcon;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", new Locale("tr", "TR"));
    /**
     * Boxed flag from the adapter; it is unboxed in getRowBackgroundColor, so it must not be null.
     */
    private Boolean showRiskColor;

    public SymbolRowHolder(View itemView, Boolean showRiskColor) {
        super(itemView);

        differenceBar = itemView.findViewById(R.id.ivDifferenceBar);
        differenceArrow = (ImageView) itemView.findViewById(R.id.ivDifferenceArrow);
        buyIcon = (ImageView) itemView.findViewById(R.id.ivBuy);
        sellIcon = (ImageView) itemView.findViewById(R.id.ivSell);
        this.showRiskColor = showRiskColor;

        bindViews(itemView);
    }

    /**
     * Maps the risk code to a colour: GRE, RED and YEL read fixed colour resources, and BLU reads
     * a theme attribute. A null or any other code gives 0.
     */
    private int riskColor(MAKSymbol symbol) {
        int color = 0;

        String riskLevel = symbol.getRiskLevel();
        if (riskLevel == null) {
            return 0;
        }

        // actionListener supplies the Context for the colour lookups.
        Context context = actionListener.getContext();
        switch (riskLevel) {
            case "GRE":
                color = ContextCompat.getColor(context, R.color.risk_green);
                break;
            case "RED":
                color = ContextCompat.getColor(context, R.color.risk_red);
                break;
            case "YEL":
                color = ContextCompat.getColor(context, R.color.risk_yellow);
                break;
            case "BLU":
                color = ThemeAttributeHelper.getThemeColor(context, R.attr.risklevel_blue);
                break;
        }

        return color;
    }

    @Override
    public View getStatusView() {
        return differenceArrow;
    }

    @Override
    public View getRowBackgroundView() {
        return differenceBar;
    }

    @Override
    protected int getRowBackgroundColor(MAKSymbol symbol) {
        int color = 0;
        // The risk colour applies only when the flag is on, the symbol has both an exchange code
        // and a symbol type, and isVSymbol accepts it; every other case returns 0.
        if (showRiskColor && symbol != null) {
            String exchangeCode = symbol.getExchangeCode();
            String symbolType = symbol.getSymbolType();

            if (exchangeCode != null && symbolType != null) {
                if (SymbolTypeHelper.isVSymbol(symbol)) {
                    color = riskColor(symbol);
                }
            }
        }

        return color;
    }

    @Override
    protected void updateSymbolColor(MAKSymbol symbol) {
        View statusView = getStatusView();
        if (statusView != null) {
            // A positive difference applies the up attribute and a negative one the down
            // attribute. At zero, the arrow is cleared only for initial data, so later unchanged
            // updates keep the last direction.
            if (symbol.getPriceDifference() > 0) {
                ThemeAttributeHelper.setThemeBackground(statusView, getUpColor());
            } else if (symbol.getPriceDifference() < 0) {
                ThemeAttributeHelper.setThemeBackground(statusView, getDownColor());
            } else {
                if (symbol.isInitialData()) {
                    statusView.setBackground(null);
                }
            }
        }
    }

    /**
     * These getters return theme attribute ids, not resolved colours; rising uses the bid
     * attributes and falling uses the ask attributes.
     */
    @Override
    protected int getNeutralColor() {
        return R.attr.table_row_font;
    }

    @Override
    protected int getRisingColor() {
        return R.attr.bid;
    }

    @Override
    protected int getIncreaseIndicator() {
        return R.attr.flash_bid;
    }

    @Override
    protected int getFallingColor() {
        return R.attr.ask;
    }

    @Override
    protected int getDecreaseIndicator() {
        return R.attr.flash_ask;
    }

    @Override
    protected int getDefaultTextColor() {
        return R.attr.table_row_font;
    }

    @Override
    protected int getDragColor() {
        return R.attr.table_row_bg;
    }

    @Override
    protected int getDragHoverColor() {
        return R.attr.table_row_bg;
    }

    @Override
    protected int getChangeTextColor() {
        return R.attr.table_row_accent_font;
    }

    @Override
    protected void bindColumnValue(MAKSymbol symbol, TextView textView, SeriesConfig column, boolean highlight) {
        // Keeps the eight characters at indices 11 to 18. For a timestamp in the
        // yyyy-MM-dd'T'HH:mm:ss form, that is the time of day. A null date leaves the view's
        // existing text unchanged.
        if (column.getName().equals("updateDate")) {
            if (symbol.getUpdateDate() != null) {
                textView.setText(symbol.getUpdateDate().substring(11, 19));
            }
        } else if (column.getName().equals("volume")) {
            // Volume is formatted here from getVolume rather than through the base binding.
            textView.setText(formatValue(column, symbol, symbol.getVolume()));
        } else {
            super.bindColumnValue(symbol, textView, column, highlight);
        }
    }

    @Override
    public void bind(SymbolItem symbol) {
        super.bind(symbol);

        // After the base binding, the buy and sell icons appear only when actionListener reports
        // the symbol's code as watched; otherwise they are removed from the layout.
        if (actionListener.isSymbolWatched(symbol.getCode())) {
            buyIcon.setVisibility(View.VISIBLE);
            sellIcon.setVisibility(View.VISIBLE);
        } else {
            buyIcon.setVisibility(View.GONE);
            sellIcon.setVisibility(View.GONE);
        }
    }
}
