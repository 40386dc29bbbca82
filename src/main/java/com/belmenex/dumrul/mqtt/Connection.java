/*
 * Wraps one asynchronous MQTT client for a single broker URL and routes its traffic to stream
 * listeners. Several entry points post work to a single-thread executor, so connecting, closing,
 * subscribing, unsubscribing and message handling run one at a time in submission order under
 * connectionStateLock, which also guards the client, the state and the topic-to-listener map.
 * Topic batches wait in topicQueue and are subscribed one after another once a connect succeeds.
 * Incoming payloads are parsed per topic: symbol updates go to the symbol handler, messenger
 * topics trigger manager actions, and other topics are merged into cachedData and passed to
 * listeners.
 */
package com.belmenex.dumrul.mqtt;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLite;
import com.evrozo.radix.messages.ComputedValues;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Messenger;
import com.evrozo.radix.messages.Symbol;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.data.SymbolMessageWrapper;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;

import app.logging.LogLevel;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import app.logging.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

// Connection class responsible for handling MQTT connection and its underlying operations
class Connection {

    // Class name for logging purposes
    private static final String TAG = "Connection";
    // Timeout value in milliseconds (20 seconds)
    private static final int READ_TIMEOUT = 20000;
    // ExecutorService to manage asynchronous tasks
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    // Logger instance to log messages
    private final Logger logger;
    // MQTT connection options to configure the connection
    private final MqttConnectOptions options;
    // MQTT connection manager instance to manage connections
    private final MtxMqttConnectionManager mtxMqttConnectionManager;
    // Symbol update handler instance to handle symbol messages
    private final SymbolUpdateHandler symbolUpdateHandler;
    // DumrulManager instance to handle authentication
    private final DumrulManager dumrulManager;
    // Current state of the connection
    private ConnectionState connectionState;
    // Reason for the disconnection
    private DisconnectReason disconnectReason;
    // Map to store topic-specific listeners
    private final Map<String, List<MtxStreamListener>> topicListenerMap;
    // ConcurrentHashMap for thread-safe access to cached data
    private final Map<String, MessageLite> cachedData;
    // Concurrent map to keep track of waiting listeners for specific keys
    private final Map<String, List<MtxStreamListener>> waitingMap = new ConcurrentHashMap<>();
    // Lock object to synchronize access to waitingMap
    private final Object waitingMapLock = new Object();
    // Thread-safe deque to hold requests when the connection is not available
    private final BlockingDeque<List<String>> topicQueue;
    // MQTT client instance to perform MQTT operations
    private MqttAsyncClient mqttAndroidClient;
    // URL for the MQTT server
    private String url;
    // Try count for connection attempts
    private int tryCount = 0;
    // Lock object to synchronize access to the connection state and the MQTT client instance
    private final Object connectionStateLock = new Object();

    /**
     * Starts in NOT_CONNECTED with reason NA and copies the current token into the connect
     * options; no network work happens until connect() runs openConnection on the executor.
     */
    Connection(String url, MtxMqttConnectionManager mtxMqttConnectionManager,
            DumrulManager dumrulManager, SymbolUpdateHandler symbolUpdateHandler, Logger logger) {
        this.url = url;
        this.mtxMqttConnectionManager = mtxMqttConnectionManager;
        this.dumrulManager = dumrulManager;
        this.symbolUpdateHandler = symbolUpdateHandler;
        this.connectionState = ConnectionState.NOT_CONNECTED;
        this.disconnectReason = DisconnectReason.NA;
        this.topicListenerMap = new ConcurrentHashMap<>();
        this.cachedData = new ConcurrentHashMap<>();
        this.topicQueue = new LinkedBlockingDeque<>();
        this.options = new MqttConnectOptions();
        this.logger = logger;
        configureConnectOptions();
    }

    // Get current connection state
    ConnectionState getConnectionState() {
        // The lock is a Java monitor and therefore reentrant, so methods that already hold
        // connectionStateLock, such as openConnection, can call these checks without deadlocking.
        synchronized (connectionStateLock) {
            return this.connectionState;
        }
    }

    // Get current disconnect reason
    public DisconnectReason getDisconnectReason() {
        // Within this class the reason is only initialised to NA; any other value arrives through
        // setDisconnectReason.
        return this.disconnectReason;
    }

    // Set disconnect reason
    public void setDisconnectReason(DisconnectReason disconnectReason) {
        this.disconnectReason = disconnectReason;
    }

