/*
 * Wraps an AkdView and re-posts each display call to the main thread, so a presenter may call it
 * from any thread. Every update method posts a runnable on a Handler bound to the main looper.
 * That runnable's dispatch method reads contract when it runs and forwards the call only if
 * contract is non-null. The two lifecycle methods skip the handler and forward on the caller's
 * thread.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.akdlibrary.view.AkdView;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.dumrul.rest.models.akd.Akd;

import app.akd.enums.AkdErrorCode;

import java.util.List;

/*
Thread safety proxy.
*/
@Keep
public class AkdBusinessFragmentImp_ProxyContract implements AkdView {
    /**
     * Bound to the main looper, so every posted runnable runs on the main thread, one at a time,
     * in posting order.
     */
    private Looper looper = Looper.getMainLooper();
    private Handler handler = new Handler(looper);

    /**
     * Read at dispatch time, not at post time. A value set or cleared before a queued runnable
     * runs decides whether that update is delivered.
     */
    private AkdView contract;

    /**
     * Runs synchronously, so it can overtake updates that were posted earlier and are still
     * queued.
     */
    @Override
	public void onViewAttached(boolean isPresenterReady, boolean isFirstAttach) {
		if(contract != null)
			contract.onViewAttached(isPresenterReady, isFirstAttach);
    }

    @Override
	public void onViewDetached() {
		if(contract != null)
			contract.onViewDetached();
    }

    /**
     * The DialogData reference is captured as is, and the wrapped view receives that same object
     * when the runnable runs.
     */
    @Override
	public void showBusinessAlert(DialogData dialog) {
		 handler.post(() -> {
			dispatchBusinessAlert(dialog);
		 });
    }

    private void dispatchBusinessAlert(DialogData dialog) {

		if(contract != null)
			contract.showBusinessAlert(dialog);
    }

    /**
     * The list is captured by reference, not copied, so any change made to it before the runnable
     * runs is what the view sees.
     */
    @Override
	public void setPieChartBuyData(List<Double> buyData) {
		 handler.post(() -> {
			dispatchPieChartBuyData(buyData);
		 });
    }

    private void dispatchPieChartBuyData(List<Double> buyData) {

		if(contract != null)
			contract.setPieChartBuyData(buyData);
    }

    @Override
	public void setPieChartSellData(List<Double> sellData) {
		 handler.post(() -> {
			dispatchPieChartSellData(sellData);
		 });
    }

    private void dispatchPieChartSellData(List<Double> sellData) {

		if(contract != null)
			contract.setPieChartSellData(sellData);
    }

    @Override
	public void setBuyingNetLot(String buyingNetLot) {
		 handler.post(() -> {
			dispatchBuyingNetLot(buyingNetLot);
		 });
    }

    private void dispatchBuyingNetLot(String buyingNetLot) {

		if(contract != null)
			contract.setBuyingNetLot(buyingNetLot);
    }

    @Override
	public void setSellingNetLot(String sellingNetLot) {
		 handler.post(() -> {
			dispatchSellingNetLot(sellingNetLot);
		 });
    }

    private void dispatchSellingNetLot(String sellingNetLot) {

		if(contract != null)
			contract.setSellingNetLot(sellingNetLot);
    }

    @Override
	public void setBuyingPercent(String buyingPercent) {
		 handler.post(() -> {
			dispatchBuyingPercent(buyingPercent);
		 });
    }

    private void dispatchBuyingPercent(String buyingPercent) {

		if(contract != null)
			contract.setBuyingPercent(buyingPercent);
    }

    @Override
	public void setSellingPercent(String sellingPercent) {
		 handler.post(() -> {
			dispatchSellingPercent(sellingPercent);
		 });
    }

    private void dispatchSellingPercent(String sellingPercent) {

		if(contract != null)
			contract.setSellingPercent(sellingPercent);
    }

    @Override
	public void setBuyingCost(String buyingCost) {
		 handler.post(() -> {
			dispatchBuyingCost(buyingCost);
		 });
    }

    private void dispatchBuyingCost(String buyingCost) {

		if(contract != null)
			contract.setBuyingCost(buyingCost);
    }

    @Override
	public void setSellingCost(String sellingCost) {
		 handler.post(() -> {
			dispatchSellingCost(sellingCost);
		 });
    }

    private void dispatchSellingCost(String sellingCost) {

		if(contract != null)
			contract.setSellingCost(sellingCost);
    }

    /**
     * Portrait and landscape data go through the same queue, so a portrait and a landscape update
     * keep their call order.
     */
    @Override
	public void setPortraitAkdData(Akd akdData) {
		 handler.post(() -> {
			dispatchPortraitAkdData(akdData);
		 });
    }

    private void dispatchPortraitAkdData(Akd akdData) {

		if(contract != null)
			contract.setPortraitAkdData(akdData);
    }

    @Override
	public void setLandScapeAkdData(Akd akdData) {
		 handler.post(() -> {
			dispatchLandScapeAkdData(akdData);
		 });
    }

    private void dispatchLandScapeAkdData(Akd akdData) {

		if(contract != null)
			contract.setLandScapeAkdData(akdData);
    }

    /**
     * Date strings pass through unparsed; their format is sent separately through
     * setDoubleDatePickerDatePatern.
     */
    @Override
	public void setDoubleDatePickerStartDate(String startDateString) {
		 handler.post(() -> {
			dispatchDoubleDatePickerStartDate(startDateString);
		 });
    }

    private void dispatchDoubleDatePickerStartDate(String startDateString) {

		if(contract != null)
			contract.setDoubleDatePickerStartDate(startDateString);
    }

    @Override
	public void setDoubleDatePickerEndDate(String endDateString) {
		 handler.post(() -> {
			dispatchDoubleDatePickerEndDate(endDateString);
		 });
    }

    private void dispatchDoubleDatePickerEndDate(String endDateString) {

		if(contract != null)
			contract.setDoubleDatePickerEndDate(endDateString);
    }

    @Override
	public void setDoubleDatePickerDatePatern(String datePattern) {
		 handler.post(() -> {
			dispatchDoubleDatePickerDatePattern(datePattern);
		 });
    }

    private void dispatchDoubleDatePickerDatePattern(String datePattern) {

		if(contract != null)
			contract.setDoubleDatePickerDatePatern(datePattern);
    }

    /**
     * showLoader and hideLoader are queued like data updates, so a hideLoader posted after some
     * data runs after that data is delivered.
     */
    @Override
	public void showLoader() {
		 handler.post(() -> {
			dispatchShowLoader();
		 });
    }

    private void dispatchShowLoader() {

		if(contract != null)
			contract.showLoader();
    }

    @Override
	public void hideLoader() {
		 handler.post(() -> {
			dispatchHideLoader();
		 });
    }

    private void dispatchHideLoader() {

		if(contract != null)
			contract.hideLoader();
    }

    /**
     * The error code is forwarded unchanged, including null.
     */
    @Override
	public void onAkdError(AkdErrorCode errorCode) {
		 handler.post(() -> {
			dispatchAkdError(errorCode);
		 });
    }

    private void dispatchAkdError(AkdErrorCode errorCode) {

		if(contract != null)
			contract.onAkdError(errorCode);
    }

}
