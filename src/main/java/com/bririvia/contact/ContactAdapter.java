/*
 * List adapter that draws SortModel rows with a name, number, checkbox and letter header, and
 * tracks which rows are checked. setItems swaps the backing list and redraws. Selection is kept in
 * a separate list of models that setItems does not clear, so a new model equal to a selected one
 * still shows as checked. A header appears only on the first row whose sortLetters begin with a
 * given character, which getPositionForSection finds by a linear scan.
 */
package com.bririvia.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactAdapter extends BaseAdapter implements SectionIndexer
{
	/**
	 * Never null after construction or setItems, because both replace a null argument with an
	 * empty list.
	 */
	private List<SortModel> items;
	private Context context;

	private List<SortModel> selectedItems;//存放已经选中的checkbox

	public ContactAdapter( Context context, List<SortModel> items )
	{
		this.context = context;

		selectedItems = new ArrayList<SortModel>();

		if ( items == null )
		{
			this.items = new ArrayList<SortModel>();
		}
		else
		{
			this.items = items;
		}
	}

	/**
	 * Membership uses Contact.equals, so a different object with the same name, number and sort
	 * key counts as selected.
	 */
	private boolean isSelected( SortModel item )
	{
		return selectedItems.contains( item );
	}

	private void select( int position )
	{
		if ( !selectedItems.contains( items.get( position ) ) )
		{
			selectedItems.add( items.get( position ) );
		}
	}

	private void deselect( int position )
	{
		if ( selectedItems.contains( items.get( position ) ) )
		{
			selectedItems.remove( items.get( position ) );
		}
	}

	/**
	 * Flips the checked state of the model at pos. pos must be a valid index into the current
	 * items, or the list lookup throws.
	 */
	public void toggleSelection( int pos )
	{
		if ( isSelected( items.get( pos ) ) )
		{
			deselect( pos );
		}
		else
		{
			select( pos );
		}
	}

	public void setItems( List<SortModel> items )
	{
		if ( items == null )
		{
			this.items = new ArrayList<SortModel>();
		}
		else
		{
			this.items = items;
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem( int position )
	{
		return items.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	/**
	 * Returns the first index whose upper-cased sortLetters starts with the character whose code
	 * equals sectionIndex, or -1. For example, sectionIndex 66 ('B') matches the first row
	 * starting with "B". Each call scans from index 0.
	 */
	@Override
	public int getPositionForSection( int sectionIndex )
	{
		for ( int i = 0; i < getCount(); i++ )
		{
			String sortStr = items.get( i ).sortLetters;
			char firstChar = sortStr.toUpperCase( Locale.CHINESE ).charAt( 0 );
			if ( firstChar == sectionIndex )
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * The section is the character code of the first letter, not an index into getSections.
	 */
	@Override
	public int getSectionForPosition( int position )
	{
		return items.get( position ).sortLetters.charAt( 0 );
	}

	@Override
	public Object[] getSections()
	{
		return null;
	}

	public static class ViewHolder
	{
		public TextView catalog;
		public TextView title;
		public TextView number;
		public CheckBox checkBox;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		ViewHolder viewHolder = null;

		SortModel item = items.get( position );

		// Only new rows are inflated and get their child views cached in a ViewHolder tag.
		// Recycled rows reuse that tag, which ItemClickListener also reads.
		if ( convertView == null )
		{
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from( context ).inflate( R.layout.contact_item, null );

			viewHolder.title = ( TextView ) convertView.findViewById( android.support.design.R.id.title );
			viewHolder.number = ( TextView ) convertView.findViewById( R.id.number );
			viewHolder.catalog = ( TextView ) convertView.findViewById( R.id.catalog );
			viewHolder.checkBox = ( CheckBox ) convertView.findViewById( R.id.cbChecked );

			convertView.setTag( viewHolder );
		}
		else
		{
			viewHolder = ( ViewHolder ) convertView.getTag();
		}

		int section = getSectionForPosition( position );

		// Shows the header only on the first row of its letter group. For example, rows "A", "A",
		// "B" get headers at positions 0 and 2.
		if ( position == getPositionForSection( section ) )
		{
			viewHolder.catalog.setVisibility( View.VISIBLE );
			viewHolder.catalog.setText( item.sortLetters );
		}

		else
		{
			viewHolder.catalog.setVisibility( View.GONE );
		}

		viewHolder.title.setText( items.get( position ).name );
		viewHolder.number.setText( items.get( position ).number );
		// Set on every call because a recycled view still carries the previous row's checkbox
		// state.
		viewHolder.checkBox.setChecked( isSelected( item ) );

		return convertView;
	}
}
