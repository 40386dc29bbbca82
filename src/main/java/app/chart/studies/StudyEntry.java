/*
 * Wraps one chart study together with the position it was added at and its chart context;
 * subclasses supply the study and its XML form, and the final accessors derive code, Java string,
 * labels and candlestick status from that study. Candlestick-pattern studies are labelled by their
 * pattern algorithm's label in the default locale rather than by the study's signature or property
 * label. An optional map of named double values can be attached and read back.
 */
package app.chart.studies;

import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPattern;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.xml.ChartContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlSerializer;

public abstract class StudyEntry {
	
	public final int index;
	public final ChartContext settings;
	/**
	 * Null until setValues is called; the map passed in is stored and shared, not copied.
	 */
	public HashMap<String,Double> values;

	public StudyEntry(int index, ChartContext settings) {
		this.settings = settings;
		this.index = index;
	}

	/**
	 * Gives candlestick-pattern studies their algorithm's localized label and every other study
	 * its signature. Any study whose properties are a CandleStickPatternProperty must be a
	 * CandleStickPattern, or the cast throws ClassCastException.
	 */
	public static String getStudyLabel(final Study<?> study) {
		final StudyProperty props = study.getProperties();
		if(props instanceof CandleStickPatternProperty) {
			final CandleStickPattern candles = (CandleStickPattern)study;
			return candles.getSettings().getCandleStickAlgo().getLabel(Locale.getDefault());
		}
		return study.getSigniature();
	}
	
	// Drops the contents of every "CHART(...)" call, keeping "CHART()".
	public static String stripChartArguments(String string) {
		final StringBuilder builder = new StringBuilder();
		
		for (int i = 0 ; i < string.length() ; i++) {
			if (string.startsWith("CHART(", i)) {
				builder.append("CHART(");
				// Example: for "a+CHART(x,1)" the match at 2 moves i to 8, indexOf finds ')' at
				// 11, and that ')' is appended, giving "a+CHART()".
				i += 6;
				i = string.indexOf(")", i);
			}
			builder.append(string.charAt(i));
		}
		
		return builder.toString();
	}
	
	public abstract Study<?> getStudy();
	
	public abstract void writeXml(XmlSerializer serializer, ApplicationChartDatabase db) throws IllegalArgumentException, IllegalStateException, IOException;

	public final int getIndex() {
		return index;
	}

	/**
	 * Calls clone() on the context, so callers can change the result without going through the
	 * shared settings field.
	 */
	public final ChartContext cloneSettings() {
		return this.settings.clone();
	}

	/**
	 * Returns the same object as getChartContext.
	 */
	public final ChartContext getSettings() {
		return settings;
	}

	public final ChartContext getChartContext() {
		return settings;
	}

	/** Studies are numbered as they are added: the lowest is the first added. */
	public final int getOrder() {
		return index;
	}
	
	public final String getStudyCode() {
		return getStudy().getStudyCode();
	}
	
	public final String getJavaString() {
		return getStudy().getJavaString();
	}

	public final String getLabel() {
		return getStudyLabel(getStudy());
	}

	/** The name the study is reported under as a chart object (as the gesture listener names it). */
	public final String getStudyObject() {
		return getJavaString();
	}

	public final String getDescription() {
		return getLabel();
	}

	public HashMap<String, Double> getValues() {
		return values;
	}

	public void setValues(HashMap<String, Double> values) {
		this.values = values;
	}

	public final String getPropertyLabel() {
		return propertyLabelOf(getStudy());
	}

	/**
	 * Uses the same candlestick rule as getStudyLabel, but other studies get their property label
	 * in the default locale instead of their signature.
	 */
	public static String propertyLabelOf(final Study<?> study) {
		final StudyProperty props = study.getProperties();
		if(props instanceof CandleStickPatternProperty) {
			final CandleStickPattern candles = (CandleStickPattern)study;
			return candles.getSettings().getCandleStickAlgo().getLabel(Locale.getDefault());
		}
		return props.getLabel(Locale.getDefault());
	}

	/**
	 * Left non-final so subclasses can override it; by default it asks isCandleStickOf about this
	 * entry's own study.
	 */
	public boolean isCandleStick() {
		return isCandleStickOf(getStudy());
	}
	
	public final boolean isCandleStickOf(final Study<?> study) {
		final StudyProperty props = study.getProperties();
		// A null properties object fails instanceof, so the method returns false for it.
		if(props instanceof CandleStickPatternProperty) {
			return true;
		}
		return false;
	}

}
