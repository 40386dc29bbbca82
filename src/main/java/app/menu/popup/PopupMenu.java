package app.menu.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.series.ChartPanel;
import app.chart.ui.ChartResources;
import app.ui.widget.ViewHelper;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.CheckableImageView;

import java.util.List;

/**
 * Popup window whose rows are inflated into menuHolder. It spans the full window width, and showAt
 * moves the content sideways with setX to line it up with the anchor.
 */
public abstract class PopupMenu extends PopupWindow
{
	public View contentView;
	
	public View anchorView;
	public Context context;
	
	public RelativeLayout menuHolder;
		
	public ImageView arrowDown,arrowUp;
		
	public LayoutInflater inflater;
	
	/**
	 * In spinner mode the items are as wide as the anchor view
	 */
	public boolean spinnerMode=false;
	/**
	 * Row length of the item grid. inflateItem places item id below item id - columns, so this
	 * must be set before any item is inflated.
	 */
	public int columns=3;
	
	/**
	 * Item width computed by {@link #updateMenuWidth(List)}, WRAP_CONTENT by default
	 */
	public int menuWidth=LayoutParams.WRAP_CONTENT;
	
	/**
	 * In compact mode the items are as wide as the anchor view
	 */
	public boolean compact;

	public boolean rightToLeft=ViewHelper.isRtlLayout();
	/**
	 * Measure spec used for every measure call in measureMenuWidth and showAt.
	 */
	public int measureSpec;
	
	public PopupMenu(Context context, View anchorView, int layoutResId)
	{
		super(context);
		measureSpec = ViewHelper.makeMeasureSpecCompat(LayoutParams.WRAP_CONTENT, 0);
		init(context, anchorView, layoutResId);
	}
	
