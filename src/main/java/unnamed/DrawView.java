/*
 * Freehand drawing view that commits strokes into an offscreen bitmap through a backing canvas.
 * Each touch move draws the newest path segment with two paints, a base paint and then an overlay
 * paint, and restarts the path at the touch point. onDraw shows the bitmap plus the live path. The
 * brush methods rebuild both paints and record brushStyle, which setBrushSize and setPaintColor
 * read to apply each style's width offsets and colors. onSizeChanged must run before any touch or
 * draw, because it creates the bitmap and canvas that those paths use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity.Activty_EditImage1;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.util.ArrayList;

public class DrawView extends View {

	/**
	 * Live stroke segment; after every move it is reset to the last touch point, so it never holds
	 * more than one segment.
	 */
	public Path path;
	public Paint paint;
	/**
	 * Drawn over the same path right after paint; the brush styles pair the two with different
	 * colors, widths and dash effects to build layered strokes.
	 */
	public Paint overlayPaint;

	/**
	 * Mirrors the last setErase call; while true, both paints clear pixels instead of painting.
	 */
	public boolean erase=false;
	/**
	 * Brush style code from 1 to 6, set by the brush methods. setBrushSize and setPaintColor
	 * switch on it, and any other value leaves the paints unchanged there. The initial value of 1
	 * matches the paints that init builds.
	 */
	public int brushStyle = 1;

	/**
	 * Set only by setColor, which applies it to the base paint alone.
	 */
	public int currentColor=0xFF660000;
	/**
	 * Stroke width in pixels; init sets it to 10 and setBrushSize converts from dp.
	 */
	public float brushSize;
	/**
	 * Palette color picked by setPaintColor and used by the brush methods for their colored layer.
	 */
	public int color;

	public ArrayList<Path> paths=new ArrayList<Path>();
	/**
	 * Canvas over bitmap, recreated in onSizeChanged; move events commit strokes through it, and
	 * clear() wipes it.
	 */
	public Canvas canvas;

	/**
	 * Dithering paint used only to draw bitmap in onDraw.
	 */
	public Paint bitmapPaint;
	public Bitmap bitmap;

	public DrawView(Context context){
		
		super(context);
		init();
		
	}
	/**
	 * Erases all committed strokes by clearing the backing bitmap to transparent, then redraws;
	 * canvas must already exist.
	 */
	public void clear(){
		
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		
		invalidate();
	}

	
	/**
	 * Style 1: both paints use the palette color at full width, so the overlay just repaints the
	 * base stroke.
	 */
	public void usePlainBrush(){
		
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(brushSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		overlayPaint = new Paint();
		overlayPaint.setColor(color);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setStrokeWidth(brushSize);
		overlayPaint.setStyle(Paint.Style.STROKE);
		overlayPaint.setStrokeJoin(Paint.Join.ROUND);
		overlayPaint.setStrokeCap(Paint.Cap.ROUND);
		
		brushStyle = 1;

		invalidate();
	}

	/**
	 * Style 2: a palette-colored stroke two pixels narrower, with an outer blur of radius 8 that
	 * draws only outside the stroke. A white stroke of the same width is drawn on top. With
	 * brushSize 10, both strokes are 8 wide.
	 */
	public void useBlurBrush(){

		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(brushSize - 2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.OUTER));

		overlayPaint = new Paint();
		overlayPaint.setColor(Color.WHITE);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setStrokeWidth(brushSize-2);
		overlayPaint.setStyle(Paint.Style.STROKE);
		overlayPaint.setStrokeJoin(Paint.Join.ROUND);
		overlayPaint.setStrokeCap(Paint.Cap.ROUND);

		brushStyle = 2;
		invalidate();
	}

	/**
	 * Style 3: a white stroke at full width under a palette-colored stroke three pixels narrower,
	 * leaving a white rim of 1.5 pixels on each side. With brushSize 10, the inner line is 7 wide.
	 */
	public void useInnerBrush(){

		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(brushSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		overlayPaint = new Paint();
		overlayPaint.setColor(color);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setStrokeWidth(brushSize - 3);
		overlayPaint.setStyle(Paint.Style.STROKE);
		overlayPaint.setStrokeJoin(Paint.Join.ROUND);
		overlayPaint.setStrokeCap(Paint.Cap.ROUND);
		
		brushStyle = 3;

		invalidate();
	}

	/**
	 * Style 4: like style 3, but both layers are dashed with 10 on and 20 off from the same phase,
	 * so the dashes line up.
	 */
	public void useDashedBrush(){

		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(brushSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));

		overlayPaint = new Paint();
		overlayPaint.setColor(color);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setStrokeWidth(brushSize-3);
		overlayPaint.setStyle(Paint.Style.STROKE);
		overlayPaint.setStrokeJoin(Paint.Join.ROUND);
		overlayPaint.setStrokeCap(Paint.Cap.ROUND);
		overlayPaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));

		brushStyle = 4;

		invalidate();
	}

	/**
	 * Style 5: a solid white stroke under a dashed palette-colored line five pixels narrower, so
	 * white shows between the dashes.
	 */
	public void useDashedOverlayBrush(){

		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(brushSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		
		overlayPaint = new Paint();
		overlayPaint.setColor(color);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setStrokeWidth(brushSize - 5);
		overlayPaint.setStyle(Paint.Style.STROKE);
		overlayPaint.setStrokeJoin(Paint.Join.ROUND);
		overlayPaint.setStrokeCap(Paint.Cap.ROUND);
		overlayPaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));

		brushStyle = 5;
		invalidate();
	}

	
	/**
	 * Style 6: both paints are dashed in the palette color at full width, so the overlay repeats
	 * the base stroke exactly.
	 */
	public void useDoubleDashBrush(){

		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(brushSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));

		overlayPaint = new Paint();
		overlayPaint.setColor(color);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setStrokeWidth(brushSize);
		overlayPaint.setStyle(Paint.Style.STROKE);
		overlayPaint.setStrokeJoin(Paint.Join.ROUND);
		overlayPaint.setStrokeCap(Paint.Cap.ROUND);
		overlayPaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));

		brushStyle = 6;

		invalidate();
	}
	
	/**
	 * Sets the default state: a 10 pixel width, the first palette color, and both paints
	 * configured as in style 1.
	 */
	public final void init(){
		
		brushSize=10f;
		color = getResources().getColor(R.color.b_color_1);
		
		path=new Path();
		
		paint=new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(brushSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		overlayPaint=new Paint();
		overlayPaint.setColor(color);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setStrokeWidth(brushSize);
		overlayPaint.setStyle(Paint.Style.STROKE);
		overlayPaint.setStrokeJoin(Paint.Join.ROUND);
		overlayPaint.setStrokeCap(Paint.Cap.ROUND);
		
		bitmapPaint = new Paint(Paint.DITHER_FLAG);
	}

	
	/**
	 * Draws the committed bitmap first, then the live path with base and overlay in the same order
	 * used when committing. bitmap is null until onSizeChanged runs.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		canvas.drawPath(path, paint);
		canvas.drawPath(path, overlayPaint);
	}
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
		// When the edit activity holds an edited bitmap, the background is set to a new blank
		// bitmap of the same width and height.
		if (Activty_EditImage1.editedBitmap!=null) {

			Bitmap bitmap2=Bitmap.createBitmap(Activty_EditImage1.editedBitmap.getWidth(), Activty_EditImage1.editedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			setBackgroundDrawable(new BitmapDrawable(bitmap2));
		}
		// canvas must be rebound to each new bitmap, because touch handling and clear() draw
		// through it.
		canvas=new Canvas(bitmap); 
	}

	/**
	 * Commits strokes as they are drawn rather than on release; returns false only for actions
	 * other than down, move and up.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float xPos=event.getX();
		float yPos =event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Starts a segment at the touch point; nothing is drawn until the first move.
			path.moveTo(xPos, yPos);
			break;

		case MotionEvent.ACTION_MOVE:
			path.lineTo(xPos, yPos);
			// Base then overlay, so the overlay lands on top, matching onDraw.
			canvas.drawPath(path, paint);
			canvas.drawPath(path, overlayPaint);
			// Reset then moveTo keeps segments joined without redrawing older ones. After a down
			// at (0,0), a move to (10,10) commits 0 to 10, and a move to (20,20) commits only 10
			// to 20.
			path.reset();
			path.moveTo(xPos, yPos);
			break;
		
		case MotionEvent.ACTION_UP:
			paths.add(path);
			// Clearing the path means the next gesture's ACTION_DOWN starts from an empty path.
			path.reset();
			break;
		default:
			// Unhandled actions, such as cancel, are not consumed and cause no redraw.
			return false;
		}
		invalidate();
		return true;
	}

	
	/**
	 * Converts dp to pixels with the display density, then reapplies the current style's width
	 * offsets. For example, at density 2 a size of 10 dp gives 20 pixels, and style 5 then sets
	 * the overlay to 15.
	 */
	public void setBrushSize(float sizeDp){
		brushSize=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				sizeDp, getResources().getDisplayMetrics());

		// These offsets must match the brush methods, or resizing would change a style's look.
		switch(brushStyle)
		{
		case 1:
			paint.setStrokeWidth(brushSize);
			overlayPaint.setStrokeWidth(brushSize);
			break;
		case 2:
			paint.setStrokeWidth(brushSize - 2);
			overlayPaint.setStrokeWidth(brushSize - 2);
			break;
		case 3:
			paint.setStrokeWidth(brushSize);
			overlayPaint.setStrokeWidth(brushSize - 3);
			break;
		case 4:
			paint.setStrokeWidth(brushSize);
			overlayPaint.setStrokeWidth(brushSize - 3);
			break;
		case 5:
			paint.setStrokeWidth(brushSize);
			overlayPaint.setStrokeWidth(brushSize - 5);
			break;
		case 6:
			paint.setStrokeWidth(brushSize);
			overlayPaint.setStrokeWidth(brushSize);
			break;
		}
		invalidate();
	}

	
	/**
	 * Color.parseColor throws IllegalArgumentException on an unknown color string. The parsed
	 * color goes to the base paint only; the overlay and the color field keep their values.
	 */
	public void setColor(String newColor){
		invalidate();
		currentColor=Color.parseColor(newColor);
		paint.setColor(currentColor);
	}

	/**
	 * When on, both paints get the CLEAR transfer mode, so committed strokes wipe bitmap pixels to
	 * transparent; when off, the mode is removed and painting resumes.
	 */
	public void setErase(boolean isErase){
		erase=isErase;
		if(erase){
			
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
		else{

			paint.setXfermode(null);
			overlayPaint.setXfermode(null);
		}
	}
	
	/**
	 * Codes 0 to 14 map to b_color_1 through b_color_15, one above the code; any other number
	 * keeps the previous color. The paints are then recolored for the current style.
	 */
	public void setPaintColor(Integer colorCode)
	{
		if(colorCode==0)
		{
			color=getResources().getColor(R.color.b_color_1);
		}
		else if(colorCode==1)
		{
		
			color=getResources().getColor(R.color.b_color_2);
		}
		else if(colorCode==2)
		{
			color=getResources().getColor(R.color.b_color_3);
		}
		else if(colorCode==3)
		{
			color=getResources().getColor(R.color.b_color_4);
		}
		else if(colorCode==4)
		{
			color=getResources().getColor(R.color.b_color_5);
		}
		else if(colorCode==5)
		{
			color=getResources().getColor(R.color.b_color_6);
		}
		else if(colorCode==6)
		{
			color=getResources().getColor(R.color.b_color_7);
			
		}
		else if(colorCode==7)
		{
			color=getResources().getColor(R.color.b_color_8);
		}
		else if(colorCode==8)
		{
			color=getResources().getColor(R.color.b_color_9);
		}
		else if(colorCode==9)
		{
			color=getResources().getColor(R.color.b_color_10);
			
		}
		else if(colorCode==10)
		{
			color=getResources().getColor(R.color.b_color_11);
		}
		else if(colorCode==11)
		{
			color=getResources().getColor(R.color.b_color_12);
		}
		else if(colorCode==12)
		{
			color=getResources().getColor(R.color.b_color_13);
		}
		else if(colorCode==13)
		{
			color=getResources().getColor(R.color.b_color_14);
		}
		else if(colorCode==14)
		{
			color=getResources().getColor(R.color.b_color_15);
		}
		
		// Keeps each style's white layer: style 2 leaves the overlay white, and styles 3 to 5
		// leave the base paint white.
		switch(brushStyle)
		{
		case 1:
			paint.setColor(color);
			overlayPaint.setColor(color);
			break;
		case 2:
			paint.setColor(color);
			overlayPaint.setColor(Color.WHITE);
			break;
		case 3:
			paint.setColor(Color.WHITE);
			overlayPaint.setColor(color);
			break;
		case 4:
			paint.setColor(Color.WHITE);
			overlayPaint.setColor(color);
			break;
		case 5:
			paint.setColor(Color.WHITE);
			overlayPaint.setColor(color);
			break;
		case 6:
			paint.setColor(color);
			overlayPaint.setColor(color);
			break;
		}
		
		invalidate();
		
	}
}
