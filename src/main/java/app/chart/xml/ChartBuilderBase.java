package app.chart.xml;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.List;

/**
 * Root of the models a chart XML document is read into: turns the studies read for a chart entry
 * into running studies over the chart's data and hands each one to buildStudy.
 */
public abstract class ChartBuilderBase {

	public final MarketMeta market;

	public ChartBuilderBase(MarketMeta market) {
		this.market = market;
	}

	/**
	 * Takes plot for this builder and starts each study of studies over the series of cd, with the
	 * parameters read for it; settings (when given) colour every study, else each its own.
	 */
	public void buildPlot(ChartIndicator plot, List<StudyXml> studies, ChartData cd, ChartContext settings)
			throws MarketDataException {
		plot.setOwner(this);
		for (StudyXml study : studies) {
			StudySettings inputs = ApplicationChartDatabase.buildNewStudySettings(study.getStudyProperty(), cd);
			StudySettings studySettings = StudiesRepository.getInstance().getStudySettings(study.getStudyCode(),
					study.getParameters(), inputs.getInputs());
			ChartLoader loader = new ChartLoader(StudiesRepository.getInstance().createStudy(studySettings),
					cd.interestPoints, null);
			buildStudy(settings != null ? settings : study.getContext(), loader);
		}
	}

	/**
	 * Receives each study buildPlot starts; true when the builder kept it.
	 */
	public boolean buildStudy(ChartContext settings, ChartLoader loader) {
		return false;
	}

	/**
	 * True when the builder has the market its studies run on.
	 */
	public boolean isValid() {
		return market != null;
	}
}
