/*
 * One listener class serves both of Home's buttons, told apart by code. Code 0 starts
 * YourCallLogs; any other code reads the two text fields and starts an SMS send intent.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belvirix.view.Home;
import com.belvirix.view.YourCallLogs;

/** Home's clicks: code 0 the contacts button opens the recent calls, code 1 the send button. */
public final class HomeClickListener implements View.OnClickListener {
    public final Home home;
    public final int code;

    public HomeClickListener(Home home, int code) {
        this.home = home;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            home.startActivity(new Intent(home, YourCallLogs.class));
            return;
        }
        String number = home.numberInput.getText().toString();
        // Only an empty string is refused; a number made of spaces passes through to the URI.
        if (number.isEmpty()) {
            Toast.makeText(home, "Please enter a phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        // a messaging app opens a chat with the number, which is never saved as a contact
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        // The message may be empty; it goes as the sms_body extra exactly as typed.
        intent.putExtra("sms_body", home.messageInput.getText().toString());
        home.startActivity(intent);
    }
}
