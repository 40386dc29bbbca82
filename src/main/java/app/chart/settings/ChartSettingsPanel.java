/*
 * Builds a scrollable settings form for one chart drawing and wires each control straight back to
 * that drawing. buildView picks the sections from the drawing's concrete type, its Fibonacci type
 * code and whether a host panel was given, then calls the add* helpers in order. Each helper
 * places its views in one RelativeLayout below the id it receives and returns the last id it used,
 * so every returned value must be passed into the next call. Listeners write edits into the
 * drawing's fields and then call refreshOwner, which redraws the host ChartPanel when there is
 * one.
 */
package app.chart.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import app.chart.drawing.Drawing;
import app.chart.drawing.FibonacciTool;
import app.chart.drawing.TextAnnotation;
import app.chart.series.ChartPanel;
import base.ui.kit.widget.picker.ItemPickerDialog;
import base.ui.kit.widget.picker.PickableItem;
import app.chart.ui.ChartResources;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.CheckableImageView;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.HoloEditText;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.RoundedRectView;

import java.util.ArrayList;
import java.util.Vector;

public class ChartSettingsPanel {
	/**
	 * Colour target kinds passed to addColorPicker and compared by ColorPickClickListener and
	 * ColorPickCallback: 0 for the drawing's own colour, 1 for the Fibonacci level colour, 2 for a
	 * text annotation's text or border colour.
	 */
	public static int modeDefault = 0,modeLine=1,modeText=2;
	
	public Context context;
	public Drawing model;
	/**
	 * Panel to redraw after each change. A null host changes the form: buildView adds the trend
	 * line section, the text editors are 250dp wide instead of 150dp, Fibonacci values are saved
	 * on each keystroke instead of on focus change, and refreshOwner does nothing.
	 */
	public ChartPanel host;
	public Vector<TextView> labels;
	
	public ChartSettingsPanel(Context context,Drawing model,ChartPanel host){
		super();
		labels=new Vector<TextView>();
		this.context=context;
		this.model=model;
		this.host=host;
	}
	
	public static int getLineMode(){
		return modeLine;
	}
	
	public static int getDefaultMode(){
		return modeDefault;
	}
	
	public static int getTextMode(){
		return modeText;
	}
	
