/*
 * Holds references to the widgets of the company login agreement layout. onViewSet looks each one
 * up once from the inflated view by a ViewResIds constant, and the getters hand them to whatever
 * code fills them or reads the check boxes.
 */
package app.company.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class CompanyLoginAgreementViewHolder extends BaseViewHolder {

  private ImageView logoView;
  private MtxTextView titleView;
  private LinearLayout optionLayout;
  private LinearLayout buttonLayout;
  private LinearLayout footerLayout;
  private WebView webView;
  private MtxTextView descriptionView;
  private MtxTextView linkView;
  private CheckBox firstCheckBox;
  private CheckBox secondCheckBox;

  /**
   * Each id helper returns one ViewResIds constant; the title view is looked up by the companyName
   * id.
   */
  private int secondCheckBoxId() {
    return ViewResIds.secondCheckBox;
  }

  private int firstCheckBoxId() {
    return ViewResIds.firstCheckBox;
  }

  private int logoId() {
    return ViewResIds.companyLogo;
  }

  private int footerLayoutId() {
    return ViewResIds.footerLayout;
  }

  private int buttonLayoutId() {
    return ViewResIds.buttonLayout;
  }

  private int optionLayoutId() {
    return ViewResIds.optionLayout;
  }

  private int descriptionId() {
    return ViewResIds.descriptionText;
  }

  private int linkId() {
    return ViewResIds.linkText;
  }

  private int titleId() {
    return ViewResIds.companyName;
  }

  private int webViewId() {
    return ViewResIds.webView;
  }

  /**
   * Fields stay null until this runs, and any id that the layout lacks leaves its field null,
   * because findViewById returns null for it.
   */
  @Override
  public void onViewSet(View view) {
    logoView = view.findViewById(logoId());
    titleView = view.findViewById(titleId());
    linkView = view.findViewById(linkId());
    optionLayout = view.findViewById(optionLayoutId());
    buttonLayout = view.findViewById(buttonLayoutId());
    footerLayout = view.findViewById(footerLayoutId());
    webView = view.findViewById(webViewId());
    firstCheckBox = view.findViewById(firstCheckBoxId());
    linkView = view.findViewById(linkId());
    secondCheckBox = view.findViewById(secondCheckBoxId());
    descriptionView = view.findViewById(descriptionId());
  }

  /**
   * Every getter returns the stored reference as is, so it is null if onViewSet has not run yet.
   */
  public CheckBox getSecondCheckBox() {
    return secondCheckBox;
  }

  public CheckBox getFirstCheckBox() {
    return firstCheckBox;
  }

  public ImageView getLogoView() {
    return logoView;
  }

  public LinearLayout getFooterLayout() {
    return footerLayout;
  }

  public LinearLayout getButtonLayout() {
    return buttonLayout;
  }

  public LinearLayout getOptionLayout() {
    return optionLayout;
  }

  public MtxTextView getDescriptionView() {
    return descriptionView;
  }

  public MtxTextView getLinkView() {
    return linkView;
  }

  public MtxTextView getTitleView() {
    return titleView;
  }

  public WebView getWebView() {
    return webView;
  }
}
