/*
 * Custom view that draws 27 index letters in equal horizontal bands and maps the touch height to a
 * band. dispatchTouchEvent keeps the current index in choose, and onDraw reads it to highlight
 * that letter. Lifting or cancelling the touch clears the index and hides the overlay.
 */
package com.bririvia.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar of the contact list: the letters A to Z and "#". Touching or sliding over it
 * reports the letter under the finger and shows it in the optional overlay text view.
 */
public class SideBar extends View
{
	public interface OnLetterSelectedListener
	{
		void onLetterSelected( String s );
	}

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnLetterSelectedListener listener;
	private TextView letterDialog;
	/**
	 * Index of the highlighted letter, -1 when none; it also stops the same letter being reported
	 * twice in a row.
	 */
	private int choose = -1;
	/**
	 * One Paint is reused for every letter and frame and reset before each letter, so no setting
	 * carries over.
	 */
	private final Paint paint = new Paint();

	public SideBar( Context context )
	{
		super( context );
	}

	public SideBar( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public SideBar( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	public void setOnLetterSelectedListener( OnLetterSelectedListener listener )
	{
		this.listener = listener;
	}

	/**
	 * The view that shows the touched letter large in the middle of the screen while touching.
	 */
	public void setTextView( TextView letterDialog )
	{
		this.letterDialog = letterDialog;
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );
		int height = getHeight();
		int width = getWidth();
		// Integer band height: a 550-pixel view gives 20 pixels per letter and leaves 10 pixels
		// blank at the bottom.
		int singleHeight = height / LETTERS.length;
		for ( int i = 0; i < LETTERS.length; i++ )
		{
			paint.reset();
			paint.setAntiAlias( true );
			paint.setTypeface( Typeface.DEFAULT_BOLD );
			// Text is 70% of the smaller of band height and width, so the letters fit a tall thin
			// bar as well as a short wide one.
			paint.setTextSize( Math.min( singleHeight, width ) * 0.7f );
			paint.setColor( i == choose ? Color.parseColor( "#2BB673" ) : Color.parseColor( "#666666" ) );
			float x = width / 2f - paint.measureText( LETTERS[ i ] ) / 2f;
			// The baseline sits at the bottom of band i: with 20-pixel bands, "C" (i = 2) is drawn
			// at y = 60.
			float y = singleHeight * i + singleHeight;
			canvas.drawText( LETTERS[ i ], x, y, paint );
		}
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent event )
	{
		// Uses the full height rather than onDraw's integer band: y = 55 in a 540-pixel view gives
		// 55 / 540 × 27 = 2.75, index 2, "C". The cast truncates toward zero, so a finger less
		// than one band above the top still maps to 0.
		int index = ( int ) ( event.getY() / getHeight() * LETTERS.length );
		if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL )
		{
			choose = -1;
			if ( letterDialog != null )
			{
				letterDialog.setVisibility( View.INVISIBLE );
			}
			invalidate();
			return true;
		}
		// A new letter is reported only when the finger moves onto another one.
		if ( index != choose && index >= 0 && index < LETTERS.length )
		{
			if ( listener != null )
			{
				listener.onLetterSelected( LETTERS[ index ] );
			}
			if ( letterDialog != null )
			{
				letterDialog.setText( LETTERS[ index ] );
				letterDialog.setVisibility( View.VISIBLE );
			}
			choose = index;
			invalidate();
		}
		// Always true, so the view takes the whole gesture, including ACTION_DOWN; without that it
		// would not receive the later moves.
		return true;
	}
}