	/**
	 * Builds a new view tree on each call and caches nothing, so every control shows the drawing's
	 * values as they are at call time.
	 */
	public ScrollView buildView(){
		labels.clear();
		Drawing dr=model;
		ScrollView sv=new ScrollView(context);
		sv.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
		RelativeLayout rl=new RelativeLayout(context);
		sv.addView(rl);

		FibonacciTool fib=null;
		TextAnnotation txta=null;
		// At most one of fib and txta is set. A drawing of neither type gets only the trend line
		// section, and only when there is no host; otherwise the form is empty.
		if(dr instanceof FibonacciTool)
			fib=(FibonacciTool)dr;
		else if(dr instanceof TextAnnotation)
			txta=(TextAnnotation)dr;
		
		Resources res=context.getResources();
		
		// Ids grow by one for each placed view, so the BELOW and ALIGN_* rules, which find views
		// by id, always point at an earlier view.
		int currentId=1;
		// Trace of the trend line section: addLabel(1) gives the title id 2, addColorPicker(3)
		// uses ids 3 and 4, and addLabeledSpinner(4) uses ids 5 and 6, so currentId ends at 6.
		if(host==null && (fib==null||fib.fiboType!=10) && txta==null){
			//trend line
			currentId=addLabel(context,rl,1,res.getString(R.string.trend_line));
			// The +1 is needed because addColorPicker gives its label the id it receives and
			// anchors it below that id minus one.
			currentId=addColorPicker(context,rl,currentId+1,modeDefault,R.string.color);
			currentId=addLabeledSpinner(context,rl,currentId,res.getString(R.string.type));
		}
		if(txta!=null){
			rl.setPadding(10, 10, 10, 10);
			currentId=addLabel(context,rl,currentId,ChartResources.resources.getString(R.string.parameters));
			currentId=addTextField(context,rl,currentId);
			currentId=addFontPicker(context,rl,currentId,"Font");
			currentId=addLabel(context,rl,currentId,ChartResources.resources.getString(R.string.colors));
			currentId=addColorPicker(context,rl,currentId+1,modeText,R.string.text_color);
			currentId=addColorPicker(context,rl,currentId+1,modeText,R.string.backgr_color);
		}
		if(fib!=null){
			currentId=addLabel(context,rl,currentId,res.getString(R.string.fibonacci));
			// Fibonacci level rows go into their own vertical LinearLayout, which takes the next
			// id and sits under the section title; each row inside reuses ids 1 to 3 within its
			// own layout.
			LinearLayout valueSection=new LinearLayout(context);
			LayoutParams lp=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.BELOW,currentId);
			valueSection.setLayoutParams(lp);
			valueSection.setOrientation(LinearLayout.VERTICAL);
			currentId++;
			valueSection.setId(currentId);
			rl.addView(valueSection);
			
			// Type 10 gets only the colour picker, with no level rows, add button or checkboxes;
			// its empty value container is still added.
			if(fib.fiboType!=10){
				// addValueRows returns the container's id unchanged, so the add button lands
				// directly below the rows.
				currentId=addValueRows(context,valueSection,currentId);
				currentId=addNewValueButton(rl,valueSection,currentId);
			}
			currentId=addColorPicker(context,rl,currentId+1,modeLine,R.string.color);
			if(fib.fiboType!=10){
				currentId=addExpandCheckbox(context,rl,currentId+1);
				// Types 9 and 6 skip the expand-right row, and addExpandCheckbox then titles its
				// row as a plain expand; type 9 also skips the values row.
				if(fib.fiboType!=9&&fib.fiboType!=6)
					currentId=addExpandRightCheckbox(context,rl,currentId+1);
				
				if(fib.fiboType!=9)
					currentId=addValuesCheckbox(context,rl,currentId+1);
				
				currentId=addPercentCheckbox(context,rl,currentId+1);
			}
		}
		
		
		return sv;
	}

	/**
	 * Adds a full-width button below currentId and gives it the next id. Each click appends a row
	 * at position -1, which also appends a 0.0 level and an unchecked flag to the drawing, and
	 * then redraws the host.
	 */
	public final int addNewValueButton(RelativeLayout rl,final LinearLayout valuesLayout,int currentId){
		Button b=new HoloButton(context);
		LayoutParams lp=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW,currentId);
		b.setLayoutParams(lp);
		b.setText(R.string.add_new_percent);
		currentId++;
		b.setId(currentId);
		b.setBackgroundResource(com.veldefen.android.chart.R.drawable.btn_default_holo_dark);
		b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addValueRow(context,valuesLayout,-1);
				refreshOwner(ChartSettingsPanel.this,host);
			}
		});
		rl.addView(b);
		return currentId;
	}
	
	/**
	 * Places a "Text" label on the left (id possibleOverlay+1) and a one-line editor on the right
	 * (id possibleOverlay+2), both below possibleOverlay, and returns the editor's id. Each edit
	 * is copied into the annotation's text at once, with no host refresh.
	 */
	public final int addTextField(Context context,RelativeLayout rl,int possibleOverlay){
		int currentId=possibleOverlay+1;
		TextView valueEditor= new TextView(context);
		if(ChartResources.getDefaultTypeface()!=null)
			valueEditor.setTypeface(ChartResources.getDefaultTypeface());
		LayoutParams ldp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		ldp.setMargins(0, 10, 0, 0);
		ldp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ldp.addRule(RelativeLayout.BELOW,currentId-1);
		// The label's top sits below the previous row and its bottom is aligned to the editor,
		// whose id is one higher, so the label matches the editor's height and CENTER_VERTICAL
		// centres its text beside the field.
		ldp.addRule(RelativeLayout.ALIGN_BOTTOM,currentId+1);
		// Because this runs after setMargins, the 20dp top margin replaces the 10 set there.
		ldp.topMargin=(int) (ChartResources.density*20); 
		valueEditor.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		valueEditor.setGravity(Gravity.CENTER_VERTICAL);
		valueEditor.setLayoutParams(ldp);
		valueEditor.setText("Text");
		valueEditor.setId(currentId);
		rl.addView(valueEditor);
		currentId++;
		
		final EditText ed=new HoloEditText(context);
		ed.setText(((TextAnnotation)model).getText());
		ed.setLines(1);
		ed.setId(currentId);
		ed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				((TextAnnotation)model).setText(ed.getText().toString());
			}
		});
		// The width is in dp: at density 2 it is 500 px without a host and 300 px with one.
		int width=host==null?250:150;
		LayoutParams lp=new LayoutParams((int)(width*ChartResources.density),LayoutParams.WRAP_CONTENT);
		lp.topMargin=(int) (ChartResources.density*20);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// currentId-2 is possibleOverlay, the same anchor the label uses, so the label and the
		// editor share one row.
		lp.addRule(RelativeLayout.BELOW,currentId-2);
		ed.setLayoutParams(lp);
		rl.addView(ed);
		return currentId;
	}
	
	/**
	 * Uses the same row layout as addTextField, with a button that shows the annotation's font as
	 * name[size], for example Serif[12]; it returns the button's id. The picker callback always
	 * stores the chosen size.
	 */
	public final int addFontPicker(final Context context,RelativeLayout rl,int possibleOverlay,String name){
		int currentId=possibleOverlay+1;
		TextView fontLabel= new TextView(context);
		if(ChartResources.getDefaultTypeface()!=null)
			fontLabel.setTypeface(ChartResources.getDefaultTypeface());
		LayoutParams ldp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		ldp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ldp.addRule(RelativeLayout.BELOW,currentId-1);
		ldp.addRule(RelativeLayout.ALIGN_BOTTOM,currentId+1);
		ldp.leftMargin=(int) (ChartResources.density*2);
		fontLabel.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		fontLabel.setGravity(Gravity.CENTER_VERTICAL);
		fontLabel.setLayoutParams(ldp);
		fontLabel.setText(name);
		fontLabel.setId(currentId);
		rl.addView(fontLabel);
		currentId++;
		
		final Button b=new HoloButton(context);
		
		String fontName=((TextAnnotation)model).getFontName();
		int fontSize=((TextAnnotation)model).getTextSize();

		b.setId(currentId);
		b.setText(fontName+"["+fontSize+"]");
		
		int width=host==null?250:150;
		LayoutParams lp=new LayoutParams((int)(width*ChartResources.density),LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.BELOW,currentId-2);
		b.setLayoutParams(lp);
		rl.addView(b);
		b.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ItemPickerDialog picker=new ItemPickerDialog(context);
					picker.setOnItemSelectedListener(new ItemPickerDialog.OnItemSelectedListener(){

						@Override
						public void onItemSelected(PickableItem item,int size) {
							((TextAnnotation)model).setTextSize(size);
							// A null item means only a size was picked, so the stored font name is
							// kept and shown with the new size.
							if(item!=null){
								((TextAnnotation)model).setFontName(item.getName());
								b.setText(item.getName()+"["+size+"]");
							}else {
								String fontName=((TextAnnotation)model).getFontName();
								b.setText(fontName+"["+size+"]");
							}
						}
						
					});
					picker.show();
				}
			});
		
		return currentId;
	}
	
	/**
	 * Section title placed below possibleOverlay. It takes the id possibleOverlay+1 and returns
	 * it, so the next helper anchors under it.
	 */
	public final int addLabel(Context context,RelativeLayout layout,int possibleOverlay,String label){
		TextView sw=new TextView(context);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW,possibleOverlay);
		lp.leftMargin=(int) (2*ChartResources.density);
		lp.bottomMargin=(int) (ChartResources.density*5);

		sw.setLayoutParams(lp);
		sw.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		sw.setText(label);
		sw.setId(possibleOverlay+1);
		layout.addView(sw);
		return possibleOverlay+1;
	}
	
	/**
	 * Checkbox row pattern shared by the four checkbox helpers. The label takes id possibleOverlay
	 * below possibleOverlay-1, and the check image takes possibleOverlay+1 on the right,
	 * top-aligned with the label; that id is returned, and callers pass the previous last id plus
	 * one. This row mirrors and toggles FibonacciTool.extendRight.
	 */
	public int addExpandRightCheckbox(Context context,RelativeLayout layout,int possibleOverlay){
		TextView sw=new TextView(context);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.BELOW,possibleOverlay-1);
		lp.leftMargin=(int) (2*ChartResources.density);
		lp.topMargin=(int) (ChartResources.density*5);

		sw.setGravity(Gravity.CENTER_VERTICAL);
		sw.setLayoutParams(lp);
		sw.setText(R.string.expand_right);
		sw.setId(possibleOverlay);
		sw.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		layout.addView(sw);
		final CheckableImageView iv=new CheckableImageView(context);
		LayoutParams lp2=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp2.addRule(RelativeLayout.ALIGN_TOP,possibleOverlay);
		iv.setImageResource(R.drawable.btn_check_holo_dark);
		iv.setLayoutParams(lp2);
		iv.setChecked(((FibonacciTool)model).extendRight);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggling first means isChecked already holds the new state when it is copied
				// into the drawing.
				iv.toggle();
				((FibonacciTool)model).extendRight=iv.isChecked();
				refreshOwner(ChartSettingsPanel.this,host);
			}
		});
		iv.setId(possibleOverlay+1);
		layout.addView(iv);
		return possibleOverlay+1;
	}

	/**
	 * Same row pattern; the check mirrors and toggles FibonacciTool.showPrices.
	 */
	public int addPercentCheckbox(Context context,RelativeLayout layout,int possibleOverlay){
		TextView sw=new TextView(context);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.BELOW,possibleOverlay-1);
		lp.leftMargin=(int) (2*ChartResources.density);
		lp.topMargin=(int) (ChartResources.density*5);

		sw.setGravity(Gravity.CENTER_VERTICAL);
		sw.setLayoutParams(lp);
		sw.setText(R.string.show_percents);
		sw.setId(possibleOverlay);
		sw.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		layout.addView(sw);
		final CheckableImageView iv=new CheckableImageView(context);
		LayoutParams lp2=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp2.addRule(RelativeLayout.ALIGN_TOP,possibleOverlay);
		iv.setImageResource(R.drawable.btn_check_holo_dark);
		iv.setLayoutParams(lp2);
		iv.setChecked(((FibonacciTool)model).showPrices);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv.toggle();
				((FibonacciTool)model).showPrices=iv.isChecked();
				refreshOwner(ChartSettingsPanel.this,host);
			}
		});
		iv.setId(possibleOverlay+1);
		layout.addView(iv);
		return possibleOverlay+1;
	}

	/**
	 * Same row pattern; the check mirrors and toggles FibonacciTool.showLevels.
	 */
	public int addValuesCheckbox(Context context,RelativeLayout layout,int possibleOverlay){
		TextView sw=new TextView(context);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.BELOW,possibleOverlay-1);
		lp.leftMargin=(int) (2*ChartResources.density);
		lp.topMargin=(int) (ChartResources.density*5);

		sw.setGravity(Gravity.CENTER_VERTICAL);
		sw.setLayoutParams(lp);
		sw.setText(R.string.show_values);
		sw.setId(possibleOverlay);
		sw.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		layout.addView(sw);
		final CheckableImageView iv=new CheckableImageView(context);
		LayoutParams lp2=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp2.addRule(RelativeLayout.ALIGN_TOP,possibleOverlay);
		iv.setImageResource(R.drawable.btn_check_holo_dark);
		iv.setLayoutParams(lp2);
		iv.setChecked(((FibonacciTool)model).showLevels);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv.toggle();
				((FibonacciTool)model).showLevels=iv.isChecked();
				refreshOwner(ChartSettingsPanel.this,host);
			}
		});
		iv.setId(possibleOverlay+1);
		layout.addView(iv);
		return possibleOverlay+1;
	}

	/**
	 * Same row pattern, for FibonacciTool.extendLeft.
	 */
	public int addExpandCheckbox(final Context context,RelativeLayout layout,int possibleOverlay){
		TextView sw=new TextView(context);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.BELOW,possibleOverlay-1);
		lp.leftMargin=(int) (2*ChartResources.density);
		lp.topMargin=(int) (ChartResources.density*5);

		sw.setGravity(Gravity.CENTER_VERTICAL);
		sw.setLayoutParams(lp);
		int fibType=((FibonacciTool)model).fiboType;
		// For types 9 and 6 buildView adds no expand-right row, so this row is titled as a general
		// expand rather than expand left.
		if(fibType!=9&&fibType!=6)
			sw.setText(R.string.expand_left);
		else
			sw.setText(R.string.expand);
		sw.setId(possibleOverlay);
		sw.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		layout.addView(sw);
		final CheckableImageView iv=new CheckableImageView(context);
		LayoutParams lp2=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp2.addRule(RelativeLayout.ALIGN_TOP,possibleOverlay);
		iv.setImageResource(R.drawable.btn_check_holo_dark);
		iv.setLayoutParams(lp2);
		iv.setChecked(((FibonacciTool)model).extendLeft);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv.toggle();
				((FibonacciTool)model).extendLeft=iv.isChecked();
				refreshOwner(ChartSettingsPanel.this,host);
			}
		});
		iv.setId(possibleOverlay+1);
		layout.addView(iv);
		return possibleOverlay+1;
	}

	/**
	 * Increments first, so the label gets possibleOverlay+1 below the previous view and the line
	 * type spinner gets possibleOverlay+2, which is returned.
	 */
	public final int addLabeledSpinner(Context context,RelativeLayout layout,int possibleOverlay,String label){
		possibleOverlay++;
		TextView sw=new TextView(context);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.BELOW,possibleOverlay-1);
		lp.leftMargin=(int) (ChartResources.density*2);

		sw.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		sw.setGravity(Gravity.CENTER_VERTICAL);
		sw.setLayoutParams(lp);
		sw.setText(label);
		sw.setId(possibleOverlay);
		layout.addView(sw);
		layout.addView(createTypeSpinner(context, possibleOverlay+1));
		return possibleOverlay+1;
	}

	/**
	 * The label takes possibleOverlay below possibleOverlay-1, and a 32dp colour swatch takes
	 * possibleOverlay+1 on the right; the swatch id is returned. The mode decides which drawing
	 * colour the swatch shows and which field ColorPickCallback later writes.
	 */
	public int addColorPicker(Context context,RelativeLayout layout,int possibleOverlay,int mode,int name){
		TextView sw=new TextView(context);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.BELOW,possibleOverlay-1);
		lp.leftMargin=(int) (2*ChartResources.density);
		lp.topMargin=(int) (ChartResources.density*5);
		sw.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		sw.setGravity(Gravity.CENTER_VERTICAL);
		sw.setLayoutParams(lp);
		sw.setText(name);
		sw.setId(possibleOverlay);
		sw.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		layout.addView(sw);
		RoundedRectView rv=new RoundedRectView(context);
		LayoutParams lp2=new LayoutParams((int)(ChartResources.density*32),(int)(ChartResources.density*32));
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp2.addRule(RelativeLayout.ALIGN_TOP,possibleOverlay);
		lp2.topMargin=lp2.bottomMargin=(int) (3*ChartResources.density);
		lp2.rightMargin=(int) (ChartResources.density*5);
		rv.setLayoutParams(lp2);
		if(mode==modeDefault)
			rv.setColor(model.getColor());
		else if(mode==modeLine)
			rv.setColor(((FibonacciTool)model).levelColor);
		else if(mode==modeText){
			// In text mode the label resource tells the two pickers apart: text_color reads the
			// text colour, and any other label reads the border colour.
			if(name==R.string.text_color)
				rv.setColor(((TextAnnotation)model).getTextColor());
			else rv.setColor(((TextAnnotation)model).getBorderColor());
		}
		rv.setOnClickListener(new ColorPickClickListener(this,mode,context,rv,name));
		rv.setId(possibleOverlay+1);
		layout.addView(rv);
		return possibleOverlay+1;
	}

	/**
	 * Adds one row per stored level in list order, so row i shows level i; a null or empty list
	 * adds nothing. Returns lastid untouched because the rows go into the container, not the
	 * RelativeLayout.
	 */
	public final int addValueRows(Context ctx,LinearLayout overlayLayout,int lastid){
		ArrayList<Double> vals=((FibonacciTool)model).levelValues;
		if(vals!=null&&vals.size()!=0){
			for(int i=0;i<vals.size();i++)
				addValueRow(ctx, overlayLayout, i);
		}
		return lastid;
	}
	
	/**
	 * Decimal number editor prefilled from the level at position: empty when that level is null,
	 * and 0.0 for position -1. addValueRow then replaces this text with its own value.
	 */
	public HoloEditText createValueEditor(Context context,int position){
		HoloEditText valueEditor= new HoloEditText(context);
		valueEditor.setBackgroundResource(R.drawable.edit_text_holo_dark);
		valueEditor.setTextColor(context.getResources().getColor(R.color.dialog_msg_color));
		valueEditor.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		valueEditor.setEms(3);
		valueEditor.setSingleLine();
		double val=0;
		if(position==-1){
			valueEditor.setText(String.valueOf(val));
		}else {
			Double dval=((FibonacciTool)model).levelValues.get(position);
			if(dval==null)
				valueEditor.setText("");
			else
				valueEditor.setText(String.valueOf(dval));
		}
		return valueEditor;
	}
	
	/**
	 * Builds one level row: a delete image (id 1) on the left, a value editor (id 2) in the middle
	 * and a visibility check (id 3) on the right. The listeners find the row's current index by
	 * scanning the container for this row, so container child order must match the order of
	 * levelValues and levelVisibility. For example, after row 0 of three is deleted, the old row 2
	 * is found at index 1, in step with the lists.
	 */
	public void addValueRow(Context context,final LinearLayout valueContainer,int position){
		final RelativeLayout rl=new RelativeLayout(context);
		rl.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		
		final ImageView iv=new ImageView(context);
		iv.setId(1);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		iv.setLayoutParams(lp);
		iv.setBackgroundResource(R.drawable.btn_close);
		iv.setScaleType(ScaleType.CENTER_INSIDE);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index=-1;
				for(int i=0;i<valueContainer.getChildCount();i++){
					View vv=valueContainer.getChildAt(i);
					if(vv==rl){
						index=i;
						break;
					}
				}
				if(index!=-1){
					// The row and both list entries are removed at the same index to keep all
					// three in step.
					valueContainer.removeView(rl);
					((FibonacciTool)model).levelValues.remove(index);
					((FibonacciTool)model).levelVisibility.remove(index);
					refreshOwner(ChartSettingsPanel.this,host);
				}
			}
		});
		rl.addView(iv);
					
		
		String text;
		int childCount=valueContainer.getChildCount();
		// Position -1 means a new level: a 0.0 value and an unchecked flag are appended, matching
		// the row that is appended last to the container.
		if(position==-1){
			((FibonacciTool)model).levelValues.add(0d);
			((FibonacciTool)model).levelVisibility.add(false);
			text="0.0";
		}else {
			// The level is read at the container's current child count, which equals position when
			// addValueRows adds rows in order into an empty container.
			Double dval=((FibonacciTool)model).levelValues.get(childCount);
			text=dval!=null?String.valueOf(dval):"";
		}
		HoloEditText valueEditor=createValueEditor(context,position);
		valueEditor.setText(String.valueOf(text));
		valueEditor.setTextColor(ChartPanel.getTheme().getNormalFontColor());
		valueEditor.setId(2);
	
		LayoutParams lp2=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// The editor stretches between the delete image (id 1) and the check (id 3).
		lp2.addRule(RelativeLayout.LEFT_OF,3);
		lp2.addRule(RelativeLayout.RIGHT_OF,1);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		valueEditor.setLayoutParams(lp2);
		
		// Without a host, each keystroke stores the parsed value and nothing is redrawn. With a
		// host, the value is stored and the host redrawn on every focus change, both gaining and
		// losing. Text that does not parse, such as an empty field or a lone minus sign, leaves
		// the stored level unchanged.
		if(host==null){
			valueEditor.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence sequence, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable editable) {
					try{
						int index=-1;
						for(int i=0;i<valueContainer.getChildCount();i++){
							View vv=valueContainer.getChildAt(i);
							if(vv==rl){
								index=i;
								break;
							}
						}
						// A row already removed from the container has no index, so its edits are
						// dropped.
						if(index==-1)return;
						String s=editable.toString();
						double d=Double.parseDouble(s);
						((FibonacciTool)model).levelValues.set(index, d);
					}catch(Exception ex){
						// input that is not a number is ignored
					}
				}
			});
		}else {
			valueEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					try{
						int index=-1;
						for(int i=0;i<valueContainer.getChildCount();i++){
							View vv=valueContainer.getChildAt(i);
							if(vv==rl){
								index=i;
								break;
							}
						}
						if(index==-1)return;
						double d=Double.parseDouble(((EditText)v).getText().toString());
						
						((FibonacciTool)model).levelValues.set(index, d);
						refreshOwner(ChartSettingsPanel.this,host);
					}catch(Exception ex){
						// input that is not a number is ignored
					}
				}
			});
		}
		rl.addView(valueEditor);
		
		final CheckableImageView cv=new CheckableImageView(context);
		cv.setId(3);
		LayoutParams lp3=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cv.setImageResource(com.veldefen.android.chart.R.drawable.btn_check_holo_dark);
		cv.setLayoutParams(lp3);
		// A new row starts unchecked, matching the false flag appended above; a loaded row mirrors
		// its stored flag.
		if(position==-1)
			cv.setChecked(false);
		else cv.setChecked(((FibonacciTool)model).levelVisibility.get(position));
		cv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cv.toggle();
				int index=-1;
				for(int i=0;i<valueContainer.getChildCount();i++){
					View vv=valueContainer.getChildAt(i);
					if(vv==rl){
						index=i;
						break;
					}
				}
				if(index==-1)return;
				((FibonacciTool)model).levelVisibility.set(index, cv.isChecked());
				refreshOwner(ChartSettingsPanel.this,host);
			}
		});
		rl.addView(cv);
		valueContainer.addView(rl);
	}
	
	/**
	 * Static entry point used by every listener here and by ColorPickCallback. A null caller, as
	 * on a panel built without a host, makes it do nothing.
	 */
	public static void refreshOwner(ChartSettingsPanel panel,ChartPanel caller){
		panel.notifyOwner(caller);
	}
	
	public final void notifyOwner(ChartPanel caller){
		if(caller==null)
			return;
		caller.refresh();
	}
	
	/**
	 * Spinner for the trend line type, whose entry positions map to the line type codes 3, 4 and
	 * 11. Touching it opens a single-choice dialog instead of the spinner's own dropdown. Picking
	 * an entry dismisses the dialog and sets the spinner selection, whose listener writes the code
	 * into the drawing and redraws the host.
	 */
	public HoloSpinner createTypeSpinner(final Context context,int id){
		final String[] BASIC_INTERVALS={
				context.getResources().getString(R.string.close_line),
				context.getResources().getString(R.string.freehand_line),
				context.getResources().getString(R.string.high_low_line)};
		final HoloSpinner timeframeSelector=new HoloSpinner(context);

		final HoloAlertDialog dlg=new HoloAlertDialog(context);
		ArrayAdapter<CharSequence> adapter=new ArrayAdapter<CharSequence>(context,android.R.layout.simple_list_item_single_choice,BASIC_INTERVALS){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater=(LayoutInflater)getContext().getSystemService("layout_inflater");
				View v=null;
				// One adapter feeds both the spinner face and the dialog list; whether the dialog
				// is showing decides which layout and text colour a row gets.
				if(!dlg.isShowing()){
					v = inflater.inflate(R.layout.spinner_item_edit_quotes, parent, false);
					TextView tv = (TextView) v;
					tv.setTextColor(ChartPanel.getTheme().getNormalFontColor());
					tv.setText(getItem(position));
					tv.setTypeface(Typeface.DEFAULT);
					tv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				}else {
					v = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
					TextView tv=(TextView)v.findViewById(android.R.id.text1);
					tv.setText(getItem(position));
					tv.setTextColor(context.getResources().getColor(R.color.backBlack));
				}
				return v;
			};
		};
		dlg.setSingleChoiceItems(adapter, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dlg, int which) {
				dlg.dismiss();
				timeframeSelector.setSelection(which);
			}
		});
		dlg.setSelectedItem(timeframeSelector.getSelectedItemPosition());
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		timeframeSelector.setAdapter(adapter);
		// line type codes for the close, freehand and high/low entries
		final int[] TYPES={3,4,11};
		// A lineType that matches none of the codes leaves the spinner's selection as it was.
		for(int i=0;i<TYPES.length;i++)
			if(TYPES[i]==model.lineType)
				timeframeSelector.setSelection(i);
		timeframeSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long rowId) {
				// position indexes TYPES, so the entry order must stay aligned with the strings
				// above.
				model.lineType=TYPES[position];
				refreshOwner(ChartSettingsPanel.this,host);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		timeframeSelector.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_CANCEL)
					timeframeSelector.setPressed(false);
				// Returning true for both down and up consumes the touch, so the spinner never
				// opens its own popup. The dialog is synced to the current selection before each
				// show. A cancel only clears the pressed state.
				if(event.getAction()==MotionEvent.ACTION_UP){
					timeframeSelector.setPressed(false);
					dlg.setSelectedItem(timeframeSelector.getSelectedItemPosition());
					dlg.show();
					
					return true;
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					timeframeSelector.setPressed(true);
					return true;
				}else return false;
			}
		});
		timeframeSelector.setId(id);
		LayoutParams lp=new LayoutParams
				(
					LayoutParams.WRAP_CONTENT
					,LayoutParams.WRAP_CONTENT
				);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Placed at the top of its label (id-1), to the label's right, and pinned to the right
		// edge.
		lp.addRule(RelativeLayout.ALIGN_TOP,id-1);
		lp.addRule(RelativeLayout.RIGHT_OF,id-1);
		timeframeSelector.setLayoutParams(lp);
		return timeframeSelector;
	}
}
