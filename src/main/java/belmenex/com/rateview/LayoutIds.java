package belmenex.com.rateview;

/**
 * The literal must equal the layout's generated resource id.
 */
public final class LayoutIds {
    // layout resource inflated by MTXRateView
    public static final int RATE_VIEW = 2131558619;
}
