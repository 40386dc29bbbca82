/*
 * Forwards swap lookups, by agent or by symbol, to SwapService and holiday range lookups to
 * HolidaysService. Replies arrive through the supplied ResponseListener instead of a return value.
 * It holds no state beyond the two services given to its package-private constructor.
 */
package app.market.ui;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;
import com.belmenex.dumrul.rest.services.HolidaysService;
import com.belmenex.dumrul.rest.services.SwapService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SwapRepository {

    private SwapService swapService;
    private HolidaysService holidaysService;

    /**
     * Package-private, so code outside app.market.ui cannot call it and must go through
     * SwapRepositoryFactory.newInstance.
     */
    SwapRepository(SwapService swapService, HolidaysService holidaysService) {
        this.swapService = swapService;
        this.holidaysService = holidaysService;
    }

    /**
     * The listener comes first here but last in the service call, so keep the argument order
     * straight when adding methods.
     */
    public void swapWithAgent(ResponseListener<ArrayList<SwapResponseItem>> listener, String agent, List<Calendar> dates) {
        swapService.swapWithAgent(agent, dates, listener);
    }

    /**
     * Passes start and end as given; how the range bounds are treated is up to HolidaysService.
     */
    public void loadHolidays(Date start, Date end, ResponseListener<ArrayList<Date>> listener) {
        holidaysService.getHolidays(start, end, listener);
    }

    public void swapWithSymbol(ResponseListener<ArrayList<SwapResponseItem>> listener, String symbol, List<Calendar> dates) {
        swapService.swapWithSymbol(symbol, dates, listener);
    }
}