    // Check if connection is active
    boolean isActive() {
        synchronized (connectionStateLock) {
            // CONNECTING counts as active, so openConnection ignores a second connect while one is
            // in flight, and closeConnection still proceeds while a connect is pending.
            return this.connectionState == ConnectionState.CONNECTED
                    || this.connectionState == ConnectionState.CONNECTING;
        }
    }

    // Check if client is connected
    boolean isConnected() {
        synchronized (connectionStateLock) {
            return this.connectionState == ConnectionState.CONNECTED;
        }
    }

    // Check if client is currently disconnecting
    boolean isDisconnecting() {
        synchronized (connectionStateLock) {
            return this.connectionState == ConnectionState.DISCONNECTING;
        }
    }

    // Connect to the MQTT server
    void connect() {
        // Returns at once; openConnection runs later on the executor thread, after any task queued
        // before it.
        executorService.execute(this::openConnection);
    }

    // Disconnect the client from the MQTT server
    void disconnectClient(boolean subscribePendingTopic) {
        // With subscribePendingTopic true the listener map is kept and all its topics are queued
        // for the next connect; with false every listener registration and queued batch is
        // dropped.
        executorService.execute(() -> closeConnection(subscribePendingTopic));
    }

    // Subscribe to the specified topics
    void subscribe(List<String> topic) {
        // subscribeTopicsNow drops the batch with an error log if the client is not CONNECTED when
        // the task runs, so topics meant for a later connection belong in addQueue instead.
        executorService.execute(() -> subscribeTopicsNow(topic));
    }

    // Unsubscribe from the specified topic
    void unsubscribe(List<String> topic) {
        executorService.execute(() -> unsubscribeTopicsNow(topic));
    }

    // Remove a listener from the client
    void removeListener(MtxStreamListener listener) {
        // Unlike removeListenerForTopics, this scans every topic and runs later on the executor.
        executorService.execute(() -> removeListenerFromTopics(listener));
    }

    // Method to add a listener for multiple topics
    List<String> addListener(MtxStreamListener listener, List<String> topicList) {
        // Runs synchronously and returns the topics that already had an entry, even an empty one
        // left by an earlier removal whose unsubscribe has not run yet. For example, with the map
        // {A:[x]} and topicList [A, B], listener l gets the result [A] and the map becomes {A:[x,
        // l], B:[l]}.
        synchronized (connectionStateLock) {
            List<String> listenerExistTopicList = new ArrayList<>();
            for (String topic : topicList) {
                List<MtxStreamListener> listenerList = topicListenerMap.get(topic);
                if (listenerList != null) {
                    listenerExistTopicList.add(topic);
                } else {
                    listenerList = new ArrayList<>();
                    topicListenerMap.put(topic, listenerList);
                }
                // A listener appears at most once per topic, so repeated registration does not
                // duplicate deliveries.
                if (!listenerList.contains(listener)) {
                    listenerList.add(listener);
                }
            }
            return listenerExistTopicList;
        }
    }

    // Remove a listener from the client for the given list of topics
    void removeListenerForTopics(MtxStreamListener listener, List<String> topics) {
        synchronized (connectionStateLock) {
            List<String> removedTopicList = new ArrayList<>();
            for (String topic : topics) {
                List<MtxStreamListener> listenerList = topicListenerMap.get(topic);
                // Only topics whose list this call empties are unsubscribed; a topic with other
                // listeners, or one already empty before, is left alone. The map keys themselves
                // are removed later, when unsubscribeTopicsNow runs on the executor.
                if (listenerList != null && listenerList.remove(listener) && listenerList
                        .isEmpty()) {
                    removedTopicList.add(topic);
                }
            }
            if (!removedTopicList.isEmpty()) {
                unsubscribe(removedTopicList);
            }
        }
    }

    void addQueue(List<String> topics) {
        // The deque is thread-safe, so no lock is taken; batches are drained by
        // checkQueueAndSubscribe after a connect succeeds or a subscribe completes.
        topicQueue.add(topics);
    }

