package app.chart.feed;

import android.content.Context;

import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import app.chart2.util.IdGenerator;
import app.chart.xml.FavoriteStudy;
import app.chart.xml.StudyBuilder;
import app.chart.study.xml.model.StudyParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads the user's favorite studies from the local storage.
 */
public abstract class FavoriteStudiesLoadTask extends AbstractAsyncTask<Void, Void>
{
    // The configuration used to parse the studies.
    public final IdGenerator feedConfig;

    // Database used to build the studies.
    public final ApplicationChartDatabase chartDatabase;

    public final Context context;

    // Name of the user whose favorite studies are loaded.
    public final String username;

    // The loaded studies by name.
    public HashMap<String, FavoriteStudy> studies;

    public FavoriteStudiesLoadTask(Context context, String username, IdGenerator feedConfig, ApplicationChartDatabase chartData)
    {
        super();

        this.context = context;
        this.username = username;
        this.feedConfig = feedConfig;
        this.chartDatabase = chartData;
    }

    @Override
    public final Void executeInBackground(CheckThread checkThread) throws Exception
    {
        // A new map is made on every run, so a rerun never mixes in studies from an earlier one.
        studies = new HashMap<String, FavoriteStudy>();
        
        Map<String, String> data = new FavoriteStudiesStore(context, username).loadAll();
        Iterator<Map.Entry<String,String>> favoriteIterator = data.entrySet().iterator();
        while (favoriteIterator.hasNext())
        {
            Map.Entry<String, String> current = favoriteIterator.next();
            String name = current.getKey();
            String studyXml = current.getValue();

            // A new parser is made for each entry.
            StudyParser favoriteStudyGenerator = new StudyParser(feedConfig, chartDatabase);
            StudyBuilder parsed = favoriteStudyGenerator.parse(studyXml);
            // Each parsed study gets placeholder chart data built from fixed names, in place of
            // data for a real instrument.
            FavoriteStudy study = parsed.build(chartDatabase.buildDummyChartData("dummy-symbol", "dummy-provider", 1));
            studies.put(name, study);
        }

        return null;
    }

    /**
     * This runs whether or not an exception occurred, and the exception is not passed on. After a
     * failure the map holds only the studies parsed before it, possibly none.
     */
    @Override
    public void onPostExecute(Exception exception, Void object)
    {
        onStudiesLoaded(studies);
    }

    @Override
    public final String getExceptionMessageToLog()
    {
        return "Exception while loading the user's favorite studies data.";
    }

    /**
     * Called when the task has completed. The favorite studies collection is passed in.
     *
     * @param studies the loaded studies by name.
     */
    public abstract void onStudiesLoaded(HashMap<String, FavoriteStudy> studies);
}
