/*
 * Shows popup messages one at a time through a MessageListener, taking them either from the
 * selected company or from the app config. The caller loads a list, then calls showNextMessage
 * after each message is dismissed. The queue walks forward by index, skips messages that have
 * reached their show limit, and reports onQueueEmpty once it passes the end. Show counts per
 * message id are kept in PrivateMessageProperty, so the limits hold across reloads.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K019;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PrivateMessageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import java.util.ArrayList;
import java.util.List;

public class PopupMessageQueue {

    private ConfigManager configManager;
    private CompanyLoginManager companyLoginManager;
    private List<K019> messages;
    /**
     * Position of the message last handed out: -1 before the first call, and reset by both load
     * methods.
     */
    private int index = -1;
    private SelectedLanguageProperty               language;
    private PrivateMessageProperty privateMessageStore;
    private MessageListener listener;

    public PopupMessageQueue(ConfigManager                      configManager,
                             CompanyLoginManager                      companyLoginManager,
                             SelectedLanguageProperty               selectedLanguageProperty,
                             PrivateMessageProperty         privateMessageStore) {
        this.configManager = configManager;
        this.companyLoginManager = companyLoginManager;
        this.language = selectedLanguageProperty;
        this.privateMessageStore = privateMessageStore;
        this.messages = new ArrayList<>();
    }

    public int getMessageCount(){
        // The count includes messages that showNextMessage may later skip.
        return this.messages != null ? messages.size() : 0;
    }

    /**
     * Replaces the queue without showing anything; the caller starts it with showNextMessage.
     */
    public void loadFromUserConfig(){
        messages.clear();
        index = -1;
        if (companyLoginManager.getSelectedCompany() != null && companyLoginManager.getSelectedCompany().getMessages() != null){
            messages.addAll(companyLoginManager.getSelectedCompany().getMessages());
        }
    }

    public void showNextMessage() {
        // The index advances first, so -1 becomes 0 on the first call; a null message or a missing
        // listener below still uses up its slot.
        ++index;
        if (index >= messages.size()){
            if (listener != null) listener.onQueueEmpty();
            return;
        }

        K019 message = messages.get(index);
        if (message == null) return;
        if (listener == null) return;

        // A count of 0 means unlimited; otherwise skip messages already shown that many times
        int showCount = privateMessageStore.getPrivateMessageValue(message.getId());
        if (message.getCount() != 0 && message.getCount() <= showCount){
            // Recurses to the next slot, so a run of exhausted messages ends at either a showable
            // message or onQueueEmpty. Example: a message with count 3 and 3 stored shows is
            // skipped; with 2 stored it is shown and 3 is saved.
            showNextMessage();
            return;
        }

        showCount++;
        String title;
        String text;
        String buttonText;

        // Any language other than TR gets the English strings.
        if(language.getValue().equals(SelectedLanguageProperty.Language.TR)) {
            title = message.getTitle().getTr();
            text = message.getText().getTr();
            buttonText = message.getButton().getTr();
        }
        else {
            title = message.getTitle().getEn();
            text = message.getText().getEn();
            buttonText = message.getButton().getEn();
        }

        listener.onMessage(title, text, buttonText);
        // Messages with a count of 0 are never recorded, so their stored count stays as it was.
        if (message.getCount() != 0) {
            privateMessageStore.setPrivateMessageValue(message.getId(), showCount);
        }
    }

    /**
     * Unlike loadFromUserConfig, this shows the first eligible message right away when the config
     * has a K019 list.
     */
    public void loadFromAppConfig() {
        messages.clear();
        index = -1;
        if (configManager.getAppConfig() != null && configManager.getAppConfig().getK019() != null){
            messages.addAll(configManager.getAppConfig().getK019());
            showNextMessage();
        }
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public interface MessageListener{
        void onMessage(String title, String text, String buttonText);
        void onQueueEmpty();
    }
}
