/*
 * Keeps favourite studies in a map keyed by code, giving each new entry the next id from
 * dataSource.
 */
package app.chart.xml;

import java.util.HashMap;
import java.util.concurrent.Executor;

import com.veldefen.atas.framework.markets.Study;

import app.chart2.util.IdGenerator;

public class StudyRegistry {
	
	public final IdGenerator dataSource;
	public HashMap<String, FavoriteStudy>	studies;

	public StudyRegistry(Executor executor, IdGenerator dataSource) {
		this.dataSource = dataSource;
		this.studies = new HashMap<String, FavoriteStudy>();
	}

	public FavoriteStudy getStudy(final String code) {
		// Returns null for an unknown code.
		return studies.get(code);
	}

	public HashMap<String, FavoriteStudy> getStudies() {
		// Returns a shallow copy: callers may add or remove keys without touching the registry,
		// but the entries are shared.
		return new HashMap<String, FavoriteStudy>(studies);
	}

	public void putStudy(Study<?> study, ChartContext settings, final HashMap<String, Double> parameters) {
		// Keyed by the study's own code, so putting the same study again replaces the earlier
		// entry with one that has a new id.
		String code = study.getStudyCode();
		FavoriteStudy entry = new FavoriteStudy(dataSource.next(), study, settings, parameters);
		studies.put(code, entry);
	}

	public void removeStudy(String code) {
		studies.remove(code);
	}
	
	public void addStudy(String key, Study<?> source, ChartContext settings) {
		FavoriteStudy entry = new FavoriteStudy(dataSource.next(), source, settings);
		studies.put(key, entry);
	}

	public void setStudies(HashMap<String, FavoriteStudy> entries) {
		// A null argument keeps the current map. Otherwise the given map is used as is, not
		// copied.
		if (entries != null) {
			this.studies = entries;
		}
	}
}
