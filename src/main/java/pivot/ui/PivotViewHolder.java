/*
 * Holds the text views for the pivot level, the three supports and the three resistances, plus the
 * empty view, the signal container and the content layout. Each view is resolved once from an id
 * its subclass supplies. PivotBaseView reads them through the getters to set texts and toggle
 * visibility.
 */
package pivot.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class PivotViewHolder extends BaseViewHolder {

    private MtxTextView pivotValueView;
    private MtxTextView support1View;
    private MtxTextView support2View;
    private MtxTextView support3View;
    private MtxTextView resistance1View;
    private MtxTextView resistance2View;
    private MtxTextView resistance3View;
    private MtxTextView emptyView;
    private LinearLayout signalContainer;
    private LinearLayout contentLayout;

    @Override
    public void onViewSet(View view) {
        // Any id missing from the layout leaves that field null, which the level setters in
        // PivotBaseView check for.
        pivotValueView = view.findViewById(pivotValueViewId());
        emptyView = view.findViewById(emptyViewId());
        support1View = view.findViewById(support1ViewId());
        support2View = view.findViewById(support2ViewId());
        support3View = view.findViewById(support3ViewId());
        resistance1View = view.findViewById(resistance1ViewId());
        resistance2View = view.findViewById(resistance2ViewId());
        resistance3View = view.findViewById(resistance3ViewId());
        signalContainer = view.findViewById(signalContainerId());
        contentLayout = view.findViewById(contentLayoutId());
    }

    /**
     * One layout id per view; each must name a view of the type its field holds, since
     * findViewById's result is assigned by inferred type.
     */
    protected abstract int support1ViewId();

    protected abstract int support2ViewId();

    protected abstract int support3ViewId();

    protected abstract int resistance1ViewId();

    protected abstract int resistance2ViewId();

    protected abstract int resistance3ViewId();

    protected abstract int pivotValueViewId();

    protected abstract int signalContainerId();

    protected abstract int contentLayoutId();

    protected abstract int emptyViewId();

    /**
     * Getters return null until onViewSet has run.
     */
    public LinearLayout getSignalContainer() {
        return signalContainer;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public MtxTextView getEmptyView() {
        return emptyView;
    }

    public MtxTextView getPivotValueView() {
        return pivotValueView;
    }

    public MtxTextView getResistance1View() {
        return resistance1View;
    }

    public MtxTextView getResistance3View() {
        return resistance3View;
    }

    public MtxTextView getResistance2View() {
        return resistance2View;
    }

    public MtxTextView getSupport1View() {
        return support1View;
    }

    public MtxTextView getSupport3View() {
        return support3View;
    }

    public MtxTextView getSupport2View() {
        return support2View;
    }
}
