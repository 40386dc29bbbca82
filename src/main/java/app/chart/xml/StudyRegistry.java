package app.chart.xml;

import java.util.HashMap;
import java.util.concurrent.Executor;

import com.veldefen.atas.framework.markets.Study;

import app.core.data.DataSource;

public class StudyRegistry {
	
	public final DataSource dataSource;
	public HashMap<String, FavoriteStudy>	studies;

	public StudyRegistry(Executor executor, DataSource dataSource) {
		this.dataSource = dataSource;
		this.studies = new HashMap<String, FavoriteStudy>();
	}

	/**
	 * Keys are study codes in putStudy and caller-supplied keys in addStudy.
	 */
	public FavoriteStudy getStudy(final String code) {
		return studies.get(code);
	}

	public HashMap<String, FavoriteStudy> getStudies() {
		// A shallow copy: the map can change without affecting the registry, but the entries are
		// shared.
		return new HashMap<String, FavoriteStudy>(studies);
	}

	public void putStudy(Study<?> study, ChartContext settings, final HashMap<String, Double> parameters) {
		String code = study.getStudyCode();
		FavoriteStudy entry = new FavoriteStudy(dataSource.getIndex(), study, settings, parameters);
		// Replaces any existing entry with the same code.
		studies.put(code, entry);
	}

	public void removeStudy(String code) {
		studies.remove(code);
	}
	
	public void addStudy(String key, Study<?> source, ChartContext settings) {
		FavoriteStudy entry = new FavoriteStudy(dataSource.getIndex(), source, settings);
		studies.put(key, entry);
	}

	/**
	 * Null is ignored. A non-null map is used as given, not copied.
	 */
	public void setStudies(HashMap<String, FavoriteStudy> entries) {
		if (entries != null) {
			this.studies = entries;
		}
	}
}
