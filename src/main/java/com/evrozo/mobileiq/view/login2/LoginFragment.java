package com.evrozo.mobileiq.view.login2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.format.KeyboardHelper;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.ui.click.DebouncedClickListener;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.banner.BannerActivity;
import com.evrozo.mobileiq.view.introducing.StartIntroducingTourFragment;
import com.evrozo.mobileiq.view.logsend.LogSendMailFragment;

/**
 * Presenter and logger arrive through LoginInjector and must be set before the view is created.
 */
public class LoginFragment extends BaseChildFragment implements LoginView {

    Logger logger2;
    LoginPresenter presenter;

    private CheckBox rememberMeBox;
    private CheckBox biometricBox;
    private ImageView fingerprintIcon;

    private MtxTextView sendLogView;

    private EditText userNameField;
    private EditText passwordField;

    private MtxLoaderView loaderView;

    /**
     * Reveals the send-log link, which stays visible until the next OK press or a fresh view.
     */
    private void showErrorOnUi(ResultException exception) {
        sendLogView.setVisibility(View.VISIBLE);
        DialogUtils.showErrorDialog(getContext(),
            exception.getMessage(),
            (dialog, which) -> dialog.dismiss());
    }

    private void showLoaderOnUi() {
        loaderView.show();
    }

    private void openSecuritySettings(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivity(settingsIntent);
    }

    /**
     * Boş olmayan bilgileri kontrol ederek login işlemlerini başlatır.
     * Bilgilerden biri boşsa uyarı gösterir.
     */
    private void submitLogin() {
        // A user name made only of spaces is not empty and is passed through to the presenter.
        String username = userNameField.getText().toString();
        String password = passwordField.getText().toString();
        boolean isRememberMe = rememberMeBox.isChecked();
        boolean isBiometricLogin = biometricBox.isChecked();

        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(getContext(), R.string.emptyCredentialsWarning, Toast.LENGTH_SHORT).show();
            return;
        }

        // The keyboard is hidden only when a login actually goes ahead.
        KeyboardHelper.hideKeyboard(getActivity());

