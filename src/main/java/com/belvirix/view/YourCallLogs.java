/*
 * Lists up to the twenty most recent phone calls on a themed screen. onCreate reads the stored
 * dark-mode flag, then calls loadCallLogs at once when the call-log and contacts permissions are
 * both granted, or asks for them through PermissionX and loads only if all are granted.
 * loadCallLogs turns each call-log row into a CallLogItem with a name, number, coloured HTML call
 * type, hh:mm:ss duration and date, and appends it to callLogs, the list the CallLogAdapter shows
 * in the RecyclerView. onStart colours the background and back arrow from the flag, and every
 * finish slides out to the right.
 */
package com.belvirix.view;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirix.R;
import com.belvirix.databinding.ActivityYourCallLogsBinding;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import adapter.CallLogAdapter;
import app.ui.listeners.CallLogScrollListener;
import listeners.PermissionRequestCallbacks;
import model.CallLogItem;

public final class YourCallLogs extends AppCompatActivity {

    public Drawable backIcon;
    public ActivityYourCallLogsBinding binding;
    public Boolean darkModeOn;
    public CallLogAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * contactName and phoneNumber are overwritten for each row inside loadCallLogs and afterwards
     * hold only the last row's values.
     */
    public String contactName;
    public String phoneNumber;
    /**
     * Shared with the adapter: loadCallLogs fills it in place, so rows added after the adapter was
     * built show once it is notified.
     */
    public final ArrayList<CallLogItem> callLogs = new ArrayList<>();

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActionBar actionBar;
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        // Throws if this activity has no action bar.
        Objects.requireNonNull(actionBar).setElevation(0.0f);

        binding = ActivityYourCallLogsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setTitle("Your Call Logs");

        backIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_arrow_back_24);
        SharedPreferences checkDarkModeStatus = getSharedPreferences("sp", MODE_PRIVATE);
        darkModeOn = (checkDarkModeStatus != null) ? checkDarkModeStatus.getBoolean("isDarkModeOn", false) : null;

        // Looked up after setContentView, since findViewById searches the inflated layout.
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);

        // The call logs are read right away only when both permissions are already granted
        if(ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            // Asks for both permissions even if only one is missing; PermissionRequestCallbacks is
            // used for both the rationale step and the forward-to-settings step.
            String[] permissionToUse = {"android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS"};

            PermissionX.init(this)
                    .permissions(permissionToUse)
                    .onExplainRequestReason(new PermissionRequestCallbacks())
                    .onForwardToSettings(new PermissionRequestCallbacks())
                    .request((allGranted, grantedList, deniedList) -> {
                        // On a partial grant nothing is loaded and the list stays empty. The
                        // callback uses adapter, which is assigned later in onCreate, so it
                        // depends on the result arriving after onCreate has finished; the notify
                        // is needed because the rows are added after the adapter was built.
                        if (allGranted) {
                            loadCallLogs();
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            // Loaded before the adapter exists, so the adapter is built with the rows already in
            // the list and needs no notify.
            loadCallLogs();
        }

        // A one-element array gives the scroll listener a mutable int cell, starting at 0.
        int[] qualified = new int[1];
        if(recyclerView != null)
            recyclerView.addOnScrollListener(new CallLogScrollListener(qualified, YourCallLogs.this));

        Objects.requireNonNull(recyclerView).setLayoutManager(new LinearLayoutManager(this));
        adapter = new CallLogAdapter(this, callLogs);
        Objects.requireNonNull(recyclerView).setAdapter(adapter);
    }

    @Override
    public void onStart() {
        // Background and back arrow colours follow the stored theme
        if (Objects.requireNonNull(darkModeOn)) {
            if(binding != null) {
                RelativeLayout relativeLayout = binding.getRoot();
                if(relativeLayout != null)
                    relativeLayout.setBackgroundColor(ContextCompat.getColor(YourCallLogs.this, R.color.customLightBlack));
            }
            Objects.requireNonNull(backIcon).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.customThemeColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            if(binding != null) {
                RelativeLayout relativeLayout = binding.getRoot();
                if(relativeLayout != null)
                    relativeLayout.setBackgroundColor(ContextCompat.getColor(YourCallLogs.this, R.color.customThemeColor));
            }
            Objects.requireNonNull(backIcon).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.customGreen), PorterDuff.Mode.SRC_ATOP);
        }

        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(backIcon);
        super.onStart();
    }

    public void loadCallLogs() {
        ContentResolver getCallLogs = getContentResolver();
        // A null projection returns every column; newest calls come first, so the 20-row cap below
        // keeps the latest. A null cursor makes requireNonNull throw on the next line.
        Cursor callLogCursor = getCallLogs.query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");

        if (Objects.requireNonNull(callLogCursor).getCount() > 0) {
            int phoneNumberIndex = callLogCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int callType = callLogCursor.getColumnIndex(CallLog.Calls.TYPE);
            int callDate = callLogCursor.getColumnIndex(CallLog.Calls.DATE);
            int callDuration = callLogCursor.getColumnIndex(CallLog.Calls.DURATION);
            // Logs the index of the duration column, not a duration value.
            Log.i("DURATION: ", String.valueOf(callDuration));
            int callName = callLogCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);

            int i = DEFAULT_VALUE;

            // Only the 20 most recent calls are listed
            while(i < 20 && callLogCursor.moveToNext()) {
                String recentContactName = callLogCursor.getString(callName);
                if(TextUtils.isEmpty(recentContactName)) {
                    // No cached name: look the number up in the contacts
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(callLogCursor.getString(phoneNumberIndex)));
                    Cursor prePhoneNumberCursor = getCallLogs.query(uri, null, null, null, null);

                    // A null lookup cursor, or one with no matching row, leaves the name null;
                    // only the first match's display name is used, and a non-null cursor is always
                    // closed.
                    if (prePhoneNumberCursor == null) {
                        contactName = null;
                    } else {
                        String lookedUpName = null;
                        if (prePhoneNumberCursor.moveToFirst()) {
                            lookedUpName = prePhoneNumberCursor.getString(prePhoneNumberCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        }
                        prePhoneNumberCursor.close();
                        contactName = lookedUpName;
                    }

                    phoneNumber = callLogCursor.getString(phoneNumberIndex);
                } else {
                    contactName = recentContactName;
                    phoneNumber = callLogCursor.getString(phoneNumberIndex);
                }

                String recentCallType = callLogCursor.getString(callType);
                Date formattedCallDate;
                String recentCallDate = callLogCursor.getString(callDate);
                // DATE holds milliseconds since the epoch, which Date takes directly; it is
                // printed later with Date.toString in the default time zone.
                long parsedRecentCallDate = Long.parseLong(recentCallDate);
                formattedCallDate = new Date(parsedRecentCallDate);
                String recentCallDuration = callLogCursor.getString(callDuration);

                String callDirection = null;

                // Call types other than the four below leave callDirection null, which then shows
                // as "Call: null".
                int direction = Integer.parseInt(recentCallType);
                switch (direction) {
                    case CallLog.Calls.MISSED_TYPE:
                        // Labels are HTML font tags that carry the colour for each direction.
                        callDirection = "<font color=\"#E21717\">MISSED</font>";
                        break;
                    case CallLog.Calls.INCOMING_TYPE:
                        callDirection = "<font color=\"#4FCE5D\">INCOMING</font>";
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        callDirection = "<font color=\"#FFA500\">OUTGOING</font>";
                        break;
                    case CallLog.Calls.REJECTED_TYPE:
                        callDirection = "<font color=\"#C4C4C4\">REJECTED</font>";
                        break;
                }

                CallLogItem callDetails = new CallLogItem();
                callDetails.name = contactName;

                callDetails.number = phoneNumber;
                callDetails.type = "Call: " + callDirection;
                // Parsed as a double, then truncated, so "65" and "65.0" both work. For example,
                // 3725 seconds gives hrs 1, leaving 125, then mns 2, leaving 5, and formats as
                // 01:02:05.
                int sec = (int) Double.parseDouble(recentCallDuration);
                int hrs = sec / 3600;
                sec = sec - (hrs * 3600);
                int mns = sec / 60;
                sec = sec - (mns * 60);
                String dur = String.format("%02d:%02d:%02d", hrs, mns, sec);

                callDetails.duration = "Duration: " + dur;
                callDetails.date = "Date: " + formattedCallDate;
                callLogs.add(callDetails);

                // i counts only the rows added; the loop also stops early when the cursor runs
                // out.
                i++;
            }
        }
        // Closed after the loop in every non-null case, including an empty call log.
        callLogCursor.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow finishes the activity; other menu items are not handled here
        // and return false.
        if(item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }

        return false;
    }

    @Override
    public void finish() {
        // The slide animation is set after super.finish, so every exit through finish, not only
        // the up arrow, slides back to the right.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view binding once the activity is destroyed.
        binding = null;
    }
}
