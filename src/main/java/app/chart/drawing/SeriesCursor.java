/*
 * Keeps chart drawings aligned with the sample grid of the first plotted series, and snaps their
 * points to nearby sample values while they are created or dragged. SampleCache reads that series
 * once and resolves each drawing's start and end times to sample indices. It does this by exact
 * time lookup, by matching a stored value within a time-scale range, or by estimating positions
 * from the average sample spacing. processEvents builds one cache per call and walks every layer's
 * drawings, placing those not yet marked dirty; a drawing marked dirty is skipped on later passes.
 * commitPending and moveSelected pass pointer positions through snapIndex, valueForMode or
 * findClosestSample before handing them on, with the search half-width taken from the window
 * field.
 */
package app.chart.drawing;

import app.chart.series.ChartPanel;
import app.chart.style.SeriesStyle;
import app.chart.util.ChartUtils;
import core.common.util.ArraySearch;
import core.common.util.TimeUtils;
import app.chart.base.data.ChartContext;
import app.chart.model.ChartPoint;
import app.chart.plot.ChartSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Sample-aware editor whose host panel supplies series 0 as the grid that drawings are placed and
 * snapped against.
 */
public class SeriesCursor extends ItemEditor {
	
	/**
	 * count and stride are read once in the constructor, so a cache describes the series as sized
	 * at that moment; processEvents builds a fresh one on each call.
	 */
	public class SampleCache {
		
		/**
		 * Binary searched in indexOf and scanned backwards in findSampleIndex, and both rely on
		 * ascending order.
		 */
		public final double[] times;

		public final double[] minValues;

		public final double[] maxValues;

		/**
		 * The array findSampleIndex matches against for line type 3; the other accepted types
		 * compare minValues and maxValues instead.
		 */
		public final double[] weights;
		
		/**
		 * Sample step used as the divisor of the time scale in findSampleIndex, multiplied by 1000
		 * for extrapolation, and compared with 86400 in estimateSamples; nonZero keeps the
		 * divisions off zero.
		 */
		public final int stride;
		/**
		 * Bounds every search, so entries of the arrays past count are never read.
		 */
		public final int count;

		public SampleCache(PriceSeries series) {
			
			this.times = series.getCachedSeries();
			this.minValues = series.getHighSeries();
			this.maxValues = series.getOpenSeries();
			this.weights = series.getCloseSeries();
			this.stride = series.getDecimals();
			this.count = series.size();
		}

		/**
		 * Searches only the first count times; callers treat a non-negative result as an exact
		 * hit, and placeEventSamples treats results below -1 as a time outside the cached samples.
		 */
		public final int indexOf(double time) {

			return ArraySearch.binarySearch(times, 0, count, time);

		}

		/**
		 * Walks from the newest sample back to the one whose time equals the given time, then
		 * scans forward up to timeScale / stride samples for an exact value match. Example: stride
		 * 60, timeScale 300 and a hit at i = 10 scan n = 10 to 14. Without a match the walk
		 * continues backwards and ends with -1.
		 */
		public final int findSampleIndex(int type, double time, double value, int timeScale) {

			if (times.length == 0) {
				return -1;
			}
			// The empty check must come first, because this line reads times[0].
			if (times[0] > time) {
				return -1;
			}
			for (int i = count - 1; i >= 0; i--) {
				if (time == times[i]) {
					if (type == 3 || type == 1 || type == 0
							|| type == 11 || type == 5
							|| type == 4)  {
						int range = (int) (timeScale / nonZero(stride)) + i;

						for (int n = i; n < range && n < count; n++) {		
							if (type == 3) {
								if (weights[n] == value) {
									return n;
								}
							} else {
								if (minValues[n] == value || maxValues[n] == value) {
									return n;
								}			            
							}
						}
					}
				} else if (times[i] < time) {
					// Times ascend, so once the walk drops below the target no earlier sample can
					// match.
					return -1;
				}				
			}
			return -1;
		}
		