    public List<String> getTopicsForListener(MtxStreamListener listener) {
        synchronized (connectionStateLock) {
            List<String> listenerWatchingTopics = new ArrayList<>();
            for (String topic : topicListenerMap.keySet()) {
                // Every key maps to a list created in addListener and all edits happen under this
                // lock, so get does not return null here.
                if (topicListenerMap.get(topic).contains(listener)) {
                    listenerWatchingTopics.add(topic);
                }
            }
            return listenerWatchingTopics;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Method to reset the token for the MQTT connection
    public void resetToken() {
        synchronized (connectionStateLock) {
            // The new password is only read at the next connect call, so an already open
            // connection keeps using the old token.
            options.setPassword(dumrulManager.getToken().toCharArray());
        }
    }

    // Method to resend cached messages for a list of topics
    public void resendDataForOldTopics(MtxStreamListener listener, List<String> topics) {
        // Cached topics are answered immediately on the caller's thread with the merged cached
        // message; for any other topic the listener is parked in waitingMap and is called once by
        // handleCachedMessage when that topic's next message is cached.
        synchronized (waitingMapLock) {
            for (String topic : topics) {
                MessageLite cachedDataMessage = cachedData.get(topic);
                if (cachedDataMessage != null) {
                    // Cached messages are delivered with the user flag false, whatever the topic.
                    listener.onMessageArrived(topic, false, cachedDataMessage);
                } else {
                    logger.logMessage(LogLevel.ERROR, TAG,
                            "ANALIST: " + topic + " için cachedData bulunamadı. Bekleyen listesine alınıyor");
                    List<MtxStreamListener> newWaitingList = waitingMap.get(topic);
                    if (newWaitingList == null) {
                        newWaitingList = new ArrayList<>();
                    }
                    newWaitingList.add(listener);
                    // Waiting listeners accumulate per topic until that topic's next message is
                    // handled.
                    waitingMap.put(topic, newWaitingList);
                }
            }
        }

    }

    // Method to clear empty topics from the list of topics
    private List<String> clearEmptyTopics(List<String> topics) {
        // Keeps the input order and drops null and empty strings; an input of only such entries
        // yields an empty list, which subscribeTopicsNow logs and skips.
        List<String> notEmptyTopics = new ArrayList<>();
        for (String topic : topics) {
            if (topic != null && !topic.isEmpty()) {
                notEmptyTopics.add(topic);
            }
        }
        return notEmptyTopics;
    }

    // Method to configure MQTT connection options
    private void configureConnectOptions() {
        // Version 4 selects MQTT 3.1.1 and the keep-alive is in seconds. Automatic reconnect is
        // off because handleConnectionLost and reconnectIfNeeded do their own bounded retries, and
        // a connection timeout of 0 lets the connect wait without a limit. Clean sessions mean the
        // broker keeps no subscriptions between connections, which is why topics are re-queued on
        // reconnect and on a close that keeps pending topics.
        options.setMqttVersion(4);
        options.setUserName("JWT");
        options.setPassword(dumrulManager.getToken().toCharArray());
        options.setAutomaticReconnect(false);
        options.setConnectionTimeout(0);
        options.setKeepAliveInterval(50);
        options.setCleanSession(true);
    }

    // Method responsible for initiating the connection with the broker
    private void openConnection() {
        synchronized (connectionStateLock) {
            if (isActive()) {
                logger.logMessage(LogLevel.INFO, TAG,
                        "Client has already connected to url : " + this.url);
            } else {
                connectionState = ConnectionState.CONNECTING;
                // Each open builds a fresh client with a newly generated id and in-memory
                // persistence; an invalid URL surfaces as IllegalArgumentException and returns the
                // state to NOT_CONNECTED.
                String clientId = MqttClient.generateClientId();
                MemoryPersistence persistence = new MemoryPersistence();
                try {
                    this.mqttAndroidClient = new MqttAsyncClient(this.url, clientId, persistence);
                    doConnect();
                } catch (MqttException | IllegalArgumentException e) {
                    connectionState = ConnectionState.NOT_CONNECTED;
                    logger.logWithThrowable(LogLevel.ERROR, TAG, e.getMessage(), e);
                }
            }
        }
    }

    // Method responsible for doing the connection with the broker
    private void doConnect() {
        synchronized (connectionStateLock) {
            try {
                if (!mqttAndroidClient.isConnected()) {
                    logger.logMessage(LogLevel.INFO, TAG,
                            "ANALIST: BAGLANTI KURULUYOR - " + this.url);
                    // The client is captured so the asynchronous result can tell whether
                    // mqttAndroidClient was replaced by a later openConnection before it
                    // completed.
                    final MqttAsyncClient connectingClient = mqttAndroidClient;
                    // connect returns before the handshake ends; onSuccess and onFailure run later
                    // on the client's own callback thread, not on the executor.
                    mqttAndroidClient.connect(this.options, null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            synchronized (connectionStateLock) {
                                // A connect that completes after a close, or for a replaced
                                // client, is discarded.
                                if (!isActive() || connectingClient != mqttAndroidClient) {
                                    executorService.execute(() -> discardClient(connectingClient));
                                    return;
                                }
                                // The callback is attached only after a successful connect, so
                                // lost-connection and message events cannot reach this class for a
                                // client that never connected.
                                mqttAndroidClient.setCallback(callback);
                                // If connection successful, set connection state to connected
                                connectionState = ConnectionState.CONNECTED;
                                tryCount = 0;
                                logger.logMessage(LogLevel.INFO, TAG,
                                        "ANALIST: BAGLANTI KURULDU - " + url);
                                // Starts draining topicQueue with its head batch; each successful
                                // subscribeTopicsNow pulls the next one.
                                checkQueueAndSubscribe();
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            // The retry path, including its sleep, runs on the client's callback
                            // thread; doConnect then takes connectionStateLock itself.
                            if (exception instanceof MqttException) {
                                reconnectIfNeeded((MqttException) exception);
                            } else {
                                logger.logWithThrowable(LogLevel.ERROR, TAG,
                                        "ANALIST: BAGLANTI KURULAMADI - doConnect-onFailure"
                                                + url, exception);
                            }
                        }
                    });
                } else {
                    logger.logMessage(LogLevel.INFO, TAG,
                            "ANALIST: BAGLANTI DAHA ÖNCEDEN KURULMUŞ - " + this.url);
                    // The client is already connected, so the state is promoted directly and
                    // queued topics are subscribed without a new handshake.
                    connectionState = ConnectionState.CONNECTED;
                    checkQueueAndSubscribe();
                }
            } catch (MqttException e) {
                // A synchronous connect error enters the same retry path, recursing through
                // doConnect while the lock is held, bounded by tryCount.
                reconnectIfNeeded(e);
            }
        }
    }

    // Used this method in the MqttCallback class
    private void handleConnectionLost(Throwable connectionException) {
        synchronized (connectionStateLock) {
            // Set the callback to null to prevent it from being called again
            mqttAndroidClient.setCallback(null);
            // If a close is already under way or finished, the loss is expected and nothing else
            // is done.
            if (!isActive()) {
                return;
            }
            if (connectionException != null) {
                // A loss whose cause is an EOFException ends the connection through freeResources
                // without any retry.
                boolean isClientDisconnecting =
                        getConnectionState() == ConnectionState.DISCONNECTING
                                || getConnectionState() == ConnectionState.NOT_CONNECTED
                                || (connectionException.getCause() != null
                                && connectionException.getCause() instanceof EOFException);
                if (isClientDisconnecting) {
                    freeResources();
                } else {
                    // Up to three retries follow a loss; tryCount is shared with reconnectIfNeeded
                    // and reset to 0 only by a successful connect.
                    if (tryCount < 3) {
                        // Reason codes 4 and 5: the broker rejected the token
                        if (connectionException instanceof MqttException
                                && (((MqttException) connectionException).getReasonCode() == 4
                                || ((MqttException) connectionException).getReasonCode() == 5)) {
                            try {
                                // reAuthenticate gets the token that was just rejected; the
                                // options are updated only when it reports success, otherwise the
                                // retry reuses the old password.
                                String oldToken = new String(options.getPassword());
                                if (dumrulManager.reAuthenticate(oldToken)) {
                                    options.setPassword(dumrulManager.getToken().toCharArray());
                                }
                            } catch (IOException ioException) {
                                logger.logWithThrowable(LogLevel.ERROR, TAG,
                                        ioException.getMessage(), ioException);
                            }
                        }
                        // With clean sessions the new connection starts without subscriptions, so
                        // every topic that still has an entry is queued as one batch for
                        // checkQueueAndSubscribe.
                        topicQueue.add(new ArrayList<>(topicListenerMap.keySet()));
                        tryCount++;
                        logger.logWithThrowable(LogLevel.ERROR, TAG,
                                "ANALIST: BAGLANTI HATASI - " + url + " - " + tryCount
                                        + ". Deneme - " + connectionException.getMessage(),
                                connectionException);

                        try {
                            // Linear back-off of tryCount seconds: 1 s, then 2 s, then 3 s. The
                            // sleep holds connectionStateLock on the executor thread, so other
                            // queued tasks wait until the retry is issued; an interrupt only
                            // shortens the wait.
                            Thread.sleep(tryCount * 1000);
                        } catch (InterruptedException e) {
                            // Ignore
                        }
                        // Reconnects the same client instance; doConnect reattaches the callback
                        // on success.
                        doConnect();
                    } else {
                        logger.logWithThrowable(LogLevel.ERROR, TAG,
                                "ANALIST: BAGLANTI KURULAMADI - " + url + " "
                                        + connectionException.getMessage(),
                                connectionException);
                        // After the third retry the client is closed and left NOT_CONNECTED;
                        // nothing here reconnects it later.
                        freeResources();
                    }
                }
            } else {
                freeResources();
            }
        }


    }

    // Close the connection
    private void closeConnection(boolean subscribePendingTopic) {
        synchronized (connectionStateLock) {
            // Closing an idle connection does nothing and leaves topicQueue and the listener map
            // untouched.
            if (!isActive()) {
                return;
            }
            if (!subscribePendingTopic) {
                topicQueue.clear();
                topicListenerMap.clear();
            } else {
                // The topics are copied into a new list so the queued batch does not change as the
                // map is edited later.
                String[] topicsForListener = topicListenerMap.keySet().toArray(new String[0]);
                topicQueue.add(new ArrayList<>(Arrays.asList(topicsForListener)));
            }
            // Cached values are discarded in both modes, so after a reconnect listeners receive
            // only fresh data; waitingMap is kept.
            cachedData.clear();
            // Moving to DISCONNECTING before the network call makes isActive false, so a connect
            // that finishes now is discarded and incoming messages are ignored.
            connectionState = ConnectionState.DISCONNECTING;
            if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                // Detaching the callback first keeps the disconnect from being reported as a lost
                // connection and starting a retry.
                mqttAndroidClient.setCallback(null);
                logger.logMessage(LogLevel.INFO, TAG,
                        "ANALIST: BAGLANTI KAPATILIYOR - " + this.url);
                try {
                    // Waits up to READ_TIMEOUT (20 s); if that fails, a forced disconnect with no
                    // quiesce time is tried, and the finally block closes the client and sets
                    // NOT_CONNECTED either way.
                    mqttAndroidClient.disconnect().waitForCompletion(READ_TIMEOUT);
                    logger.logMessage(LogLevel.INFO, TAG,
                            "ANALIST: BAGLANTI KAPATILDI - " + this.url);
                } catch (Exception e) {
                    logger.logWithThrowable(LogLevel.ERROR, TAG,
                            "ANALIST: BAGLANTI KAPATILAMADI - " + this.url + " - " + e.getMessage(),
                            e);
                    try {
                        mqttAndroidClient.disconnectForcibly(0, READ_TIMEOUT);
                    } catch (MqttException mqttException) {
                        // Ignore exception, no action can be taken
                    }
                } finally {
                    freeResources();
                }
            } else {
                // With no live client, for example while still CONNECTING, the state simply drops
                // to NOT_CONNECTED and a connect that completes later is discarded by its
                // onSuccess check.
                connectionState = ConnectionState.NOT_CONNECTED;
            }
        }
    }

