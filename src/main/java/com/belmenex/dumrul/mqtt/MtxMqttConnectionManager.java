/*
 * Manages the client's MQTT connections. It turns each subscription request into topics and broker
 * urls, using the "mqtt" settings from dumrulManager.getTopach() and the urls from
 * dumrulManager.getDiscovery(). It then opens or reuses one Connection per url and attaches the
 * request's listener to its topics. Public methods mostly queue work on a single-thread executor,
 * so opening, subscribing, unsubscribing, disconnecting and reconnecting run one at a time in
 * request order, and the private workers also hold connectionMapLock. Before each subscription,
 * two dedicated connections are opened: one for notifications and one for the server timestamp.
 * Incoming topics are matched to protobuf parsers by their "mx/..." segment, and timestamp
 * messages update the server clock.
 */
package com.belmenex.dumrul.mqtt;

import com.google.protobuf.Parser;
import com.google.protobuf.MessageLite;
import com.evrozo.radix.messages.ComputedValues;
import com.evrozo.radix.messages.DepthStats;
import com.evrozo.radix.messages.DepthTable;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Event;
import com.evrozo.radix.messages.Messenger;
import com.evrozo.radix.messages.News;
import com.evrozo.radix.messages.Ranker;
import com.evrozo.radix.messages.Symbol;
import com.evrozo.radix.messages.Timestamp;
import com.evrozo.radix.messages.TopOfTheBook;
import com.evrozo.radix.messages.Trade;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.eventbus.MessengerDisconnectEvent;
import com.belmenex.dumrul.eventbus.MessengerNotificationEvent;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler;
import com.belmenex.dumrul.mqtt.di.MqttProtocol;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.logging.LogLevel;
import app.logging.Logger;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MQTT bağlantı-yönetici katmanı. Bağlantı havuzu, subscribe isteği yöneltme, parser
 * çözümleme, timestamp ve bildirim bağlantılarını koordine eder.
 *
 * <p>Bağlantı işleri tek bir {@link ExecutorService} üzerinde serileştirilir;
 * connectionMap ve timeStampUnsubscribed üzerindeki işlemler connectionMapLock kilidiyle yapılır.</p>
 */
public class MtxMqttConnectionManager
{

    private static final String TAG = "MqttManager";

    // --- Alanlar ---
    private DumrulManager dumrulManager;
    /**
     * Dedicated connections that live across calls; when the discovered url changes, the same
     * object is moved to the new url instead of being recreated.
     */
    private Connection connectionForNotification;
    private Connection connectionForTimestamp;
    /**
     * Keyed by each connection's current url, including the notification and timestamp
     * connections; entries stay here after a disconnect, which is how reconnectAfterMultiConnect
     * finds them again.
     */
    private final Map<String, Connection> connectionMap;
    /**
     * Keys are the topic segment produced by findParser, such as "mx/trade", or the fixed key
     * "messenger"; values are filled by putMessageParser.
     */
    private final Map<String, Parser<? extends MessageLite>> parserMap;
    private final SymbolUpdateHandler symbolUpdateHandler;
    private final SymbolCacheManager symbolCacheManager;
    private final MqttConnectionProtocol protocol;

    private final Logger logger;

    //Tek iplik üzerinde runnable'ları sıralı şekilde çalıştıran yürütücü.
    //MQTT bağlantılarını açma/kapatma, qos/topic hesaplama gibi işlemler bu kuyrukta
    //asenkron çalışır.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    //connectionMap, bildirim/timestamp bağlantıları ve timeStampUnsubscribed üzerindeki
    //işlemleri blok hâlinde sıralayan kilit nesnesidir.
    private final Object connectionMapLock = new Object();
    /**
     * Sent through sendRequest by openTimestampConnection; built with mtxServerTimeListener so
     * timestamp messages reach handleTimestamp.
     */
    private final SubscriptionRequest timeStampRequest;
    /**
     * True while the timestamp request is not subscribed; openTimestampConnection sends the
     * request only when it sees true, and disconnectAllConnections and closeConnectionForTimestamp
     * set it back so the next open resubscribes.
     */
    private boolean timeStampUnsubscribed;

    /**
     * Checked first by subscribeNow when choosing a connection for a url; addToDisconnectionQueue
     * puts connections here.
     */
    private final UnusedConnectionCache unusedConnectionCache;

