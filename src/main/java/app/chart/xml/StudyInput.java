package app.chart.xml;

/**
 * One input of a saved study: the input's name, the entry id of the chart or study it reads and
 * the output of that entry it reads ("closes", "ma"...).
 */
public class StudyInput {
	public final String name;
	public final int sourceId;
	public final String sourceType;

	public StudyInput(String name, int sourceId, String sourceType) {
		this.name = name;
		this.sourceId = sourceId;
		this.sourceType = sourceType;
	}

	public String getName() {
		return name;
	}

	public int getSourceId() {
		return sourceId;
	}

	public String getSourceType() {
		return sourceType;
	}
}
