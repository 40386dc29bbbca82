/*
 * AKD presenter for this app's AkdView and AkdChartTheme; its constructor pulls dependencies from
 * the application component, which must already exist.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

import com.evrozo.mobile.akdlibrary.view.AkdPresenter;
import com.evrozo.mobile.akdlibrary.view.AkdView;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

public class AkdBusinessPresenterProvider extends AkdPresenter<AkdView, AkdChartTheme>
{
	public AkdBusinessPresenterProvider()
	{
		BaseApplication.getAppComponent().getViewComponent().getAkdComponent().inject(this);
	}
}
