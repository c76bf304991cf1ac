/*
 * register stores one contact's id, name and number in a static field and installs this provider
 * under the contacts authority. Both the picker screens and the service's phone lookup then query
 * it. Each query builds a fresh cursor with the CONTACT_ID, DISPLAY_NAME and NUMBER columns and
 * ignores the projection, selection and sort order. The write methods change nothing.
 */
package app.com.ravi.allcallrecorder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the phone's contacts: it holds one contact. A phone lookup finds it only by
 * its number; any other query answers its row.
 */
public class FakeContacts extends ContentProvider {

    /**
     * The order is id, name, number, matching the cursor's columns. It is static because register
     * runs before any provider instance exists.
     */
    private static String[] contact;

    public static void register(String contactId, String name, String number) {
        contact = new String[]{contactId, name, number};
        // Calling register again replaces the stored contact, as the screens test does to change
        // the number.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
        // The last segment of a PhoneLookup uri is the number looked up, compared as an exact
        // string. With 5550200 registered, a lookup of 5550300 gets an empty cursor, while a
        // lookup of 5550200 gets the row. Any uri that isn't a lookup, such as a picker result,
        // always gets the row.
        if (!uri.getPathSegments().get(0).equals("phone_lookup") || uri.getLastPathSegment().equals(contact[2])) {
            cursor.addRow(contact);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
