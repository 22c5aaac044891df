/*
 * Robolectric tests of the recent-calls screen (YourCallLogs), opened from Home's contacts button
 * against a fake call log and contacts served by PhoneRows. startRecentCalls fills and registers
 * that provider once per test and may grant both read permissions before Home starts. It drains
 * the main looper once the screen is visible. refuse and answer play the user's reply to the
 * permission request, and tearDown closes the database and clears PermissionX's static request
 * flag.
 */
package com.belvirix.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import adapter.CallLogAdapter;
import model.CallLogItem;

/**
 * 360x640 dp at xhdpi (2 pixels per dp) is 720x1280 pixels, so the touch points used below, x 300
 * and y 500 to 900, land on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YourCallLogsTest {
    private static final String[] BOTH = {Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS};

    /** The phone's call log and contacts, as their providers serve them, with rows the test puts in. */
    public static final class PhoneRows extends ContentProvider {
        /**
         * A memory-only database: the rows live only as long as this provider and end when
         * tearDown closes it.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        public PhoneRows() {
            // Column names match CallLog.Calls' NUMBER, TYPE, DATE, DURATION and CACHED_NAME, so
            // the screen's projection, selection and sort order run here unchanged.
            db.execSQL("CREATE TABLE calls (number TEXT, type INTEGER, date INTEGER, duration INTEGER, name TEXT)");
            db.execSQL("CREATE TABLE contacts (number TEXT, display_name TEXT)");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
                return db.query("calls", projection, selection, args, null, null, sortOrder);
            }
            // Any other authority, here contacts, is a number lookup: the last path segment is the
            // number, and the caller's projection and selection are ignored. An unknown number
            // gives an empty cursor.
            return db.query("contacts", null, "number = ?", new String[] {uri.getLastPathSegment()}, null, null, null);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static PhoneRows rows;

    /** 22 calls, the newest (i = 21) with a cached name, the next with a name in contacts only. */
    private static void putPhoneRows() {
        // A second screen in one test reuses these rows; inserting again would double them to 44.
        if (rows != null) {
            return;
        }
        rows = new PhoneRows();
        // Cycled by i % 5; newest first, i = 21 to 17 get 2, 1, 4, 5 and 3, matching the outgoing,
        // incoming, unlabelled, rejected and missed checks below.
        int[] types = {1, 2, 3, 5, 4};
        for (int i = 0; i < 22; i++) {
            // Calls are one minute apart, so i = 21 is newest. Duration is i seconds, except 3725
            // for the newest, which is the only call with a cached name. Number 5550020 (i = 20)
            // is the contact row below.
            rows.db.execSQL("INSERT INTO calls VALUES (?, ?, ?, ?, ?)", new Object[] {
                    "55500" + i, types[i % 5], 1_700_000_000_000L + i * 60_000L, i == 21 ? 3725 : i, i == 21 ? "Ann" : null});
        }
        rows.db.execSQL("INSERT INTO contacts VALUES ('5550020', 'Bob')");
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, rows);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, rows);
    }

    /** Home's contacts button opens the recent calls, as a user does. */
    private static YourCallLogs startRecentCalls(boolean granted) {
        putPhoneRows();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        }
        Home home = HomeTest.startHome(false);
        home.contactsFab.performClick();
        YourCallLogs calls = HomeTest.open(Robolectric.buildActivity(YourCallLogs.class, shadowOf(home).getNextStartedActivity())
                .setup().visible());
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @After
    public void tearDown() throws Exception {
        HomeTest.closeScreens();
        rows.db.close();
        rows = null;
        // PermissionX lets one request flow run per process; a test's flow ends with the test
        Field inRequestFlow = PermissionBuilder.class.getDeclaredField("inRequestFlow");
        inRequestFlow.setAccessible(true);
        // Static, hence the null target; setAccessible is needed to write it.
        inRequestFlow.setBoolean(null, false);
    }

    @Test
    public void listsTheTwentyNewestCallsWithNamesTypesAndDurations() {
        YourCallLogs calls = startRecentCalls(true);
        List<CallLogItem> items = calls.callLogs;
        // 22 are stored and 20 are shown: i = 21 down to 2, so the last number is 555002. 3725
        // seconds is 1 h 2 min 5 s, hence 01:02:05.
        assertEquals(20, items.size());
        assertEquals("Ann", items.get(0).name);
        assertEquals("5550021", items.get(0).number);
        assertEquals("Duration: 01:02:05", items.get(0).duration);
        assertTrue(items.get(0).date.startsWith("Date: "));
        // 5550020 has no cached name and gets Bob from the contacts lookup; the next number has
        // neither, so its name stays null.
        assertEquals("Bob", items.get(1).name);
        assertNull(items.get(2).name);
        assertEquals("555002", items.get(19).number);
        assertEquals("Call: <font color=\"#FFA500\">OUTGOING</font>", items.get(0).type);
        assertEquals("Call: <font color=\"#4FCE5D\">INCOMING</font>", items.get(1).type);
        assertEquals("Call: null", items.get(2).type);
        assertEquals("Call: <font color=\"#C4C4C4\">REJECTED</font>", items.get(3).type);
        assertEquals("Call: <font color=\"#E21717\">MISSED</font>", items.get(4).type);

        // A row is made and bound by hand, with view type 0, rather than read from the laid-out
        // list.
        CallLogAdapter.ViewHolder row = calls.adapter.onCreateViewHolder(calls.recyclerView, 0);
        calls.adapter.onBindViewHolder(row, 4);
        // Position 4 is i = 17, a missed call of 17 seconds. The font markup becomes a colour
        // span, so the text loses the tag and the colour gains full alpha.
        assertEquals("Call: MISSED", row.type.getText().toString());
        Spanned type = (Spanned) row.type.getText();
        assertEquals(0xFFE21717, type.getSpans(0, type.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals("Duration: 00:00:17", row.duration.getText().toString());
    }

    @Test
    public void withoutPermissionsAsksForBothAndExplainsWhyOnARefusal() {
        YourCallLogs calls = startRecentCalls(false);
        ShadowActivity.PermissionsRequest request = shadowOf(calls).getLastRequestedPermission();
        assertArrayEquals(BOTH, request.requestedPermissions);
        // Rationale flag true is a plain refusal: the dialog explains and offers OK, and nothing
        // loads.
        refuse(calls, true);
        List<String> explain = texts(ShadowDialog.getLatestDialog());
        assertTrue(explain.contains("Core app functionality are based on these permissions"));
        assertTrue(explain.contains("OK"));
        assertTrue(calls.callLogs.isEmpty());
    }

    @Test
    public void grantingBothOnRequestShowsTheCallsAtOnce() {
        YourCallLogs calls = startRecentCalls(false);
        // Granted before the answer, so any permission check after the callback agrees with
        // GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        answer(calls, PackageManager.PERMISSION_GRANTED);
        assertTrue(calls.recyclerView.getChildCount() > 0);
        assertTrue(texts(calls.recyclerView.getChildAt(0)).contains("5550021"));
    }

    @Test
    public void aRefusalForGoodSendsToSettingsAndLoadsNothing() {
        YourCallLogs calls = startRecentCalls(false);
        // Rationale flag false after a refusal means don't ask again, so the dialog points to
        // settings with Do It instead of OK.
        refuse(calls, false);
        List<String> settings = texts(ShadowDialog.getLatestDialog());
        assertTrue(settings.contains("You need to allow necessary permissions in settings manually"));
        assertTrue(settings.contains("Do It"));
        assertTrue(calls.callLogs.isEmpty());
    }

    @Test
    public void draggingDownHidesTheActionBarAndAClearDragUpShowsIt() {
        YourCallLogs calls = startRecentCalls(true);
        long time = SystemClock.uptimeMillis();
        // y falls from 900 to 500 and the bar hides. Moving back 5 pixels (505) leaves it hidden,
        // while 35 more (540) shows it, so a short reverse move is not enough.
        touch(calls, MotionEvent.ACTION_DOWN, time, 900);
        touch(calls, MotionEvent.ACTION_MOVE, time, 500);
        assertFalse(calls.getSupportActionBar().isShowing());
        touch(calls, MotionEvent.ACTION_MOVE, time, 505);
        assertFalse(calls.getSupportActionBar().isShowing());
        touch(calls, MotionEvent.ACTION_MOVE, time, 540);
        assertTrue(calls.getSupportActionBar().isShowing());
    }

    @Test
    public void upAndBackLeaveSlidingOutToTheRight() {
        YourCallLogs calls = startRecentCalls(true);
        shadowOf(calls).clickMenuItem(android.R.id.home);
        assertTrue(calls.isFinishing());
        // Up finishes with a slide-in-left enter and slide-out-right exit transition; back is only
        // checked to finish.
        assertEquals(com.belvirix.R.anim.slide_in_left, shadowOf(calls).getPendingTransitionEnterAnimationResourceId());
        assertEquals(com.belvirix.R.anim.slide_out_right, shadowOf(calls).getPendingTransitionExitAnimationResourceId());
        YourCallLogs again = startRecentCalls(true);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** The user refuses both permissions; askAgain: without "don't ask again". */
    private static void refuse(YourCallLogs calls, boolean askAgain) {
        // Each group gets a label and icon in the package manager, so looking up either group's
        // info finds an entry.
        PackageManager packages = calls.getPackageManager();
        for (String group : new String[] {Manifest.permission_group.CALL_LOG, Manifest.permission_group.CONTACTS}) {
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = group;
            info.labelRes = android.R.string.unknownName;
            info.icon = android.R.drawable.ic_dialog_info;
            shadowOf(packages).addPermissionGroupInfo(info);
        }
        for (String permission : BOTH) {
            shadowOf(packages).setShouldShowRequestPermissionRationale(permission, askAgain);
        }
        answer(calls, PackageManager.PERMISSION_DENIED);
    }

    /** The user's answer to the request, the same for both permissions. */
    private static void answer(YourCallLogs calls, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(calls).getLastRequestedPermission();
        // The reply reuses the real request's code and permissions, with one result per
        // permission; idling then lets the dialog or load it causes run.
        calls.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result, result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(YourCallLogs calls, int action, long time, float y) {
        // Every event shares one down and event time; only action and y change.
        calls.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 300, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(Dialog dialog) {
        assertTrue(dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Buttons are TextViews, so labels such as OK and Do It are collected. The walk is depth
        // first in child order, and other views add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
