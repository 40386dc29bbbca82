package balance.resources;

/**
 * String resource ids for the balance type labels.
 */
public final class BalanceStringResources {
    public static final int kosolideLabelRes = 2131886183;
    public static final int nonKosolideLabelRes = 2131886184;
}
