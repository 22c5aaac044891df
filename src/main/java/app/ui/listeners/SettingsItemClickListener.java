/*
 * Opens a settings sub-screen for the clicked list row: position 0 starts AppTheme, position 1
 * starts MenuHelp, and any other position does nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvirix.view.AppTheme;
import com.belvirix.view.MenuHelp;
import com.belvirix.view.Settings;

public final class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    public final Settings settings;

    public SettingsItemClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onItemClick(
            AdapterView parent,
            View view, int position, long id
    ) {
        Intent intent;
        switch (position) {
            /* Themes */
            case 0: {
                intent = new Intent(
                        settings, AppTheme.class
                );
                break;
            }

            /* Help menu */
            case 1: {
                intent = new Intent(
                        settings, MenuHelp.class
                );
                break;
            }

            // Returning here skips the launch, since intent is left unset for other positions.
            default:
                return;
        }
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        );
        settings.startActivity(
                intent
        );
    }
}
