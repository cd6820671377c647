/*
 * Phone-book picker screen. onCreate reads the mode and builds the list, search box and letter
 * bar. Contacts then load on a background thread once READ_CONTACTS is granted, and the permission
 * is requested first when needed. The adapter is built over allContacts, the same list that
 * search() filters. Helper classes receive this activity, whose package-private methods turn each
 * phone-book sort key into the index letter and pinyin tokens that filtering relies on.
 */
package com.bririvia.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Picks a contact from the phone book: a searchable list sorted by index letter, with the letter
 * side bar. In mode 1 (single pick) a tap returns the SortModel under "data" and closes.
 */
public class ContactsActivity extends BaseActivity
{
	/**
	 * Request code for the READ_CONTACTS prompt; onRequestPermissionsResult ignores results that
	 * carry any other code.
	 */
	private static final int REQUEST_READ_CONTACTS = 1;

	EditText searchEditText;
	View clearButton;
	ListView listView;
	ContactAdapter adapter;
	/**
	 * Handed to the adapter itself and read by search(); search() returns an empty list while this
	 * is null.
	 */
	List<SortModel> allContacts = new ArrayList<SortModel>();
	/**
	 * 1: single pick, returns at once; any other value lets several rows be checked.
	 */
	int mode = 1;
	Comparator comparator = new SortModelComparator();

	public static void start( Activity activity )
	{
		Intent intent = new Intent( activity, ContactsActivity.class );
		intent.putExtra( "mode", 1 );
		// Request code 1 is the one OrgRosterAddParentActivity reads the pick from.
		activity.startActivityForResult( intent, 1 );
	}

	private void initViews()
	{
		setContentView( R.layout.contacts_layout );
		findViewById( R.id.title_left_arrow ).setOnClickListener( new BackClickListener() );
		searchEditText = ( EditText ) findViewById( R.id.contacts_search_et );
		clearButton = findViewById( R.id.contacts_clear_iv );
		listView = ( ListView ) findViewById( R.id.contacts_listView );
		SideBar sideBar = ( SideBar ) findViewById( R.id.contacts_sidebar );
		sideBar.setTextView( ( TextView ) findViewById( R.id.contacts_letter_dialog_tv ) );

		// The adapter gets allContacts itself, not a copy made here.
		adapter = new ContactAdapter( this, allContacts );
		listView.setAdapter( adapter );
		listView.setOnItemClickListener( new ItemClickListener( this ) );
		searchEditText.addTextChangedListener( new SearchTextWatcher( this ) );
		clearButton.setOnClickListener( new ClearSearchListener( this ) );
		// INVISIBLE rather than GONE, so the button keeps its space in the layout.
		clearButton.setVisibility( View.INVISIBLE );
		sideBar.setOnLetterSelectedListener( new SideBarScrollListener( this ) );
	}

	private void loadContacts()
	{
		// Each call starts a new thread running ContactLoader, which keeps the phone-book read off
		// the main thread.
		new Thread( new ContactLoader( this ) ).start();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		if ( getIntent() != null )
		{
			// A missing extra falls back to single-pick mode 1.
			mode = getIntent().getIntExtra( "mode", 1 );
		}
		// Views are built before any load starts, so the adapter and list exist whatever the
		// permission outcome.
		initViews();
		// Loads at once when the permission is already granted; otherwise the load waits for
		// onRequestPermissionsResult.
		if ( ContextCompat.checkSelfPermission( this, Manifest.permission.READ_CONTACTS ) == PackageManager.PERMISSION_GRANTED )
		{
			loadContacts();
		}
		else
		{
			ActivityCompat.requestPermissions( this, new String[] { Manifest.permission.READ_CONTACTS }, REQUEST_READ_CONTACTS );
		}
	}

