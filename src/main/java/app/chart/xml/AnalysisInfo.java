/*
 * Plain holder for one analysis overlay read from chart XML: its analysis id, time frame and
 * provider, with getters and setters that the chart parser fills in before adding it to the chart.
 */
package app.chart.xml;

public class AnalysisInfo {

	/**
	 * Stays 0 when the analysis element has no "aid" attribute.
	 */
	public int		analysisId;
	public int		timeFrame;
	public String provider;

	public AnalysisInfo() {
	}

	public void setId(int trendId) {
	}

	public int getAnalysisId() {
		return analysisId;
	}

	public String getProvider() {
		return provider;
	}

	public void setAnalysisId(int analysisId) {
		this.analysisId = analysisId;
	}

	public int getTimeFrame() {
		return timeFrame;
	}

	public void setTimeFrame(int timeFrame) {
		this.timeFrame = timeFrame;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setPartner(String id) {
	}

}
