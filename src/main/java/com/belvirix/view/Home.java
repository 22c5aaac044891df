/*
 * Builds the home screen and themes it from a stored dark-mode flag. onCreate inflates the layout,
 * checks each required child view in a fixed order, and wraps the views in a ScreenBinding. It
 * then reads the flag, posts a HandlerTask, loads the animated logo through the image loader, and
 * attaches click listeners. onCreateOptionsMenu and onStart later read the same isDarkMode field
 * and view fields. They throw NullPointerException unless onCreate has completed first:
 * onCreateOptionsMenu recolors the views, and onStart sets the process-wide night mode.
 */
package com.belvirix.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belvirix.R;

import bindings.ScreenBinding;

import compat.HandlerTask;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import listeners.HomeClickListener;

import requests.BaseRequestSettings;
import requests.ImageLoader;
import requests.ImageRequest;
import requests.ImageRequestManager;

import signatures.AppVersionSignatures;
import signatures.UiModeSignature;

/**
 * Fields are public and shared across the lifecycle methods. onCreate fills them; the menu and
 * start callbacks only read them.
 */
public final class Home extends AppCompatActivity {

    public ScreenBinding binding;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public Menu optionsMenu;
    /**
     * Boxed Boolean: it stays null only if the preferences lookup in onCreate gave null.
     * onCreateOptionsMenu and onStart pass it to requireNonNull, so a null value throws there.
     */
    public Boolean isDarkMode;

    public EditText numberInput;
    public EditText messageInput;
    public TextView buttonTag;

    public HandlerTask handlerTask;
    public AppCompatButton setToAppButton;
    public FloatingActionButton contactsFab;

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        // The activity theme must supply an action bar, or requireNonNull throws. Elevation 0
        // removes the bar's shadow.
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setElevation(0.0f);