    /**
     * Verilen bağımlılıklarla bir MQTT bağlantı yöneticisi oluşturur.
     *
     * @param dumrulManager         istemci oturum ve durum yönetimi
     * @param symbolUpdateHandler   sembol güncellemelerini işleyen callback
     * @param symbolCacheManager    sembol önbelleği
     * @param logger                loglama
     * @param protocol              tercih edilen MQTT protokolü
     * @param unusedConnectionCache terk edilen bağlantılar için yeniden kullanım önbelleği
     */
    public MtxMqttConnectionManager(DumrulManager dumrulManager, SymbolUpdateHandler symbolUpdateHandler,
        SymbolCacheManager symbolCacheManager, Logger logger, @MqttProtocol MqttConnectionProtocol protocol,
        UnusedConnectionCache unusedConnectionCache)
    {
        this.dumrulManager = dumrulManager;
        this.symbolUpdateHandler = symbolUpdateHandler;
        this.symbolCacheManager = symbolCacheManager;
        this.logger = logger;
        this.protocol = protocol;

        // Starting as true makes the first openTimestampConnection send the timestamp
        // subscription.
        timeStampUnsubscribed = true;
        // mtxServerTimeListener is declared further down, but instance field initializers run
        // before the constructor body, so it is already set here.
        timeStampRequest = new SubscriptionRequest(RequestType.TIMESTAMP, mtxServerTimeListener);

        connectionMap = new ConcurrentHashMap<>();
        parserMap = new HashMap<>();
        // Registers the built-in parsers; a later putMessageParser call with the same key replaces
        // one.
        putDefaultParsers();

        this.unusedConnectionCache = unusedConnectionCache;
    }

    /**
     * Tüm açık bağlantıları kapatır ve önbelleği temizler.
     *
     * @param multiConnect çoklu oturum nedeniyle mi kapatıldığı
     */
    private void disconnectAllConnections(boolean multiConnect)
    {
        synchronized (connectionMapLock)
        {
            // Inactive connections are skipped, and no connection is removed from connectionMap,
            // so closed connections can be reconnected later.
            for (Connection connection : connectionMap.values())
            {
                if (connection.isActive())
                {
                    // MULTI_CONNECT is the reason reconnectAfterMultiConnect looks for; any other
                    // close stores NA, so that connection is not reconnected there.
                    connection.setDisconnectReason(multiConnect ? Connection.DisconnectReason.MULTI_CONNECT : Connection.DisconnectReason.NA);
                    connection.disconnectClient(multiConnect);
                }
            }

            // On a multi-connect close the unused-connection cache is kept; on any other close it
            // is emptied.
            if (!multiConnect)
            {
                unusedConnectionCache.emptyCache();
            }

            // Makes the next openTimestampConnection send the timestamp request again.
            timeStampUnsubscribed = true;
        }
    }

    /**
     * Çoklu oturum (multi-connect) algılandığında tüm bağlantıları kapatır ve MessengerDisconnectEvent yayınlar.
     */
    private void onMultiConnect()
    {
        // This runs on the executor, so closeAllConnections only queues the disconnect behind the
        // current task; the event below is therefore posted before the connections are actually
        // closed.
        closeAllConnections(true);
        logger.logMessage(LogLevel.INFO, TAG, "ANALIST: MULTICONNECT");
        EventBus.getDefault().post(new MessengerDisconnectEvent());
    }

