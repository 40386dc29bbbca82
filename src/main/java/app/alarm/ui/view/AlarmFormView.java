package app.alarm.ui.view;

public interface AlarmFormView extends AlarmBaseView {
    /**
     * Prices and volume arrive as strings, so formatting happens before this call.
     */
    void fillForm(String formType,
                  String symbolCode,
                  String lastPrice,
                  String bidPrice,
                  String askPrice,
                  String dailyVolume);

    void showMessage(String message);

    void clearForm();

    // The form's info button.
    void showInfo();

    // The value field after the condition changed; the form has already written it.
    void onThresholdValueChanged(String value);
}
