package com.evrozo.mobileiq.view.symboldetail.akd;

import app.format.NumberFormatter;

/**
 * Fills AkdBusinessFragmentImp.numberFormatter. This must run before the first adapter is created.
 */
public final class AkdBusinessFragmentInjector
{
	public static void inject(AkdBusinessFragmentImp target, NumberFormatter numberFormatter)
	{
		target.numberFormatter = numberFormatter;
	}
}