		/** Finds closest samples*/
		public final int placeEventSamples(Drawing item) { 	

			/* Shape Drawing, set sample indices */
			if (item instanceof ShapeDrawing) {						

				// Shape points found on the grid take the sample index as x; a result of exactly
				// -1 leaves x unchanged.
				for (ChartPoint p : item.getPoints()) {

					int i = indexOf(p.time);

					if (i >= 0) {
						/* the point location falls in cached samples, set the position */ 
						p.x = i;
					} else if (i < -1) {						
						/* the point location is not a cached sample, extrapolate from the last sample */
						int index = count - 1;
						double value = times[index];	
						// Example: last index 99, stride 60 and a point 120000 past that sample's
						// time give x = 99 + 120000 / 60000 + 1 = 102.
						p.x =  index + computeOffset(p.time, value, stride * 1000);					
					}
				}

			}

			// An x of 0 counts as unset and is looked up again from the point's time, for both
			// ends.
			int prevIndex = (int) item.startPoint.x;
			if (prevIndex == 0) {
				prevIndex = indexOf(item.startPoint.time);
			}

			int currentIndex = (int) item.endPoint.x;
			if (currentIndex ==0) {
				currentIndex = indexOf(item.endPoint.time);
			}				

			// Both ends on the grid: the drawing is placed and marked dirty, so processEvents
			// skips it from then on.
			if (prevIndex >= 0 && currentIndex >= 0) {
				item.startPoint.x = prevIndex;
				item.endPoint.x = currentIndex;
				item.dirty = true;

				return 0;
			}

			if (item.getSlope() == 0) {
				/* if a horizontal line, and its points are not found,
				 * set to the last samples */
				item.startPoint.x = this.count - 1;
				// The end sits up to four samples left of the start, clamped at 0; with count 3
				// the start is 2 and the end is 0.
				item.endPoint.x = Math.max(0, this.count - 5);
				item.dirty = true;
					
				return 0;
			} else if (!(prevIndex < 0 || currentIndex < 0) || count >= 998 || !enabled2) {

				/* keep the index locations which were found */

				if (prevIndex >= 0) {
					// Reached only when count is at least 998 or enabled2 is false, because the
					// both-found case has already returned; each end that was found keeps its
					// index.
					item.startPoint.x = prevIndex;
				}
				if (currentIndex >= 0) {
					item.endPoint.x = currentIndex;		 
				} 

				// Interpolation needs two or more samples and distinct end times, and receives
				// count - 1 as its size.
				if (times != null && count > 1) {

					if (item.startPoint.time != item.endPoint.time) {
						interpolateSamples(item, times, stride, count - 1);	
						item.dirty = true;
					}
				}
				// 0 means handled; the last branch reports 200, which processEvents hands back to
				// its caller while enabled2 is set.
				return 0;
			} else {			
				/* samples for this item are missing */ 
				return 200;
			}
			
		}
		
		/**
		 * Places event according to the given parameters.
		 */
		public int placeEvent(Drawing item, int timeScale) {
			
			// Drawings made at another time scale are matched by value through fitSamples; any
			// failure there maps to 200.
			if (item.hasDifferentTimeScale(timeScale)) {
				return fitSamples(item) ? 0 : 200;
			}
			return placeEventSamples(item);
		}
		
		/**
		 * Returns how many steps past valx the time lies, plus one; with timeFrame 0 the raw
		 * difference is used.
		 */
		public final double computeOffset(double xValue, double valx, int timeFrame) {

			double offset;
			if (timeFrame == 0) {
				offset = xValue + 1 - valx;
			} else {
				offset = (xValue - valx) / timeFrame + 1;
			}	
			return offset;
		}
		
