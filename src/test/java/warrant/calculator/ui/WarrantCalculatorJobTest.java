package warrant.calculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmenex.dumrul.rest.models.warrant.calculator.Graph;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;
import com.belmenex.dumrul.rest.services.WarrantService_Factory;
import com.belmenex.dumrul.symbol.SymbolCacheManager_Factory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import app.alarm.AnalystSession;
import app.task.ResultException;
import app.warrant.repository.WarrantCalculatorRepositoryFactory;
import stubs.analyst.AnalystServer;

/**
 * Warrant calculation result: CalculatorPresenterImpl -> WarrantCalculatorRepository -> WarrantService
 * against the analyst stand-in (Black-Scholes from stubs/data/warrant). The screen (CalculatorFragment)
 * does not compile yet, so a plain CalculatorView records what the presenter shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WarrantCalculatorJobTest {

    @BeforeClass
    public static void startServer() {
        AnalystServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AnalystServer.stop();
    }

    static class Screen implements CalculatorView {
        final Map<ResultField, String> values = new EnumMap<>(ResultField.class);
        ResultException error;
        ArrayList<Graph> graphs;
        boolean loading;

        public void hideContent() { }
        public void hideLoader() { loading = false; }
        public int getWarrantPricePlaces() { return 0; }
        public int getLeveragePlaces() { return 0; }
        public int getThetaPlaces() { return 0; }
        public int getDeltaPlaces() { return 0; }
        public int getVegaPlaces() { return 0; }
        public int getGammaPlaces() { return 0; }
        public int getSensitivityPlaces() { return 0; }
        public void showContent() { }
        public void showLoader() { loading = true; }
        public void setSelectedGraphType(GraphType graphType) { }
        public void setResultValue(ResultField field, String value) { values.put(field, value); }
        public void showGraphs(ArrayList<Graph> graphs) { this.graphs = graphs; }
        public void showError(ResultException exception) { error = exception; loading = false; }
        public void showRisk(Risk risk) { }
    }

    @Test
    public void callWarrantOutOfTheMoneyIsPricedWithItsBreakEven() throws Exception {
        AnalystSession s = new AnalystSession("token-warrant");
        CalculatorPresenterImpl presenter = CalculatorPresenterFactory.newInstance(
                WarrantCalculatorRepositoryFactory.newInstance(WarrantService_Factory.newInstance(s.retrofit, s.manager)),
                SymbolCacheManager_Factory.newInstance(s.db, s.logger));
        Screen screen = new Screen();
        presenter.attachView(screen);

        // THYAOV1: call, strike 320, ratio 0.1; underlying 305.50, volatility 38 %, rate 45 %, no dividend.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date());
        presenter.calculate("THYAOV1", today, 305.50, 38, 45, 0.0, null);
        for (int i = 0; i < 200 && screen.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(screen.error);
        double price = Double.parseDouble(screen.values.get(ResultField.WARRANT_PRICE).replace(",", ""));
        assertTrue(price > 0);
        assertEquals(0.0, Double.parseDouble(screen.values.get(ResultField.INTRINSIC_VALUE).replace(",", "")), 1e-9);
        double breakEven = Double.parseDouble(screen.values.get(ResultField.BREAK_EVEN_PRICE).replace(",", ""));
        assertEquals(320 + price / 0.1, breakEven, 0.1);
        assertNotNull(screen.graphs);
    }
}
