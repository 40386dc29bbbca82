/*
 * Loads the chart database XML and lays the Black theme over it, then checks what the loaded
 * database offers: chart types, study defaults, the default candlestick colours and the default
 * stock chart layout. loadDatabase is the shared starting point of every test, and rsi9 builds an
 * RSI study with period 9 on the database it returns. The layout test parses an inline chart
 * string with ChartXmlParser2, builds the main indicator's series on placeholder chart data and
 * serialises it back with an XmlSerializer. The favourite test stores a study for a user and reads
 * it back through FavoriteStudiesLoadTask, running its two phases by hand.
 */
package app.chart.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.chart.di.ChartModule;
import app.chart.feed.FavoriteStudiesLoadTask;
import app.chart.feed.FavoriteStudiesStore;
import app.chart.di.FileHelperFactory;
import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartXmlJobTest {

    /** As NDChartAPI.loadChartDb: the chart database file, then the theme file over it. */
    static ApplicationChartDatabase loadDatabase() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The streams below are opened through the file helper the app's ChartModule provides,
        // bound to the Robolectric application.
        NDChartFileHelper files = FileHelperFactory.provideFileHelper(new ChartModule(), ctx);
        ApplicationChartDatabase db;
        try (InputStream in = files.openChartDatabaseXmlStream()) {
            db = new DatabaseXmlLoader(StudiesRepository.getInstance(), files).parseStream(in);
        }
        // The theme is parsed into the database built just above, so it must come after the
        // database file.
        try (InputStream in = files.openThemeXmlStream("Black")) {
            new ThemeXmlLoader(db, StudiesRepository.getInstance()).parseStream(in);
        }
        return db;
    }

    @Test
    public void chartDatabaseGivesChartTypesStudiesAndTheDefaultChart() throws Exception {
        ApplicationChartDatabase db = loadDatabase();

        assertNotNull(db.getAvailableChartByType(NDChartType.CANDLE_STICK));
        // The RSI study's "low" value from the database file must be 30, and the delta of 0 makes
        // it an exact match.
        assertEquals(30.0, db.getAvailableStudy("RSI").findValue("low").getValue(), 0);
        // Colours compare as ARGB ints, so the alpha byte is part of the expected value.
        assertEquals(0xFF26A69A, db.getDefaultCandleStickPlotParameters().getUpColor().intValue());

        // The stock instrument type's default chart is stored as chart XML text and is parsed here
        // with a null first argument and a fresh id generator.
        ValueSeries chart = new ChartXmlParser2(null, new IdGenerator(), db)
                .parseChart(db.getDefaultChartPerInstrumentType().findByItem("stock").getText());
        assertEquals(86400, chart.getLayerIndex());
        assertEquals("candle", chart.getMainIndicator().getName());
        assertEquals(1, chart.getGroups().size());
    }

    @Test
    public void ohlcBarsOfALayoutAreSavedWithTheirOwnTickColours() throws Exception {
        ApplicationChartDatabase db = loadDatabase();
        // The inline chart has one item with id 1 whose OHLC style sets only the open and close
        // tick colours, and a layout with one full-height view referring to item 1.
        ValueSeries chart = new ChartXmlParser2(null, new IdGenerator(), db).parseChart("<chart ts=\"86400\" period=\"100\"><its>"
                + "<ct id=\"1\" cd=\"CHART\" fld=\"b\" nam=\"ohlc\"><stl><ohlcp ref=\"opens|highs|lows|closes\" ostk=\"#112233\" cstk=\"#445566\"/></stl></ct>"
                + "</its><lay><view id=\"0\" h=\"1.0\"><it ref=\"1\"/></view></lay></chart>");
        // The series is built from an empty value array and dummy key and chart data, because only
        // the XML the plot writes is checked.
        app.chart.series2.ChartPlotBase bars = (app.chart.series2.ChartPlotBase) chart.getMainIndicator().createSeries(new double[0], null,
                new app.chart.key.ChartKey("dummy-symbol", "dummy-provider", 86400), db.buildDummyChartData("dummy-symbol", "dummy-provider", 1), null, 1);
        org.xmlpull.v1.XmlSerializer out = android.util.Xml.newSerializer();
        java.io.StringWriter xml = new java.io.StringWriter();
        out.setOutput(xml);
        // The database supplies the up and down colours missing from the inline chart, so ustk
        // matches the default up colour checked in the other test, and colours are written as hex
        // with alpha last.
        bars.writeXml(out, db);
        // flush pushes buffered output into the StringWriter before it is read.
        out.flush();

        // saved as read: the open tick's colour as ostk, the close tick's as cstk, each bar way's as it came
        assertTrue(xml.toString(), xml.toString().contains("ostk=\"112233ff\"") && xml.toString().contains("cstk=\"445566ff\"")
                && xml.toString().contains("ustk=\"26a69aff\"") && xml.toString().contains("dstk=\"ef5350ff\""));
    }

    /** An RSI(9) on the database's placeholder chart data. */
    static Study<?> rsi9(ApplicationChartDatabase db) throws Exception {
        StudiesRepository studies = StudiesRepository.getInstance();
        // buildNewStudySettings derives the study inputs from chart data, so placeholder data for
        // one symbol is built first.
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
        // The favourite is serialised with FavoriteWriter and stored as "My RSI" for user1, the
        // same user the load task reads.
        new FavoriteStudiesStore(ctx, "user1").save("My RSI", new FavoriteWriter(db).toXml(new FavoriteStudy(1, rsi9(db), new ChartContext())));
        final AtomicReference<HashMap<String, FavoriteStudy>> loaded = new AtomicReference<HashMap<String, FavoriteStudy>>();
        FavoriteStudiesLoadTask task = new FavoriteStudiesLoadTask(ctx, "user1", new IdGenerator(), db) {
            @Override
            public void onStudiesLoaded(HashMap<String, FavoriteStudy> studies) {
                loaded.set(studies);
            }
        };

        // Both phases run directly on the test thread, background first, so onStudiesLoaded has
        // fired before the assertions without any waiting.
        task.executeInBackground(null);
        task.onPostExecute(null, null);

        FavoriteStudy favourite = loaded.get().get("My RSI");
        assertEquals("RSI", favourite.getStudyCode());
        // The period of 9 set by rsi9 must survive the save and load round trip.
        assertEquals(9, favourite.getStudy().getSettings().getInt("period"));
    }
}
