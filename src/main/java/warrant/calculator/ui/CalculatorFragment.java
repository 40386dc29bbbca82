/*
 * The Android view for the warrant calculator, bound to a CalculatorViewHolder and driven by a
 * CalculatorPresenter. readArguments turns bundle inputs into a presenter calculation. The
 * presenter then calls back through CalculatorView to toggle the loader and result container, fill
 * each result text and hand over the graph list. showGraphs joins the selected series into a comma
 * list and loads it into a WebView chart, which stays hidden until its page finishes. A series
 * picked in the graph-type dialog comes back through onSubmit to the presenter. A FragmentManager
 * must be set before inflate2, which attaches the presenter, and onRecycle detaches it.
 */
package warrant.calculator.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.dumrul.rest.models.warrant.calculator.Graph;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;

import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.warrant.res.IdRes;
import app.warrant.res.LayoutRes;
import app.warrant.res.StringIds;

import java.util.ArrayList;

public class CalculatorFragment<VH extends CalculatorViewHolder>
    extends BaseHolderBinder<VH> implements CalculatorView, PickerListener {

  /**
   * Package-private so that FragmentBinder can assign it; showError logs through it.
   */
  Logger logger;

  private CalculatorPresenter presenter;
  private MtxLoaderView loader;
  private FragmentManager fragmentManager;

  /**
   * Holds the series last pushed by the presenter. buildGraphValues switches on it, so it must be
   * set before graphs are shown.
   */
  private GraphType selectedGraphType;
  /**
   * These are the decimal places reported to the presenter. A count of 0 makes it use its shared
   * two-place format, and leverage's -1 becomes a zero-place format for both leverage and omega.
   */
  private int warrantPricePlaces = 0;
  private int leveragePlaces = -1;
  private int thetaPlaces = 0;
  private int deltaPlaces = 0;
  private int vegaPlaces = 0;
  private int gammaPlaces = 0;
  private int sensitivityPlaces = 0;

  /**
   * Holds the last list passed to showGraphs, which may be null.
   */
  private ArrayList<Graph> graphs;

  public CalculatorFragment(CalculatorPresenter presenter, VH viewHolder) {
    super(viewHolder);
    this.presenter = presenter;
  }

  /**
   * Shows a modal alert with a title from resources, the given message and one button that only
   * dismisses it.
   */
  private void showErrorDialog(String message) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(
            getContext2(), android.R.style.Theme_Material_Dialog_Alert);
    builder.setTitle(getContext2().getString(StringIds.DIALOG_TITLE));
    builder.setMessage(message);
    builder.setPositiveButton(
        android.R.string.yes,
        (dialog, which) -> {
          dialog.dismiss();
        });
    builder.setIcon(android.R.drawable.ic_dialog_alert);
    builder.show();
  }

  /**
   * Joins the values of the selected series into a comma list; for example, delta values 0.4, 0.5
   * and 0.6 give "0.4,0.5,0.6". An empty list gives an empty string, and a null selectedGraphType
   * makes the switch throw NullPointerException.
   */
  private String buildGraphValues() {
    StringBuilder builder = new StringBuilder();

    switch (selectedGraphType) {
      case THETA:
        for (Graph graph : graphs) {
          builder.append(graph.getTheta());
          builder.append(",");
        }
        break;
      case WARRANT_PRICE:
        for (Graph graph : graphs) {
          builder.append(graph.getWarrantPrice());
          builder.append(",");
        }
        break;
      case VEGA:
        for (Graph graph : graphs) {
          builder.append(graph.getVega());
          builder.append(",");
        }
        break;
      case GAMMA:
        for (Graph graph : graphs) {
          builder.append(graph.getGamma());
          builder.append(",");
        }
        break;
      case DELTA:
        for (Graph graph : graphs) {
          builder.append(graph.getDelta());
          builder.append(",");
        }
        break;
    }
    String s = builder.toString();
    // drop the trailing comma, if any value was appended
    return s.isEmpty() ? s : s.substring(0, s.length() - 1);
  }

  /**
   * Must be called before inflate2, which throws otherwise; the graph-type dialog is built on this
   * manager.
   */
  public void setFragmentManager(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  protected int getPopupX() {
    throw null;
  }

  protected int getPopupY() {
    throw null;
  }

  protected int getPopupWidth() {
    throw null;
  }

  @Override
  public int getLeveragePlaces() {
    return leveragePlaces;
  }

  @Override
  public void setSelectedGraphType(GraphType type) {
    selectedGraphType = type;
    // The title comes from a string array indexed by enum ordinal, so the array needs one entry
    // per GraphType in declaration order; for example, THETA, with ordinal 3, takes the fourth
    // entry.
    getHolder()
        .getGreekTitleView()
        .setText(getContext2().getResources().getStringArray(LayoutRes.LAYOUT_RES)[type.ordinal()]);
  }

  @Override
  protected int getLayoutResId() {
    return IdRes.FIRST_RES_ID;
  }

  @Override
  public int getGammaPlaces() {
    return gammaPlaces;
  }

  @Override
  public int getDeltaPlaces() {
    return deltaPlaces;
  }

  @Override
  public int getSensitivityPlaces() {
    return sensitivityPlaces;
  }

  @Override
  public int getThetaPlaces() {
    return thetaPlaces;
  }

  /**
   * Missing strings default to empty, and missing doubles read as 0 because Bundle.getDouble
   * returns 0.0 for an absent key. An empty reference date fails the presenter's date parse and
   * produces a validation error instead of a calculation.
   */
  public void readArguments(Bundle bundle) {
    String symbol = bundle.getString("SelectedSymbol", "");
    String referenceDate = bundle.getString("ReferenceDate", "");
    double price = bundle.getDouble("UnderlyingValue");
    double strike = bundle.getDouble("Volatility");
    double riskFree = bundle.getDouble("InterestRate");
    double dividend = bundle.getDouble("Dividend");
    double otherValue = bundle.getDouble("Currency");

    // A zero under "Dividend" or "Currency" is passed as null, so an absent key and an explicit 0
    // both reach the presenter as no value.
    presenter.calculate(
        symbol,
        referenceDate,
        price,
        strike,
        riskFree,
        dividend == 0 ? null : dividend,
        otherValue == 0 ? null : otherValue);
  }

  @Override
  public int getWarrantPricePlaces() {
    return warrantPricePlaces;
  }

  @Override
  public void hideLoader() {
    // Loader calls are skipped while no loader is set.
    if (loader != null) {
      loader.hide();
    }
  }

  @Override
  public int getVegaPlaces() {
    return vegaPlaces;
  }

  @Override
  public void bindHolder(VH holder) {
    // Tapping the series title opens the graph-type picker.
    holder.getGreekTitleView().setOnClickListener(view -> onGraphTypeClicked(view));
    // The chart stays hidden until the WebView reports that the page has finished, so a
    // half-rendered page is not shown.
    getHolder().getChart().setVisibility(View.INVISIBLE);
    getHolder()
        .getChart()
        .setWebViewClient(
            new WebViewClient() {
              @Override
              public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getHolder().getChart().setVisibility(View.VISIBLE);
              }
            });
  }

  @Override
  public void hideContent() {
    getHolder().getResultContainer().setVisibility(View.GONE);
  }

  @Override
  public void showContent() {
    getHolder().getResultContainer().setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoader() {
    if (loader != null) {
      loader.show();
    }
  }

  private void onGraphTypeClicked(View view) {
    openGraphTypeDialog();
  }

  @Override
  public void showGraphs(ArrayList<Graph> graphs) {
    // A null list is stored but leaves the current chart untouched.
    this.graphs = graphs;
    if (graphs != null) {
      String yRange = buildGraphValues();
      String title = getChartTitle();

      // Path, width and height come from overridable methods, so a subclass can swap the page or
      // the size; the title is always empty here.
      getHolder()
          .getChart()
          .loadChart(getChartHtmlPath(), title, yRange, getChartWidth(), getChartHeight());
    }
  }

  private String getChartTitle() {
    return "";
  }

  protected String getChartHtmlPath() {
    return "line_chart.html";
  }

  protected String getChartWidth() {
    return "100%";
  }

  protected String getChartHeight() {
    return "300px";
  }

  // #region DIALOG HANDLING
  protected FragmentBuilder configureDialog(FragmentBuilder builder) {
    throw null;
  }

  /**
   * Lists every GraphType value in the picker, lets subclasses adjust the builder through
   * configureDialog, and then builds it.
   */
  protected void openGraphTypeDialog() {
    FragmentBuilder fb =
        new FragmentBuilder(
            fragmentManager,
            "WCGraphType",
            GraphType.values(),
            null,
            false,
            getPopupX(),
            getPopupY(),
            getPopupWidth());

    configureDialog(fb);

    fb.build().reset();
  }

  @Override
  public void onBindItem(View view, SelectionItem item, FragmentHost host) {}

  @Override
  public void onActionClicked(String name, FragmentHost host) {}

  @Override
  public void onSubmit(ArrayList<Object> selectedValues, FragmentHost host) {
    // Only the first selected value is used, and it must be a GraphType; an empty list throws
    // IndexOutOfBoundsException. The presenter stores the type and redraws the graphs if it holds
    // a result.
    presenter.setGraphType((GraphType) selectedValues.get(0));
  }

  @Override
  public void onDismissed(FragmentHost host) {}

  @Override
  public int matchScore(String text, SelectionItem item, FragmentHost host) {
    return 0;
  }

  @Override
  public void highlightMatch(View holder, SelectionItem item, String text, FragmentHost host) {}

  // #endregion

  @Override
  public void inflate2(ViewGroup parent) {
    super.inflate2(parent);
    // The check runs after super.inflate2 but before the presenter is attached, so the dialog has
    // a manager by the time the presenter can drive the view.
    if (this.fragmentManager == null) {
      throw new IllegalStateException(
          "onViewCreated çağrısından önce FragmentManager set edilmeli.");
    }
    presenter.attachView(this);
  }

  @Override
  public void onRecycle() {
    // The presenter lets go of this view before the base class recycles the holder.
    presenter.detach();
    super.onRecycle();
  }

  @Override
  public void setResultValue(ResultField field, String value) {
    CalculatorViewHolder holder = getHolder();
    // Fields with no case here, such as LEVERAGE, PREMIUM and PREMIUM_PA, are ignored, so their
    // formatted values are not displayed.
    switch (field) {
      case WARRANT_PRICE:
        holder.getWarrantPriceView().setText(value);
        break;
      case INTRINSIC_VALUE:
        holder.getIntrinsicValueView().setText(value);
        break;
      case DELTA:
        holder.getDeltaView().setText(value);
        break;
      case GAMMA:
        holder.getGammaView().setText(value);
        break;
      case THETA:
        holder.getThetaView().setText(value);
        break;
      case BREAK_EVEN_PRICE:
        holder.getBreakEvenView().setText(value);
        break;
      case OMEGA:
        holder.getOmegaView().setText(value);
        break;
      case SENSITIVITY:
        holder.getSensitivityView().setText(value);
        break;
      case VEGA:
        holder.getVegaView().setText(value);
        break;
    }
  }

  @Override
  public void showError(ResultException error) {
    // The full exception goes to the log, while the user sees only a generic resource message and
    // not the error text.
    logger.logWithThrowable(LogLevel.ERROR, this.getClass().getSimpleName(), error.getMessage(), error);
    showErrorDialog(getContext2().getString(StringIds.ERROR_MESSAGE));
  }

  /**
   * Receives the result's risk level after the numeric fields; nothing is displayed for it here.
   */
  @Override
  public void showRisk(Risk risk) {

  }
}
