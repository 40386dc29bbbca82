/*
 * Covers loading state, dialogs, toasts, toggle items and the category on screen, plus callbacks
 * for category selection and for an alert saved or failed, which carry the alarm id and the
 * app-level AlertType.
 */
package app.alarm.ui.view;

import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.selection.SelectionData;
import com.evrozo.mobile.framework.ui.popup.toggle.ToggleItem;

import app.alarm.model.AlarmCategory;
import app.alarm.model.AlertType;

/**
 * Base view for the alarm forms.
 */
public interface AlarmBaseView extends ViewContract {

    void showLoading();

    void hideLoading();

    void showMessageDialog(SelectionData data);

    void showAlert(DialogData dialogData);

    void showToast(String message);

    void showAlarmCategory(AlarmCategory alarmCategory);

    void onCategorySelected(AlarmCategory category);

    void onAlertSaved(String alarmID, AlertType alertType);

    void onAlertFailed(String alarmID, AlertType alertType, Throwable error);

    void showItem(ToggleItem item);

    void showSuccess();
}
