/*
 * Inflates activity_app_theme and keeps its root and three children for AppTheme. appTheme and
 * getRoot() return the same ConstraintLayout, and each child is looked up once by id when the
 * layout is inflated.
 */
package com.belvirix.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvirix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of activity_app_theme, as view binding would generate them. */
public final class ActivityAppThemeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout appTheme;
    public final TextView themeText;
    public final ImageView themeGraphicImg;
    public final FloatingActionButton themeSwitcher;

    private ActivityAppThemeBinding(ConstraintLayout rootView, TextView themeText, ImageView themeGraphicImg,
                                    FloatingActionButton themeSwitcher) {
        this.rootView = rootView;
        this.appTheme = rootView;
        this.themeText = themeText;
        this.themeGraphicImg = themeGraphicImg;
        this.themeSwitcher = themeSwitcher;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAppThemeBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the caller attaches the root, as with
        // setContentView(binding.getRoot()). The cast holds only while the layout's root element
        // is a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_app_theme, null, false);
        // findChildViewById gives null for an id missing from the layout, and the constructor
        // stores that null as it is.
        return new ActivityAppThemeBinding(root, ViewBindings.findChildViewById(root, R.id.theme_text),
                ViewBindings.findChildViewById(root, R.id.theme_graphic_img),
                ViewBindings.findChildViewById(root, R.id.theme_switcher));
    }
}