    // Check the queue after connection is established and subscribe to the topics in the queue
    private void checkQueueAndSubscribe() {
        // Takes one batch only; the subscribe is posted to the executor, so it runs after the
        // current task releases the lock, and its success takes the next batch.
        if (topicQueue.size() > 0) {
            subscribe(topicQueue.remove());
        }
    }

    // Method responsible for subscribing to topics
    private void subscribeTopicsNow(List<String> topics) {
        synchronized (connectionStateLock) {
            // The filtered list is what gets subscribed, while a failure re-queues the original
            // list.
            List<String> notEmptyTopics = clearEmptyTopics(topics);
            // When the client is not connected the batch is logged and dropped, not re-queued.
            if (!isConnected()) {
                logger.logMessage(LogLevel.ERROR, TAG,
                        "ANALIST: SUBSCRIBE TOPIC HATA - " + notEmptyTopics.toString()
                                + " - CLIENT BAĞLI DEĞİL!");
            } else {
                if (!notEmptyTopics.isEmpty()) {
                    String[] notEmptyTopicArr = notEmptyTopics.toArray(new String[0]);
                    // Every topic is requested at QoS 0, at-most-once delivery, one entry per
                    // topic in the same order.
                    int[] qos = new int[notEmptyTopicArr.length];
                    Arrays.fill(qos, 0);

                    try {
                        // Blocks the executor for up to READ_TIMEOUT while holding the lock, so no
                        // message handling runs until the subscribe completes or times out.
                        mqttAndroidClient.subscribe(notEmptyTopicArr, qos).waitForCompletion(
                                READ_TIMEOUT);
                        logger.logMessage(LogLevel.INFO, TAG,
                                "ANALIST: SUBSCRIBE TOPIC - " + notEmptyTopics.toString());
                        checkQueueAndSubscribe();

                    } catch (MqttException e) {
                        logger.logWithThrowable(LogLevel.ERROR, TAG,
                                "ANALIST: SUBSCRIBE TOPIC HATA - " + notEmptyTopics.toString()
                                        + " - " + e.getMessage(), e);
                        // The failed batch goes to the tail of the queue and the chain stops; it
                        // is retried only when a later connect or successful subscribe drains the
                        // queue.
                        addQueue(topics);
                    }
                } else {
                    logger.logMessage(LogLevel.INFO, TAG,
                            "ANALIST: SUBSCRIBE TOPIC HATA - TOPIC LISTESI BOŞ");
                }
            }
        }
    }

