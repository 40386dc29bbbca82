/*
 * Builds a framework DialogData from a title, message, dialog type, cancel flag, button list and
 * click listener, then asks the given AlarmBaseView to show it. No state is kept between calls.
 */
package app.alarm.request;

import com.evrozo.mobile.framework.ui.popup.alert.ButtonClickListener;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;

import app.alarm.ui.view.AlarmBaseView;

import java.util.ArrayList;

public final class AlarmRequestDispatcher {

    public static void dispatch(AlarmBaseView view, String title, String message,
                                AlertType dialogType, boolean isCancelable, ArrayList<DialogItem> buttons,
                                ButtonClickListener listener) {
        final DialogData dialogData = new DialogData();
        dialogData.setTitle(title);
        dialogData.setMessage(message);
        dialogData.setType(dialogType);
        dialogData.setCancelable(isCancelable);
        dialogData.setButtons(buttons);
        dialogData.setButtonListener(listener);
        // The view decides how to present the dialog; a null view throws only here, after the data
        // has been built.
        view.showAlert(dialogData);
    }
}
