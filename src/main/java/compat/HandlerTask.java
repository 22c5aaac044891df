/*
 * Moves focus to Home's number field, then asks the input method to show the keyboard for it
 * implicitly. Focus comes first because the keyboard is shown for the view that has focus.
 */
package compat;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.belvirix.view.Home;

/** Posted once after Home's onCreate: readies the number field for typing. */
public final class HandlerTask implements Runnable {
    public final Home home;

    public HandlerTask(Home home, int code, Handler handler) {
        this.home = home;
    }

    @Override
    public void run() {
        home.numberInput.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(home.numberInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