    // Method that handles a unsubscription request
    private void unsubscribeTopicsNow(List<String> topics) {
        synchronized (connectionStateLock) {
            if (!isConnected()) {
                logger.logMessage(LogLevel.ERROR, TAG,
                        "ANALIST: UNSUBSCRIBE TOPIC HATA - " + topics.toString()
                                + " - CLIENT BAĞLI DEĞİL");
            } else {
                for (String topic : topics) {
                    // Entries are removed before the network call, so they stay removed even if
                    // the unsubscribe fails.
                    topicListenerMap.remove(topic);
                }
                if (mqttAndroidClient == null) {
                    return;
                }
                String[] topicArr = topics.toArray(new String[0]);
                try {
                    mqttAndroidClient.unsubscribe(topicArr).waitForCompletion(READ_TIMEOUT);
                    logger.logMessage(LogLevel.INFO, TAG,
                            "ANALIST: UNSUBSCRIBE TOPIC - " + topics.toString());
                    // Once no topic remains, the manager is asked to queue this connection for
                    // closing.
                    if (topicListenerMap.isEmpty()) {
                        mtxMqttConnectionManager.addToDisconnectionQueue(this);
                    }
                } catch (MqttException e) {
                    logger.logWithThrowable(LogLevel.ERROR, TAG,
                            "ANALIST: UNSUBSCRIBE TOPIC HATA - " + topics.toString() + " - "
                                    + e.getMessage(), e);
                }
            }
        }
    }