    /**
     * İstekten gelen işlem türünü ve sembol parametrelerini MQTT kategorisine eşler.
     *
     * @param request çözümlenecek abonelik isteği
     * @return istek için MQTT kategori ve alt kategorileri
     */
    private MqttParam findMqttParam(SubscriptionRequest request)
    {
        // The category is the key under "mqtt" in the Topach settings; subCategory, when not null,
        // holds one entry per request parameter, and a null entry tells subscribeNow to skip that
        // parameter.
        String category = request.getRequestType().getCategory();
        String[] subCategory = null;

        switch (request.getRequestType())
        {
            // Only the first parameter is used, and its value itself becomes the sub-category key.
            case SHARE:
            case WARRANT:
                subCategory = new String[] { request.getParams()[0] };
                break;
            case PRIME_EVENTS:
                // With no parameters, all three sub-categories are subscribed, and params is
                // replaced by a three-element array so that request.getParams()[i] in subscribeNow
                // stays in range for each of them.
                if (request.getParams().length == 0)
                {
                    subCategory = new String[] { "symbol", "derivative", "index" };
                    request.setParams(new String[3]);
                }
                else
                {
                    // Each symbol is classified through the cache: isViop is checked first, then
                    // isBistIndex, otherwise "symbol"; symbols missing from the cache get null and
                    // are skipped.
                    subCategory = new String[request.getParams().length];
                    for (int i = 0; i < request.getParams().length; i++)
                    {
                        MAKSymbol symbol = symbolCacheManager.getSymbol(request.getParams()[i]);
                        if (symbol == null)
                        {
                            subCategory[i] = null;
                        }
                        else if (symbol.isViop())
                        {
                            subCategory[i] = "derivative";
                        }
                        else if (symbol.isBistIndex())
                        {
                            subCategory[i] = "index";
                        }
                        else
                        {
                            subCategory[i] = "symbol";
                        }
                    }
                }
                break;
            case MXSYMBOLUPDATE:
            case GRAPH:
            case MXDEPTH:
            case MXTRADE:
            case BOOKLET:
            case DEPTHSTATS:
                // The sub-category is the cached symbol's type code as is; for example, a symbol
                // whose getSymbolType() returns "V" is looked up under key "V" of the category
                // object.
                subCategory = new String[request.getParams().length];
                for (int i = 0; i < request.getParams().length; i++)
                {
                    MAKSymbol symbol = symbolCacheManager.getSymbol(request.getParams()[i]);
                    if (symbol != null)
                    {
                        subCategory[i] = symbol.getSymbolType();
                    }
                    else
                    {
                        subCategory[i] = null;
                    }
                }
                break;
            case COMPUTEDVALUES:
                // Only symbol types "V" and "O" are accepted, mapped to "warrant" and "option";
                // any other type, or a symbol missing from the cache, throws and ends the whole
                // subscribeNow call for this request.
                subCategory = new String[request.getParams().length];
                for (int i = 0; i < request.getParams().length; i++)
                {
                    MAKSymbol symbol = symbolCacheManager.getSymbol(request.getParams()[i]);
                    if (symbol != null && (symbol.getSymbolType().equals("V") || symbol.getSymbolType().equals("O")))
                    {
                        subCategory[i] = symbol.getSymbolType().equals("V") ? "warrant" : "option";
                    }
                    else
                    {
                        throw new IllegalArgumentException("Sadece Opsiyon ve Varant sembolleri icin bu topic'e subscribe olunabilir.");
                    }
                }
                break;
            // Other request types keep a null subCategory, so subscribeNow uses the category's own
            // qos, prefix and topic.
            default:
                break;
        }

        return new MqttParam(category, subCategory);
    }

    /**
     * Bildirim bağlantısını açar; mevcutsa url günceller ve gerekirse bağlanır.
     */
    private void openNotificationConnection()
    {
        synchronized (connectionMapLock)
        {
            // The qos read here selects which discovery url is used, along the path mqtt,
            // "mx/arf", "qos", protocol, qos value.
            String qos = JsonUtil.getValueAsString(dumrulManager.getTopach(), "mqtt", "arf_v2", "qos");

            String url = JsonUtil.getValueAsString(dumrulManager.getDiscovery(), "mqtt", "mx/arf", "qos", protocol.getProtocol(), qos);

            // The url is checked before the connection is created or updated.
            if (url == null || url.isEmpty())
            {
                logger.logMessage(LogLevel.ERROR, TAG, "ANALIST: NOTIFICATION BAĞLANTISI URL'İ BOŞ. ANALIST EKİBİNE BİLDİRİLMELİ!!!");
                return;
            }

            if (connectionForNotification == null)
            {
                connectionForNotification = new Connection(url, this, dumrulManager, symbolUpdateHandler, logger);
            }
            else
            {
                // The map entry is dropped under the old url before setUrl, keeping connectionMap
                // keyed by current urls; the same Connection object is then put under the new url.
                connectionMap.remove(connectionForNotification.getUrl());
                connectionForNotification.setUrl(url);
                unusedConnectionCache.releaseCache(url);
            }

            connectionMap.put(url, connectionForNotification);
            // An active connection is left as it is; resetToken precedes connect here, as on every
            // connect path in this class.
            if (!connectionForNotification.isActive())
            {
                connectionForNotification.resetToken();
                connectionForNotification.connect();
            }
        }
    }

    /**
     * Timestamp bağlantısını açar ve sunucu saati aboneliğini başlatır.
     */
    private void openTimestampConnection()
    {
        synchronized (connectionMapLock)
        {
            // Same lookup as for the notification connection, using the "timestamp" settings and
            // the "mx/timestamp" discovery entry.
            String qos = JsonUtil.getValueAsString(dumrulManager.getTopach(), "mqtt", "timestamp", "qos");

            String url = JsonUtil.getValueAsString(dumrulManager.getDiscovery(), "mqtt", "mx/timestamp", "qos", protocol.getProtocol(), qos);

            // Returning before the flag check leaves the timestamp request pending until a later
            // open finds a url.
            if (url == null || url.isEmpty())
            {
                logger.logMessage(LogLevel.ERROR, TAG, "ANALIST: TIMESTAMP BAĞLANTISI URL'İ BOŞ. ANALIST EKİBİNE BİLDİRİLMELİ!!!");
                return;
            }

            if (connectionForTimestamp == null)
            {
                connectionForTimestamp = new Connection(url, this, dumrulManager, symbolUpdateHandler, logger);
            }
            else
            {
                connectionMap.remove(connectionForTimestamp.getUrl());
                connectionForTimestamp.setUrl(url);
                unusedConnectionCache.releaseCache(url);
            }

            connectionMap.put(url, connectionForTimestamp);
            if (!connectionForTimestamp.isActive())
            {
                connectionForTimestamp.resetToken();
                connectionForTimestamp.connect();
            }

            // The flag is cleared first, so the opens that sendRequest queues do not send the
            // request again; sendRequest only queues tasks, so calling it here under the lock on
            // the executor thread does not block, and the subscription runs after this task.
            if (timeStampUnsubscribed)
            {
                timeStampUnsubscribed = false;
                sendRequest(timeStampRequest);
            }
        }
    }