        LayoutInflater layoutInflater = getLayoutInflater();
        PackageInfo info = null;
        // Inflated with no parent and not attached, so the returned root can be handed to
        // setContentView after the checks pass.
        View view = layoutInflater.inflate(R.layout.activity_home, null, false);
        // id of the first required view that is missing from the layout
        int missingId = R.id.btn_set_to_app;
        // Each lookup first sets missingId to the id it is about to look up. If a lookup returns
        // null, control falls to the throw at the end with that id. Example: if the button and
        // message field are found but et_enter_Number is absent, missingId is R.id.et_enter_Number
        // and the message names it.
        AppCompatButton setButton = ViewBindings.findChildViewById(view, R.id.btn_set_to_app);
        if (setButton != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException
            // before any later view is checked.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.et_enter_Message;
            EditText messageField = ViewBindings.findChildViewById(view, R.id.et_enter_Message);
            if (messageField != null) {
                missingId = R.id.et_enter_Number;
                EditText numberField = ViewBindings.findChildViewById(view, R.id.et_enter_Number);
                if (numberField != null) {
                    missingId = R.id.fab_contact_list;
                    FloatingActionButton contactsButton = ViewBindings.findChildViewById(view, R.id.fab_contact_list);
                    if (contactsButton != null) {
                        missingId = R.id.ll_main_view;
                        LinearLayout mainView = ViewBindings.findChildViewById(view, R.id.ll_main_view);
                        if (mainView != null) {
                            missingId = R.id.logo_gif_img;
                            ImageView logoView = ViewBindings.findChildViewById(view, R.id.logo_gif_img);
                            if (logoView != null) {
                                // Unlike the earlier lookups, missingId is set to tv_button_tag
                                // only after this lookup fails.
                                TextView tagView = ViewBindings.findChildViewById(view, R.id.tv_button_tag);
                                if (tagView != null) {
                                    // The root view is passed in two argument positions. All nine
                                    // views are known non-null here.
                                    ScreenBinding screenBinding = new ScreenBinding(root, setButton, root, messageField,
                                            numberField, contactsButton, mainView, logoView, tagView, 5);
                                    this.binding = screenBinding;
                                    // The content view is set only after every required view was
                                    // found, so a partial layout is never shown.
                                    setContentView((ConstraintLayout) screenBinding.root);

                                    // The returned instance is not kept; the call is made only for
                                    // its effect.
                                    FirebaseAnalytics.getInstance((Context)this);

                                    // binding was assigned just above, so these checks always pass
                                    // here. Each cast must match the view type stored in that
                                    // binding field, or ClassCastException is thrown.
                                    this.numberInput = binding != null ? (EditText) binding.fifthView : null;
                                    this.messageInput = binding != null ? (EditText) binding.fourthView : null;
                                    this.buttonTag = binding != null ? (TextView) binding.ninthView : null;
                                    this.setToAppButton = binding != null ? (AppCompatButton) binding.button : null;
                                    this.contactsFab = binding != null ? (FloatingActionButton) binding.sixthView : null;

                                    // Preferences file "sp", key "isDarkModeOn". The default is
                                    // false, so a first run with nothing stored takes the light
                                    // branches.
                                    SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
                                    this.isDarkMode = sp != null ? sp.getBoolean("isDarkModeOn", false) : null;

                                    // The no-argument Handler uses the current thread's looper,
                                    // which is the main thread in onCreate. The posted task
                                    // therefore runs after onCreate returns.
                                    Handler handler2 = new Handler();
                                    handlerTask = new HandlerTask(this, 12, handler2);
                                    handler2.post(handlerTask);

                                    // load the animated logo, keyed by app version and night mode
                                    ImageView image = (ImageView) findViewById(R.id.logo_gif_img);
                                    // The request manager is obtained for this activity rather
                                    // than for the application.
                                    ImageRequestManager requestManager = ImageLoader.get(this).requestManagers.forActivity(this);
                                    Integer logoResource = R.drawable.bg_animated_logo;
                                    // Drawable.class is given as the transcode class. The target
                                    // choice further down reads it back from
                                    // request.transcodeClass.
                                    ImageRequest builder = new ImageRequest(requestManager.loader, requestManager, Drawable.class, requestManager.context);
                                    ImageRequest loaded = builder.load(logoResource);
                                    Context context = builder.context;
                                    String packageName = context.getPackageName();
                                    // Version keys are cached per package name. The versionCode
                                    // from PackageInfo is used when the lookup succeeds. If
                                    // getPackageInfo throws, info stays null and a random UUID
                                    // string becomes the key. putIfAbsent returns the existing key
                                    // if another thread stored one first, so all callers end up
                                    // with the same key.
                                    ConcurrentHashMap versionKeys = AppVersionSignatures.CACHE;
                                    Key versionKey = (Key) versionKeys.get(packageName);
                                    if (versionKey == null) {
                                        try {
                                            info = context.getPackageManager()
                                                    .getPackageInfo(context.getPackageName(), 0);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            Log.e("AppVersionSignature",
                                                    "Cannot resolve info for" + context.getPackageName(), e);
                                        }
                                        String version = info != null ? String.valueOf(info.versionCode)
                                                : UUID.randomUUID().toString();
                                        ObjectKey signature = new ObjectKey(version);
                                        versionKey = (Key) versionKeys.putIfAbsent(packageName, signature);
                                        if (versionKey == null) {
                                            versionKey = signature;
                                        }
                                    }
                                    // The mask keeps only the night-mode bits of the
                                    // configuration. Light and dark therefore give different
                                    // signatures, and a logo cached under one mode is not reused
                                    // for the other.
                                    int uiMode = context.getResources().getConfiguration().uiMode & 0x30;
                                    UiModeSignature uiModeSignature = new UiModeSignature(uiMode, versionKey);
                                    // The signature combines the night-mode bits with the version
                                    // key.
                                    ImageRequest request = loaded.apply(new RequestOptions().signature(uiModeSignature));
                                    // Throws unless called on the main thread, which onCreate is.
                                    // Attaching the image view target below needs that thread.
                                    Util.assertMainThread();
                                    Objects.requireNonNull(image);
                                    BaseRequestSettings settings;
                                    // Unless flag 2048 is set in request.flags, or transformation
                                    // is disallowed, or there is no scale type, the transform
                                    // follows the ImageView's scale type. CENTER_CROP gets
                                    // CenterCrop with CENTER_OUTSIDE downsampling. CENTER_INSIDE
                                    // and FIT_XY get CenterInside. FIT_CENTER, FIT_START and
                                    // FIT_END get FitCenter. Any other scale type keeps request
                                    // unchanged. The transform is applied to request.clone(), not
                                    // to request itself.
                                    if (!BaseRequestSettings.isFlagSet(request.flags, 2048) && request.transformationAllowed && image.getScaleType() != null) {
                                        switch (image.getScaleType()) {
                                            case CENTER_CROP:
                                                settings = request.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                                                break;
                                            case CENTER_INSIDE:
                                            case FIT_XY:
                                                settings = request.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                                                settings.scaleOnly = true;
                                                break;
                                            case FIT_CENTER:
                                            case FIT_START:
                                            case FIT_END:
                                                settings = request.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                                                settings.scaleOnly = true;
                                                break;
                                            default:
                                                settings = request;
                                                break;
                                        }
                                    } else {
                                        settings = request;
                                    }
                                    Class transcodeClass = request.transcodeClass;
                                    ImageViewTarget<?> target;
                                    // A Bitmap transcode class gets a bitmap target. Any Drawable
                                    // subtype, which includes the Drawable.class used here, gets a
                                    // drawable target. Every other class throws
                                    // IllegalArgumentException.
                                    if (Bitmap.class.equals(transcodeClass)) {
                                        target = new BitmapImageViewTarget(image);
                                    } else {
                                        if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                                            throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                                    + ", try .as*(Class).transcode(ResourceTranscoder)");
                                        }
                                        target = new DrawableImageViewTarget(image);
                                    }
                                    request.into(target, settings);

                                    // Code 0 is given to the contacts button's listener and code 1
                                    // to the set button's listener.
                                    View fab = this.contactsFab;
                                    if (fab != null) {
                                        fab.setOnClickListener(new HomeClickListener(this, 0));
                                    }
                                    View sendButton = this.setToAppButton;
                                    if (sendButton != null) {
                                        sendButton.setOnClickListener(new HomeClickListener(this, 1));
                                    }
                                    return;
                                }
                                missingId = R.id.tv_button_tag;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a readable name for the message, such as "Missing
        // required view with ID: com.belvirix:id/et_enter_Number". It throws
        // Resources.NotFoundException if the id is not in the resources.
        String resourceName = view.getResources().getResourceName(missingId);
        // onCreate ends by throwing, so the activity never reaches setContentView when a required
        // view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates the menu and keeps it in optionsMenu, then restyles the screen. The dark and light
     * branches touch the same views in the same order and differ only in colors and drawables. For
     * example, the background is customLightBlack in dark and customThemeColor in light, and the
     * contacts button's icon and background tints swap between those colors. Returning true
     * displays the menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        this.optionsMenu = menu;
        // Index 0 of textFiledsArray is numberInput, index 0 of textViewsArray is buttonTag, and
        // index 0 of buttonsArray is setToAppButton.
        EditText[] textFiledsArray = { numberInput, messageInput };
        TextView[] textViewsArray = { buttonTag };
        Button[] buttonsArray = { setToAppButton };
        Boolean bl = this.isDarkMode;
        Objects.requireNonNull(bl);
        if (bl.booleanValue()) {
            Menu menu2 = this.optionsMenu;
            Objects.requireNonNull(menu2);
            // The menu resource must contain at least one item, or getItem(0) throws.
            menu2.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.dots_ver_menu_dark));
            ScreenBinding binding = this.binding;
            ConstraintLayout constraintLayout;
            if (binding != null && (constraintLayout = (ConstraintLayout) binding.layout) != null) {
                constraintLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.customLightBlack));
            }

            // Only the number field gets a new text color. The loop below sets the hint color on
            // both input fields.
            TextView textView1 = textFiledsArray[0];
            if (textView1 != null) {
                textView1.setTextColor(ContextCompat.getColor(this, R.color.customThemeColor));
            }

            TextView textView2 = textViewsArray[0];
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(this, R.color.just_white));
            }

            int count = textFiledsArray.length;

            for (int index = 0; index < count; ++index) {
                TextView textField = textFiledsArray[index];
                if (textField != null) {
                    textField.setHintTextColor(ContextCompat.getColor(this, R.color.customThemeColor));
                }
            }

            TextView textView3 = buttonsArray[0];
            if (textView3 != null) {
                textView3.setTextColor(ContextCompat.getColor(this, R.color.just_white));
            }

            // The number field is tinted, while the message field gets an outlined background
            // drawable. Both fields must be non-null here, or requireNonNull throws.
            EditText editText = numberInput;
            Objects.requireNonNull(editText);
            editText.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.customThemeColor)));
            editText = messageInput;
            Objects.requireNonNull(editText);
            editText.setBackgroundResource(R.drawable.custom_outlined_bg_dark);
            AppCompatButton appCompatButton = setToAppButton;
            if (appCompatButton != null) {
                appCompatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_round_dark));
            }

            ImageView imageView = contactsFab;
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other drawables loaded from the same resource.
                    Drawable drawable2 = drawable.mutate();
                    if (drawable2 != null) {
                        drawable2.setTint(ContextCompat.getColor(this.getApplicationContext(), R.color.customLightBlack));
                    }
                }
            }

            FloatingActionButton floatingActionButton = contactsFab;
            Objects.requireNonNull(floatingActionButton);
            // Unlike the null check above, this requires the contacts button, throwing if it is
            // null.
            floatingActionButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.customThemeColor));
        } else {
            Menu menu2 = optionsMenu;
            Objects.requireNonNull(menu2);
            menu2.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.dots_ver_menu_light));

            ScreenBinding binding = this.binding;
            ConstraintLayout constraintLayout;
            if (binding != null && (constraintLayout = (ConstraintLayout) binding.layout) != null) {
                constraintLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.customThemeColor));
            }

            TextView textView1 = textFiledsArray[0];
            if (textView1 != null) {
                textView1.setTextColor(ContextCompat.getColor(this, R.color.customGreen));
            }

            TextView textView2 = textViewsArray[0];
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(this, R.color.just_black));
            }

            int count = textFiledsArray.length;

            for (int index = 0; index < count; ++index) {
                TextView textField = textFiledsArray[index];
                if (textField != null) {
                    textField.setHintTextColor(ContextCompat.getColor(this, R.color.customGreen));
                }
            }

            TextView textView3 = buttonsArray[0];
            if (textView3 != null) {
                textView3.setTextColor(ContextCompat.getColor(this, R.color.customLightBlack));
            }

            EditText editText = numberInput;
            Objects.requireNonNull(editText);
            // Light counterpart of the tint set in the dark branch: customGreen instead of
            // customThemeColor.
            editText.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.customGreen)));
            editText = messageInput;
            Objects.requireNonNull(editText);
            editText.setBackgroundResource(R.drawable.custom_outlined_bg_light);
            AppCompatButton appCompatButton = setToAppButton;
            if (appCompatButton != null) {
                appCompatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_round_light));
            }

            ImageView imageView = contactsFab;
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    Drawable drawable2 = drawable.mutate();
                    if (drawable2 != null) {
                        // In light mode the icon takes customThemeColor, the color used as the
                        // button background in dark mode.
                        drawable2.setTint(ContextCompat.getColor(this.getApplicationContext(), R.color.customThemeColor));
                    }
                }
            }

            FloatingActionButton floatingActionButton = contactsFab;
            Objects.requireNonNull(floatingActionButton);
            floatingActionButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.customGreen));
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The result still falls through to the superclass.
        if (item.getItemId() == R.id.menu_help) startActivity(new Intent(this, Settings.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the default night mode before super.onStart. When the flag is true the branch reaches
     * MODE_NIGHT_YES; when false it reaches MODE_NIGHT_NO. The setting applies to every activity
     * in the process, not only this one.
     */
    @Override
    public final void onStart() {
        Boolean bl = this.isDarkMode;
        Objects.requireNonNull(bl);
        if (bl) {
            if ("dark".length() > 0) {
                if ("dark".equals("dark")) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else if ("dark".equals("light")) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        } else {
            if ("light".length() > 0) {
                if ("light".equals("dark")) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else if ("light".equals("light")) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        }
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // binding is cleared after super.onDestroy. Later reads see null, and the null checks on
        // binding elsewhere then skip their work.
        this.binding = null;
    }

}
