/*
 * Base fragment for a dashboard screen that receives values from its presenter and writes them
 * into the views held by viewHolder, and sends taps and symbol choices back to the presenter. Text
 * setters mostly prefix values with a "% " label and show "0" when a value is null. Gauge setters
 * turn numbers into needle angles and pass them to animateRotation. The *Passive methods hide a
 * section, and primeLicenceViewOrSymbolControl shows either the licence text or the licence
 * layout. The tab and arrow views get their click listeners only in bindViewHolder.
 */
package com.evrozo.prime.view

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.moneyflow.model.MarketType
import app.moneyflow.model.PeriodType
import h.d.d.d.h.business.BusinessFragment
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The presenter type is bound to the same screen view and render model types as the fragment, so
 * calls such as setSymbolCode and setResearchReportType reach a presenter built for this screen;
 * model supplies the colors and label texts read below.
 */
abstract class PrimeBusinessFragment<RM : PrimeRenderModel, VH : PrimeBaseView, VC : PrimeScreenView, BP : PrimeDashboardPresenter<VC, RM>, VE : PrimeNoticeView> :
    BusinessFragment<RM, VH, VC, BP, VE>(), PrimeScreenView {

    // Rotates the needle from -90 degrees to the given angle shifted by -90, clamped to [-90, 90]
    private fun animateRotation(degree: Int?, view: ImageView?) {
        if (degree != null && view != null) {
            // Worked values: 150 gives 60, 90 gives 0 (needle upright), 30 gives -60, 0 gives -90
            // (no visible turn), -5 gives -90 and 200 gives 90.
            val realDegree = when {
                degree < 0 -> -90
                degree > 180 -> 90
                else -> degree - 90
            }
            // The pivot sits at half the width and the full height of the view, so the needle
            // turns about its bottom centre; each call starts again from -90, so the needle sweeps
            // from the far left every time.
            val animate = RotateAnimation(
                -90.0f,
                realDegree.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0.5.toFloat(),
                Animation.RELATIVE_TO_SELF,
                1.0f
            )
            animate.startOffset = 0
            animate.duration = 1500
            // Keeps the final angle after the 1.5 second animation; without this the needle would
            // jump back to its start position when the animation ends.
            animate.fillAfter = true
            animate.setInterpolator(context, android.R.anim.decelerate_interpolator)
            view.startAnimation(animate)
        }
    }

    override fun bhAdvicesPassive() {
        // Hides the section only if it is showing, so repeated calls do nothing; the other
        // *Passive methods below follow the same pattern for their own layouts.
        if (viewHolder.bhAdvicesLayout?.isVisible == true) {
            viewHolder.bhAdvicesLayout?.visibility = View.GONE
        }
    }

    override fun growthRatesAndRatiosPassive() {
        if (viewHolder.growthRatesLayout?.isVisible == true) {
            viewHolder.growthRatesLayout?.visibility = View.GONE
        }
    }

    override fun hideLoader() {
        viewHolder.loader?.hide()
    }

    override fun indicatorSignalsPassive() {
        if (viewHolder.indicatorSignalsLayout?.isVisible == true) {
            viewHolder.indicatorSignalsLayout?.visibility = View.GONE
        }
    }

    override fun pivotAnalysisPassive() {
        if (viewHolder.pivotAnalysisLayout?.isVisible == true) {
            viewHolder.pivotAnalysisLayout?.visibility = View.GONE
        }
    }

    override fun swapPassive() {
        if (viewHolder.swapLayout?.isVisible == true) {
            viewHolder.swapLayout?.visibility = View.GONE
        }
    }

    override fun trentMeterPassive() {
        if (viewHolder.trentMeterLayout?.isVisible == true) {
            viewHolder.trentMeterLayout?.visibility = View.GONE
        }
    }

    /**
     * Passes the symbol on without changing it; whatever then happens to the views depends on what
     * the presenter calls back.
     */
    fun selectSymbol(symbol: String) {
        presenter.setSymbolCode(symbol)
    }

    open fun hasLicence(): Boolean {
        return presenter.isPrimeLicensed()
    }

    override fun bindViewHolder(viewHolder: VH) {
        // The two tabs act as a pair: a tap gives the tapped tab the active font color and the
        // other the passive one, then tells the presenter which market type to report on.
        // Listeners are attached to the fragment's viewHolder property.
        this.viewHolder.indexTab?.setOnClickListener {
            this.viewHolder.indexTab?.setTextColor(model.pageFontActiveColor)
            this.viewHolder.sectorTab?.setTextColor(model.pageFontPassiveColor)
            presenter.setResearchReportType(MarketType.Index)
        }
        this.viewHolder.sectorTab?.setOnClickListener {
            this.viewHolder.indexTab?.setTextColor(model.pageFontPassiveColor)
            this.viewHolder.sectorTab?.setTextColor(model.pageFontActiveColor)
            presenter.setResearchReportType(MarketType.Sector)
        }
        // Each arrow opens a notice with the title and info text of its own section: swap, trent
        // meter, growth rates, indicator signals and pivot analysis, in that order.
        this.viewHolder.firstArrow?.setOnClickListener {
            viewListener.showNotice(model.swap, model.swapInfo)
        }
        this.viewHolder.secondArrow?.setOnClickListener {
            viewListener.showNotice(model.trentMeter, model.trentMeterInfo)
        }
        this.viewHolder.thirdArrow?.setOnClickListener {
            viewListener.showNotice(model.growthRatesAndRatios, model.growthRatesAndRatiosInfo)
        }
        this.viewHolder.fourthArrow?.setOnClickListener {
            viewListener.showNotice(model.indicatorSignals, model.indicatorSignalsInfo)
        }
        this.viewHolder.fifthArrow?.setOnClickListener {
            viewListener.showNotice(model.pivotAnalysis, model.pivotAnalysisInfo)
        }
    }

    /**
     * The licence text and licence layout are kept mutually exclusive: licensed shows the layout
     * and hides the text; unlicensed writes symbolName into the text, shows it and hides the
     * layout.
     */
    override fun primeLicenceViewOrSymbolControl(licenceStatus: Boolean, symbolName: String?) {
        if (licenceStatus)
        {
            if (viewHolder.primeLicenceText?.isVisible == true) {
                viewHolder.primeLicenceText?.visibility = View.GONE
            }
            if (viewHolder.primeLicenceLayout?.isGone == true) {
                viewHolder.primeLicenceLayout?.visibility = View.VISIBLE
            }
        }
        else
        {
            viewHolder.primeLicenceText?.text = symbolName

            if (viewHolder.primeLicenceText?.isGone == true) {
                viewHolder.primeLicenceText?.visibility = View.VISIBLE
            }

            if (viewHolder.primeLicenceLayout?.isVisible == true) {
                viewHolder.primeLicenceLayout?.visibility = View.GONE
            }
        }
    }

    override fun setBHAdvices(lastPrice: String, priceTargetAvg: String, potentialReturn: String) {
        viewHolder.bhLastPrice?.text = lastPrice
        viewHolder.bhPriceTargetAvg?.text = priceTargetAvg
        // The format puts the percent sign first, so "12.5" is shown as "% 12.5"; the same "%
        // value" form is used by most setters below.
        viewHolder.bhPotentialReturn?.text = String.format("%s %s", "%", potentialReturn)
    }

    override fun setGrowthRatesAndRatios(
        equityCapital: String?,
        salesGrowth: String?,
        profitGrowth: String?,
        dividendYield: String?
    ) {
        // Null values are shown as "% 0" rather than left blank.
        viewHolder.growthRate1?.text = String.format("%s %s", "%", equityCapital ?: "0")
        viewHolder.growthRate2?.text = String.format("%s %s", "%", salesGrowth ?: "0")
        viewHolder.growthRate3?.text = String.format("%s %s", "%", profitGrowth ?: "0")
        viewHolder.growthRate4?.text = String.format("%s %s", "%", dividendYield ?: "0")
    }

    override fun setGrowthRatesAndRatiosDegree(
        equityCapital: Int?,
        salesGrowth: Int?,
        profitGrowth: Int?,
        dividendYield: Int?
    ) {
        // A null degree becomes 0, which animateRotation turns into -90, so a missing value leaves
        // the needle at its far-left rest position.
        animateRotation(equityCapital ?: 0, viewHolder.growthDegree1)
        animateRotation(salesGrowth ?: 0, viewHolder.growthDegree2)
        animateRotation(profitGrowth ?: 0, viewHolder.growthDegree3)
        animateRotation(dividendYield ?: 0, viewHolder.growthDegree4)
    }

    override fun setGrowthRatesAndRatiosSymbol(
        equityCapital: String?,
        salesGrowth: String?,
        profitGrowth: String?,
        dividendYield: String?
    ) {
        viewHolder.symbolRate1?.text = String.format("%s %s", "%", equityCapital ?: "0")
        viewHolder.symbolRate2?.text = String.format("%s %s", "%", salesGrowth ?: "0")
        viewHolder.symbolRate3?.text = String.format("%s %s", "%", profitGrowth ?: "0")
        viewHolder.symbolRate4?.text = String.format("%s %s", "%", dividendYield ?: "0")
    }

    /**
     * Only the row that matches periodType is updated; any other period type, including null,
     * leaves every view unchanged.
     */
    override fun setIndicatorSignals(periodType: PeriodType?, value: String?, ema: String?, macd: String?, isPositive: Boolean?) {
        when (periodType) {
            PeriodType.FiveMinute -> {
                viewHolder.fiveMinute1?.text = value ?: "0"
                viewHolder.fiveMinute2?.text = ema ?: "0"

                // A colored signal needs both a non-empty macd and a known direction; otherwise
                // the signal uses the plain page font color.
                if (macd != null && macd.isNotEmpty() && isPositive != null) {
                    val color: Int
                    val appendText: String
                    // isPositive alone picks the color and label, while the minus sign comes from
                    // the value of macd itself, so the two are set independently.
                    if (isPositive) {
                        color = model.bidColor
                        appendText = model.primeIncrease
                    } else {
                        color = model.askColor
                        appendText = model.primeDecrease
                    }

                    val plus = macd.toDouble() > 0
                    // The magnitude is rounded to a whole number and the sign is added back
                    // separately, so "-3.6" becomes "4" with plus false.
                    val newMacd = abs(macd.toDouble()).roundToInt().toString()

                    viewHolder.fiveMinuteSignal?.setTextColor(color)
                    // Worked example: macd "-3.6" with isPositive false gives "%-4 " followed by
                    // primeDecrease, drawn in askColor; "12.4" with isPositive true gives "%12 "
                    // plus primeIncrease in bidColor.
                    viewHolder.fiveMinuteSignal?.text = String.format("%s%s%s %s", "%", if (plus) "" else "-", newMacd, appendText)
                } else {
                    viewHolder.fiveMinuteSignal?.setTextColor(model.pageFontColor)
                    viewHolder.fiveMinuteSignal?.text = String.format("%s %s", "%", macd)
                }
            }

            PeriodType.SixtyMinute -> {
                viewHolder.sixtyMinute1?.text = value ?: "0"
                viewHolder.sixtyMinute2?.text = ema ?: "0"

                // Same rules as the five-minute row, applied to the sixty-minute views.
                if (macd != null && macd.isNotEmpty() && isPositive != null) {
                    val color: Int
                    val appendText: String
                    if (isPositive) {
                        color = model.bidColor
                        appendText = model.primeIncrease
                    } else {
                        color = model.askColor
                        appendText = model.primeDecrease
                    }

                    val plus = macd.toDouble() > 0
                    val newMacd = abs(macd.toDouble()).roundToInt().toString()

                    viewHolder.sixtyMinuteSignal?.setTextColor(color)
                    viewHolder.sixtyMinuteSignal?.text = String.format("%s%s%s %s", "%", if (plus) "" else "-", newMacd, appendText)
                } else {
                    viewHolder.sixtyMinuteSignal?.setTextColor(model.pageFontColor)
                    viewHolder.sixtyMinuteSignal?.text = String.format("%s %s", "%", macd)
                }
            }

            PeriodType.Daily -> {
                viewHolder.daily1?.text = value ?: "0"
                viewHolder.daily2?.text = ema ?: "0"

                // Same rules as the five-minute row, applied to the daily views.
                if (macd != null && macd.isNotEmpty() && isPositive != null) {
                    val color: Int
                    val appendText: String
                    if (isPositive) {
                        color = model.bidColor
                        appendText = model.primeIncrease
                    } else {
                        color = model.askColor
                        appendText = model.primeDecrease
                    }

                    val plus = macd.toDouble() > 0
                    val newMacd = abs(macd.toDouble()).roundToInt().toString()

                    viewHolder.dailySignal?.setTextColor(color)
                    viewHolder.dailySignal?.text = String.format("%s%s%s %s", "%", if (plus) "" else "-", newMacd, appendText)
                } else {
                    viewHolder.dailySignal?.setTextColor(model.pageFontColor)
                    viewHolder.dailySignal?.text = String.format("%s %s", "%", macd)
                }
            }

            else -> {
            }
        }
    }

    override fun setPivotAnalysis(
        s3: String?,
        s2: String?,
        s1: String?,
        pp: String?,
        r1: String?,
        r2: String?,
        r3: String?,
        currentValue: String?,
        pivotAnalysisValues: List<Int>
    ) {
        // Levels are written from s3 up to r3 into pivot1 to pivot7, so the views read from lowest
        // support to highest resistance.
        viewHolder.pivot1?.text = s3
        viewHolder.pivot2?.text = s2
        viewHolder.pivot3?.text = s1
        viewHolder.pivot4?.text = pp
        viewHolder.pivot5?.text = r1
        viewHolder.pivot6?.text = r2
        viewHolder.pivot7?.text = r3
        viewHolder.pivot8?.text = String.format("%s %s", "%", currentValue)

        // Element 0 is used as a string resource id, read through the fragment's context, and
        // element 1 as the background color of the signal.
        if (pivotAnalysisValues.isNotEmpty()) {
            viewHolder.pivotSignal?.visibility = View.VISIBLE
            viewHolder.pivotSignal?.text = context?.getText(pivotAnalysisValues[0])
            viewHolder.pivotSignal?.setBackgroundColor(pivotAnalysisValues[1])
        } else {
            viewHolder.pivotSignal?.visibility = View.GONE
        }
    }

    override fun setSwapValues(
        swapValue: String?,
        yearlyDiffArray: List<Any>,
        monthDiffArray: List<Any>,
        weeklyDiffArray: List<Any>
    ) {
        // Each list is read as a pair: element 0 is cast to Int and used as the text color,
        // element 1 is cast to String and used as the text.
        viewHolder.swapYearly?.setTextColor((yearlyDiffArray)[0] as Int)
        viewHolder.swapMonthly?.setTextColor((monthDiffArray)[0] as Int)
        viewHolder.swapWeekly?.setTextColor((weeklyDiffArray)[0] as Int)
        viewHolder.swapValue?.text = String.format("%s %s", "%", swapValue ?: "0")
        viewHolder.swapYearly?.text = String.format("%s %s", "%", (yearlyDiffArray)[1] as String)
        viewHolder.swapMonthly?.text = String.format("%s %s", "%", (monthDiffArray)[1] as String)
        viewHolder.swapWeekly?.text = String.format("%s %s", "%", (weeklyDiffArray)[1] as String)
    }

    // Trend codes 101, 102 and 103 map to needle angles; any other value is used as is
    override fun setTrentMeter(shortTermTrend: Int?, mediumTermTrend: Int?, longTermTrend: Int?) {
        // Worked example: 101 gives 150, which animateRotation turns into 60; 102 gives 90, the
        // upright needle; 103 gives 30, which becomes -60.
        val shortTermRotation = when (shortTermTrend) {
            101 -> 150
            102 -> 90
            103 -> 30
            else -> shortTermTrend
        }

        val mediumTermRotation = when (mediumTermTrend) {
            101 -> 150
            102 -> 90
            103 -> 30
            else -> mediumTermTrend
        }

        val longTermRotation = when (longTermTrend) {
            101 -> 150
            102 -> 90
            103 -> 30
            else -> longTermTrend
        }

        // A null trend stays null through the when and is replaced by 0 here, which leaves that
        // needle at -90.
        animateRotation(shortTermRotation ?: 0, viewHolder.trentMeter1)
        animateRotation(mediumTermRotation ?: 0, viewHolder.trentMeter2)
        animateRotation(longTermRotation ?: 0, viewHolder.trentMeter3)
    }

    override fun showLoader() {
        viewHolder.loader?.show()
    }
}
