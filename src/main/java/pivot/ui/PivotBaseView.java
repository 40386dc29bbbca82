/*
 * Base for screens showing the pivot levels of one symbol. It binds a holder of text views and
 * asks the presenter to load a symbol code. It then receives formatted support, pivot and
 * resistance strings and draws one colored signal item for the band the last price falls in.
 * Subclasses supply every layout id, string id and color. The presenter attaches on each bind, and
 * work it hands to runOnUiThread is posted to the main looper.
 */
package pivot.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.framework.ui.InjectedArgument;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;

import java.util.ArrayList;
import java.util.List;

public abstract class PivotBaseView<VH extends PivotViewHolder> extends BaseHolderBinder<VH> implements PivotView {
    private final PivotPresenter presenter;
    private final Handler handler;

    @InjectedArgument
    private String symbolCode = "";

    /**
     * Optional: showLoader and hideLoader do nothing until setLoaderView supplies it.
     */
    private MtxLoaderView loaderView;

    public PivotBaseView(VH holder, PivotPresenter presenter) {
        super(holder);
        this.presenter = presenter;
        this.handler = new Handler(Looper.getMainLooper());
    }
    @Override
    public void setResistance1(String value) {
        // Each level setter skips a view the holder could not find, since findViewById yields null
        // for an id missing from the layout.
        if (isAvailable(getHolder().getResistance1View()))
            getHolder().getResistance1View().setText(value);
    }

    @Override
    @SuppressLint("ResourceType")
    public void showPivotSignal(Pivot pivot, MAKSymbol symbol) {
        getHolder().getSignalContainer().setVisibility(View.VISIBLE);
        List<Integer> textList = new ArrayList<>();
        List<Integer> colorsList = new ArrayList<>();
        // Only the first matching branch runs, so each list holds at most one entry. Resistances
        // are tested from R3 down to the pivot, then supports from S3 up to the pivot, and each of
        // these tests needs a positive last price. With pivot 100, R1 105, R2 110 and R3 115, a
        // last of 107 gets the resistance1 text, while a last of exactly 105 fails the R1 test and
        // gets the pivot text.
        if (symbol.getLast() > 0 && symbol.getLast() > pivot.getResistance3()) {
            textList.add(resistance3TextId());
            colorsList.add(resistance3Color());
        } else if (symbol.getLast() > 0 && symbol.getLast() > pivot.getResistance2()) {
            textList.add(resistance2TextId());
            colorsList.add(resistance2Color());
        } else if (symbol.getLast() > 0 && symbol.getLast() > pivot.getResistance1()) {
            textList.add(resistance1TextId());
            colorsList.add(resistance1Color());
        } else if (symbol.getLast() > 0 && symbol.getLast() > pivot.getPivotValue()) {
            textList.add(pivotTextId());
            colorsList.add(pivotColor());
        }else if (symbol.getLast() > 0 && symbol.getLast() < pivot.getSupport3()) {
            textList.add(support3TextId());
            colorsList.add(support3Color());
        } else if (symbol.getLast() > 0 && symbol.getLast() < pivot.getSupport2()) {
            textList.add(support2TextId());
            colorsList.add(support2Color());
        } else if (symbol.getLast() > 0 && symbol.getLast() < pivot.getSupport1()) {
            textList.add(support1TextId());
            colorsList.add(support1Color());
        } else if (symbol.getLast() > 0 && symbol.getLast() < pivot.getPivotValue()) {
            textList.add(belowPivotTextId());
            colorsList.add(belowPivotColor());
        } else if (symbol.getLast() == pivot.getPivotValue()) {
            textList.add(equalPivotTextId());
            colorsList.add(equalPivotColor());
        }

        // Cleared first so a signal from an earlier load never stays beside the new one.
        getHolder().getSignalContainer().removeAllViews();

        if (!textList.isEmpty()) {
            for (int i = 0; i < textList.size(); i++) {
                // Entry i of textList pairs with entry i of colorsList, giving that item its text
                // and background.
                View vw = LayoutInflater.from(getContext2()).inflate(itemLayoutId(), null, false);
                MtxTextView text = vw.findViewById(textViewId());
                text.setTextColor(textColor());
                text.setText(getContext2().getString(textList.get(i)));
                text.setBackgroundColor(colorsList.get(i));
                getHolder().getSignalContainer().addView(vw);
            }
        }

        hideLoader();
    }

    protected final boolean isAvailable(Object value) {
        return value != null;
    }

    /**
     * Colors feed setTextColor and setBackgroundColor, text ids feed getString, and the
     * itemLayoutId layout must contain the textViewId view.
     */
    protected abstract int textViewId();
    protected abstract int support1Color();
    protected abstract int support2Color();
    protected abstract int support3Color();
    protected abstract int resistance1Color();
    protected abstract int resistance2Color();
    protected abstract int resistance3Color();
    protected abstract int pivotColor();
    protected abstract int belowPivotColor();
    protected abstract int equalPivotColor();
    protected abstract int support1TextId();

    protected abstract int resistance1TextId();

    protected abstract int resistance2TextId();

    protected abstract int resistance3TextId();

    protected abstract int pivotTextId();

    protected abstract int support2TextId();

    protected abstract int support3TextId();

    protected abstract int belowPivotTextId();

    protected abstract int equalPivotTextId();

    protected abstract int itemLayoutId();

    protected abstract int textColor();

    @Override
    public void setSupport3(String value) {
        if (isAvailable(getHolder().getSupport3View()))
            getHolder().getSupport3View().setText(value);
    }

    @Override
    public void setResistance2(String value) {
        if (isAvailable(getHolder().getResistance2View()))
            getHolder().getResistance2View().setText(value);
    }

    @Override
    public void setSupport1(String value) {
        if (isAvailable(getHolder().getSupport1View()))
            getHolder().getSupport1View().setText(value);
    }

    public void requestSymbol(String symbolCode) {
        this.symbolCode = symbolCode;
        // Hides the previous signal until showPivotSignal draws the new one.
        getHolder().getSignalContainer().setVisibility(View.GONE);
        getHolder().getEmptyView().setVisibility(View.GONE);
        getHolder().getContentLayout().setVisibility(View.VISIBLE);
        presenter.loadSymbol(symbolCode);
    }

    @Override
    public void bindHolder(VH holder) {
        presenter.attachView(this);
        // Loads only for a non-empty code; otherwise just the empty view shows.
        if (isAvailable(symbolCode) && !symbolCode.isEmpty()) {
            getHolder().getEmptyView().setVisibility(View.GONE);
            getHolder().getContentLayout().setVisibility(View.VISIBLE);
            presenter.loadSymbol(symbolCode);
        } else {
            getHolder().getEmptyView().setVisibility(View.VISIBLE);
            getHolder().getContentLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoader() {
        if (isAvailable(loaderView))
            loaderView.hide();
    }

    @Override
    public void setSupport2(String value) {
        if (isAvailable(getHolder().getSupport2View()))
            getHolder().getSupport2View().setText(value);
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    @Override
    public void setPivotValue(String value) {
        if (isAvailable(getHolder().getPivotValueView()))
            getHolder().getPivotValueView().setText(value);
    }

    @Override
    public void setResistance3(String value) {
        if (isAvailable(getHolder().getResistance3View()))
            getHolder().getResistance3View().setText(value);
    }

    @Override
    public void runOnUiThread(Runnable action) {
        // Always posts, so even a call made on the main thread runs later, after the current
        // message.
        handler.post(action);
    }

    @Override
    public void showLoader() {
        if (isAvailable(loaderView)) {
            loaderView.show();
        }
    }
}
