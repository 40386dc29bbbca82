package app.chart.study.xml.model;

import android.sax.Element;
import android.sax.RootElement;

import app.chart.xml.ChartXmlBase;
import app.chart.xml.StudyBuilder;
import app.chart2.util.IdGenerator;

import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import org.xml.sax.SAXException;

/**
 * Reads a favourite study as FavoriteWriter writes it ({@code <favorite><its>ct, st</its></favorite>})
 * into a study builder; the builder starts the study once it is given chart data.
 */
public class StudyParser extends ChartXmlBase {

    public StudyParser(IdGenerator ids, ApplicationChartDatabase chartDb) {
        super(ids, chartDb);
    }

    @Override
    public RootElement createRootElement() {
        RootElement root = new RootElement("favorite");
        Element its = root.getChild("its");
        readIndicators(its);
        readSeries(its);
        return root;
    }

    public StudyBuilder parse(String xml) throws SAXException {
        // A favourite runs on whatever chart it is applied to, so its builder has no market.
        StudyBuilder builder = new StudyBuilder(null, dataSource);
        attachChart(builder);
        parseDocument(xml);
        return builder;
    }
}