    // Retry the connection after a failure, re-authenticating when the token was rejected
    private void reconnectIfNeeded(MqttException exception) {
        // Same bounded retry as handleConnectionLost but without re-queuing topics. Starting from
        // tryCount 0, failures sleep 1, 2 and 3 seconds before retrying, and the fourth failure
        // reaches freeResources, so at most four connect attempts are made.
        if (tryCount < 3) {
            // Reason codes 4 and 5: the broker rejected the token
            if (exception.getReasonCode() == 4 || exception.getReasonCode() == 5) {
                logger.logMessage(LogLevel.ERROR, TAG, "Token expired!!!");
                try {
                    String oldToken = new String(options.getPassword());
                    if (dumrulManager.reAuthenticate(oldToken)) {
                        options.setPassword(dumrulManager.getToken().toCharArray());
                    }
                } catch (IOException ioException) {
                    logger.logWithThrowable(LogLevel.ERROR, TAG, ioException.getMessage(),
                            ioException);
                }
            }
            tryCount++;
            logger.logWithThrowable(LogLevel.ERROR, TAG,
                    "ANALIST: BAGLANTI KURULAMADI - " + url + " - " + tryCount + ". Deneme - "
                            + exception.getMessage(), exception);
            try {
                Thread.sleep(tryCount * 1000);
            } catch (InterruptedException e) {
                // Ignore sleep exception
            }
            doConnect();
        } else {
            logger.logWithThrowable(LogLevel.ERROR, TAG,
                    "ANALIST: BAGLANTI KURULAMADI - " + url + " " + exception.getMessage(),
                    exception);
            freeResources();
        }
    }