	/**
	 * Inflates the {@link R.layout#popup_menu} layout and sets up the window
	 * @param context
	 * @param anchorView
	 */
	private void init(Context context, View anchorView, int layoutResId)
	{
		// context must be set before inflateLayout, which inflates with this field.
		this.context=context;
		this.anchorView=anchorView;
		Rect anchorRects=null;
		if (anchorView!=null){
			int [] anchorViewCoords=new int[2];
			anchorView.getLocationInWindow(anchorViewCoords);
			anchorRects=new Rect(anchorViewCoords[0], anchorViewCoords[1], anchorViewCoords[0] + anchorView.getWidth(), anchorViewCoords[1]+ anchorView.getHeight());
		}
		
		// contentView exists only after this call, and every findMenuView below depends on it.
		inflateLayout(R.layout.popup_menu);

		inflater = LayoutInflater.from(context);
		
		arrowUp = (ImageView) findMenuView(R.id.arrow_up);
		arrowDown = (ImageView) findMenuView(R.id.arrow_down);
		findMenuView(R.id.scroll).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shadow_bg_topless));
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		menuHolder = (RelativeLayout) findMenuView(R.id.menuholder); 
		menuHolder.setBackgroundColor(ChartPanel.getInstance().getActionBarColor());
		setBackgroundDrawable(null);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// Lets the content view take key focus so the MENU key listener below receives events.
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Closes the menu when the MENU key is released; every other key is passed on.
				if (event.getAction()==KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU){
					dismiss();
					return true;
				}else{
					return false;
				}
			}
		});
		setTouchInterceptor(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// ACTION_OUTSIDE arrives only because outside touches were enabled above. It is
				// consumed and closes the menu.
				if (event.getAction()==MotionEvent.ACTION_OUTSIDE){
					dismiss();
					return true;
				}
				return false;
			}
		});
	}
	
	/**
	 * @return the width to use for the menu items
	 */
	public int getMenuWidth()
	{
		return menuWidth;
	}
	
	/**
	 * Width for the rows: WRAP_CONTENT for a null or empty list, the anchor width in spinner mode,
	 * otherwise the measured width of the row with the longest title. Titles are compared by
	 * character count, not by rendered width.
	 */
	public int measureMenuWidth(List<MenuItem2> items)
	{
		if (items==null || items.size()==0){
			return LayoutParams.WRAP_CONTENT;
		}
		
		//in spinner mode always display the menu as wide as the anchor view
		if (spinnerMode){
			return anchorView.getWidth();
		}
		
		boolean checkable=false;
		/*
		 * Detect the longest title in the list, and whether extra space is needed for a checkbox
		 */
		MenuItem2 max=items.get(0);
		int maxLength=max.getTitle().length();
		for(MenuItem2 al : items){
			// The +1 together with >= makes a later title of equal length win. For example, with
			// "ab", "abc" and "xyz", the row for "xyz" is measured.
			if (al.getTitle().length()+1>=maxLength){
				maxLength=al.getTitle().length()+1;
				max=al;
			}
			// Checked items count as well, because they can show a check mark.
			if (al.isCheckable() || al.isChecked()){
				checkable=true;
			}
		}
		
		// With id 0 and no parent, no layout rules are added and the row gets the default 40dp
		// height.
		View v=inflateItem(max, null, LayoutParams.WRAP_CONTENT, 0, 0);
		if (v.getLayoutParams()==null){
			v.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		// With a check box the width is the check box plus the text, e.g. 32 + 120 = 152 px. This
		// leaves out the row's padding and its 66dp minimum width.
		if (checkable){
			View ch= v.findViewById(R.id.checkbox);
			ch.setVisibility(View.INVISIBLE);
			ch.measure(measureSpec, measureSpec);
			int checkWidth=ch.getMeasuredWidth();
			View tx= v.findViewById(R.id.text);
			tx.measure(measureSpec, measureSpec);
			return checkWidth+ tx.getMeasuredWidth();
		}
		
		// Measuring the whole row includes the 66dp minimum width set in inflateItem.
		v.measure(measureSpec, measureSpec);
		return v.getMeasuredWidth();
	}
	
	/**
	 * Simply calls contentView.findViewById(id);
	 * @param id
	 * @return
	 */
	public View findMenuView(int id)
	{
		return contentView.findViewById(id);
	}
	
	/**
	 * Creates a view for this menu item
	 * @param item
	 * @param currentView
	 * @return
	 */
	public View inflateItem(final MenuItem2 item, final ViewGroup currentView, 
			int width, int id, int prevviewid)
	{
		// currentView must be null or a RelativeLayout. With a parent, the params come from it and
		// are cast to RelativeLayout params below; with null, default params are created.
		View itemView = inflater.inflate(item.layoutRes, currentView, false);
		
		TextView text = (TextView) itemView.findViewById(R.id.text);
		if (text==null){
			throw new RuntimeException("MenuItem layout must have a textview with id com.veldefen.R.id.text");
		}
		// Minimum row width is 66dp, e.g. 132 px at density 2.
		itemView.setMinimumWidth((int)(66*ChartResources.density));
		text.setText(item.getTitle());
		text.setLines(1);
		text.setGravity(( rightToLeft? Gravity.RIGHT: Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		// Headers get 12sp text with 12dp left padding. Both branches use the action bar text
		// color.
		if((item.header)) {
			text.setTextColor(ChartPanel.getInstance().getActionBarTextColor());
			text.setTextSize((float)12);
			text.setPadding((int)(12*ChartResources.density),0,0,0);
		}else{
			text.setTextColor(ChartPanel.getInstance().getActionBarTextColor());
		}
		View holder = itemView.findViewById(R.id.item_holder);
		if (spinnerMode){
			holder.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.spinner_item_vertical));
			itemView.setBackgroundColor(Color.WHITE);
		}else{
			holder.setBackgroundDrawable(ViewHelper.createStateColorDrawable(ChartPanel.getInstance().getStateColor()));
		}

		// The header background replaces the state drawable set just above.
		if ((item.header) ) {
			holder.setBackgroundColor(ChartPanel.getInstance().getColorSelectedState());
		} 
		
		
		RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) itemView.getLayoutParams();
		if (l==null){
			l=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The default 40dp row height applies only when the inflater gave no params, that is,
			// when there was no parent.
			l.height=(int) (40*ChartResources.density);
		}
		// Ids are 1-based grid positions and index is 0-based, e.g. id 5 gives index 4. Id 0 marks
		// a measuring view: it sets index to -1 and adds no position rules.
		itemView.setId(id);
		item.index=id-1;//starts from 0
		if (id == 1) {
			l.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			if(rightToLeft) l.addRule(RelativeLayout.ALIGN_PARENT_START);
		} else if (id!=0){
			// With 3 columns, id 5 goes right of id 4 and below id 2. A row start (prevviewid 0)
			// such as id 4 goes below id 1 at the left edge.
			if (prevviewid != 0) {
				l.addRule(RelativeLayout.RIGHT_OF, prevviewid);
				if(rightToLeft) l.addRule(RelativeLayout.END_OF, prevviewid);
				l.addRule(RelativeLayout.BELOW, id - columns);
			} else {
				l.addRule(RelativeLayout.BELOW, id - columns);
				if(rightToLeft) l.addRule(RelativeLayout.ALIGN_PARENT_START);
				l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			}
		}
		/*
		 * Apply the width of the menu item, if it is an exact value.
		 */
		if (width>=0){
			l.width=width;
		}
		itemView.setLayoutParams(l);
		
		holder.getLayoutParams().width=width;
		// Headers are 20dp tall on both the holder and the row.
		if((item.header)) {
			holder.getLayoutParams().height=(int)(20*ChartResources.density);
			itemView.getLayoutParams().height=(int)(20*ChartResources.density);
			
		}
		
		// The click handler reads this tag back from every row to find its group. Keyed tags need
		// a resource id as the key.
		holder.setTag(item);
		holder.setTag(MenuItem2.tagKey, item.getTag());
		
		itemView.findViewById(R.id.menu_item_separator).getLayoutParams().height=(int) (1*ChartResources.density);
		
		// Rows without a listener are not clickable and show no check box.
		if (item.getClickListener() != null){
			holder.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A checked but non-checkable item only redraws its check mark and closes the
					// menu. Checkable items leave the menu open.
					if (!item.isCheckable() && item.isChecked()){
						//an item that is checked but not checkable only shows the check mark
						CheckableImageView ch= (CheckableImageView) v.findViewById(R.id.checkbox);
						ch.setVisibility(View.VISIBLE);
						ch.setImageResource(0);
						// Looks up a drawable named after the panel. A result of 0 means no such
						// drawable exists, so the default one is used.
						int res = ChartResources.resources.getIdentifier(ChartPanel.getInstance().getName().toLowerCase() + "_btn_check_on_holo_dark_borderless", "drawable", context.getPackageName());
						if (res != 0) {
							ch.setImageDrawable(context.getResources().getDrawable(res));
						} else {
							ch.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_check_on_holo_dark_borderless));
						}
						dismiss();
					}else if (!item.isCheckable()){
						dismiss();
					}else {
						//user clicked item is checkable
						//find other checked items in the same group and uncheck them
						for (int j=0;j<menuHolder.getChildCount();j++){
							View vv= menuHolder.getChildAt(j);
							View ch= vv.findViewById(R.id.checkbox);
							MenuItem2 mi= (MenuItem2) vv.findViewById(R.id.item_holder).getTag();
							if (ch!=v.findViewById(R.id.checkbox) && item.group!=-1 && mi.group==item.group){
								((CheckableImageView)ch).setChecked(false);
								mi.setChecked(false);
							}
						}
						// After toggling, the item's checked state follows the check box.
						CheckableImageView ch= (CheckableImageView) v.findViewById(R.id.checkbox);
						ch.toggle();
						item.setChecked(ch.isChecked());
					}
					
					//call the user's click listener
					item.getClickListener().onClick(v);
				}
			});
			
			// Sets the initial check display the same way the click handler does.
			if (!item.isCheckable() && item.isChecked() ){
				CheckableImageView check= (CheckableImageView) itemView.findViewById(R.id.checkbox);
				check.setVisibility(View.VISIBLE);
				check.setImageResource(0);
				int res = ChartResources.resources.getIdentifier(ChartPanel.getInstance().getName().toLowerCase() + "_btn_check_on_holo_dark_borderless", "drawable", context.getPackageName());
				if (res != 0) {
					check.setImageDrawable(context.getResources().getDrawable(res));
				} else {
					check.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_check_on_holo_dark_borderless));
				}
			}else if (item.isCheckable()){
				View check=itemView.findViewById(R.id.checkbox);
				check.setVisibility(View.VISIBLE);
				((CheckableImageView)check).setChecked(item.isChecked());
			}
		}else{
			holder.setClickable(false);
		}
		
		
		return itemView;
	}
	
	/**
	 * Inflates the given layout and uses it as the content of this window
	 * @param layoutResID
	 */
	public final void inflateLayout(int layoutResID){
		contentView = View.inflate(context, layoutResID, null);
		// Calls super so that subclass overrides of setContentView, which may use menuHolder
		// before it is assigned, are bypassed.
		super.setContentView(contentView);
	}
	
	
	/**
	 * Shows the popup below the anchor, or above it when dropUp is set. The screen y comes from
	 * anchor; all other sizes come from anchorView.
	 */
	public void showAt(View anchor,boolean dropUp){
		//default layout will always wrap the content, and the popup is positioned under the anchor view
		contentView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The content must be measured before its measured sizes are read below.
		contentView.measure(measureSpec, measureSpec);
		arrowUp.measure(measureSpec, measureSpec);
		int [] coordinates = new int[2];
		anchor.getLocationOnScreen(coordinates);
	
		arrowDown.setVisibility(View.GONE);
		arrowUp.setVisibility(View.GONE);
		findMenuView(R.id.footer).setVisibility(View.GONE);
		findMenuView(R.id.header).setVisibility(View.GONE);
		
		DisplayMetrics dm=new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

		
		//limit the height of the window so that it fits on the screen
		if (!dropUp && contentView.getMeasuredHeight()+anchorView.getBottom()+coordinates[1]>dm.heightPixels){
			RelativeLayout.LayoutParams lp;
			// Screen height minus the anchor's bottom, its screen y and a 5dp margin, e.g. 1920 -
			// 100 - 200 - 10 = 1610 px at density 2. The window, content and scroll view all get
			// this height, so the list scrolls.
			int height = (int) (dm.heightPixels-anchorView.getBottom()-coordinates[1]-5*ChartResources.density) ;
			setHeight(height);
			//set the height of the contentView
			contentView.getLayoutParams().height=height;
			//set the height of the scrollView
			lp = (RelativeLayout.LayoutParams) findMenuView(R.id.scroll).getLayoutParams();
			lp.height=height;
		}
		//limit the height of the window so that it fits on the screen
		if (dropUp && contentView.getMeasuredHeight()-anchorView.getMeasuredHeight()-coordinates[1]>dm.heightPixels){
			RelativeLayout.LayoutParams lp;
			// Same limit for drop-up, using the anchor's measured height instead of its bottom.
			int height = (int) (dm.heightPixels-anchorView.getMeasuredHeight()-coordinates[1]-5*ChartResources.density) ;
			setHeight(height);
			//set the height of the contentView
			contentView.getLayoutParams().height=height;
			//set the height of the scrollView
			lp = (RelativeLayout.LayoutParams) findMenuView(R.id.scroll).getLayoutParams();
			lp.height=height;
		}
		// Only the bottom padding is halved, e.g. 600 - 20 / 2 = 590.
		int offsetY = findMenuView(R.id.scroll).getMeasuredHeight() - findMenuView(R.id.scroll).getPaddingBottom() / 2;
		if ( dropUp) {
			// Drop-up moves the window above the anchor, e.g. -590 - 100 = -690. The offset is
			// capped at the screen height.
			offsetY = (-Math.min(offsetY, dm.heightPixels) - anchorView.getMeasuredHeight());
		} else {
			offsetY = 0;
		}
		
		if (ViewHelper.isRtlLayout()){
			// In RTL layouts the popup is shifted left by the anchor width.
			showAsDropDown(anchorView,-anchorView.getWidth(),offsetY);
		}else{
			int [] anchViewPos = new int[2];
			anchorView.getLocationOnScreen(anchViewPos);
			int offsetX = anchViewPos[0]; 

			// Shifts the content left by any overflow past the screen edge, then clamps it at 0.
			// For example, screen 1080, x 900, content 300 and anchor 100 give -220, so x becomes
			// 680.
			int remainingWidth = dm.widthPixels  - (offsetX + contentView.getMeasuredWidth() + anchorView.getWidth());
			if (remainingWidth < 0) {
				offsetX += remainingWidth;
			}

			if (offsetX < 0) offsetX = 0;

			contentView.setX(offsetX);

			// Anchored to the parent, which must be a View. Horizontal placement comes from setX
			// above.
			showAsDropDown((View)anchorView.getParent(), 0, offsetY);
			
		}
	}

	public void showMenu(boolean alignTop){
		showAt(anchorView, alignTop);
	}
	
	/**
	 * Computes the {@link PopupMenu#menuWidth} from the items in al.
	 * @param al
	 */
	public void updateMenuWidth(List<MenuItem2> al) {
		menuWidth = measureMenuWidth(al);
	}
	
	/**
	 * Computes the size of one item.
	 * @param al
	 * @param dims an int array[2] where width (dims[0]) and height (dims[1]) are computed based on the size
	 * of the items in al
	 */
	public void measureItems(List<MenuItem2> al, int [] dims) {
		// Unlike measureMenuWidth, ties keep the first longest title. The list must not be null;
		// an empty list gives WRAP_CONTENT for both sizes.
		if (al.size()==0){
			dims[0]=LayoutParams.WRAP_CONTENT;
			dims[1]=LayoutParams.WRAP_CONTENT;
			return;
		}
		boolean checkable=false;
		MenuItem2 max=al.get(0);
		int maxLength=max.getTitle().length();
		for(MenuItem2 i : al){
			if (i.getTitle().length()>maxLength){
				maxLength=i.getTitle().length();
				max=i;
			}
			if (i.isCheckable() || i.isChecked()){
				checkable=true;
			}
		}
		View v=inflateItem(max,null,LayoutParams.WRAP_CONTENT,0,0);
		if (v.getLayoutParams()==null){
			v.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		}
		v.measure(measureSpec, measureSpec);
		dims[0]=v.getMeasuredWidth();
		dims[1]=v.getMeasuredHeight();
		if (checkable){
			View ch= v.findViewById(R.id.checkbox);
			ch.setVisibility(View.INVISIBLE);
			ch.measure(measureSpec, measureSpec);
			// With a check box, the width becomes the check box plus the text, replacing the row
			// width.
			dims[0]=ch.getMeasuredWidth();
			View tx= v.findViewById(R.id.text);
			tx.measure(measureSpec, measureSpec);
			dims[0]+=tx.getMeasuredWidth();
		}
		if (spinnerMode){
			//in spinner mode always display the menu as wide as the anchor view
			dims[0]=anchorView.getMeasuredWidth();
		}
	}
	
	/** in compact mode the items are as wide as the anchor view
	 * @param compact
	 */
	public void setCompact(boolean compact)
	{
		this.compact=compact;
	}

}
