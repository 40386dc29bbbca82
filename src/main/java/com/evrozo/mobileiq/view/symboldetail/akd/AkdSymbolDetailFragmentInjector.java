/*
 * Sets the rotation hint state on the fragment; this must run before onResume reads it.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

import com.evrozo.mobileiq.data.property.LandscapeDialogProperty;

public final class AkdSymbolDetailFragmentInjector
{
	public static void inject(AkdSymbolDetailFragment target, LandscapeDialogProperty landscapeDialogProperty)
	{
		target.rotationInfoState = landscapeDialogProperty;
	}
}