    // Clean up resources when the client is no longer needed
    private void freeResources() {
        // Errors from close are ignored and the state ends NOT_CONNECTED regardless; the field
        // still references the closed client until openConnection replaces it.
        synchronized (connectionStateLock) {
            try {
                mqttAndroidClient.close();
            } catch (MqttException e) {
                // Ignore exception, nothing to do.
            }
            connectionState = ConnectionState.NOT_CONNECTED;
        }
    }

    // Disconnect and close a client whose connect completed after it was no longer wanted
    private void discardClient(MqttAsyncClient client) {
        // Runs on the executor, after the onSuccess caller has released the lock, with no quiesce
        // time; failures are only logged.
        try {
            client.disconnectForcibly(0, READ_TIMEOUT);
            client.close();
        } catch (MqttException e) {
            logger.logWithThrowable(LogLevel.ERROR, TAG, e.getMessage(), e);
        }
    }

    // Handle and update cached symbol messages
    private void handleCachedMessage(String topic, MessageLite coreMessage) {
        // Protobuf mergeFrom lays the update over the cached message: fields set in the update
        // replace the cached ones, unset fields keep their cached value and repeated fields are
        // appended. For example, cached {bid 10, ask 11} plus update {bid 12} caches {bid 12, ask
        // 11}.
        synchronized (waitingMapLock) {
            MessageLite cachedDataMessage = cachedData.get(topic);
            if (cachedDataMessage != null) {
                coreMessage = cachedDataMessage.newBuilderForType().mergeFrom(cachedDataMessage)
                        .mergeFrom(coreMessage).build();
            }
            // The reassignment stays local, so the caller's registered listeners receive the raw
            // update while the cache and waiting listeners get the merged message.
            cachedData.put(topic, coreMessage);
            // Bekleyen listeleri bilgilendir
            List<MtxStreamListener> listeners = waitingMap.remove(topic);
            // remove makes each waiting listener fire once; later updates reach it only if it is
            // also in topicListenerMap.
            if (listeners != null) {
                for (MtxStreamListener listener : listeners) {
                    logger.logMessage(LogLevel.INFO, TAG,
                            "ANALIST: Bekleyen listenera data geldi: " + listener);
                    listener.onMessageArrived(topic, false, coreMessage);
                }
            }
        }
    }

    // Remove the listener from all watching topics
    private void removeListenerFromTopics(MtxStreamListener listener) {
        // Runs on the executor under connectionStateLock. A topic is unsubscribed only when this
        // listener was its last one.
        synchronized (connectionStateLock) {
            // Lists that did not hold the listener are unchanged; topics that end up empty keep
            // their keys until the queued unsubscribe removes them.
            List<String> emptyTopicList = new ArrayList<>();
            for (Map.Entry<String, List<MtxStreamListener>> entry : topicListenerMap.entrySet()) {
                if (entry.getValue().remove(listener) && entry.getValue().isEmpty()) {
                    emptyTopicList.add(entry.getKey());
                }
            }
            if (!emptyTopicList.isEmpty()) {
                unsubscribe(emptyTopicList);
            }
        }
    }

    /**
     * openConnection sets CONNECTING, a successful connect sets CONNECTED, closeConnection sets
     * DISCONNECTING, and freeResources or a failed open returns to NOT_CONNECTED.
     */
    enum ConnectionState {
        // Connection has been established
        CONNECTED,
        // Connection has not been established
        NOT_CONNECTED,
        // Connection is currently in the process of being established
        CONNECTING,
        // Connection is currently in the process of being disconnected
        DISCONNECTING
    }

    enum DisconnectReason {
        MULTI_CONNECT, NA
    }

    // Callback that implements the MQTT client callback interface
    private final MqttCallbackExtended callback = new MqttCallbackExtended() {

        // Handle connection lost events and reconnect if necessary
        @Override
        public void connectionLost(Throwable connectionException) {
            // The client reports on its own thread; posting to the executor serialises loss
            // handling with subscribe and close tasks.
            executorService.execute(() -> handleConnectionLost(connectionException));
        }

        // Message delivery complete events are not used
        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            // Empty Method
        }

