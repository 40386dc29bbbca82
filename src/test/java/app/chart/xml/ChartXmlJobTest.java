package app.chart.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.chart.di.ChartModule;
import app.chart.feed.FavoriteStudiesLoadTask;
import app.chart.feed.FavoriteStudiesStore;
import app.chart.di.FileHelperFactory;
import app.chart.drawing.Drawing;
import app.chart.drawing.FibonacciTool;
import app.chart.drawing.HorizontalLine;
import app.chart.plot.PlotSpec;
import app.chart.series2.PlotBase;
import app.chart.studies.StudyPlotGroup;
import app.chart2.ChartRequest;
import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSaxXml.class)
public class ChartXmlJobTest {

    /** As NDChartAPI.loadChartDb: the chart database file, then the theme file over it. */
    static ApplicationChartDatabase loadDatabase() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        NDChartFileHelper files = FileHelperFactory.provideFileHelper(new ChartModule(), ctx);
        ApplicationChartDatabase db;
        try (InputStream in = files.openChartDatabaseXmlStream()) {
            db = new DatabaseXmlLoader(StudiesRepository.getInstance(), files).parseStream(in);
        }
        try (InputStream in = files.openThemeXmlStream("dark")) {
            new ThemeXmlLoader(db, StudiesRepository.getInstance()).parseStream(in);
        }
        return db;
    }

    @Test
    public void chartDatabaseGivesChartTypesStudiesAndTheDefaultChart() throws Exception {
        ApplicationChartDatabase db = loadDatabase();

        assertNotNull(db.getAvailableChartByType(NDChartType.CANDLE_STICK));
        assertEquals(30.0, db.getAvailableStudy("RSI").findValue("low").getValue(), 0);
        assertEquals(0xFF26A69A, db.getDefaultCandleStickPlotParameters().getUpColor().intValue());

        ValueSeries chart = new ChartXmlParser2(null, new IdGenerator(), db)
                .parseChart(db.getDefaultChartPerInstrumentType().findByItem("stock").getText());
        assertEquals(86400, chart.getLayerIndex());
        assertEquals("candle", chart.getMainIndicator().getName());
        assertEquals(1, chart.getGroups().size());
    }

    /** An RSI(9) on the database's placeholder chart data. */
    static Study<?> rsi9(ApplicationChartDatabase db) throws Exception {
        StudiesRepository studies = StudiesRepository.getInstance();
        ChartData data = db.buildDummyChartData("dummy-symbol", "dummy-provider", 1);
        Map<String, Object> period = new HashMap<String, Object>();
        period.put("period", 9);
        return studies.createStudy(studies.getStudySettings("RSI", period,
                ApplicationChartDatabase.buildNewStudySettings(studies.getStudyProperty("RSI"), data).getInputs()));
    }

    @Test
    public void favouriteStudyIsSavedAndLoadedBackForTheUser() throws Exception {
        ApplicationChartDatabase db = loadDatabase();
        Context ctx = RuntimeEnvironment.getApplication();
        new FavoriteStudiesStore(ctx, "user1").save("My RSI", new FavoriteWriter(db).toXml(new FavoriteStudy(1, rsi9(db), new ChartContext())));
        final AtomicReference<HashMap<String, FavoriteStudy>> loaded = new AtomicReference<HashMap<String, FavoriteStudy>>();
        FavoriteStudiesLoadTask task = new FavoriteStudiesLoadTask(ctx, "user1", new IdGenerator(), db) {
            @Override
            public void onStudiesLoaded(HashMap<String, FavoriteStudy> studies) {
                loaded.set(studies);
            }
        };

        task.executeInBackground(null);
        task.onPostExecute(null, null);

        FavoriteStudy favourite = loaded.get().get("My RSI");
        assertEquals("RSI", favourite.getStudyCode());
        assertEquals(9, favourite.getStudy().getSettings().getInt("period"));
    }

    @Test
    public void savedChartReloadsWithItsStudyDrawingsAndPanes() throws Exception {
        ApplicationChartDatabase db = loadDatabase();
        Study<?> rsi = rsi9(db);
        Drawing trend = new Drawing(3, 300);
        trend.setStartPoint(1700000000000d, 10.5);
        trend.setEndPoint(1700000600000d, 11.25);
        trend.setColor(0xFF00FF00);
        HorizontalLine level = new HorizontalLine(1, 300);
        level.setStartPoint(0, 12);
        level.setEndPoint(0, 12);
        FibonacciTool fib = new FibonacciTool(7, db.getFiboLines(), 300);
        fib.setStartPoint(1700000000000d, 10);
        fib.setEndPoint(1700000600000d, 12);

        ChartXmlWriter writer = new ChartXmlWriter(db);
        writer.startDocument();
        NDChartInstrument garan = new NDChartInstrument("GARAN", "Garanti", "BIST", NDChartInstrumentType.STOCK, NDChartField.LAST, 2, 2);
        writer.startChart(new ChartRequest(garan, "GARAN", "BIST", 300, 150), 150);
        writer.serializer.startTag("", "its");
        writer.writeIndicator("Garanti", NDChartField.LAST, "CHART", ApplicationChartDatabase.buildDefaultChartOutputSeriesCodes(), null);
        // The RSI keeps the database's colours (as the study dialog offers them): the chart saves it without a style.
        ChartContext colours = new ChartContext();
        for (PlotSpec p : db.getAvailableStudy("RSI").getSpecEntries()) {
            colours.putColorValues(p.getSeriesName(), p.getSeries());
        }
        StudyPlotGroup saved = new StudyPlotGroup(1, colours, new ChartLoader(rsi, 100, null));
        saved.buildPlots(-1, -1, db);
        writer.writeStudy("CHART", rsi, saved);
        Map<Integer, Set<Integer>> drawn = writer.writeDrawings(Collections.singletonMap(0, new ArrayList<Drawing>(Arrays.asList(trend, level, fib))));
        writer.serializer.endTag("", "its");
        writer.startLayer();
        writer.startView(0, 0.75f);
        writer.writeRef(writer.ids.get("CHART"));
        for (int id : drawn.get(0)) {
            writer.writeRef(id);
        }
        writer.endView();
        writer.startView(1, 0.25f);
        writer.writeStringRef(rsi);
        writer.endView();
        writer.endLayer();
        writer.endChart();
        writer.endDocument();

        ValueSeries chart = new ChartXmlParser2(null, new IdGenerator(), db).parseChart(writer.getResult());

        assertEquals(300, chart.getLayerIndex());
        assertEquals(150, chart.getPriority());
        assertEquals("Garanti", chart.getMainIndicator().getName());
        StudyXml study = chart.getSeries().get(0);
        assertEquals("RSI", study.getStudyCode());
        assertEquals(9, study.defaultInteger("period").intValue());
        assertEquals(chart.getMainIndicator().getId(), Integer.toString(study.getInputs().get(0).getSourceId()));
        assertEquals("closes", study.getInputs().get(0).getSourceType());
        assertEquals(0.25, chart.getValues()[1], 1e-6);
        // Read back, it draws its line in the database's colour.
        PlotBase line = db.buildChartPlots(-1, -1, null, study.getContext(), rsi).get(0);
        assertEquals(0xFFFF5C7A, line.getSeries().getChart().getStyle(0).getFirstValue());
        ArrayList<Drawing> pane0 = chart.groupItems().get(0);
        assertEquals(3, pane0.size());
        for (Drawing d : pane0) {
            if (d instanceof FibonacciTool) {
                assertEquals(1700000600000d, d.getEndPoint().getTime(), 0);
                assertEquals(Arrays.asList(0.0, 23.6, 38.2, 50.0, 61.8, 100.0), ((FibonacciTool) d).getLevelValues());
            } else if (d instanceof HorizontalLine) {
                assertEquals(12.0, d.getStartPoint().getY(), 0);
            } else {
                assertEquals(1700000000000d, d.getStartPoint().getTime(), 0);
                assertEquals(11.25, d.getEndPoint().getY(), 0);
                assertEquals(0xFF00FF00, d.getColor());
            }
        }
    }
}