        presenter.login(
            username,
            password,
            isRememberMe,
            isBiometricLogin
        );

    }

    /**
     * Yükleme göstergesini gizleyen metot.
     */
    private void hideLoaderOnUi() {
        loaderView.hide();
    }



    /**
     * Biyometrik giriş hatasını kullanıcıya Toast mesajı ile gösteren metot.
     */
    @Override
    public void showBiometricLoginError() {
        Toast.makeText(getContext(), R.string.str_biometric_login_error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroyView() {
        // The presenter is detached before super.onDestroyView runs.
        presenter.detach();
        super.onDestroyView();

    }



    /**
     * Kullanıcı bilgilerini ve biyometrik giriş durumunu arayüze yansıtır.
     *
     * Beni Hatırla ve Biyometrik Giriş seçeneklerini yönetir.
     * Geçerli durumları (checked) ayarlar ve kullanıcı adını doldurur.
     *
     * @param isBiometricChecked Biyometrik giriş seçeneğinin durumu.
     * @param isRemeberMeChecked "Beni Hatırla" seçeneğinin durumu.
     * @param iqUserName         Kayıtlı kullanıcı adı.
     */
    @Override
    public void setCredentialsState(Boolean isBiometricChecked ,Boolean isRemeberMeChecked, String iqUserName)
    {
        // Remember me takes precedence. With both flags true, remember me ends checked and
        // biometric unchecked.
        rememberMeBox.setChecked(isRemeberMeChecked);
        if (rememberMeBox.isChecked()) {
            biometricBox.setChecked(false);
        } else {
            biometricBox.setChecked(isBiometricChecked);
        }

        // An empty saved name leaves the user name field as it was.
        if (rememberMeBox.isChecked() && !iqUserName.isEmpty()) {

            userNameField.setText(iqUserName);
        }

        // Each call replaces any earlier listener. Together with the biometric listener this makes
        // the two boxes mutually exclusive, and unchecking one leaves the other alone.
        rememberMeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    biometricBox.setChecked(false);
                }

            }
        });


        // Biometric can only still be checked here when remember me is unchecked, so the presenter
        // always receives false for remember me and true for biometric.
        if (biometricBox.isChecked()) {
            presenter.applyCheckboxState(
                rememberMeBox.isChecked(),
                biometricBox.isChecked(),
                getContext()
            );
        }
    }


    /**
     * Ekran duraklatıldığında presenter'a bildirir.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onViewPaused();

    }

    /**
     * Parametre true ise parmak izi simgesini görünür yapan metot.
     *
     * @param isFingerprintDetected Parmak izi algılama durumunu belirten boolean değer.
     */
    @Override
    public void setFingerprintIconVisible(Boolean isFingerprintDetected)
    {
        // False or unsupported leaves the icon's current visibility unchanged.
        if (isFingerprintDetected)
        {
            fingerprintIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Kısa süreli bir Toast mesajı gösteren metot.
     *
     * @param message Kullanıcıya gösterilecek mesaj içeriği.
     */
    @Override
    public void showToast(CharSequence message) {
        Toast.makeText(getContext(),
            message,
            Toast.LENGTH_SHORT)
            .show();
    }

    /**
     * Parmak izi algılanmadığında kullanıcıya Toast mesajı ile bilgi veren metot.
     */
    @Override
    public void showFingerprintNotDetected() {
        Toast.makeText(getContext(),
            R.string.str_fingerprint_not_detected,
            Toast.LENGTH_SHORT)
            .show();
    }



    /**
     * Biyometrik giriş seçeneğini görünür veya gizli yapmayı yöneten metot.
     *
     * @param isBiometricSupported Biyometrik girişin desteklenip desteklenmediğini belirten boolean değer.
     *                            Eğer desteklenirse, seçenek görünür hale gelir ve etkinleştirilebilir.
     *                            Aksi takdirde seçenek gizlenir.
     */
    @Override
    public void setBiometricCheckVisible(Boolean isBiometricSupported)
    {
        if (isBiometricSupported)
        {
            biometricBox.setVisibility(View.VISIBLE);
            // The exclusivity listener is installed only on this path. When unsupported, the box
            // is hidden but its checked state is kept.
            biometricBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        rememberMeBox.setChecked(false);
                    }
                }
            });
        }
        else
        {
            biometricBox.setVisibility(View.GONE);
        }
    }

    /**
     * Kullanıcı adı ve şifre alanlarını doldurmak için kullanılan metot.
     *
     * @param username Doldurulacak kullanıcı adı.
     * @param password Doldurulacak şifre.
     *
     * Eğer kullanıcı adı veya şifre boşsa işlem yapılmaz.
     * Aksi halde, ilgili kullanıcı adı ve şifre alanlarını günceller.
     */
    @Override
    public void fillCredentials(String username, String password) {
        // Both values must be non-empty, otherwise neither field is touched.
        if (username.isEmpty() || password.isEmpty()) {
            return;
        }
        userNameField.setText(username);
        passwordField.setText(password);
    }


    /**
     * Hata mesajını dialog aracılığıyla kullanıcıya gösteren metot.
     *
     * Bu metot, bir hata durumu oluştuğunda kullanıcıya uygun bir dialog penceresi aracılığıyla
     * hata mesajını gösterir. İşlem, UI thread'inde çalıştırılır.
     *
     * @param exception Hata durumunu temsil eden ResultException nesnesi.
     *                  Bu nesne, hata mesajını içerir.
     */
    @Override
    public void showErrorDialog(ResultException exception) {
        // When getActivity() returns null, the error is not shown at all.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showErrorOnUi(exception));
        }
    }

    /**
     * Banner sayfasına yönlendiren metot.
     *
     * Bu metot, kullanıcıyı Banner ekranına yönlendirir ve mevcut aktiviteyi sonlandırır.
     * Aktivite varlığını kontrol ederken, aktivitenin null olmaması gerekir.
     */
    @Override
    public void navigateToBanner() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), BannerActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Biyometrik giriş işlemi için kullanılan başlık metnini döndüren metot.
     *
     * @return Biyometrik giriş başlığını temsil eden String.
     */
    @Override
    public String getBiometricTitle()
    {
        return getString(R.string.str_biometric_title);
    }


    /**
     * Parmak izi tanımlamak için kullanıcıya güvenlik ayarlarına gitme imkanı sunan dialog'u gösteren metot.
     *
     * Eğer kullanıcı 'Ayarlar' seçeneğine tıklarsa, cihazın güvenlik ayarları açılır.
     * 'İptal' seçeneğine tıklanırsa dialog kapanır.
     */
    @Override
    public void showFingerprintSettingsDialog() {
        DialogUtils.buildDialog(
            getContext(), getString(R.string.str_info), getString(R.string.str_fingerprint_define),
            false,
            getString(R.string.strSetting),
            (dialog, which) -> { openSecuritySettings(dialog, which);},
            getString(R.string.str_cancel),
            (dialog, which) -> { dialog.dismiss(); },
            null,
            null
        );

    }

    @Override
    public void hideLoader() {
        // Relies on onFragmentViewCreated having run, since loaderView is assigned there.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> hideLoaderOnUi());
        }
    }

    /**
     * Kullanıcıdan parmak izi sensörüne dokunmasını isteyen metot.
     *
     * Bu metot, kullanıcıya cihazdaki parmak izi sensörüne dokunmasını hatırlatmak için bir Toast mesajı gösterir.
     */
    @Override
    public void showTouchSensorPrompt() {
        Toast.makeText(getContext(), R.string.str_touch_fingerprint_sensor, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ana ekrana yönlendirme işlemi gerçekleştiren metot.
     *
     * Mevcut aktiviteyi sonlandırarak 'StartIntroducingTourFragment' ekranına geçiş yapar.
     */
    @Override
    public void navigateToHome() {
        if (getActivity() != null) {
            startActivityAsNewTask(StartIntroducingTourFragment.class, null);
            getActivity().finish();
        }
    }

    /**
     * Yükleme göstergesini UI thread üzerinde gösteren metot.
     */
    @Override
    public void showLoader() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showLoaderOnUi());
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // logger2 must already be injected when this runs.
        logger2.logMessage(LogLevel.INFO, getClass().getSimpleName(), "Login Sayfası");
    }

    /**
     * Parmak izi izni verilmediğinde kullanıcıya uyarı gösteren metot.
     *
     * Bu metot, parmak izi izni verilmediğinde kullanıcıya bir Toast mesajı ile
     * bilgilendirme yapar.
     */
    @Override
    public void showFingerprintNotGranted() {
        Toast.makeText(getContext(), R.string.str_fingerprint_not_granted, Toast.LENGTH_SHORT).show();
    }



    @SuppressLint("SetTextI18n")
    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        closeActionBarPanel();

        userNameField = view.findViewById(R.id.etUserName);
        passwordField = view.findViewById(R.id.etPassword);
        rememberMeBox = view.findViewById(R.id.cbRememberMe);
        biometricBox = view.findViewById(R.id.cbBiometricLogin);
        fingerprintIcon = view.findViewById(R.id.imFingerprint);
        sendLogView = view.findViewById(R.id.tvLogSendBtn);
        // Hidden until an error dialog is shown.
        sendLogView.setVisibility(View.GONE);
        loaderView = view.findViewById(R.id.loaderView);

        // Delayed button event listener
        view.findViewById(R.id.tvDelayedBtn).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.onDelayedButtonClicked();
            }
        });

        // OK button event listener
        view.findViewById(R.id.tvOkBtn).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Hidden again before each attempt, so it only reflects the latest failure.
                sendLogView.setVisibility(View.GONE);
                submitLogin();
            }
        });

        // Send log button event listener
        sendLogView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startChildActivity(LogSendMailFragment.class, null);
            }
        });

        // Attached first, so the presenter has this view before the two calls that follow.
        presenter.attachView(this);
        presenter.checkBiometric(getContext());
        presenter.loadSavedCredentials();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.login_view;
    }
}