		/* Interpolates between the available samples, reprojecting
		 * for a straight line
		 */
		public final void interpolateSamples(Drawing item, double[] locations, int timeframe, int size) {

			// Estimation runs on the drawing returned by copy(), and the slope is read from that
			// estimated copy.
			Drawing original = item.copy();

			estimateSamples(original);

			double slope = original.getSlope();

			// The caller passes count - 1 as size, so the right end lands on index count - 2 and
			// the left end ten samples before it. Example: count 50 gives right 48 and left 38.
			double reference = size - 1;

			double leftOffset = 0d;				

			leftOffset = (size >= 10) ? size - 10 : 0;

			// Each end is carried along the slope from its estimated position with lerp, so the
			// line keeps its angle.
			double right = lerpValue(original.endPoint.x, original.endPoint.value, slope, reference);
			double left = lerpValue(original.startPoint.x, original.startPoint.value, slope, leftOffset);

			//set the left or start point adjusting to the nearest time on the grid	
			item.startPoint.time = locations[(int)leftOffset];
			item.startPoint.x = leftOffset;
			item.startPoint.value = left;

			//set the right or end point adjusting to the nearest time on the grid
			item.endPoint.time = locations[(int)reference];
			item.endPoint.x = reference;
			item.endPoint.value = right;
		}

		/* Estimates a contiguous grid of time-locations for files with
		 * potential missing samples. Returns if the action was successful.
		 */
		public final boolean estimateSamples(Drawing item) {

			//undefined interval
			double interval = 0;

			// end is the index of the last filled sample.
			int end =  count - 1;
			
			// Average spacing over the cached span; a single sample falls back to the stride.
			// Example: 101 samples from 0 to 6000 give end 100 and interval 60.
			interval = (end + 0) == 0 ? nonZero(stride) : (times[end] - times[0]) / (end + 0);

			float offset = (float) interval;		
			// 172800 seconds; with interval 60 this gives intervalsPerWeek = 2880.
			float midWeek = 60 * 60 * 24 * 2;		
			float intervalsPerWeek = midWeek / offset;

			// Day start of the first sample; the week corrections below measure from it.
			long time = TimeUtils.toDayStart(times[0]);

			boolean lClipped = false, rClipped = false;
			double index = -1;

			double leftTime = item.startPoint.time;
			double rightTime = item.endPoint.time;	

			//left end point snapped and clipped
			if (leftTime >= times[0] && leftTime <= times[end]) {

				try {
					// Lookup failures are printed and treated as not found, which sends that end
					// to the estimate below.
					index = ArraySearch.findIndex(times, 0, end + 0, leftTime);
				}catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
					index = -1;
				} 
				if (index >= 0) {
					item.startPoint.x = (int) index;
					lClipped = true;
				} 
			}

			//right end point snapped and clipped
			index = -1;
			if (rightTime >= times[0] && rightTime <= times[end]) {
				try {
					index = ArraySearch.findIndex(times, 0, end + 0, rightTime);
				} catch (ArrayIndexOutOfBoundsException e) {			
					e.printStackTrace();
					index = -1;
				}

				if (index >= 0) {
					item.endPoint.x = (int) index;
					rClipped = true;	
				} 			
			}

			if (!lClipped) {
				// Position from average spacing. For strides up to 86400, every whole 604800 span
				// by which the day start exceeds the time adds intervalsPerWeek. Example: a gap of
				// 1209600 with interval 60 adds 2 * 2880.
				double lindex = (leftTime - times[0]) / offset;
				if (stride <= 60 * 60 * 24) {
					int weekCount = (int) (time - leftTime) / (60 * 60 * 24 * 7);
					if (weekCount > 0) {
						lindex += weekCount * intervalsPerWeek;				
					}
				}
				item.startPoint.x = Math.round(lindex);			
			}

			if (!rClipped) {

				double rindex = (rightTime - times[0]) / offset;

				if (stride <= 60 * 60 * 24) {
					int weeks = (int) (time - rightTime) / (60 * 60 * 24 * 7);
					if (weeks > 0) {
						rindex += weeks * intervalsPerWeek;
					}
				}
				item.endPoint.x = Math.round(rindex);

			}

			// Every path ends here, so fitSamples always returns true once it reaches this method.
			return true;
		}
		
