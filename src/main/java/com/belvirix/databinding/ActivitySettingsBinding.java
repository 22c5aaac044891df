/*
 * Inflates activity_settings and keeps its root and the settings ListView, found once by id when
 * the layout is inflated.
 */
package com.belvirix.databinding;

import android.view.LayoutInflater;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvirix.R;

/** The views of activity_settings, as view binding would generate them. */
public final class ActivitySettingsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ListView lvSettingMenuItems;

    private ActivitySettingsBinding(ConstraintLayout rootView, ListView lvSettingMenuItems) {
        this.rootView = rootView;
        this.lvSettingMenuItems = lvSettingMenuItems;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent so the caller can attach it; the cast needs the layout's root
        // element to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_settings, null, false);
        // A missing id gives null from findChildViewById, which is stored as it is.
        return new ActivitySettingsBinding(root, ViewBindings.findChildViewById(root, R.id.lv_setting_menu_items));
    }
}
