/*
 * Runs the About screen and themes it from the same stored dark-mode flag. onCreate titles the
 * action bar and inflates the layout. It verifies seven required views in order, throwing with the
 * first missing id, then builds a ScreenBinding, sets the version text and attaches
 * MenuHelpClickListener instances with codes 0 to 3. onStart and applyBottomSheetTheme both read
 * isDarkMode, which onCreate sets, and throw if it is still null.
 */
package com.belvirix.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.belvirix.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import bindings.ScreenBinding;

import java.util.Arrays;
import java.util.Objects;

import app.ui.listeners.MenuHelpClickListener;

/**
 * Fields are public; onCreate fills them, and onStart and applyBottomSheetTheme read them.
 */
public final class MenuHelp extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public ScreenBinding binding;
    public Drawable backArrow;
    public Boolean isDarkMode;
    public AppCompatButton feedbackButton;
    public TextView shareText;
    public BottomSheetDialog sheetDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar titleBar = getSupportActionBar();
        if(titleBar != null) {
            // The title is set only if the theme gives an action bar. The requireNonNull below
            // throws when there is none.
            titleBar.setTitle("About");
        }

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setElevation(0.0f);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_menu_help, null, false);
        // id of the first required view that is missing from the layout
        int missingId = R.id.btn_feedback_email;
        // Same ordered lookup as in the home screen: missingId is set to each id before its
        // lookup. The throw after the block names the first view that came back null.
        AppCompatButton emailButton = ViewBindings.findChildViewById(view, R.id.btn_feedback_email);
        if (emailButton != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.ll_bottom_elements;
            LinearLayout bottomElements = ViewBindings.findChildViewById(view, R.id.ll_bottom_elements);
            if (bottomElements != null) {
                missingId = R.id.tv_about_body;
                TextView aboutBody = ViewBindings.findChildViewById(view, R.id.tv_about_body);
                if (aboutBody != null) {
                    missingId = R.id.tv_about_head;
                    TextView aboutHead = ViewBindings.findChildViewById(view, R.id.tv_about_head);
                    if (aboutHead != null) {
                        missingId = R.id.tv_app_privacy_policy;
                        TextView privacyPolicy = ViewBindings.findChildViewById(view, R.id.tv_app_privacy_policy);
                        if (privacyPolicy != null) {
                            missingId = R.id.tv_app_version;
                            TextView appVersion = ViewBindings.findChildViewById(view, R.id.tv_app_version);
                            if (appVersion != null) {
                                missingId = R.id.tv_share_app;
                                TextView shareApp = ViewBindings.findChildViewById(view, R.id.tv_share_app);
                                if (shareApp != null) {
                                    // The root view is passed in two argument positions; the seven
                                    // looked-up views fill the rest.
                                    ScreenBinding screenBinding = new ScreenBinding(root, emailButton, root,
                                            bottomElements, aboutBody, aboutHead, privacyPolicy, appVersion, shareApp, 6);
                                    this.binding = screenBinding;
                                    setContentView((ConstraintLayout) screenBinding.root);

                                    Context context = getApplicationContext();
                                    // The back arrow is loaded from the application context and
                                    // kept so that onStart can tint it and install it as the up
                                    // indicator.
                                    this.backArrow = ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_back_24);

                                    // binding was assigned just above, so these checks pass here.
                                    // The casts must match the stored view types.
                                    this.shareText = this.binding != null ? (TextView) this.binding.ninthView : null;
                                    this.feedbackButton = this.binding != null ? (AppCompatButton) this.binding.button : null;
                                    SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
                                    this.isDarkMode = sp != null ? sp.getBoolean("isDarkModeOn", false) : null;
                                    ScreenBinding feedbackBinding = this.binding;
                                    if (feedbackBinding != null) {
                                        View feedbackView = (AppCompatButton) feedbackBinding.button;
                                        // Code 0 goes to the feedback button and code 1 to the
                                        // share text. Code 2 goes to the view at eighthView and
                                        // code 3 to the view at seventhView.
                                        if (feedbackView != null) feedbackView.setOnClickListener((View.OnClickListener)new MenuHelpClickListener(this, 0));
                                    }
                                    // A new BottomSheetDialog is created on each onCreate and kept
                                    // in sheetDialog.
                                    this.sheetDialog = new BottomSheetDialog(this);
                                    TextView shareView = this.shareText;
                                    if (shareView != null) {
                                        shareView.setOnClickListener((View.OnClickListener)new MenuHelpClickListener(this, 1));
                                    }
                                    ScreenBinding versionBinding = this.binding;
                                    TextView versionView = (versionBinding != null) ? (TextView) versionBinding.eighthView : null;
                                    if (versionView != null) {
                                        // The version text is built from a string literal, not
                                        // read from package info. The one-element argument array
                                        // yields "Version 5.0.0".
                                        versionView.setText((CharSequence)String.format("Version %s", Arrays.copyOf(new Object[]{"5.0.0"}, 1)));
                                    }
                                    ScreenBinding clickBinding = this.binding;
                                    if (clickBinding != null) {
                                        TextView clickView = (TextView) clickBinding.eighthView;
                                        if (clickView != null) clickView.setOnClickListener((View.OnClickListener)new MenuHelpClickListener(this, 2));
                                    }
                                    clickBinding = this.binding;
                                    if (clickBinding != null) {
                                        TextView clickView = (TextView) clickBinding.seventhView;
                                        if (clickView != null) clickView.setOnClickListener((View.OnClickListener)new MenuHelpClickListener(this, 3));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Recolors the screen on every start, before super.onStart. shareText is in textViewsArray and
     * is also styled on its own afterwards. The later call wins, so in dark mode it ends up
     * customGreenLight rather than just_white.
     */
    @Override
    public final void onStart() {
        // Any slot can be null if binding was cleared; the loops skip null entries.
        TextView[] textViewsArray = {
                this.binding != null ? (TextView) this.binding.fifthView : null,
                this.shareText,
                this.binding != null ? (TextView) this.binding.seventhView : null,
                this.binding != null ? (TextView) this.binding.eighthView : null };
        AppCompatButton[] btnViewsArray = { this.feedbackButton };

        Boolean bl = this.isDarkMode;
        Objects.requireNonNull(bl);
        Drawable drawable;
        int tint;
        if (bl.booleanValue()) {
            ScreenBinding binding = this.binding;
            ConstraintLayout constraintLayout;
            if (binding != null && (constraintLayout = (ConstraintLayout) binding.layout) != null) {
                constraintLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.customLightBlack));
            }

            for (TextView settingTextViews : textViewsArray) {
                if (settingTextViews != null) {
                    settingTextViews.setTextColor(ContextCompat.getColor(this, R.color.just_white));
                }
            }

            TextView textViewBtn = btnViewsArray[0];
            if (textViewBtn != null) {
                textViewBtn.setTextColor(ContextCompat.getColor(this, R.color.just_white));
            }

            TextView textView = this.shareText;
            // Unlike the array loop, this requires shareText to be non-null, throwing otherwise.
            Objects.requireNonNull(textView);
            textView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.customGreenLight));
            textView = this.shareText;
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_share_24_dark, 0);
            }
            AppCompatButton button = this.feedbackButton;
            if (button != null) {
                button.setBackgroundResource(R.drawable.custom_outlined_bg_dark);
            }
            // Each branch only chooses the drawable and tint. The filter and up indicator are
            // applied once after the branch.
            drawable = this.backArrow;
            Objects.requireNonNull(drawable);
            tint = ContextCompat.getColor(this, R.color.customThemeColor);
        } else {
            ScreenBinding binding = this.binding;
            ConstraintLayout constraintLayout;
            if (binding != null && (constraintLayout = (ConstraintLayout) binding.layout) != null) {
                constraintLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.customThemeColor));
            }

            TextView textViewBtn = btnViewsArray[0];
            if (textViewBtn != null) {
                textViewBtn.setTextColor(ContextCompat.getColor(this, R.color.just_black));
            }

            for (TextView settingTextViews : textViewsArray) {
                if (settingTextViews != null) {
                    settingTextViews.setTextColor(ContextCompat.getColor(this, R.color.customGrayish));
                }
            }

            TextView textView = this.shareText;
            Objects.requireNonNull(textView);
            textView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.customLightBlack));
            textView = this.shareText;
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_share_24_light, 0);
            }
            AppCompatButton button = this.feedbackButton;
            if (button != null) {
                button.setBackgroundResource(R.drawable.custom_outlined_bg_light);
            }
            drawable = this.backArrow;
            Objects.requireNonNull(drawable);
            // Light mode tints the arrow customGreen, and the dark branch uses customThemeColor.
            tint = ContextCompat.getColor(this.getApplicationContext(), R.color.customGreen);
        }
        // SRC_ATOP paints the tint over the drawable's opaque pixels and keeps its transparency.
        // The same drawable object is then set as the up indicator.
        drawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setHomeAsUpIndicator(this.backArrow);
        super.onStart();
    }

    /**
     * Themes bottom-sheet views supplied by the caller: a background drawable for the container, a
     * cancel icon, and a background color for viewOn. The arguments are not null-checked, so a
     * null view throws NullPointerException. isDarkMode must already be set by onCreate.
     */
    public final void applyBottomSheetTheme(LinearLayout llBottomSheetMenuHelpParent, ImageView imageSentToNoSaveTheme, View viewOn) {
        Boolean bl = this.isDarkMode;
        Objects.requireNonNull(bl);
        if (bl.booleanValue()) {
            llBottomSheetMenuHelpParent.setBackgroundResource(R.drawable.custom_bottom_sheet_dialog_bg_round_dark);
            imageSentToNoSaveTheme.setImageResource(R.drawable.ic_cancel_48dp_dark);
            viewOn.setBackgroundColor(ContextCompat.getColor(this, R.color.customThemeColor));
        } else {
            llBottomSheetMenuHelpParent.setBackgroundResource(R.drawable.custom_bottom_sheet_dialog_bg_round_light);
            imageSentToNoSaveTheme.setImageResource(R.drawable.ic_cancel_48dp_light);
            viewOn.setBackgroundColor(ContextCompat.getColor(this, R.color.customGreen));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // binding is cleared after super.onDestroy, and onStart's null checks treat a null binding
        // as no views to style.
        this.binding = null;
    }

}