    /**
     * Multi-connet sonrası, kapanan bağlantıları yeniden bağlar.
     */
    private void reconnectAfterMultiConnect()
    {
        // Runs on the executor without connectionMapLock; only inactive connections that
        // disconnectAllConnections closed with MULTI_CONNECT are reconnected, and their reason is
        // reset so a later pass skips them.
        for (Connection connection : connectionMap.values())
        {
            if (!connection.isActive() && connection.getDisconnectReason() == Connection.DisconnectReason.MULTI_CONNECT)
            {
                connection.setDisconnectReason(Connection.DisconnectReason.NA);
                connection.resetToken();
                connection.connect();
            }
        }
    }

    /**
     * Abonelik isteğini asıl olarak uygular: topic'leri çıkarır, gerekirse yeni
     * bağlantı açar, var olanlara dinleyici ekler ve gerekmeyen dinleyişleri temizler.
     */
    private void subscribeNow(SubscriptionRequest request)
    {
        synchronized (connectionMapLock)
        {
            logger.logMessage(LogLevel.INFO, TAG, "ANALIST: SUBSCRIBER - " + request.getListener());

            MqttParam param = findMqttParam(request);
            String category = param.getCategory();
            String[] subCategory = param.getSubCategory();

            JsonElement value = JsonUtil.getValue(dumrulManager.getTopach(), "mqtt", category);

            // A category missing from the settings ends the request without touching any
            // connection or listener.
            if (value == null)
            {
                logger.logMessage(LogLevel.ERROR, TAG, "ANALIST: SUBSCRIBE HATA - " + category + " MQTT NESNESİNDE YOK. ANALİST EKİBİNE BİLDİRİLMELİ!!!");
                return;
            }

            JsonObject objMqtt = value.getAsJsonObject();

            // The three lists are filled in parallel: entry i of each describes one topic, and the
            // qos and prefix at that index choose the url for topicList.get(i).
            List<String> qosList = new ArrayList<>();
            List<String> prefixList = new ArrayList<>();
            List<String> topicList = new ArrayList<>();

            // Request types without sub-categories produce exactly one topic from the category's
            // own settings.
            if (subCategory == null)
            {
                qosList.add(JsonUtil.getValueAsString(objMqtt, "qos"));
                prefixList.add(JsonUtil.getValueAsString(objMqtt, "prefix"));
                topicList.add(JsonUtil.getValueAsString(objMqtt, "topic"));
            }
            else
            {
                for (int i = 0; i < subCategory.length; i++)
                {
                    // Parameters whose symbol was not found or not classified are skipped.
                    if (subCategory[i] == null)
                    {
                        continue;
                    }

                    boolean hasException = false;
                    String symbolCode = request.getParams()[i];

                    JsonObject subObject = JsonUtil.getValueAsJsonObject(objMqtt, subCategory[i]);

                    // A single "exception" object and any "additionalException" entries are merged
                    // into one array for checkException.
                    JsonArray exceptions = new JsonArray();

                    JsonObject exception = JsonUtil.getValueAsJsonObject(subObject, "exception");

                    if (exception != null)
                    {
                        exceptions.add(exception);
                    }

                    JsonArray additionalExceptions = JsonUtil.getValueAsJsonArray(subObject, "additionalException");

                    if (additionalExceptions != null && additionalExceptions.size() > 0)
                    {
                        exceptions.addAll(additionalExceptions);
                    }

                    // Exception rules take priority, and defaults are used only when no rule
                    // matched; a sub-category without complete defaults skips the parameter,
                    // including its VQ topic.
                    if (exceptions.size() > 0)
                    {
                        hasException = checkException(exceptions, request.getParams()[i], qosList, prefixList, topicList);
                    }

                    if (!hasException)
                    {
                        if (!checkDefaultParams(request, qosList, prefixList, topicList, symbolCode, subObject))
                        {
                            continue;
                        }
                    }

                    // Symbol-update requests get an extra VQ topic after the main one when the VQ
                    // settings have an entry for this sub-category.
                    if (request.getRequestType() == RequestType.MXSYMBOLUPDATE)
                    {
                        checkVQStatus(symbolCode, subCategory[i], qosList, prefixList, topicList);
                    }
                }
            }

            // Groups topics by resolved url without duplicates; for example, two topics whose
            // prefix and qos resolve to the same url end up in one list and are served by one
            // connection.
            Map<String, List<String>> keepUrls = new HashMap<>();

            for (int i = 0; i < topicList.size(); i++)
            {
                String url = JsonUtil.getValueAsString(dumrulManager.getDiscovery(), "mqtt", prefixList.get(i), "qos", protocol.getProtocol(), qosList.get(i));

                // A topic whose url cannot be resolved is dropped with an error log, and the other
                // topics proceed.
                if (url == null)
                {
                    logger.logMessage(LogLevel.ERROR, TAG, "ANALIST: SUBSCRIBE HATA - URL BOŞ - Prefix = " + prefixList.get(i) + " qos = " + qosList.get(i));
                    continue;
                }

                if (keepUrls.get(url) == null)
                {
                    keepUrls.put(url, new ArrayList<>());
                }

                if (!keepUrls.get(url).contains(topicList.get(i)))
                {
                    keepUrls.get(url).add(topicList.get(i));
                }
            }

            for (String url : keepUrls.keySet())
            {
                List<String> keepTopics = keepUrls.get(url);
                if (keepTopics == null)
                {
                    continue;
                }

                // Recording the url on the request lets unsubscribeNow and the cleanup loop below
                // find the connections it uses.
                request.addUrl(url);

                // A connection parked in the unused cache is preferred; otherwise the map's
                // connection is reused, or a new one is created.
                Connection connection = unusedConnectionCache.get(url);

                if (connection == null)
                {
                    connection = connectionMap.get(url);

                    if (connection == null)
                    {
                        connection = new Connection(url, this, dumrulManager, symbolUpdateHandler, logger);
                    }
                    else
                    {
                        // On a connection already in use, the listener's current topics that are
                        // not in this request's topic list are removed, so a request that changes
                        // symbols stops receiving the old ones.
                        List<String> unwantedList = connection.getTopicsForListener(request.getListener());
                        unwantedList.removeAll(topicList);

                        if (!unwantedList.isEmpty())
                        {
                            connection.removeListenerForTopics(request.getListener(), unwantedList);
                        }
                    }
                }

                connectionMap.put(url, connection);

                // The returned list is treated as topics the connection already serves: they are
                // taken out of keepTopics so they are not subscribed again, and their data is
                // resent to the listener instead.
                List<String> oldList = connection.addListener(request.getListener(), keepTopics);

                // An inactive connection queues every topic of this url and subscribes them once
                // it connects.
                if (!connection.isActive())
                {
                    connection.addQueue(keepTopics);
                    connection.resetToken();
                    connection.connect();
                }
                else
                {
                    keepTopics.removeAll(oldList);

                    // While connecting, new topics are queued; once connected, they are subscribed
                    // directly; in other states nothing is subscribed here.
                    if (connection.getConnectionState() == Connection.ConnectionState.CONNECTING)
                    {
                        if (!keepTopics.isEmpty())
                        {
                            connection.addQueue(keepTopics);
                        }
                    }
                    else if (connection.getConnectionState() == Connection.ConnectionState.CONNECTED)
                    {
                        if (!keepTopics.isEmpty())
                        {
                            connection.subscribe(keepTopics);
                        }
                    }

                    if (!oldList.isEmpty())
                    {
                        connection.resendDataForOldTopics(request.getListener(), oldList);
                    }
                }
            }

            // A connection that still holds topics for this listener but whose url is not recorded
            // on the request loses the listener entirely; for example, after a request moves from
            // url A to url B, the listener is removed from A.
            for (Connection connection : connectionMap.values())
            {
                boolean contains = !connection.getTopicsForListener(request.getListener()).isEmpty();
                boolean in = request.getConnectedUrls().indexOf(connection.getUrl()) > -1;

                if (contains && !in)
                {
                    connection.removeListener(request.getListener());
                }
            }
        }
    }

