/*
 * Holds the widgets of the log send screen: text fields for name, e-mail, subject and description,
 * a checkbox with its text and layout, attach and send buttons, and a screenshot preview.
 * onViewSet looks each one up once, by an ID that comes from an overridable getter, and plain
 * getters hand the references to the rest of the screen code. Until onViewSet runs, every getter
 * returns null.
 */
package app.logsend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxCheckBox;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.registration.LogSendIds;

public class LogSendView extends BaseViewHolder {
    private LinearLayout kvkkLayout;
    private LinearLayout attachLayout;
    private MtxTextView titleText;
    private MtxTextView kvkkText;
    private MtxTextView infoText;
    private TextInputEditText emailInput;
    private TextInputEditText nameInput;
    private TextInputEditText subjectInput;
    private MtxEditText descriptionInput;
    private MtxCheckBox kvkkCheckBox;
    private LinearLayout sendLayout;
    private Button attachButton;
    private Button sendButton;
    private ImageView screenshotView;

    /**
     * Each lookup uses the matching ID getter, so a subclass that overrides an ID changes which
     * widget is bound. findViewById returns null for an ID that is absent from the given view.
     */
    @Override
    public void onViewSet(View view) {

        descriptionInput = view.findViewById(getDescriptionInputId());
        sendButton = view.findViewById(getSendButtonId());
        attachButton = view.findViewById(getAttachButtonId());
        kvkkLayout = view.findViewById(getKvkkLayoutId());
        attachLayout = view.findViewById(getAttachLayoutId());
        titleText = view.findViewById(getTitleTextId());
        infoText = view.findViewById(getInfoTextId());
        screenshotView = view.findViewById(getScreenshotViewId());
        subjectInput = view.findViewById(getSubjectInputId());
        emailInput = view.findViewById(getEmailInputId());
        nameInput = view.findViewById(getNameInputId());
        kvkkCheckBox = view.findViewById(getKvkkCheckBoxId());
        sendLayout = view.findViewById(getSendLayoutId());
        kvkkText = view.findViewById(getKvkkTextId());
    }

    /**
     * Widget getters return whatever onViewSet stored, with no lookup of their own.
     */
    public LinearLayout getAttachLayout() {
        return attachLayout;
    }

    public LinearLayout getKvkkLayout() {
        return kvkkLayout;
    }

    public Button getAttachButton() {
        return attachButton;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public MtxCheckBox getKvkkCheckBox() {
        return kvkkCheckBox;
    }

    public TextInputEditText getNameInput() {
        return nameInput;
    }

    public MtxEditText getDescriptionInput() {
        return descriptionInput;
    }

    public TextInputEditText getSubjectInput() {
        return subjectInput;
    }

    public TextInputEditText getEmailInput() {
        return emailInput;
    }

    public ImageView getScreenshotView() {
        return screenshotView;
    }

    public LinearLayout getSendLayout() {
        return sendLayout;
    }

    public MtxTextView getKvkkText() {
        return kvkkText;
    }

    public MtxTextView getTitleText() {
        return titleText;
    }

    public MtxTextView getInfoText() {
        return infoText;
    }

    /**
     * ID getters map each widget to an entry in LogSendIds. They are read only during onViewSet,
     * so overriding one after binding has no effect on widgets already found.
     */
    public int getDescriptionInputId() {
        return LogSendIds.descriptionInput;
    }

    public int getSendButtonId() {
        return LogSendIds.sendButton;
    }

    public int getAttachButtonId() {
        return LogSendIds.attachButton;
    }

    public int getKvkkLayoutId() {
        return LogSendIds.kvkkLayout;
    }

    public int getAttachLayoutId() {
        return LogSendIds.attachLayout;
    }

    public int getScreenshotViewId() {
        return LogSendIds.screenshotView;
    }

    public int getSubjectInputId() {
        return LogSendIds.subjectInput;
    }

    public int getEmailInputId() {
        return LogSendIds.emailInput;
    }

    public int getNameInputId() {
        return LogSendIds.nameInput;
    }

    public int getKvkkCheckBoxId() {
        return LogSendIds.kvkkCheckBox;
    }

    public int getSendLayoutId() {
        return LogSendIds.sendLayout;
    }

    public int getKvkkTextId() {
        return LogSendIds.kvkkText;
    }

    public int getTitleTextId() {
        return LogSendIds.titleText;
    }

    public int getInfoTextId() {
        return LogSendIds.infoText;
    }
}