	@Override
	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
	{
		super.onRequestPermissionsResult( requestCode, permissions, grantResults );
		if ( requestCode != REQUEST_READ_CONTACTS )
		{
			return;
		}
		// An empty grant array, as when the request is interrupted, counts as denied.
		if ( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
		{
			loadContacts();
		}
		else
		{
			// Same dialog the loader shows for an unreadable phone book; dismissing it closes.
			new PermissionDeniedDialog( new ContactLoader( this ) ).run();
		}
	}

	/**
	 * Number-like input matches phone numbers (or names); other input matches the name or its
	 * pinyin initials or full spelling, case-insensitively.
	 */
	List<SortModel> search( String str )
	{
		ArrayList<SortModel> filterList = new ArrayList<SortModel>();
		if ( allContacts == null )
		{
			return filterList;
		}
		// Input starting with a digit, '/' or '+' is treated as a number. "138-0013 8" is stripped
		// of dashes and spaces to "13800138" for the number match, while the name check uses the
		// input unchanged.
		if ( str.matches( "^([0-9]|[/+]).*" ) )
		{
			String simpleStr = str.replaceAll( "\\-|\\s", "" );
			for ( SortModel contact : allContacts )
			{
				if ( ( contact.simpleNumber != null && contact.simpleNumber.contains( simpleStr ) )
						|| ( contact.name != null && contact.name.contains( str ) ) )
				{
					filterList.add( contact );
				}
			}
		}
		else
		{
			// Query and name are upper-cased the same way, and toSortToken already upper-cases the
			// spell tokens, so "zs" matches initials "ZS". Empty input lands here, and
			// contains("") is true, so it returns the whole list. This branch reads sortToken on
			// every contact, so each contact must have one.
			String upper = str.toUpperCase( Locale.CHINESE );
			for ( SortModel contact : allContacts )
			{
				if ( ( contact.name != null && contact.name.toUpperCase( Locale.CHINESE ).contains( upper ) )
						|| contact.sortToken.simpleSpell.contains( upper )
						|| contact.sortToken.wholeSpell.contains( upper ) )
				{
					filterList.add( contact );
				}
			}
		}
		return filterList;
	}

	/**
	 * The index letter from the phone book's sort key, whose first character is the first pinyin
	 * letter of a Chinese name ("ZHANG 张 SAN 三"). Empty when the key does not start with a letter,
	 * so the caller falls back to the name.
	 */
	String sortKeyToLetter( String sortKey )
	{
		// A null or blank key gives "", the same as a key that starts with a non-letter.
		if ( sortKey == null || sortKey.trim().length() == 0 )
		{
			return "";
		}
		// Only the first character after trimming counts: "zhang" gives "Z" and "张三" gives "".
		String first = sortKey.trim().substring( 0, 1 ).toUpperCase( Locale.CHINESE );
		return first.matches( "[A-Z]" ) ? first : "";
	}

	/**
	 * The name's first letter, upper case; "#" for names that do not start with a Latin letter.
	 */
	String nameToLetter( String name )
	{
		if ( name == null || name.trim().length() == 0 )
		{
			return "#";
		}
		// " bob" gives "B"; "3M" and "张" give "#", which is the last entry of SideBar.LETTERS.
		String first = name.trim().substring( 0, 1 ).toUpperCase( Locale.CHINESE );
		return first.matches( "[A-Z]" ) ? first : "#";
	}

	/**
	 * Splits a sort key such as "ZHANG 张 SAN 三" into initials "ZS", full spelling "ZHANGSAN" and
	 * the Chinese characters "张三".
	 */
	SortToken toSortToken( String sortKey )
	{
		SortToken token = new SortToken();
		if ( sortKey == null || sortKey.length() == 0 )
		{
			// A null or empty key returns the token exactly as SortToken constructs it.
			return token;
		}
		// Splits on runs of whitespace and CJK characters in U+4E00 to U+9FA5, leaving only the
		// Latin words. A key that starts with such a run yields an empty first piece, which the
		// length check below skips.
		String[] words = sortKey.split( "[\\u4E00-\\u9FA5\\s]+" );
		for ( String word : words )
		{
			if ( word.length() > 0 )
			{
				token.simpleSpell += word.charAt( 0 );
				token.wholeSpell += word;
			}
		}
		// Upper-cased afterwards, so a lower-case key still compares with the upper-cased query in
		// search().
		token.simpleSpell = token.simpleSpell.toUpperCase( Locale.CHINESE );
		token.wholeSpell = token.wholeSpell.toUpperCase( Locale.CHINESE );
		token.chName = sortKey.replaceAll( "[^\\u4E00-\\u9FA5]", "" );
		return token;
	}

	private class BackClickListener implements View.OnClickListener
	{
		@Override
		public void onClick( View v )
		{
			// Finishes without calling setResult here, so a caller waiting on request code 1
			// receives a cancelled result.
			finish();
		}
	}
}