    /**
     * Alt kategori yapılandırmasındaki varsayılan qos/prefix/topic değerlerini listelere ekler.
     *
     * @param request    abonelik isteği
     * @param qosList    qos değerlerinin birikeceği liste
     * @param prefixList prefix değerlerinin birikeceği liste
     * @param topicList  topic değerlerinin birikeceği liste
     * @param symbolCode sembol kodu
     * @param objSub     alt kategori için MQTT yapılandırması
     * @return varsayılanlar uygulandıysa {@code true}
     */
    private boolean checkDefaultParams(SubscriptionRequest request, List<String> qosList, List<String> prefixList, List<String> topicList, String symbolCode,
        JsonObject objSub)
    {
        // All three values are required; if any is missing, nothing is added and false is
        // returned.
        String qos = JsonUtil.getValueAsString(objSub, "qos");
        String prefix = JsonUtil.getValueAsString(objSub, "prefix");
        String topic = JsonUtil.getValueAsString(objSub, "topic");

        if (qos == null || prefix == null || topic == null)
        {
            return false;
        }

        qosList.add(qos);
        prefixList.add(prefix);
        // The topic setting is a format template filled with the symbol code; for example, "t/%s"
        // with code "ABC" gives "t/ABC".
        topicList.add(String.format(topic, symbolCode));

        // For symbol updates, the cached symbol is marked real-time when the qos is "rt" and not
        // real-time otherwise.
        if (request.getRequestType() == RequestType.MXSYMBOLUPDATE)
        {
            symbolCacheManager.getSymbol(symbolCode).setRealTime("rt".equals(qos));
        }

        return true;
    }

