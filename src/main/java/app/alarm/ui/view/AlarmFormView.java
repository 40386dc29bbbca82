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
}
