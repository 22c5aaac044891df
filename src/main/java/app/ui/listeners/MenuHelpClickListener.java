/*
 * Handles clicks on the help screen; the branch is fixed by the action number given at
 * construction. Actions 0 and 1 start outside activities, a mail draft and a share chooser.
 * Actions 2 and 3 inflate a layout into menuHelp's sheetDialog and show it. Their close buttons
 * get new listeners of this same class with actions 5 and 4, whose clicks dismiss that dialog, so
 * one class both opens and closes the sheet.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvirix.R;
import com.belvirix.view.MenuHelp;

import java.util.Locale;
import java.util.Objects;

// Click handler for the help menu; the action number selects what a click does.
public final class MenuHelpClickListener implements View.OnClickListener {
    public final int action;
    public final MenuHelp menuHelp;

    /**
     * The action value picks the branch: 0 feedback mail, 1 share, 2 release notes, 3 privacy
     * policy; 4 and every other value only dismiss the shared sheetDialog.
     */
    public MenuHelpClickListener(MenuHelp menuHelp, int action) {
        this.action = action;
        this.menuHelp = menuHelp;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // action is final, so a given listener instance takes the same branch on every click.
        switch (action) {
            /* Feedback e-mail */
            case 0: {
                Context applicationContext =
                        menuHelp.getApplicationContext();
                // requireNonNull throws a NullPointerException before any toast or intent is made
                // if the context is null.
                Objects.requireNonNull(applicationContext);
                Toast.makeText(applicationContext.getApplicationContext(),
                        "ThankYou for your feedback!",
                        Toast.LENGTH_SHORT).show();
                // prefill the mail with the device details
                intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps;
                // recipient, subject and body come from the extras below.
                intent.setData(Uri.parse("mailto:"));
                // The body puts brand, model, SDK level and display language on separate labelled
                // lines, such as "android SDK: 33" followed by the language name of the default
                // locale.
                final String deviceSpecification = "manufacturer: " + Build.BRAND +
                        "\n" + "model: " +
                        Build.MODEL + "\n" + "android SDK: " +
                        Build.VERSION.SDK_INT + "\n" +
                        "language: " +
                        Locale.getDefault().getDisplayLanguage();
                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{"support@app.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "NoSave Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, deviceSpecification);
                menuHelp.startActivity(intent);
                break;
            }

            /* Share the app */
            case 1: {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                final String urlLink =
                        "https://app.example/nosave";
                String message = "\nExperience true freedom from contacts in pocket, the struggle to save phone numbers and the anxiety of retrieval later.\n\nDownload '" +
                        "NoSave" +
                        "' from here:\n" + urlLink + "\n\n";
                intent.putExtra(Intent.EXTRA_SUBJECT, "NoSave");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // createChooser shows the app picker, titled "Share via", on every share instead
                // of using a remembered default app.
                menuHelp.startActivity(
                        Intent.createChooser(intent, "Share via")
                );
                break;
            }

            /* Release notes display */
            case 2: {
                // With attachToRoot false the root only supplies layout parameters; the view gets
                // its real parent when setContentView puts it in the dialog.
                final View inflate =
                        LayoutInflater.from(menuHelp)
                                .inflate(R.layout
                                                .version_release_note_custom_dialog,
                                        menuHelp.findViewById(R.id.bsv_release_note)
                                        , false);
                final LinearLayout dialogContainer =
                        inflate.findViewById(R.id.bsv_release_note);
                final ImageView buttonExit =
                        inflate.findViewById(R.id.iv_close_dialog_release_note);
                final View viewDividerLine =
                        inflate.findViewById(R.id.view_divider_line_release_note);
                menuHelp.applyBottomSheetTheme(dialogContainer, buttonExit,
                        viewDividerLine
                );
                // Action 5 has no case of its own, so this close click falls to the default branch
                // and dismisses sheetDialog.
                buttonExit.setOnClickListener(
                        new MenuHelpClickListener(menuHelp, 5)
                );
                // Release notes and privacy policy reuse the one sheetDialog.
                // setContentView replaces whatever content it held before.
                Dialog dialog =
                        menuHelp.sheetDialog;
                dialog.setContentView(inflate);
                dialog.show();
                break;
            }

            /* Privacy Policy Display */
            case 3: {
                final View inflate =
                        LayoutInflater.from(menuHelp)
                                .inflate(
                                        R.layout.privacy_policy_custom_dialog,
                                        menuHelp.findViewById(R.id.bsv_privacy_policy),
                                        false
                                );
                final LinearLayout dialogContainer =
                        inflate.findViewById(R.id.bsv_privacy_policy);
                final ImageView buttonExit =
                        inflate.findViewById(R.id.iv_close_dialog_privacy_policy);
                final View viewDividerLine =
                        inflate.findViewById(R.id.view_divider_line_privacy_policy);
                final WebView wvCustomDialogPrivacyPolicyWebpage =
                        inflate.findViewById(R.id.wv_custom_dialog_privacy_policy_webpage);
                menuHelp.applyBottomSheetTheme(dialogContainer, buttonExit,
                        viewDividerLine
                );
                // Action 4 dismisses the same sheetDialog, just as the default branch does.
                buttonExit.setOnClickListener(
                        new MenuHelpClickListener(menuHelp, 4)
                );

                // Display web page
                String privacyPolicyLink =
                        "https://app.example/privacy-policy";
                wvCustomDialogPrivacyPolicyWebpage.loadUrl(privacyPolicyLink);
                WebSettings webSettings = wvCustomDialogPrivacyPolicyWebpage.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Setting a WebViewClient keeps link navigation inside this WebView instead of
                // handing it to an outside browser.
                wvCustomDialogPrivacyPolicyWebpage.setWebViewClient(new WebViewClient());

                Dialog dialog =
                        menuHelp.sheetDialog;
                dialog.setContentView(inflate);
                dialog.show();
                break;
            }

            /* exit privacy policy */
            case 4: {
                Dialog dialog =
                        menuHelp.sheetDialog;
                // dismiss hides the sheet but keeps the dialog object, so a later release-notes or
                // privacy click can refill and show it again.
                dialog.dismiss();
                break;
            }

            /* exit app releases notes */
            default:
                Dialog dialog =
                        menuHelp.sheetDialog;
                dialog.dismiss();
        }
    }
}