    /**
     * Sembolün "code" alanındaki getter ile okunan değeri istisnanın değer listesiyle
     * karşılaştırır ve eşleşen istisna konfigürasyonunu uygular.
     *
     * @return en az biri eşleştiyse
     */
    private boolean checkException(JsonArray exceptions, String symbolCode, List<String> qosList, List<String> prefixList, List<String> topicList)
    {
        boolean hasException = false;
        MAKSymbol symbol = symbolCacheManager.getSymbol(symbolCode);

        for (JsonElement element : exceptions)
        {
            JsonObject exception = element.getAsJsonObject();
            String code = JsonUtil.getValueAsString(exception, "code");

            // The rule's "code" names a getter on the symbol; for example, code "symbolType"
            // becomes method name "getSymbolType", which is then called by reflection.
            String mName = "get" + code.substring(0, 1).toUpperCase(Locale.ENGLISH) + code.substring(1);

            try
            {
                @SuppressWarnings("rawtypes")
                Class c = symbol.getClass();
                Method m = c.getMethod(mName);

                m.setAccessible(true);
                Object o = m.invoke(symbol);
                JsonArray value = JsonUtil.getValueAsJsonArray(exception, "value");
                // A null getter result or a rule without a "value" array is skipped.
                if (o == null)
                {
                    continue;
                }
                if (value == null)
                {
                    continue;
                }
                for (JsonElement v : value)
                {
                    // The getter result is compared as text with each primitive value; for
                    // example, a getter returning 5 matches the value "5". Each matching value
                    // with complete qos, prefix and topic adds one entry, so one rule can add
                    // several.
                    if ((!v.isJsonPrimitive()) || !String.valueOf(o).equals(v.getAsString()))
                    {
                        continue;
                    }
                    String qos = JsonUtil.getValueAsString(exception, "qos");
                    String prefix = JsonUtil.getValueAsString(exception, "prefix");
                    String topic = JsonUtil.getValueAsString(exception, "topic");

                    if (qos != null && prefix != null && topic != null)
                    {
                        qosList.add(qos);
                        prefixList.add(prefix);

                        String dTopic = String.format(topic, symbolCode);

                        topicList.add(dTopic);

                        // Topics ending in "vq" leave the symbol's real-time flag unchanged.
                        if (!dTopic.endsWith("vq"))
                        {
                            symbol.setRealTime("rt".equals(qos));
                        }
                        hasException = true;
                    }
                }
            }
            catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException e)
            {
                // Reflection failures are logged, and the remaining rules are still checked.
                logger.logWithThrowable(LogLevel.ERROR, TAG, e.getMessage(), e);
            }
        }

