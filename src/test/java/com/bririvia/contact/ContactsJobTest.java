/*
 * Drives ContactsActivity against a fake provider registered for the real contacts authority,
 * reading the screen as text through AppLauncher. The first test checks the index-letter sections,
 * a pinyin-initials search, and the picked contact returned as the activity result. The second
 * runs with no provider registered and checks that a dialog appears and that confirming it closes
 * the screen.
 */
package com.bririvia.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Picking a phone contact: the address book listed by index letter, searched by pinyin, one row picked. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    /** The phone's address book as the contacts provider answers a phone query. */
    public static class AddressBook extends ContentProvider {
        /**
         * Each row holds a display name, a number, and a third text that every other requested
         * column receives. For the Chinese names this third text interleaves upper-case pinyin
         * with the characters.
         */
        private static final String[][] ROWS = {
                {"张三", "138 0013 8401", "ZHANG 张 SAN 三"}, {"Alice", "13900001111", "Alice"}, {"李四", "13700002222", "LI 李 SI 四"}};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor follows whatever projection the caller asks for. Selection, arguments and
            // sort order are not applied, so any ordering seen on screen comes from the app.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? row[0]
                            : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[1] : row[2];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theAddressBookIsListedByLetterSearchedAndAContactPicked() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // The permission is granted so the read is attempted. In the second test, the same grant
        // without a provider leads to the dialog instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity contacts = AppLauncher.start(new Intent(app, ContactsActivity.class).putExtra("mode", 1));
        AppLauncher.settle(contacts);
        String book = AppLauncher.screen(contacts);
        // (?s) lets .* span lines. Each index letter must sit on its own line directly above its
        // contact, and A, L and Z must appear in that order.
        assertTrue(book, book.matches("(?s).*\nA\nAlice\n.*\nL\n李四\n.*\nZ\n张三\n.*"));

        ((EditText) contacts.findViewById(R.id.contacts_search_et)).setText("zs");
        // Settling lets the filter react to "zs", the initials of the first contact's pinyin.
        AppLauncher.settle(contacts);
        String found = AppLauncher.screen(contacts);
        assertTrue(found, found.contains("张三") && !found.contains("李四") && !found.contains("Alice"));
        ListView list = (ListView) contacts.findViewById(R.id.contacts_listView);
        // Clicks the first visible row, which after filtering is the only one.
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertTrue(contacts.isFinishing());
        SortModel picked = (SortModel) shadowOf(contacts).getResultIntent().getSerializableExtra("data");
        assertEquals("张三", picked.name);
        // The number comes back with its spaces, exactly as the provider stored it.
        assertEquals("138 0013 8401", picked.number);
    }

    @Test
    public void anUnreadableAddressBookIsExplainedAndTheScreenClosesOnOk() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity contacts = AppLauncher.start(new Intent(app, ContactsActivity.class).putExtra("mode", 1));
        AppLauncher.settle(contacts);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("通讯录被禁用，请到设置开通权限", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Confirming the dialog is what finishes the activity.
        dialog.findViewById(R.id.btn_positive).performClick();
        AppLauncher.settle(contacts);
        assertTrue(contacts.isFinishing());
    }
}