        // Handle incoming messages and notify listeners
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Messages are handled one at a time in arrival order, so a slow listener delays every
            // later message and any queued subscribe or close task.
            executorService.execute(() -> handleMessageArrived(topic, message));
        }

        // Automatic reconnect is off and connect results are handled in doConnect's listener, so
        // nothing is needed here.
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Empty Method
        }

        private void handleMessageArrived(String topic, MqttMessage message) {
            synchronized (connectionStateLock) {
                // Messages that arrive after closeConnection set DISCONNECTING, or after
                // NOT_CONNECTED, are dropped.
                if (!isActive()) {
                    return;
                }
                try {
                    // The manager picks the parser by topic; without one the message is only
                    // logged at INFO.
                    Parser parser = mtxMqttConnectionManager.findParser(
                            topic);

                    if (parser != null) {
                        MessageLite coreMessage;
                        try {
                            coreMessage = (MessageLite) parser.parseFrom(
                                    message.getPayload());

                            // Symbol, derivative and computed-value messages are forwarded to the
                            // symbol handler and then still go through the topic dispatch below.
                            if (coreMessage instanceof Symbol.SymbolMessage) {
                                symbolUpdateHandler.updateSymbolMessage(
                                        new SymbolMessageWrapper(
                                                (Symbol.SymbolMessage) coreMessage));
                            } else if (coreMessage instanceof Derivative.DerivativeMessage) {
                                symbolUpdateHandler.updateSymbolMessage(
                                        new SymbolMessageWrapper(
                                                (Derivative.DerivativeMessage) coreMessage));
                            } else if (coreMessage instanceof ComputedValues.ComputedValuesMessage) {
                                symbolUpdateHandler.updateSymbolMessage(
                                        new SymbolMessageWrapper(
                                                (ComputedValues.ComputedValuesMessage) coreMessage));
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // A payload the parser cannot decode is logged and skipped; listeners
                            // are not told.
                            logger.logWithThrowable(LogLevel.ERROR, TAG, e.getMessage(), e);
                            return;
                        }

                        // Any topic containing messenger is treated as a control channel and
                        // non-messenger payloads on it are ignored; these messages never reach
                        // stream listeners or the cache.
                        if (topic.contains("messenger")) {
                            // Handle MessengerMessage packet
                            if (!(coreMessage instanceof Messenger.MessengerMessage)) {
                                return;
                            }
                            Messenger.MessengerMessage messengerMessage = (Messenger.MessengerMessage) coreMessage;
                            String code = messengerMessage.getCode();
                            if ("DISCONNECT".equals(code)) {
                                if (isActive()) {
                                    mtxMqttConnectionManager.handleMultiConnect();
                                }
                            } else if ("ALERT".equals(code)) {
                                logger.logMessage(LogLevel.INFO, TAG,
                                        "ANALIST: MESAJ - " + messengerMessage.getContent());

                                if (isActive()) {
                                    mtxMqttConnectionManager.handleNotification(messengerMessage);
                                }
                            } else if ("METAUPDATE".equals(code) && Connection.this
                                    .equals(mtxMqttConnectionManager
                                            .getConnectionForNotification())
                                    && messengerMessage.getSubject().equals("META:SYMBOL")) {
                                symbolUpdateHandler.handleSymbolUpdateMessage(messengerMessage);
                            }
                        } else {
                            // Keeps the topic from its last mx/ on, so a topic like a/b/mx/x
                            // becomes mx/x; a topic with no mx/ makes substring(-1) throw, which
                            // the outer catch logs.
                            String modifiedTopic = topic.substring(topic.lastIndexOf("mx/"));
                            List<MtxStreamListener> listeners = topicListenerMap.get(modifiedTopic);
                            if (listeners != null) {
                                // The cache is updated, and waiting listeners get the merged
                                // value, before registered listeners receive the raw update with
                                // the full original topic.
                                handleCachedMessage(modifiedTopic, coreMessage);
                                for (MtxStreamListener listener : listeners) {
                                    try {
                                        // The flag is true only for topics starting with mx/user.
                                        listener.onMessageArrived(topic, topic.startsWith("mx/user"),
                                                coreMessage);
                                    } catch (Exception e) {
                                        logger.logWithThrowable(LogLevel.ERROR, TAG,
                                                "messageArrived metodunda hata olustu. LISTENER: "
                                                        + listener, e);
                                    }
                                }
                            }
                        }
                    } else {
                        logger.logMessage(LogLevel.INFO, TAG,
                                "No Message parser for topic: " + topic);
                    }
                } catch (Exception e) {
                    // Catches anything else, including the substring failure above and errors from
                    // the manager or symbol handler, so the failure is logged instead of escaping
                    // the executor task.
                    logger.logWithThrowable(LogLevel.ERROR, TAG,
                            "messageArrived metodunda hata olustu", e);
                }
            }
        }
    };
}
