/*
 * Lets the user pick a phone entry. getContacts launches the system picker. The caller then passes
 * the resultCode and Intent it receives in onActivityResult to handleResult, which reads the name
 * and number from the picked row.
 */
package com.garvoza.client.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * Picks a phone number from the contacts.
 */
public class PhoneHelper {

    public static class UserPhone {
        public String name;
        public String phoneNo;
    }

    public static void getContacts(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), requestCode);
    }

    /** The picked contact's name and number; null when nothing could be read. */
    public static UserPhone handleResult(Activity activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return null;
        // The projection order fixes the column indexes read below: 0 is the name and 1 the
        // number.
        Cursor c = activity.getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (c == null) return null;
        try {
            if (!c.moveToFirst()) return null;
            UserPhone phone = new UserPhone();
            phone.name = c.getString(0);
            // Spaces and hyphens are stripped, so "138 0013-8000" becomes "13800138000".
            phone.phoneNo = c.getString(1) == null ? null : c.getString(1).replaceAll("[\\s-]", "");
            return phone;
        } finally {
            // Closes the cursor on every path, including the early return for an empty result.
            c.close();
        }
    }
}
