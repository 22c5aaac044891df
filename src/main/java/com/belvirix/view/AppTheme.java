/*
 * Lets the user switch between a dark and a light look, using a flag saved under "isDarkModeOn" in
 * the "sp" preferences file. onCreate inflates the view binding, loads the back arrow drawable,
 * reads the flag into isDarkMode, looks up the text, graphic and button views, and gives the
 * button a ThemeClickListener built from this activity, DEFAULT_FLAG and a preferences editor.
 * onStart then sets the app-wide night mode from the flag, restyles the views to match and
 * installs the tinted arrow as the up indicator. onDestroy clears the binding.
 */
package com.belvirix.view;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belvirix.R;
import com.belvirix.databinding.ActivityAppThemeBinding;

import listeners.ThemeClickListener;

public final class AppTheme extends AppCompatActivity {
    public Drawable backArrowIcon;
    /**
     * Set only from preferences in onCreate here; onStart picks the dark or light styling from
     * this value alone.
     */
    public boolean isDarkMode;
    /**
     * Passed unchanged to ThemeClickListener.
     */
    public static final int DEFAULT_FLAG = 0x0000;
    public FloatingActionButton themeSwitcherButton;
    public TextView themeTextView;
    public ImageView themeGraphicView;

    public ActivityAppThemeBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove the shadow
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
        //Set the title
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("App Theme");
        }

        // The binding must be inflated before the view fields below are read from it.
        binding = ActivityAppThemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backArrowIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_arrow_back_24);

        // Mode 0 is Context.MODE_PRIVATE. A missing key reads as false, so a first launch gets the
        // light styling.
        SharedPreferences sharedPreferences = getSharedPreferences("sp", 0);
        // This editor is not written to here; it goes to the click listener with this activity.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        isDarkMode = sharedPreferences.getBoolean("isDarkModeOn", false);

        themeTextView = binding != null ? binding.themeText : null;
        themeGraphicView = (binding != null ? binding.themeGraphicImg : null);
        themeSwitcherButton = binding != null ? binding.themeSwitcher : null;
        // The listener is attached only when the button was found in the binding.
        if(themeSwitcherButton != null){
            themeSwitcherButton.setOnClickListener(new ThemeClickListener(this,DEFAULT_FLAG,editor));
        }


    }

    /**
     * Runs after onCreate and again each time the activity comes back into view, reapplying the
     * styling from isDarkMode every time.
     */
    @Override
    public void onStart() {
        // Apply the stored theme preference
        if(isDarkMode){
            String themeName = "dark";
            // themeName is fixed in each branch, so this branch always sets MODE_NIGHT_YES, and
            // the light branch below always sets MODE_NIGHT_NO.
            if(themeName.length() > 0 && themeName.equals("dark")){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }else if(themeName.length() > 0 && themeName.equals("light")){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

            // Change the toggle button text
            themeTextView.setText("Change To Light");
            // And graphic icon
            //Change the theme icon
            themeSwitcherButton.setImageResource(R.drawable.ic_baseline_light_mode_24);
            //Set customGreen color to icon color to new theme
            int successCode = ContextCompat.getColor(this, R.color.customGreen);
            // SRC_IN keeps the icon's shape but replaces its colors with customGreen.
            themeSwitcherButton.getDrawable().setColorFilter(successCode, PorterDuff.Mode.SRC_IN);
            //Set the FloatingActionButton background tint
            themeSwitcherButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.customThemeColor)));
            //Change background color to customLightBlack
            ConstraintLayout parentLayout = binding != null ? binding.appTheme : null;
            // The background is recolored only if the root layout is present in the binding.
            if(parentLayout != null){
                parentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.customLightBlack));
            }
            //Update the graphic view
            themeGraphicView.setImageResource(R.drawable.graphic_art_dark);
            //ic_baseline_arrow_back_24=>change color
            backArrowIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.customThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        //When dark theme is false
        else{
            // Mirrors the dark branch with the colors swapped: the button shows the night icon in
            // customThemeColor on a customLightBlack tint, and the background becomes
            // customThemeColor.
            String themeName = "light";
            if(themeName.length() > 0 && themeName.equals("dark")){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }else if(themeName.length() > 0 && themeName.equals("light")){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

            // Change the toggle button text
            themeTextView.setText("Change To Dark");
            // And graphic icon
            themeSwitcherButton.setImageResource(R.drawable.ic_baseline_nightlight_24);
            //Set customThemeColor color to icon color to new theme
            int successCode = ContextCompat.getColor(this, R.color.customThemeColor);
            themeSwitcherButton.getDrawable().setColorFilter(successCode, PorterDuff.Mode.SRC_IN);
            //Set the FloatingActionButton background tint
            themeSwitcherButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.customLightBlack)));
            //Change background color to customThemeColor
            ConstraintLayout parentLayout = binding != null ? binding.appTheme : null;
            if(parentLayout != null){
                parentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.customThemeColor));
            }
            //Update the graphic view
            themeGraphicView.setImageResource(R.drawable.graphic_art_light);
            // SRC_ATOP paints customGreen only over the arrow's opaque pixels, leaving its
            // transparent areas clear.
            backArrowIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.customGreen), PorterDuff.Mode.SRC_ATOP);
        }
        //Use the tinted back arrow as the up indicator
        getSupportActionBar().setHomeAsUpIndicator(backArrowIcon);


        // The views and the up indicator are restyled before the superclass start runs.
        super.onStart();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases its references to this screen's views once the activity is
        // destroyed.
        binding = null;
    }

}