        return hasException;
    }

    /**
     * VQ yapılandırmasına göre ilgili VQ topic'ini listelere ekler.
     */
    private void checkVQStatus(String symbolCode, String subCategory, List<String> qosList, List<String> prefixList, List<String> topicList)
    {
        String qos, prefix, topic;
        // Reads mqtt, "VQ", subCategory from the Topach settings; with no entry there, nothing is
        // added.
        JsonElement v = JsonUtil.getValue(dumrulManager.getTopach(), "mqtt", "VQ");
        JsonObject o = JsonUtil.getValueAsJsonObject((v != null) ? v.getAsJsonObject() : null, subCategory);

        if (o == null)
        {
            return;
        }

        qos = JsonUtil.getValueAsString(o, "qos");
        prefix = JsonUtil.getValueAsString(o, "prefix");
        topic = JsonUtil.getValueAsString(o, "topic");

        // An entry missing any of qos, prefix or topic adds nothing; otherwise the topic template
        // is filled with the symbol code.
        if (qos != null && prefix != null && topic != null)
        {
            qosList.add(qos);
            prefixList.add(prefix);

            String dTopic = String.format(topic, symbolCode);

            topicList.add(dTopic);
        }
    }

    /**
     * Bildirim ve timestamp bağlantılarını açar ve subscribe işlemini kuyruğa alır.
     */
    public void sendRequest(SubscriptionRequest request)
    {
        // Three tasks are queued in order on the single-thread executor, so the subscription runs
        // only after both dedicated connections have been opened or updated.
        openConnectionForNotification();
        openConnectionForTimestamp();

        Runnable r = () -> subscribeNow(request);
        executor.execute(r);
    }

    /**
     * Tüm MQTT bağlantılarını kapatır.
     *
     * @param multiConnect çoklu oturum nedeniyle kapatılıyorsa {@code true}
     */
    public void closeAllConnections(boolean multiConnect)
    {
        // Returns at once; the disconnect runs after any work queued before it.
        Runnable r = () -> disconnectAllConnections(multiConnect);

        executor.execute(r);
    }

    public void closeConnectionForNotification()
    {
        // Read outside the lock and the executor; only an active notification connection is handed
        // to addToDisconnectionQueue.
        Connection notificationConnection = this.connectionForNotification;
        if (notificationConnection != null && notificationConnection.isActive())
        {
            addToDisconnectionQueue(this.connectionForNotification);
        }
    }

    public void closeConnectionForTimestamp()
    {
        Connection timestampConnection = this.connectionForTimestamp;
        if (timestampConnection != null && timestampConnection.isActive())
        {
            // The flag reset is queued before unsubscribe, so both run in that order, and the next
            // openTimestampConnection subscribes again.
            executor.execute(() ->
            {
                synchronized (connectionMapLock)
                {
                    timeStampUnsubscribed = true;
                }
            });
            unsubscribe(timeStampRequest);
        }
    }

    /**
     * @param topic alınan topic
     * @return burada verilen topic için bu topic'in anlamına göre bir çözümleyici dönülür
     */
    @SuppressWarnings("rawtypes")
    public Parser<? extends MessageLite> findParser(String topic)
    {
        String parseKey;

        // Any topic containing "messenger" anywhere uses the messenger parser.
        if (topic.contains("messenger"))
        {
            parseKey = "messenger";
        }
        else
        {
            // Otherwise the key runs from the last "mx/" to the next slash or the end; for
            // example, "a/mx/trade/ABC" gives "mx/trade" and "a/mx/depthstats" gives
            // "mx/depthstats", so "mx/depth" and "mx/depthstats" stay distinct. On this path the
            // topic must contain "mx/".
            int startIndx = topic.lastIndexOf("mx/");

            int endIndx = topic.indexOf('/', startIndx + 3);

            if (endIndx != -1)
            {
                parseKey = topic.substring(startIndx, endIndx);
            }
            else
            {
                parseKey = topic.substring(startIndx);
            }
        }

        // A key with no registered parser yields null.
        return parserMap.get(parseKey);
    }

    /**
     * Terk edilmiş bir bağlantıyı kullanılmayan bağlantı önbelleğine ekler.
     *
     * @param connection önbelleğe eklenecek bağlantı
     */
    public void addToDisconnectionQueue(Connection connection)
    {
        // Stored under the connection's current url, which is where subscribeNow looks first for
        // that url.
        unusedConnectionCache.add(connection.getUrl(), connection);
    }

    public Connection getConnectionForNotification()
    {
        return connectionForNotification;
    }

    public Connection getConnectionForTimestamp()
    {
        return connectionForTimestamp;
    }

    public void handleMultiConnect()
    {
        // Queued so the close runs after earlier connection work.
        Runnable r = this::onMultiConnect;
        executor.execute(r);
    }

    /**
     * Messenger konusuyla gelen mesajı MessengerNotificationEvent olarak yayınlar.
     *
     * @param message gelen messenger mesajı
     */
    public void handleNotification(Messenger.MessengerMessage message)
    {
        // Notification geldi
        EventBus.getDefault().post(new MessengerNotificationEvent(message.getCode(), message.getSubject(), message.getContent()));
    }

    public void openConnectionForNotification()
    {
        // Runs later on the executor; several queued opens are harmless because an active
        // connection is not reconnected.
        Runnable r = this::openNotificationConnection;
        executor.execute(r);
    }

    public void openConnectionForTimestamp()
    {
        Runnable r = this::openTimestampConnection;
        executor.execute(r);
    }

    /**
     * Verilen anahtarla gelen topic verisini ayrıştıracak parser'ı tanımlar.
     *
     * @param parseKey parser icin akilda tutulacak anahtar
     * @param parser   yeni tanimlanan parser
     */
    public void putMessageParser(String parseKey, Parser<? extends MessageLite> parser)
    {
        // Replaces any parser under the same key; to be found, the key must have the form
        // findParser produces.
        parserMap.put(parseKey, parser);
    }

    public void reConnectAll()
    {
        // Only connections closed by a multi-connect are reconnected; see
        // reconnectAfterMultiConnect.
        executor.execute(this::reconnectAfterMultiConnect);
    }

    public void startListeningMessenger(Object listener)
    {
        // Uses the default EventBus, where handleNotification and onMultiConnect post their
        // events.
        EventBus.getDefault().register(listener);
    }

    public void stopListeningMessenger(Object listener)
    {
        EventBus.getDefault().unregister(listener);
    }

    /**
     * {@link SubscriptionRequest} nesnesiyle gelen abonelik cikarma talebini ele alir.
     *
     * @param request dinleyenin verdigi bilgiyi iceriyor
     */
    public void unsubscribe(SubscriptionRequest request)
    {
        // Queued, so it runs after any subscribe for the same request that was queued before it.
        Runnable r = () -> unsubscribeNow(request);

        executor.execute(r);
    }

    /**
     * İsteğin bağlı olduğu url'lerdeki bağlantılardan dinleyiciyi çıkarır ve
     * bu url'leri istekten siler.
     */
    private void unsubscribeNow(SubscriptionRequest request)
    {
        synchronized (connectionMapLock)
        {
            // A null request or a null url list does nothing.
            if (request != null && request.getConnectedUrls() != null)
            {
                Iterator<String> concIterator = request.getConnectedUrls().iterator();

                while (concIterator.hasNext())
                {
                    String url = concIterator.next();

                    // Urls without a map entry are still removed from the request.
                    Connection connection = connectionMap.get(url);

                    if (connection != null)
                    {
                        connection.removeListener(request.getListener());
                    }

                    // Removing through the iterator leaves the request's url list empty once the
                    // loop ends.
                    concIterator.remove();
                }
            }
        }
    }

    /**
     * MQTT mesaj tiplerini parser'larıyla ilişkilendirir: sembol, haber, türev, işlem,
     * derinlik, sıralama, analitik, olay, bildirim vb. kanallar için varsayılan çözümleyiciler.
     */
    private void putDefaultParsers()
    {
        // Keys match the segments findParser extracts from topics.
        putMessageParser("mx/symbol", Symbol.SymbolMessage.parser());

        putMessageParser("mx/news", News.NewsMessage.parser());

        putMessageParser("mx/derivative", Derivative.DerivativeMessage.parser());

        putMessageParser("mx/trade", Trade.TradeMessage.parser());

        putMessageParser("mx/depth", DepthTable.DepthTableMessage.parser());

        putMessageParser("mx/stats", Ranker.RankMessage.parser());

        putMessageParser("mx/analytics", ComputedValues.ComputedValuesMessage.parser());

        putMessageParser("mx/booklet", TopOfTheBook.TopOfTheBookMessage.parser());

        putMessageParser("mx/depthstats", DepthStats.DepthStatsMessage.parser());

        putMessageParser("mx/timestamp", Timestamp.TimeMessage.parser());

        putMessageParser("mx/event", Event.EventMessage.parser());

        putMessageParser("messenger", Messenger.MessengerMessage.parser());
    }

    /**
     * Routes timestamp messages to handleTimestamp; used as the listener of timeStampRequest.
     */
    private final MtxStreamListener mtxServerTimeListener = this::handleTimestamp;

    /**
     * Sunucu zaman damgası mesajını yakalayarak istemciye uygular.
     *
     * @param topic   gelen topic
     * @param retain  mesaj bayrağı
     * @param message zaman damgası mesajı
     */
    private void handleTimestamp(String topic, boolean retain, MessageLite message)
    {
        // Other message types, and any source other than "MX", are ignored.
        if (message instanceof Timestamp.TimeMessage)
        {
            Timestamp.TimeMessage gelen = (Timestamp.TimeMessage) message;
            if (gelen.getSource().equals("MX"))
            {
                // The received timestamp is divided by 1000 before being set as milliseconds on
                // the shared server time object.
                dumrulManager.getServerTime().setTimeInMillis(gelen.getTimestamp() / 1000L);
            }
        }
    }

    /**
     * MQTT url'leri ve topic listeleri üzerinde bir işlem yapabilmek için gerekli param.
     */
    private static class MqttParam
    {
        /**
         * The key under "mqtt" in the Topach settings.
         */
        private final String category;
        /**
         * A null array means the category has no sub-categories; a null entry means that parameter
         * is skipped.
         */
        private final String[] subCategory;

        /**
         * @param category    MQTT ağaç dalı
         * @param subCategory alt dallar
         */
        MqttParam(String category, String[] subCategory)
        {
            this.category = category;
            this.subCategory = subCategory;
        }

        String getCategory()
        {
            return category;
        }

        String[] getSubCategory()
        {
            return subCategory;
        }
    }
}