		/* Attempts to find samples corresponding to Object time location, 
		 * if not correctly found the scheme is set to estimate.
		 */
		public final boolean fitSamples(Drawing item) {

			// Value matching needs at least two samples; the false result becomes 200 in
			// placeEvent.
			if (times.length <= 1) {
				return false;
			}
			int prevType = item.getLineType();

			int previousIndex = findSampleIndex(prevType, 
					item.startPoint.time, item.startPoint.value, item.getInitialTimeScale());

			int currentType = item.getLineType();

			int selectedIndex = findSampleIndex(currentType, 
					item.endPoint.time, item.endPoint.value, item.getInitialTimeScale());

			// A matched end also takes the sample's exact time, so a later exact lookup finds it.
			if (previousIndex >= 0) {
				item.startPoint.x = previousIndex;
				item.startPoint.time = times[previousIndex];
			}

			if (selectedIndex >= 0) {
				item.endPoint.x = selectedIndex;
				item.endPoint.time = times[selectedIndex];
			}

			// If either end is unmatched, both ends are re-placed by time in estimateSamples.
			if (!(previousIndex >= 0 && selectedIndex >=0)) {
				/* place over estimated points if required */
				return estimateSamples(item);
			}

			return true;
		}

		/**
		 * Maps 0 to 1 so that stride can serve as a divisor.
		 */
		public final long nonZero(long stride) {
			return stride == 0 ? 1 : stride;
		}
		
	}

	public ChartPanel host;
	
	/**
	 * Half-width, in samples, of the search window used by snapIndex and findClosestSample.
	 */
	public int window;
	
	/**
	 * When false, placeEventSamples keeps partial results instead of reporting 200, and
	 * processEvents does not stop early.
	 */
	public boolean enabled2 = true;


	public SeriesCursor(ChartPanel host) {

		super(host);

		this.host = host;
	}
	
	
	/**
	 * Delegates to lerp, which gives the value at index on a line through (valx, value) with the
	 * given slope.
	 */
	public static double lerpValue(double valx, double value, double slope, double index) {
		return lerp(valx, value, slope, index);
	}
	
	/**
	 * Searches and snaps the nearest sample to the given 
	 * parameters and returns the corresponding value.
	 */
	public final double valueForMode(int index, double value, int mode) {

		// Returns the input value unchanged when index is past the last sample or mode is unknown;
		// mode 5 is handled as 11.
		double result = value;

		PriceSeries series = (PriceSeries)host.getPlotOptions().getSeries(0);

		int max = series.size() -1;

		if (index > max) {
			return result;
		}

		if (mode == 5) {
			mode = 11;
		} 

		switch(mode) {

		case 11:			

			double[] minimums = series.getSeriesByIndex(103);
			double lowValue = minimums[index];
			double[] maximums = series.getSeriesByIndex(102);
			double highValue = maximums[index];

			double lowDistance = Math.abs(value - lowValue);

			double highDistance = Math.abs(value - highValue);

			// Takes whichever of the two stored values at index lies closer; a tie goes to the
			// series at 102.
			result = lowDistance < highDistance ? lowValue : highValue;

			break;

		case 0:

			double[] lowList = series.getSeriesByIndex(103);

			result = lowList[index];

			break;

		case 1:

			double[] highList = series.getSeriesByIndex(102);

			result = highList[index];

			break;

		case 2:

			double[] openValues = series.getSeriesByIndex(101);

			result = openValues[index];

			break;

		case 3:

			double[] positions = series.getSeriesByIndex(104);

			result = positions[index];

			break;

		default:

			break;
		}

		return result;
	}

	public int processEvents(int adjustment) {

		SlidingRangeStats series = host.getPlotOptions().getSeries(0);

		// An empty series returns 0 before any cache is built or reset.
		if (series.size() == 0) return 0;
		
		SampleCache cache = new SampleCache((PriceSeries)series);

		for (int layer : itemsByLayer.keySet()) {

			ArrayList<Drawing> drawings = itemsByLayer.get(layer);

			ArrayList<Drawing> remove = new ArrayList<Drawing>();

			if (drawings == null) continue;

			Iterator<Drawing> iter = drawings.iterator();

			while(iter.hasNext()) {

				Drawing item = iter.next();

				// Drawings made at a finer time scale than the host's are hidden and marked dirty,
				// so they are not placed.
				if (item.getInitialTimeScale() < host.getTimeScale()) {
					item.setVisible(false); 
					item.dirty = true;
				}
				else {
					item.setVisible(true);
				}

				if (item.dirty) {
					continue;
				}

				// Vertical drawings need no sample placement and are only marked dirty.
				if (item.isVertical()) {
					item.dirty = true;
					continue;
				}
				
				int result = cache.placeEvent(item, adjustment);			

				// A failure code stops the whole pass at once, so the later drawings and
				// resetCache wait for a later call.
				if (result > 0 && result < 1000 && enabled2) { 
					return result;
				}

			}
			
			for (Drawing item : remove) {
				drawings.remove(item);
			}
		
		}

		// Runs only after every layer has been handled without an early return.
		resetCache(true);
		
		return 0;  
	}
	
	/**
	 * Snaps the nearest nearby high or low value 
	 * to the given parameters.
	 */
	public final int snapIndex(int index, double value, int mode) {

		ChartContext context =  host.getPlotOptions();

		PriceSeries series  = (PriceSeries)context.getSeries(0);

		// An index more than window past the last sample is returned unchanged; one closer than
		// that gets a zero-width window.
		int offset = this.window;

		int max = series.size() -1;

		if (index > max) {
			if (index - max < offset) {
				offset = 0;
			} else {
				return index;
			}
		}

		if (mode ==  5) {
			mode = 11;
		}

		double[]values;
		// Sentinels that make the first in-range sample set the running minimum and maximum.
		double previous = Double.MAX_VALUE;
		double current = Double.MIN_VALUE;

		double nearestDistance = Double.MAX_VALUE;

		int startYDelta = index;
		int endYDelta = index;
		int innerDelta = index;

		int size;

		switch(mode) {

		case 11:

			values = series.getSeriesByIndex(102);

			size = series.size();			

			for (int i = index - offset; i <= (index + offset) && i < size; i++) {

				if (i >= 0) {
					double item = values[i];

					if (current < item) {
						current = item;
						endYDelta = i;
					}
				}
			}

			values = series.getSeriesByIndex(103);

			size = series.size();

			for (int i = index - offset; i <= (index + offset) && i < size; i++) {

				if (i >= 0) {
					double item = values[i];

					if (previous > item) {
						previous = item;
						startYDelta = i;
					}
				}
			}

			// Mode 11 scans both series for their extremes and returns the extreme closer to
			// value; a tie picks the maximum's index.
			double first = Math.abs(value - previous), second = Math.abs(value - current);

			return first < second ? startYDelta : endYDelta;			

		case 0:

			values = series.getSeriesByIndex(103);

			size = series.size();

			for (int i = index - offset; i <= (index + offset) && i < size; i++) {

				if (i >= 0) {

					double item = values[i];

					if (previous > item) {
						previous = item;
						startYDelta = i;
					}

				}
			}

			return startYDelta;

		case 1:

			values = series.getSeriesByIndex(102);

			size = series.size();

			for (int i = index - offset; i <= (index + offset) && i < size; i++) {

				if (i >= 0) {
					double item = values[i];

					if (current < item) {
						current = item;
						endYDelta = i;
					}
				}
			}

			return endYDelta;

		case 2:

			values = series.getSeriesByIndex(101);

			size = series.size();

			for (int i = index - offset; i <= (index + offset) && i < size; i++) {

				if (i >= 0) {
					double item = values[i];

					if (previous > item) {
						previous = item;
						startYDelta = i;
					}

					if (current < item) {
						current = item;
						endYDelta = i;
					}

					if (Math.abs(value - item) < nearestDistance) {
						nearestDistance = Math.abs(value - item);
						innerDelta = i;
					}
				}
			}

			break;

		case 3:

			values = series.getSeriesByIndex(104);

			size = series.size();

			for (int i = index - offset; i <= (index + offset) && i < size; i++) {

				if (i >= 0) {
					double item = values[i];

					if (previous > item) {
						previous = item;
						startYDelta = i;
					}

					if (current < item) {
						current = item;
						endYDelta = i;
					}

					if (Math.abs(value - item) < nearestDistance) {
						nearestDistance = Math.abs(value - item);
						innerDelta = i;
					}
				}
			}

			break;

		default:

			return index;
		}

		/* below the range takes the minimum, above it the maximum, else the closest */
		if (previous >= value) {
			return startYDelta;
		}
		if (current <= value) {
			return endYDelta;
		}
		return innerDelta;
	}
	
	public HashMap<Integer, ArrayList<Drawing>> buildEventMap() {
		
		// Rows 0 and 1 keep their ids, and every other row is renumbered consecutively from 2 in
		// getRowIds order. Null drawings are dropped, and rows without drawings map to empty
		// lists.
		RowLayout layout = host.getLayout();

		HashMap<Integer, ArrayList<Drawing>> items = new HashMap<>();

		int seriesIndex = 2;

		for (int rowId : layout.getRowIds()) {

			ArrayList<Drawing> drawings = new ArrayList<Drawing>();

			ArrayList<Drawing> rowItems = itemsByLayer.get(rowId);

			if (rowItems != null) {

				for (int i = 0; i < rowItems.size(); i++) {

					Drawing item = rowItems.get(i);

					if (item != null) {
						drawings.add(item);						
					}
				}
			}

			if (rowId == 0 || rowId == 1) {
				items.put(rowId, drawings);
			} else {
				items.put(seriesIndex, drawings);

				seriesIndex++;
			}	
		}

		return items;
	
	}
	
	
	public void setEventMap(HashMap<Integer, ArrayList<Drawing>> map) {
		// The cache is reset even when map is null; a null map keeps the current layers.
		resetCache(false);
		if (map == null) return;
		this.itemsByLayer = map;
	}


	public final boolean needsUpdate(Drawing item) {

		// The lock check reads the points of the current selection, not item's; moveSelected
		// passes the selection itself.
		boolean result = item.isVertical();

		ChartPoint[] points = selected.getPoints();

		for (ChartPoint point : points) {

			if (point.isLocked()) {
				result = true;
			}
		}

		return result;

	}


	/* Searches and snaps the nearest sample to the given parameters,
	 *  returning both the index and the corresponding value.
	 */
	public final double[] findClosestSample(int index, double value, int mode) {

		// Uses the first series whose style's getMaxItems equals mode and has a selected index,
		// and searches its first data row.
		int offset = this.window;

		ChartPanel panel = this.host;

		ChartContext context = panel.getPlotOptions();

		ChartSpec spec = panel.getChart();

		int seriesCount = context.getSeriesCount();

		double[] sampleLocations = null;
		int sampleSize = 0;

		for (int i = 0; i < seriesCount; i++) {

			SeriesStyle style = spec.getStyle(i);

			SlidingRangeStats series = context.getSeries(i);

			/* must have selected series */
			if (mode == style.getMaxItems() && style.selectedIndex != -1) {			

				double[][] seriesValues = series.series.getData();		

				// Without data, or without a matching series, the input index and value come back
				// unchanged.
				if (seriesValues == null) {
					//samples may not be loaded
					return new double[] {index, value};
				}

				sampleLocations = seriesValues[0];
				sampleSize = series.series.size();								

				break;
			}

		}

		if (sampleLocations == null) {
			return new double[] {index, value};
		}

		// At the last sample the window shrinks to that sample alone.
		if (index == sampleSize - 1) {
			offset = 0;
		}

		double previous = Double.MAX_VALUE;
		double current = Double.MIN_VALUE;

		double nearestDistance = Double.MAX_VALUE;

		int startYDelta = index;
		int endYDelta = index;
		int innerDelta = index;

		for (int i = index - offset; i <= (index + offset) 
				&& i < sampleSize; i++) {

			if (i >= 0) {

				double item = sampleLocations[i];

				if (previous > item) {
					previous = item;
					startYDelta = i;

				}

				if (current < item) {
					current = item;
					endYDelta = i;

				}

				if (Math.abs(value - item) < nearestDistance) {
					nearestDistance = Math.abs(value - item);

					innerDelta = i;

				}
			}
		}

		// Same choice as snapIndex: below the window's values the minimum wins, above them the
		// maximum, and otherwise the nearest value.
		if (previous >= value) {
			offset = startYDelta;
		} else if (current <= value) {
			offset = endYDelta;
		} else {
			offset = innerDelta;
		}

		// Clamps to the last sample, so with sampleSize 20 an offset of 25 becomes 19 before its
		// value is read.
		index = offset < sampleSize ? offset : sampleSize - 1;		

		return new double[] {index, sampleLocations[index]};

	}

	public void shiftValues(final int val) {
		// Iterates over a clone of the row map, so the loop reads a fixed set of keys.
		LinkedHashMap copy = (LinkedHashMap) host.getLayout().getRows().clone();

		for (int rowId : (Set<Integer>) copy.keySet()) {

			ArrayList<Drawing> drawings = this.itemsByLayer.get(rowId);

			if (drawings == null) continue;

			for(Drawing item : drawings) {
				// Only placed, visible drawings shift, each point moving by val samples.
				if (item.dirty && item.isVisible()) {
					ChartPoint[] points = item.getPoints();
					for (ChartPoint point : points) {
						point.x = point.x + val;
					}
				}
			}
		}
	}


	@Override
	public Drawing commitPending(double index, double value, int mode) {
		
		// Without a pending drawing nothing is committed and null is returned.
		Drawing pending = getPending();
		
		if (pending == null) return null;

		index = Math.round(index);

		PriceSeries series  = (PriceSeries)host.getPlotOptions().getSeries(0);

		// The index is rounded and then clamped to the last sample.
		if (index > series.size() -1) {
			index = series.size() -1;
		}

		// A non-zero mode turns every line type except 4 into 3, then snaps to the matched series'
		// data.
		if (mode != 0) {		
			if (pending.lineType != 4) {
				pending.lineType = 3;
			}
			if (pending.lineType == 3) {
				double[] info = findClosestSample((int) index, value, mode);
				index = info[0];
				value = info[1];
			}
		} else {
			// Mode 0 snaps within the series bounds, using the drawing's line type as the snap
			// mode.
			if (0 <= index && index <= series.size() -1) {	
				index = snapIndex((int)index, value, pending.lineType);
				value = valueForMode((int) index, value, pending.lineType);
			}

		}


		if (pending.startPoint == null) {
			// A missing start point is created one sample left of the end point; an existing one
			// moves onto the same index.
			pending.startPoint = new ChartPoint(index - 1, value);
		} else {
			pending.startPoint.x = index;
			pending.startPoint.value = value;
		}

		if (pending.endPoint == null) {
			pending.endPoint = new ChartPoint(index, value);
		} else {
			pending.endPoint.x = index;
			pending.endPoint.value = value;
		}

		// The start point is locked; vertical drawings and Fibonacci type 10 then unlock both ends
		// and make them immovable.
		pending.startPoint.setLocked(true);

		if (pending.isVertical()) {
			pending.startPoint.setLocked(false);
			pending.endPoint.setLocked(false);
			pending.startPoint.movable = false;
			pending.endPoint.movable = false; 
			pending.startPoint.x = 0;
			pending.endPoint.x = 2;
		}

		if (pending instanceof FibonacciTool){
			FibonacciTool tool = (FibonacciTool) pending;

			if (tool.fiboType == 10) {
				pending.startPoint.setLocked(false);
				pending.endPoint.setLocked(false);
				pending.startPoint.movable = false;
				pending.endPoint.movable = false;

			}
		}

		return super.commitPending(index, value, mode);
	}


	@Override
	public void moveSelected(double x, double y, int mode){
		
		// Ignored unless a drawing is selected and mode names the selected layer; extendable
		// drawings never move here.
		if (selected == null || mode == -1 || selectedLayer != mode){ 
			return;
		}

		if
		(selected.isExtendable()
				) {
			return;
		}

		PriceSeries series = (PriceSeries)host.getPlotOptions().getSeries(0);
		
		int end = series.size() - 1;

		// Vertical or locked drawings only clamp x into 0 to end.
		if (selected.isVertical() || selected.startPoint.isLocked() || selected.endPoint.isLocked()) {
			if (x > end) {
				x = end; 
			} else if (x < 0) {
				x = 0;
			}
		} else {

			/*drifting beyond left or right constraint */

			double deltaX = (int) (x - this.selected.anchorPoint.getX());		

			double left = (int) (this.selected.startPoint.getX() + deltaX) - 0;

			if (left < 0) {
				x -= left;
				deltaX = (int) (x - this.selected.anchorPoint.getX());					
			}

			double right = end - (int) (this.selected.startPoint.getX() + deltaX);

			if (right < 0) {
				x += right;
				deltaX = (int) (x - this.selected.anchorPoint.getX());
			}

			double endLeft = (int) (this.selected.endPoint.getX() + deltaX) - 0;

			if (endLeft < 0) {
				x -= endLeft;
				deltaX = (int) (x - this.selected.anchorPoint.getX());				
			} 

			double endRight = end - (int) (this.selected.endPoint.getX() + deltaX);

			if (endRight < 0 && !selected.startPoint.isLocked()) {
				x += endRight;
			}

		}

		double position = x;
		double value = y;		


		if (mode != 0) {

			// Only line type 3 snaps to the matched series' data in this path.
			if (this.selected.lineType == 3) {
				double[] data = findClosestSample((int) position, value, mode);
				position = data[0];
				value = data[1];
			}
			this.selected.movePoints(position, value);

		} else {

			if (selected.isVertical()) {
				this.selected.startPoint.adjustable = false;
				this.selected.endPoint.adjustable = false;
				this.selected.startPoint.x = 0;
				if (mode != 0) {
					this.selected.movePoints(position, value);
					return;
				}
			} 

			// Mode 0 snaps only when needsUpdate is true and the position is non-negative.
			if (this.needsUpdate(this.selected) && 0 <= position) {
				position = snapIndex((int) position, value, selected.lineType);

				value = valueForMode((int) position, value, selected.lineType);
			}

			// The host is updated with the final position before the drawing moves its points.
			ChartUtils.updateObjectPosition(position, value, this.selected, host);

			this.selected.movePoints(position, value);
		}
	}


	/* assigns each point of the selection the time of its sample */
	@Override
	public void notifySelectionChange(Drawing selected, Drawing current, int layer) {
		super.notifySelectionChange(selected, current, layer);

		if (selected != null) {

			PriceSeries series = (PriceSeries)host.getPlotOptions().getSeries(0);

			ChartPoint[] points = selected.getPoints();

			for (ChartPoint point : points) {

				// Each point's x is truncated to a sample index, and that sample's value becomes
				// the point's time.
				point.time = series.getValueAt((int) point.x);

			}
		}
	}

	
	
	@Override
	public boolean isHit(Drawing item, int shape, float radius, float x, float y, float[] tx, float[] ty) {
		return host.isHitAt(item, shape, radius, x, y, tx, ty);
	}


	@Override
	public void setSelectedValue(int selectedIndex) {

		super.setSelectedValue(selectedIndex);

		// The selection takes precedence over the pending item, and only that one drawing resets
		// its cache.
		Drawing item = selected != null ? selected : (pendingItem != null ? pendingItem : null);

		if (item != null) {
			item.resetCache();
		}


	}


	public static double lerp(double valx, double value, double slope, double index) {
		// Example: valx 10, value 100, slope 2 and index 15 give 100 + 2 * 5 = 110.
		return value + slope * (index - valx);
	}
	
}
