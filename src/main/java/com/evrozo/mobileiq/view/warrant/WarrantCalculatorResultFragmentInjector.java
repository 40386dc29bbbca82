/*
 * Static setter that assigns the result fragment's package-level snack dialog field directly.
 */
package com.evrozo.mobileiq.view.warrant;

public final class WarrantCalculatorResultFragmentInjector
{
    public static void setSnackDialog(WarrantCalculatorResultFragment fragment, WarrantCalcSnackDialog snackDialog)
    {
        fragment.snackDialog = snackDialog;
    }
}
