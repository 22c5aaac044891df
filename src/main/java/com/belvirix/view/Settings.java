/*
 * Shows the settings screen: a flat action bar titled Settings, a list holding the two entries
 * Theme and About whose taps go to SettingsItemClickListener, and a background and back arrow
 * coloured by the stored dark-mode flag. onCreate reads that flag from the private preferences
 * file "sp" and loads the arrow drawable into fields. onStart, which the lifecycle runs after
 * onCreate, reads both fields to apply the colours.
 */
package com.belvirix.view;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belvirix.R;
import com.belvirix.databinding.ActivitySettingsBinding;

import java.util.Objects;

import app.ui.listeners.SettingsItemClickListener;

public final class Settings extends AppCompatActivity {

    public ActivitySettingsBinding binding;
    public Drawable backIcon;
    /**
     * Null only when the preferences object is null in onCreate; onStart's requireNonNull would
     * then throw.
     */
    public Boolean darkModeOn;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActionBar actionBar;
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setElevation(0.0f);
        actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setTitle("Settings");

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_arrow_back_24);
        SharedPreferences checkDarkModeStatus = getSharedPreferences("sp", MODE_PRIVATE);
        // A missing key counts as light mode through the false default.
        darkModeOn = (checkDarkModeStatus != null) ? checkDarkModeStatus.getBoolean("isDarkModeOn", false) : null;

        // Their order fixes the positions 0 and 1 that the click listener receives.
        String[] menuItemsArray = {"Theme", "About"};

        ArrayAdapter<String> menuItemsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, menuItemsArray);
        if(binding != null) {
            ListView lvSettingsLayout = binding.lvSettingMenuItems;
            if(lvSettingsLayout != null) {
                lvSettingsLayout.setAdapter(menuItemsAdapter);
            }
        }

        if(binding != null) {
            ListView lvSettingsLayout = binding.lvSettingMenuItems;
            if(lvSettingsLayout != null) {
                lvSettingsLayout.setOnItemClickListener(new SettingsItemClickListener(Settings.this));
            }
        }
    }

    @Override
    public void onStart() {
        // Background and back arrow colours follow the stored theme
        if(Objects.requireNonNull(darkModeOn)) {
            // Dark mode gives a dark background with a theme-coloured arrow; the light branch
            // below uses the theme colour as background and a green arrow.
            if(binding != null) {
                ConstraintLayout constraintLayout = binding.getRoot();
                if(constraintLayout != null)
                    constraintLayout.setBackgroundColor(ContextCompat.getColor(Settings.this, R.color.customLightBlack));
            }
            Objects.requireNonNull(backIcon).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.customThemeColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            if(binding != null) {
                ConstraintLayout constraintLayout = binding.getRoot();
                if(constraintLayout != null)
                    constraintLayout.setBackgroundColor(ContextCompat.getColor(Settings.this, R.color.customThemeColor));
            }
            Objects.requireNonNull(backIcon).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.customGreen), PorterDuff.Mode.SRC_ATOP);
        }

        // The drawable is tinted before it is set as the up indicator; darkModeOn is read only in
        // onCreate, so repeated starts reuse that value.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(backIcon);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding so the layout is not held after the activity is destroyed.
        binding = null;
    }
}
