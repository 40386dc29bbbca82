/*
 * Keeps one client session with a streaming quote server over HTTP, in either a long-lived
 * streaming mode or a polling mode. Request methods give each request an id and hand it to a
 * single-thread executor, which queues it in outQueue and flushes the queue later through
 * FlushTask or at once. A flush either connects, carrying the encoded queue in the connect URL, or
 * sends it as a separate request tagged with the session id. doConnect tries the primary host and
 * then each fallback host, backs off between rounds and starts the main thread, whose run loop
 * reads one type byte at a time and passes the reader to the dispatcher; read failures lead to
 * poll() or to a full reconnect that replays sent requests. The fields connecting and connected
 * are guarded by connectLock, connection attempts by pollLock, the handover of a reader by
 * readLock, flushing by flushLock and poll waits by sleepLock.
 */
package app.net2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.veldefen.swsapi.QuoteUpdatePolicy;
import com.veldefen.swsapi.SwsStreamException;

import app.net2.codec.TextCodec;
import app.net2.request.CancelRequest;
import app.net2.request.ChartHistoryRequest;
import app.net2.request.HeartbeatRequest;
import app.net2.request.HistoryRequest;
import app.net2.request.MonitorChartRequest;
import app.net2.request.MonitorPriceRequest;
import app.net2.request.PriceAtTimeRequest;
import app.net2.request.SnapshotPriceRequest;
import app.net2.request.base.PendingRequest;
import app.net2.event.ChartEvent;
import app.net2.event.ErrorMessage;
import app.net2.event.FeedMessage;
import app.net2.event.HistoryEvent;
import app.net2.event.PriceEvent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

public class StreamClient
    implements Runnable
{
  /**
   * Opens the connection on its own thread so that openStream can stop waiting after a time limit.
   * The reader is published under readLock only if openStream has not yet given up, and any
   * failure is kept so openStream can rethrow it.
   */
  public class ConnectorThread extends Thread
  {

    /**
     * Read by openStream after its wait runs out; stays null unless the open attempt threw.
     */
    public Exception getError()
    {
      return error;
    }

    /**
     * Set by openStream once it stops waiting, so a connection that opens late never replaces the
     * reader.
     */
    public void setCancelled(boolean flag)
    {
      cancelled = flag;
    }

    @Override
    public void run()
    {
      try
      {
        // open() runs before the lock is taken, so openStream can sit in readLock.wait() while
        // this thread blocks on the network; the connection field is read only when this thread
        // runs.
        StreamReader streamreader = new StreamReader(connection.open());
        synchronized (readLock)
        {
          // This check and openStream's reader check both run under readLock, so a reader is
          // either handed over before the timeout or dropped.
          if(!cancelled)
          {
            error = null;
            reader = streamreader;
            readLock.notify();
          }
        }
      }
      catch(Exception exception)
      {
        error = exception;
        System.err.println("Connector failed-> " + exception.getMessage());
      }
    }

    public Exception error;
    public volatile boolean cancelled;

    public ConnectorThread()
    {
      cancelled = false;
    }
  }

  /**
   * Runs every 30 seconds while a fallback host is in use and probes the primary host with an
   * xinfo request. If the primary answers with at least one key:value line, the retry state is
   * reset, the client switches back to the primary and this timer is cancelled.
   */
  public class FailoverTask extends TimerTask
  {

    @Override
    public void run()
    {
      // hostIndex -1 means the primary host is already in use, so there is nothing to probe.
      if(hostIndex < 0 || isClosed(StreamClient.this))
        return;
      // Holding pollLock keeps the host from being switched in the middle of a doConnect or poll
      // attempt, since both run their attempts under the same lock.
      synchronized(pollLock)
      {
        Properties properties;
        URL url;
        properties = new Properties();
        url = null;
        BufferedReader bufferedreader = null;
        try
        {
        // Builds <primary>?xinfo&group=<group>, followed by &appid=<appid> when an app id is set;
        // the app id is lowercased again, although configure already lowercased it.
        url = new URL((new StringBuilder(String.valueOf(getPrimaryHost(StreamClient.this)))).append("?xinfo&group=").append(URLEncoder.encode(getGroup())).append(getAppId(StreamClient.this) == null ? "" : (new StringBuilder("&appid=")).append(URLEncoder.encode(getAppId(StreamClient.this).toLowerCase())).toString()).toString());
        Log2.log((new StringBuilder("FAILOVER TASK ")).append(url).toString());
        HttpURLConnection httpurlconnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        httpurlconnection.setUseCaches(false);
        httpurlconnection.setUseCaches(false);
        // The 4 second connect and read limits keep one probe well inside the 30 second period.
        httpurlconnection.setConnectTimeout(4000);
        httpurlconnection.setReadTimeout(4000);
        InputStream inputstream = httpurlconnection.getInputStream();
        bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
        // Each line is split at its first colon, so "a:b:c" gives key "a" and value "b:c"; lines
        // without a colon are skipped.
        for(String s = bufferedreader.readLine(); s != null; s = bufferedreader.readLine())
        {
          int i = s.indexOf(':');
          if(i <= -1)
            continue;
          String key = s.substring(0, i);
          String value = s.substring(i + 1);
          properties.put(key, value);
          
        }

        bufferedreader.close();
        // An empty answer is not taken as recovery, and the client stays on its fallback host.
        if(properties.size() <= 0)
          return;
        // the primary host answers again: go back to it
        retryCount = 0;
        backoffSeconds = 1;
        // resetToPrimary sets hostIndex to -1, so the next doConnect or poll uses primaryHost; it
        // also restores the default protocol settings and closes the current reader.
        resetToPrimary();
        Log2.log((new StringBuilder("SUCCESS ")).append(getCurrentHost(StreamClient.this)).toString());
        // Cancels the timer from inside its own task; Timer.cancel lets this run finish and stops
        // any later runs.
        onFailoverRecovered(StreamClient.this);
        }
        catch(Exception exception)
        {
          // Failures are only logged, and the timer keeps probing every 30 seconds.
          System.err.println((new StringBuilder("(FAILOVER) Cannot access ")).append(url).append(" [").append(exception.getMessage()).append("]").toString());
          exception.printStackTrace();
        }
        finally
        {
          if(bufferedreader != null)
            try
            {
              bufferedreader.close();
            }
            catch(IOException _ex) { }
        }
      }
    }

    public FailoverTask()
    {
    }

  }

  /**
   * Scheduled by ensureSending one flush delay after a request is queued, so that requests
   * arriving close together go out as one batch.
   */
  public class FlushTask extends TimerTask
  {

    @Override
    public void run()
    {
      if (!isClosed(StreamClient.this) && !isStopped(StreamClient.this) && isFlushScheduled(StreamClient.this))
        synchronized(flushLock)
        {
          // Checks the flag again under flushLock, because ensureSending may already have flushed.
          // Clearing the flag before flushing lets a request that arrives during the flush
          // schedule a new task.
          if (isFlushScheduled(StreamClient.this)) {
            flushScheduled = false;
            flushQueue();
          }
        }
    }

    public FlushTask()
    {

    }
  }


    /**
     * Value of protocolVersion for one long-lived stream connection.
     */
    static final int SWS_PROTOCOL_STREAMING = 1;

    /**
     * Value of protocolVersion for a new xpoll connection on each read cycle.
     */
    static final int SWS_PROTOCOL_POLLING = 2;

    /**
     * Sent as the v= parameter of every connect URL built by buildUrl.
     */
    private static final int SWS_PROTOCOL_VERSION = 6;

    /**
     * The character '|'; splitKey splits a key at its last occurrence into name and group.
     */
    private static final char SERVER_ARG_SEPARATOR = 124;

    public static boolean debugEnabled;

    /**
     * Static, so request ids come from one sequence shared by every instance; nextRequestId is the
     * only place here that raises it.
     */
    public static volatile int requestCounter;

    /**
     * Set only by shutdown and cleared by doConnect; the run, poll and sendRequest loops end when
     * it is set.
     */
    public volatile boolean stopped;

    /**
     * Set only by shutdown and never cleared, so a closed client cannot reconnect.
     */
    public volatile boolean closed;

    /**
     * Together with connected, read and written under connectLock; doConnect callers that want to
     * wait block on that lock until connecting is false.
     */
    public volatile boolean connecting;

    public String group;

    public String defaultGroup;

    public String user;

    public String password;

    public String appId;

    public String appUrl;

    public String primaryHost;

    public String currentHost;

    /**
     * Fallback hosts; configure makes a null list an empty array, so hosts.length is always safe
     * after configure.
     */
    public String[] hosts;

    /**
     * -1 selects primaryHost and 0 to hosts.length-1 select a fallback host; it moves past the end
     * when every host has failed, and resetToPrimary then sets it back to -1.
     */
    public int hostIndex;

    /**
     * Sleep before a new round after every host failed: 1, 3, 5 and so on up to 29, then held at
     * 30.
     */
    public int backoffSeconds;

    public Timer failoverTimer;

    public volatile boolean connected;

    public int timeoutMs;

    public int flushBatchSize;

    /**
     * Changes from streaming to polling when openStream gives up on a stream; restoreDefaults sets
     * it back to defaultProtocol.
     */
    public volatile int protocolVersion;

    /**
     * Set by openStream after a good handshake, after which openStream opens the connection
     * directly and skips the timed connector and the wait for the first byte.
     */
    public boolean forceStreaming;

    public volatile StreamConnection connection;

    public volatile StreamReader reader;

    public QuoteUpdatePolicy updatePolicy;

    public EventSink eventSink;

    /**
     * The first type byte without a handler becomes the heartbeat type; a different unmatched byte
     * later makes run throw.
     */
    public byte heartbeatType;

    /**
     * Request id (Integer) to event object, shared with the dispatcher.
     */
    public Hashtable eventHandlers;

    /**
     * Request id (Integer) to RecordBatch, also shared with the dispatcher.
     */
    public Hashtable subscriptions;

    public boolean daemonThread;

    public Thread mainThread;

    public OutQueue outQueue;

    /**
     * Requests already written into a URL by encodePending, keyed by id and not holding cancels;
     * reMonitorAll puts them back into the queue, and removeRequest cancels them.
     */
    public Hashtable sentRequests;

    public volatile String sessionId;

    public MessageDispatcher dispatcher;

    public long pollTimeoutMs;

    public int reconnectAttempts;

    public int pollFailures;

    /**
     * Handshake result read by openStream; 0 is the only value that lets the connection proceed.
     */
    public byte loginStatus;

    /**
     * Held between 0 and 20; each unit adds one second to the connector wait in doConnect.
     */
    public int retryCount;

    /**
     * Cleared by stop(); while it is false ensureSending still queues requests but schedules no
     * flush.
     */
    public volatile boolean running;

    /**
     * Greater than 0 means a delayed flush, 0 means flush at once, and a negative value means
     * ensureSending never starts a flush.
     */
    public long flushDelayMs;

    public volatile boolean flushScheduled;

    public Timer flushTimer;

    public Object flushLock;

    /**
     * Kept together with lastRequestTime so wakePollingThread can tell whether a request went out
     * after the last poll began.
     */
    public volatile long lastPollTime;

    public volatile long lastRequestTime;

    public Object connectLock;

    public Object readLock;

    public Object sleepLock;

    public Object pollLock;

    public int connectTimeoutMs;

    public int readTimeoutMs;

    /**
     * Base wait for the connector thread and the longest wait for the first byte after opening a
     * stream.
     */
    public long sessionWaitMs;

    public volatile boolean pollNotify;

    public ExecutorService sendExecutor;

    /**
     * Values that restoreDefaults goes back to; setProtocol and setForceStreaming change them only
     * while group is null.
     */
    public volatile int defaultProtocol;

    public boolean defaultForceStreaming;

    public StreamClient(EventSink eventsink) {
        // The defaults 10000 and 200 are only stored here and returned by their getters.
        this(eventsink, 10000, 200);
    }

    public StreamClient(EventSink eventsink, int timeoutMs,int flushBatchSize) {
        this.updatePolicy = QuoteUpdatePolicy.ALL;
        this.mainThread = null;
        this.readLock = new Object();
        this.hostIndex = -1;
        this.pollLock = new Object();
        this.retryCount = 0;
        this.backoffSeconds = 1;
        this.connectLock = new Object();
        this.running = true;
        this.flushDelayMs = 200L;
        this.flushScheduled = false;
        this.sleepLock = new Object();
        this.lastPollTime = 0L;
        this.lastRequestTime = 0L;
        this.connectTimeoutMs = 3000;
        this.readTimeoutMs = 15000;
        this.sessionWaitMs = 2000L;
        // One worker thread, so queueing and flushing happen in the order they were submitted.
        this.sendExecutor = Executors.newSingleThreadExecutor(new
                ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "SwsAPI Flush Executor Thread");
            }
        });

        flushTimer = new Timer("ScheduleFlushTimer");
        flushLock = new Object();

        this.timeoutMs = timeoutMs;
        this.flushBatchSize = flushBatchSize;


        protocolVersion = SWS_PROTOCOL_STREAMING;

        eventSink = eventsink;
        connected = false;
        closed = false;
        stopped = false;
        connecting = false;
        sessionId = null;
        // The dispatcher gets the same tables, so replies it handles update the maps that the
        // request methods fill.
        outQueue = new OutQueue(300);
        sentRequests = new Hashtable();
        defaultGroup = null;
        eventHandlers = new Hashtable();
        subscriptions = new Hashtable();
        dispatcher = new MessageDispatcher(this, eventSink, eventHandlers, subscriptions, sentRequests);
        pollTimeoutMs = 5000L;
        reconnectAttempts = 0;
        pollFailures = 0;
        forceStreaming = false;
        defaultProtocol = protocolVersion;
        defaultForceStreaming = forceStreaming;
        String runId = "RunID=" + (int)(Math.random() * 10000D) + " ";
    }

    /**
     * The instance lock only covers handing the task to the executor; the work itself runs on the
     * executor thread. Because a flush may call doConnect, which can sleep through backoff, later
     * submissions wait behind it. After shutdown the executor rejects the task, and the request is
     * only logged.
     */
    public final synchronized void ensureSending(final PendingRequest request) {
        try {
            sendExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (isClosed(StreamClient.this)) {
                        return;
                    }

                    // Flushes before adding when needsFlush reports true, using the same check
                    // under flushLock as FlushTask so that only one of them clears the flag and
                    // flushes.
                    if (outQueue.needsFlush()) {
                        synchronized (flushLock) {
                            if (outQueue.needsFlush()) {
                                flushScheduled = false;
                                flush(StreamClient.this);
                            }
                        }
                    }

                    outQueue.add(request); //enqueue the current request

                    if (isRunning(StreamClient.this)) {
                        // Only one FlushTask is pending at a time; requests added before it runs
                        // are sent in the same batch.
                        if (flushDelayMs > 0) { //schedule a delayed flush unless one is pending
                            if (!isFlushScheduled(StreamClient.this)) {
                                flushScheduled = true;
                                flushTimer.schedule(new FlushTask(), flushDelayMs);
                            }
                        } else if (flushDelayMs == 0) { //no delay: flush right away
                            flush(StreamClient.this);
                        }
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            log("In ensureSendingRequest RejectedExecutionException: "+e.getMessage());
        }
    }

    public void setUpdatePolicy(QuoteUpdatePolicy quoteupdatepolicy)
    {
      updatePolicy = quoteupdatepolicy;
    }

    /**
     * A null user or password becomes ".", and a null host list becomes empty. The app id is
     * lowercased with Locale.ROOT so the result does not depend on the default locale. hostIndex
     * is left unchanged.
     */
    public void configure(String groupName, String userName, String pass, String host, String hostList[], String applicationId)
    {
        group = groupName;
        user = userName != null ? userName : ".";
        password = pass != null ? pass : ".";
        primaryHost = host;
        currentHost = host;
        hosts = hostList != null ? hostList : new String[0];
        appId = applicationId != null ? applicationId.toLowerCase(Locale.ROOT) : null;
        appUrl = null;
    }

    public void setForceStreaming(boolean flag)
    {
        forceStreaming = flag;
        // Before configure sets a group, the value also becomes the default that restoreDefaults
        // returns to.
        if(group == null)
            defaultForceStreaming = flag;
        return;
    }

    /**
     * Each id goes through removeRequest, which can call back here for the key ids of a
     * subscription batch.
     */
    public void removeRequests(int ai[])
    {
      for(int i = 0; i < ai.length; i++)
        removeRequest(ai[i]);

      return;
    }

    /**
     * A first connect that does not wait: if another attempt is running it returns the current
     * connected state at once.
     */
    public boolean connect2()
    {
      return doConnect(false, false);
    }

    /**
     * Sleeps without holding a lock and returns true only if the thread was interrupted.
     */
    public final boolean pause(long l)
    {
      return waitOrSleep(l, false);
    }


    /**
     * flag marks a reconnect, which changes the posted messages and starts no new main thread.
     * flag1 makes the caller wait on connectLock for a running attempt and then return true if
     * that attempt connected. Without flag1 a running attempt makes it return connected at once.
     */
    public final boolean doConnect(boolean flag, boolean flag1)
    {
     if(closed)
      return false;
      synchronized(connectLock){
        if(flag1)
        {
          do
          {
            if(closed)
              return false;
            if(!connecting)
              break;
            log("call connect(): somebody else is already trying to connect... we go to wait");
            try
            {
              connectLock.wait();
            }
            catch(InterruptedException _ex) { }
            log("we have been notified that something was changed with the connection");
          } while(true);
          if(connected)
          {
            log("call connect(): already connected");
            return true;
          }
          log("call connect(): start connecting...");
          connecting = true;
        }else if(connecting)
        {
          log("call connect(): we are already trying to connect...");
          return connected;
        }else if(connected)
        {
          log("call connect(): already connected");
          return true;
        }
        else
        {
          log("call connect(): start connecting...");
          connecting = true;
        }
      }
      if(closed)
            return false;
        byte byte0;
        // Clearing stopped and sessionId lets the retry loop run, and keeps sendRequest idle until
        // openStream sets a new session id.
        stopped = false;
        sessionId = null;
        // run shuts the client down on a read failure while this flag is set, so it is cleared for
        // the new session.
        dispatcher.terminated = false;
        if(flag)
            eventSink.post(new FeedMessage((byte)1, "Reconnecting to StreamingServer..."));
        else
            eventSink.post(new FeedMessage((byte)4, "Connecting to StreamingServer..."));
        // The queue is encoded once and carried as xcmd in every attempt's URL; encodePending also
        // moves those requests into sentRequests. It returns null for an empty queue, and buildUrl
        // then leaves xcmd out.
        String s = encodePending();
        // pollLock is held for all attempts, so FailoverTask and poll cannot switch hosts during
        // them.
        synchronized(pollLock)
        {
            byte0 = 0;
            while(byte0== 0 && !stopped && !closed)
            {
                int j = 0;
                boolean flag2;
                do
                {
                    if(closed)
                    {
                        return false;
                    }
                    currentHost = hostIndex != -1 ? hosts[hostIndex] : primaryHost;
                    URL url;
                    try
                    {
                        url = buildUrl(s);
                    }
                    catch(MalformedURLException malformedurlexception)
                    {
                        eventSink.postError(new ErrorMessage((byte)1, malformedurlexception.getMessage()));
                        synchronized(connectLock)
                        {
                            connecting = false;
                            connected = false;
                            connectLock.notifyAll();
                        }
                        return connected;
                    }
                    if(closed)
                    {
                        return false;
                    }
                    connection = null;
                    connection = new StreamConnection(url, protocolVersion == SWS_PROTOCOL_STREAMING, connectTimeoutMs, readTimeoutMs);
                    try
                    {
                        // Wait example: retryCount 0 and j 0 give 2000 ms; retryCount 3 and j 2
                        // give 7000 ms.
                        reader = openStream((long)(retryCount + j) * 1000L + sessionWaitMs);
                        byte0 = 1;
                        flag2 = false;
                    }
                    catch(IOException ioexception)
                    {
                        System.err.println((new StringBuilder("Connect (protocol ")).append(protocolVersion).append(", forcing ").append(forceStreaming).append("): Received ").append(ioexception).append(": ").append(ioexception.getMessage()).toString());
                        if(protocolVersion == SWS_PROTOCOL_STREAMING && (ioexception instanceof SocketTimeoutException || ioexception instanceof SocketException  || ioexception instanceof UnknownHostException))
                            eventSink.post(new FeedMessage((byte)100, ioexception.getMessage()));
                        flag2 = true;
                        System.err.println((new StringBuilder("In connect() -> [")).append(currentHost).append("] ").append(ioexception).append(", attemps: ").append(j).toString());
                    }
                    catch(SecurityException securityexception)
                    {
                        if(protocolVersion == SWS_PROTOCOL_STREAMING)
                            eventSink.post(new FeedMessage((byte)100, securityexception.getMessage()));
                        flag2 = true;
                    }
                    // Each host gets three tries (j 0, 1, 2) before hostIndex moves on.
                    // restoreDefaults stops a switch to polling on one host from carrying over to
                    // the next. With one fallback host, the primary and then hostIndex 0 are each
                    // tried three times, and hostIndex 1 ends the loop.
                    if(flag2)
                        if(j < 2)
                        {
                            j++;
                        } else
                        {
                            restoreDefaults();
                            hostIndex++;
                            j = 0;
                        }
                    if(!flag2)
                        break;
                } while(hosts != null && hostIndex < hosts.length);
                // Every host failed: hostIndex goes back to -1 and the thread sleeps 1 s in the
                // first round, then 3 s, 5 s and so on, never more than 30 s, before the outer
                // loop tries again.
                if(flag2)
                {
                    // all hosts failed: back off and start again from the primary host
                    retryCount++;
                    if(retryCount > 20)
                        retryCount = 20;
                    resetToPrimary();
                    try
                    {
                        Thread.sleep(backoffSeconds * 1000);
                    }
                    catch(InterruptedException _ex) { }
                    backoffSeconds += 2;
                    if(backoffSeconds > 30)
                        backoffSeconds = 30;
                }
            }
        }
        backoffSeconds = 1;
        if(!closed) {
            Log2.log("CONNECTED to " + currentHost);
            // Has an effect only when a fallback host is in use, so the primary can be probed.
            startFailoverTimer();
            // Only the first connect starts the main thread; a reconnect is called from that
            // thread through reMonitorAll and keeps it running.
            if(!flag) {
                if(mainThread == null || !mainThread.isAlive()) {
                    mainThread = new Thread(this, "SwsAPI main");
                    if(daemonThread)
                        mainThread.setDaemon(daemonThread);
                    mainThread.start();
                }
                eventSink.post(new FeedMessage((byte)3, "Connected successfully."));
            } else {
                eventSink.post(new FeedMessage((byte)2, "Reconnected successfully."));
            }
            // Publishes the result and wakes every doConnect caller waiting on connectLock.
            synchronized(connectLock) {
                connected = true;
                connecting = false;
                connectLock.notifyAll();
            }
        } else {
            synchronized(connectLock) {
                connected = false;
                connecting = false;
                connectLock.notifyAll();
            }
        }
        return connected;
    }

    /**
     * "A|B|grp" gives ["A|B", "grp"]; "ABC" with no separator gives ["ABC", defaultGroup], or
     * ["ABC", ""] when defaultGroup is null.
     */
    public final String[] splitKey(String s)
    {
      String as[] = new String[2];
      int i = s.lastIndexOf(SERVER_ARG_SEPARATOR);
      if(i < 0)
      {
        as[0] = s;
        as[1] = defaultGroup != null ? defaultGroup : "";
      } else
      {
        as[0] = s.substring(0, i);
        as[1] = s.substring(i + 1);
      }
      return as;
    }

    public int getFlushBatchSize() {
        return flushBatchSize;
    }

    /**
     * The id is drawn and returned even when the client is closed; in that case the request is
     * never queued.
     */
    public int monitorPrice2(String key)
    {
      String arr[] = splitKey(key);
      int reqid = nextRequestId();
      MonitorPriceRequest request = new MonitorPriceRequest(arr[0], arr[1], reqid);
      if(!closed) {
          ensureSending(request);
      }
      log((new StringBuilder("monitorPrice(reqID=")).append(reqid).append(",").append(key).append("\");").toString());
      return reqid;
    }

    public String getHost()
    {
      return currentHost;
    }

    public final void cancelFailoverTimer()
    {
      if(failoverTimer != null)
      {
        failoverTimer.cancel();
        failoverTimer = null;
      }
    }

    /**
     * Any other value falls back to streaming and clears forceStreaming, so setProtocol(3) leaves
     * streaming mode without forced streaming.
     */
    public void setProtocol(int i)
    {
      if(i == SWS_PROTOCOL_POLLING || i == SWS_PROTOCOL_STREAMING)
      {
        protocolVersion = i;
      } else
      {
        protocolVersion = SWS_PROTOCOL_STREAMING;
        forceStreaming = false;
        if(group == null)
          defaultForceStreaming = false;
      }
      if(group == null)
        defaultProtocol = protocolVersion;
    }

    public void setPollNotify(boolean flag)
    {
      pollNotify = flag;
    }

    public boolean isConnected()
    {
        return connected;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getProtocol()
    {
        return protocolVersion;
    }

    /**
     * Drains the whole queue, drops the first PendingRequest with id i and puts the rest back in
     * their order. It returns -1 if nothing matched. If the client closes during the drain, the
     * items taken are not put back.
     */
    public int removeFromQueue(int i)
    {
    int deletedReqId = -1;
    Vector tempqueue = new Vector();
    synchronized(outQueue)
    {
      do
      {
        if(outQueue.isEmpty() || closed)
          break;
        Object obj = outQueue.take();
        if(deletedReqId != -1)
          tempqueue.addElement(obj);
        else
        if(obj instanceof PendingRequest)
        {
          PendingRequest queuereq = (PendingRequest)obj;
          if(queuereq.getId() == i)
            deletedReqId = i;
          else
            tempqueue.addElement(obj);
        } else
        {
          tempqueue.addElement(obj);
        }
      } while(true);
      if(deletedReqId != -1)
        log((new StringBuilder("We deleted from m_outQueue: ")).append(deletedReqId).toString());
      if(!closed)
      {
        for(int j = 0; j < tempqueue.size(); j++)
          outQueue.add(tempqueue.elementAt(j));

      }
    }
    return deletedReqId;
  }

    /**
     * Like monitorPrice2, but without logging.
     */
    public int snapshotPrice(String key)
    {
        String arr[] = splitKey(key);
        int reqid = nextRequestId();
        SnapshotPriceRequest request = new SnapshotPriceRequest(arr[0], arr[1], reqid);
        if(!closed) {
            ensureSending(request);
        }
        return reqid;
    }

    public String getSessionId()
    {
      return sessionId;
    }

    public int monitorPriceAt(String key, int i)
    {
        String arr[] = splitKey(key);
        int reqid = nextRequestId();
        PriceAtTimeRequest request = new PriceAtTimeRequest(arr[0], arr[1], i, reqid);
        if(!closed) {
            ensureSending(request);
        }
        return reqid;
    }

    /**
     * The point count is capped at 32767, the largest short, so 50000 becomes 32767.
     */
    public int monitorChart2(String s, int i, int j)
    {
        if(j > 32767)
        {
            j = 32767;
        }
        String as[] = splitKey(s);
        int k = nextRequestId();
        MonitorChartRequest monitorchartrequest = new MonitorChartRequest(as[0], as[1], i, j, k);
        if(!closed) {
            ensureSending(monitorchartrequest);
        }
        log((new StringBuilder("monitorChart(reqID=")).append(k).append(", ").append(s).append(", ts ").append(i).append(", points: ").append(j).append(");").toString());
        return k;
    }

    /**
     * Only stops ensureSending from starting flushes; the main thread keeps running until
     * shutdown.
     */
    public void stop()
    {
        running = false;
        return;
    }


    @Override
    public void finalize()
    {
        // Lets the garbage collector run shutdown on an unreachable client, closing its sockets
        // and threads.
        shutdown();
        return;
    }

    public int snapshotChartHistory2(String s, int i, int j, int k, int l)
    {
        String as[] = splitKey(s);
        int reqid = nextRequestId();
        // The last argument is l - 1, so l = 100 passes 99; the log line prints that same second
        // as a Date.
        ChartHistoryRequest charthistoryrequest = new ChartHistoryRequest(as[0], as[1], i, j, reqid, k, l - 1);
        if(!closed) {
            ensureSending(charthistoryrequest);
        }
        log((new StringBuilder("snapshotChartHistory(reqID=")).append(reqid).append(",").append(s).append(", ts ").append(i).append(", points: ").append(j).append(", startDate ").append(k).append(", endDate ").append(new Date((long)l * 1000L - 1000L)).append(");").toString());
        return reqid;
    }

    /**
     * The two times are in milliseconds and are cut to whole seconds, so 1500 becomes 1. i is
     * narrowed to short, so values outside -32768 to 32767 wrap.
     */
    public int requestHistory(String s, String s1, int i, long l, long l1, byte byte0)
    {
        String as[] = splitKey(s);
        int j = (int)(l / 1000L);
        int k = (int)(l1 / 1000L);
        int reqid = nextRequestId();
        HistoryRequest historyrequest = new HistoryRequest(as[0], as[1], s1, (short)i, j, k, byte0, reqid);
        if(!closed) {
            ensureSending(historyrequest);
        }
        return reqid;
    }

    /**
     * The lock on the class makes ids unique across instances as well as threads; the first id is
     * 1.
     */
    public synchronized int nextRequestId()
    {
        synchronized(StreamClient.class)
        {
            requestCounter += 1;
            return requestCounter;
        }
    }

    /**
     * In streaming mode without forceStreaming, a connector thread opens the stream, and this
     * method waits up to waitms for it. If nothing arrives in time it switches to polling, closes
     * the socket and rethrows the connector's IOException or throws SwsStreamException. Otherwise
     * the connection opens on this thread. The handshake that follows reads an int, a login status
     * and the session id.
     */
    public final StreamReader openStream(long waitms)
            throws IOException, SecurityException {
        reader = null;
        if (protocolVersion == SWS_PROTOCOL_STREAMING && !forceStreaming) {
            // open the stream on a separate thread; fall back to polling if it takes too long
            ConnectorThread connectorthread = new ConnectorThread();
            connectorthread.start();
            // Kept before the wait so the socket closed on timeout belongs to the connection the
            // connector was using.
            StreamConnection streamconnection = connection;
            pause(2L);
            synchronized (readLock) {
                if (reader == null) {
                    try {
                        readLock.wait(waitms);
                    } catch (InterruptedException interruptedexception) {
                        interruptedexception.printStackTrace();
                    } finally {
                        if (reader == null) {
                            System.err.println(" The connector is late! switch to polling!");
                            protocolVersion = 2;
                            connectorthread.setCancelled(true);
                            streamconnection.closeSocket();
                            Exception exception = connectorthread.getError();
                            if (exception instanceof IOException)
                                throw (IOException) exception;
                            else
                                throw new SwsStreamException("Switched to polling!");
                        }
                    }
                }
            }
        } else {
            reader = new StreamReader(connection.open());
        }
        // Waits in 2 ms steps for the first byte; with no byte after sessionWaitMs it switches to
        // polling.
        long doublewaitms = System.currentTimeMillis();
        for (; !forceStreaming && protocolVersion == SWS_PROTOCOL_STREAMING && reader.available() < 1;) {
            long waited = System.currentTimeMillis() - doublewaitms;
            if (waited >= sessionWaitMs) {
                protocolVersion = SWS_PROTOCOL_POLLING;
                connection.closeSocket();
                throw new SwsStreamException("Switched to polling! MAX_SESSIONID_ARRIVAL exceeded");
            }
            pause(2L);
        }

        try {
            // An int of -1 is refused as an unsupported protocol; any other error during the
            // handshake also switches to polling.
            if (reader.readInt() == -1) {
                throw new SwsStreamException("Protocol unsupported!");
            }
            loginStatus = reader.readByte();
            sessionId = reader.readString();
        } catch (SwsStreamException swsstreamexception) {
            connection.closeSocket();
            eventSink.postError(new ErrorMessage((byte) -1, swsstreamexception.getMessage()));
            throw swsstreamexception;
        } catch (Exception exception) {
            protocolVersion = SWS_PROTOCOL_POLLING;
            connection.closeSocket();
            throw new SwsStreamException("Switched to polling because we could not do the handshaking!");
        }

        if (loginStatus != 0) {
            connection.closeSocket();
            String s;

            // Statuses 1 to 3 have their own messages, and every other nonzero status gets a
            // general one; each case closes the socket, posts the error and throws.
            switch (loginStatus) {
                case 1: // '\001'
                    s = "Login error!";
                    break;

                case 2: // '\002'
                    s = "Login error - invalid usergroup!";
                    break;

                case 3: // '\003'
                    s = "Login error - service not allowed!";
                    break;

                default:
                    s = "Login status error!";
                    break;

            }
            eventSink.postError(new ErrorMessage((byte) 1, s));
            throw new SwsStreamException(s);
        }
        forceStreaming = true;
        System.out.println(" we obtained session id, protocol " + protocolVersion + ", forced streaming " + forceStreaming);
        return reader;
    }

    public String getGroup()
    {
        return group;
    }

    /**
     * Throws ClassCastException if the handler stored under that id is of another event type.
     */
    public PriceEvent getPriceEvent(int i)
    {
        return (PriceEvent)eventHandlers.get(new Integer(i));
    }

    /**
     * Flags come first so every loop stops and waiting doConnect calls return false. shutdownNow
     * interrupts a task that is still running. Closing the reader and socket unblocks the main
     * thread's read, and both timers are cancelled.
     */
    public void shutdown()
    {
        closed = true;
        stopped = true;
        connected = false;
        synchronized(connectLock)
        {
            connectLock.notifyAll();
        }
        outQueue.clear();
        sentRequests.clear();
        sessionId = null;
        mainThread = null;
        try {
            sendExecutor.shutdown();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            sendExecutor.shutdownNow();
        }
        try
        {
            if(reader != null)
                reader.close();
        }
        catch(IOException _ex) { }
        if(connection != null)
            connection.closeSocket();
        cancelFailoverTimer();
        flushTimer.cancel();
    }

    public ChartEvent getChartEvent(int i)
    {
        return (ChartEvent)eventHandlers.get(new Integer(i));
    }

    public HistoryEvent getHistoryEvent(int i)
    {
        return (HistoryEvent)eventHandlers.get(new Integer(i));
    }

    /**
     * One poll cycle. It waits first, then under pollLock closes the previous response and opens
     * <host>?xpoll&sessid=<id> as the new reader for run. IOExceptions are retried across hosts as
     * in doConnect. FileNotFoundException gives up on polling and calls handleDisconnect.
     */
    public final void poll()
    {
        boolean flag1;
        do
        {
        // reconnectAttempts is reset only when run starts, so the first three polls wait 300 ms
        // and all later ones wait on sleepLock up to pollTimeoutMs (5000 by default), which
        // wakePollingThread can end early.
        if(reconnectAttempts < 3) {
            pause(300);
        } else {
            waitOrSleep(pollTimeoutMs, true);
        }
        synchronized(pollLock)
        {
            try
            {
                if(reader != null)
                    reader.close();
            }
            catch(IOException _ex) { }
            if(connection != null)
                connection.closeSocket();
            if(stopped||closed) {
                return;
            }
            int j = 0;
            flag1 = false;
            reconnectAttempts += 1;
            do
            {
                currentHost = hostIndex != -1 ? hosts[hostIndex] : primaryHost;
                Object obj = null;
                try
                {
                    Log2.log((new StringBuilder("POLL [")).append(j).append("] ").append(currentHost).append("?xpoll").toString());
                    obj = new URL((new StringBuilder(String.valueOf(currentHost))).append("?xpoll&sessid=").append(sessionId).toString());
                    flag1 = false;
                    lastPollTime = System.currentTimeMillis();
                    connection = new StreamConnection(((URL) (obj)), false, connectTimeoutMs, readTimeoutMs);
                    reader = new StreamReader(connection.open());
                    Log2.log((new StringBuilder(" we polled ")).append(currentHost).toString());
                    // After failed polls, a success restarts failover probing and reports the
                    // reconnection; pollFailures then goes back to 0.
                    if(pollFailures > 0)
                    {
                        startFailoverTimer();
                        Log2.log(" polled Reconnected successfully.");
                        eventSink.post(new FeedMessage((byte)2, "Reconnected successfully."));
                    }
                    pollFailures = 0;
                    return;
                }
                catch(FileNotFoundException filenotfoundexception)
                {
                    flag1 = false;
                    System.err.println((new StringBuilder("FileNotFoundException: ")).append(filenotfoundexception.getMessage()).toString());
                    handleDisconnect();
                }
                catch(IOException ioexception)
                {
                    flag1 = true;
                    System.err.println((new StringBuilder("POLL ")).append(currentHost).append(" [").append(ioexception.getClass().getName()).append(": ").append(ioexception.getMessage()).append("]").toString());
                }
                if(flag1)
                {
                    if(j < 2)
                    {
                        j++;
                    } else
                    {
                        restoreDefaults();
                        hostIndex++;
                        j = 0;
                    }
                    pollFailures++;
                }
                eventSink.post(new FeedMessage((byte)101, "Polling failed"));
                // The reconnecting message goes out when the failure count equals exactly 3.
                if(pollFailures == 3)
                    eventSink.post(new FeedMessage((byte)1, "Reconnecting to StreamingServer..."));
                if(!flag1)
                    break;
                if(hosts == null || hostIndex >= hosts.length)
                    break;
            } while(true);
            // Every host failed: the client goes back to the primary and the outer loop waits once
            // more before trying again, without the sleeps of doConnect.
            if(flag1)
            {
                Log2.log("All hosts failed, restart request from primary host");
                retryCount++;
                if(retryCount > 20)
                    retryCount = 20;
                resetToPrimary();
            }
        }
        } while(flag1);
        return;
    }

    /**
     * Only one timer at a time, and only while a fallback host is in use. The daemon timer first
     * runs after 30 s and then every 30 s.
     */
    public final synchronized void startFailoverTimer()
    {
        if(failoverTimer != null || hostIndex < 0 || closed)
            return;
        failoverTimer = new Timer("Failover Recovery Timer", true);
        FailoverTask failovertask = new FailoverTask();
        failoverTimer.schedule(failovertask, 30000L, 30000L);
        return;
    }

    /**
     * Drains outQueue in order; each request writes itself to one byte stream. A request that
     * fails to write is skipped. Returns null if the queue was empty at the start.
     */
    public final String encodePending()
    {
        byte abyte0[];
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        synchronized(outQueue)
        {
            if(outQueue.isEmpty())
                return null;
            do
            {
                if(outQueue.isEmpty() || closed)
                    break;
                PendingRequest pendingrequest = (PendingRequest)outQueue.take();
                try
                {
                    pendingrequest.write(dataoutputstream);
                }
                catch(IOException _ex) { }
                // Cancels are not recorded, so reMonitorAll never replays them.
                if(!(pendingrequest instanceof CancelRequest))
                    sentRequests.put(new Integer(pendingrequest.getId()), pendingrequest);
            } while(true);
        }
        abyte0 = bytearrayoutputstream.toByteArray();
        // The text form made with true is kept only if decoding it gives back the same bytes;
        // otherwise the form made with false is used.
        String s = TextCodec.encode(abyte0, true);
        if(!Arrays.equals(abyte0, TextCodec.decode(s)))
        {
            s = TextCodec.encode(abyte0, false);
        }
        return s;

     }

    /**
     * When not connected, doConnect carries the queue in its URL, and sendRequest then sends
     * whatever was queued after that; sendRequest returns at once when nothing is left.
     */
    public final void flushQueue()
    {
    if(!closed)
      if(!connected)
      {
        doConnect(false, true);
        sendRequest();
      } else
      {
        sendRequest();
      }
  }

    /**
     * Runs the flush on the executor so it comes after requests already handed to ensureSending.
     */
    public void flushAsync()
    {
        try
        {
            sendExecutor.execute(new Runnable() {
                @Override
                public void run()
                {
                    flush(StreamClient.this);
                }
            });
        }
        catch(RejectedExecutionException e)
        {
            log((new StringBuilder("In flush RejectedExecutionException: ")).append(e.getMessage()).toString());
        }
    }


    /**
     * Main read loop: one type byte picks the dispatcher handler, which reads the rest of that
     * message from the same reader. It sleeps 1 s while no reader exists, and exits only when
     * stopped or closed.
     */
    @Override
    public void run()
    {
        reconnectAttempts = 0;
        pollFailures = 0;
        while(!stopped && !closed) {

            try
            {
                if(reader == null)
                {
                    pause(1000L);
                } else
                {
                    byte byte0 = reader.readByte();
                    if(!closed) {
                        switch(byte0) {
                            case 2: // '\002'
                                dispatcher.handleType2(reader);
                                break;

                            case 4: // '\004'
                                dispatcher.handleType4(reader);
                                break;

                            case 6: // '\006'
                                dispatcher.handleType6(reader);
                                break;

                            case 8: // '\b'
                                dispatcher.handleType8(reader);
                                break;

                            case 13: // '\r'
                            dispatcher.handleType13(reader);
                            break;

                            case 15: // '\017'
                                dispatcher.handleType15(reader);
                                break;

                            case 16: // '\020'
                                dispatcher.handleType16(reader);
                                break;

                            case 17: // '\021'
                                dispatcher.handleType17(reader);
                                break;

                            case 18: // '\022'
                                dispatcher.handleType18(reader);
                                break;

                            case 19: // '\023'
                                dispatcher.handleType19(reader);
                                break;

                            case 20: // '\024'
                                dispatcher.handleType20(reader);
                                break;

                            case 34: // '\"'
                                dispatcher.handleType34(reader);
                                break;

                            case 35: // '#'
                                dispatcher.handleType35(reader,protocolVersion);
                                break;

                            case 36: // '$'
                                dispatcher.handleType36(reader);
                                break;

                            case 0: // '\0'
                            default:
                                // Byte 0 and unmatched bytes count as heartbeats. Example: with
                                // heartbeatType 0, a first byte 7 sets it to 7; a later 9, or 0,
                                // then throws and leads to a reconnect.
                                if(heartbeatType > 0 && heartbeatType != byte0)
                                    throw new IOException((new StringBuilder("Can't continue reading data. Invalid respone type ")).append(byte0).append(" (heart-beat ").append(heartbeatType).append(").").toString());
                                heartbeatType = byte0;
                                break;
                        }
                    }
                }
            }
            catch(IOException _ex)
            {
                // A read failure after the dispatcher set terminated ends the client.
                if(dispatcher.terminated){
                    shutdown();
                    return;
                }

                // In polling mode each response is a separate connection, so a failed read leads
                // to poll opening the next one.
                if(protocolVersion == SWS_PROTOCOL_POLLING && !stopped && !closed) {
                    poll();
                } else if(!stopped && !closed)
                {
                    // In streaming mode it waits 5 s and then, unless another attempt is running,
                    // marks the client disconnected and closes the stream. reMonitorAll then
                    // replays sent requests and reconnects on this thread.
                    pause(5000L);
                    synchronized(connectLock)
                    {
                        if(!connecting)
                        {
                            connected = false;
                            try
                            {
                                if(reader != null)
                                    reader.close();
                            }
                            catch(IOException _ex1) { }
                            if(connection != null)
                                connection.closeSocket();
                        }
                    }
                    reMonitorAll();
                }
            }
            catch(Exception _ex2)
            {
                System.err.println("Unexpected error in SwsAPI. (Possible cause: unhandled exception thrown by listeners) : ");
                _ex2.printStackTrace();
            }
        }

        cancelFailoverTimer();
    }

    /**
     * Builds <host>?xstream&v=6&group=...&user=...&pass=..., then &appid, &appurl and
     * &protocol=polling when they apply, then &qup and &xcmd. The command is added as given,
     * without URL encoding.
     */
    public final URL buildUrl(String command)
            throws MalformedURLException
    {
        String address = (new StringBuilder(String.valueOf(currentHost))).append("?xstream&v=").append(SWS_PROTOCOL_VERSION).append("&group=").append(URLEncoder.encode(group)).toString();
        if(user != null)
            address = (new StringBuilder(String.valueOf(address))).append("&user=").append(URLEncoder.encode(user)).toString();
        if(password != null)
            address = (new StringBuilder(String.valueOf(address))).append("&pass=").append(URLEncoder.encode(password)).toString();
        if(appId != null)
            address = (new StringBuilder(String.valueOf(address))).append("&appid=").append(URLEncoder.encode(appId)).toString();
        if(appUrl != null)
            address = (new StringBuilder(String.valueOf(address))).append("&appurl=").append(URLEncoder.encode(appUrl)).toString();
        if(protocolVersion == SWS_PROTOCOL_POLLING)
            address = (new StringBuilder(String.valueOf(address))).append("&protocol=polling").toString();
        address = (new StringBuilder(String.valueOf(address))).append("&qup=").append(updatePolicy.a()).toString();
        if (command != null) {
            address = (new StringBuilder(String.valueOf(address))).append("&xcmd=").append(command).toString();
        }
        return new URL(address);
    }

    /**
     * Marks the client disconnected unless another attempt is running, then replays sent requests
     * and reconnects.
     */
    public final void handleDisconnect() {
        synchronized(connectLock) {
            if(!connecting) {
                connected = false;
            }
        }
        reMonitorAll();
    }

    /**
     * Sends the queued requests as their own GET to the current host with sessid and xcmd; it
     * needs a session id and something to send.
     */
    public final void sendRequest()
    {
    if(closed)
      return;
    String s = encodePending();
    URL botton=null;
    if(getSessionId() == null)
      return;
    int l;
    if(s == null)
      return;
    IOException error;
    String s1 = (new StringBuilder("?sessid=")).append(getSessionId()).append("&xcmd=").append(s).toString();
    try
    {
      botton = new URL((new StringBuilder(String.valueOf(getHost()))).append(s1).toString());
    }
    catch(MalformedURLException malformedurlexception)
    {
      return;
    }
    l = 0;
    do
    {
      // In streaming mode there are at most three tries, 3 s apart. In polling mode it keeps
      // retrying until it succeeds, stops or closes. Only a FileNotFoundException leaves the loop
      // through the error post below.
      if(stopped || closed || l >= 3 && getProtocol() != SWS_PROTOCOL_POLLING)
        return;
      InputStream is;
      try{
          if(stopped){
           return;
          }
      // The connection is wrapped for Firebase Performance monitoring; its input stream is opened
      // to complete the request and then closed without reading.
      URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(botton.openConnection());
      urlConnection.setUseCaches(false);
      is = urlConnection.getInputStream();
      if(is!=null)
        try{
        is.close();
        }catch(Exception _ex) {};

      log((new StringBuilder("In handleClientRequest(): Request ")).append(getHost()).append(" done!").toString());
      // Records the send time and wakes a waiting poll so the reply can be fetched sooner.
      lastRequestTime = System.currentTimeMillis();
      wakePollingThread();
      return;
      }
    catch(FileNotFoundException filenotfoundexception)
    {
      error = filenotfoundexception;
      log((new StringBuilder("In handleClientRequest(): ")).append(filenotfoundexception.getMessage()).append(" class:").append(filenotfoundexception.getClass().getName()).toString());
      break;
      }
    catch(IOException ex)
    {
      error = ex;
    }
    log((new StringBuilder("In handleClientRequest(): ")).append(error.getMessage()).append(" class:").append(error.getClass().getName()).toString());
    pause(3000L);
    l++;
    } while(true);
    eventSink.post(new FeedMessage((byte)-56, error.getMessage()));
    pause(3000L);
    return;
  }

    public final void refreshSubscriptions()
    {
      for(Enumeration enumeration = subscriptions.elements(); enumeration.hasMoreElements(); ((RecordBatch)enumeration.nextElement()).reset());
    }

    public void sendHeartbeat()
    {
        int i = nextRequestId();
        HeartbeatRequest heartbeatrequest = new HeartbeatRequest(i, (byte)0);
        if(!closed) {
            ensureSending(heartbeatrequest);
        }
    }

    /**
     * A subscription batch is removed together with the ids of its keys. Otherwise a request still
     * queued is removed from the queue; a request already sent gets a CancelRequest if it can be
     * cancelled and is dropped from sentRequests.
     */
    public void removeRequest(int i)
    {
        eventHandlers.remove(new Integer(i));
        if(subscriptions.containsKey(new Integer(i)))
        {
            RecordBatch recordbatch = (RecordBatch)subscriptions.get(new Integer(i));
            int ai[] = recordbatch.getKeys();
            recordbatch.removeFrom(subscriptions);
            removeRequests(ai);
        } else
        if(removeFromQueue(i) == -1)
        {
          Object pendingObject = sentRequests.get(new Integer(i));
            if(pendingObject != null && (pendingObject instanceof PendingRequest))
            {
            PendingRequest pendingrequest = (PendingRequest) pendingObject;
            if(pendingrequest.isCancellable())
            {
                CancelRequest cancelrequest = new CancelRequest(i);
                if(!closed) {
                    ensureSending(cancelrequest);
                }
            }
            }
            sentRequests.remove(new Integer(i));
        }
    }

    /**
     * Resets every subscription batch, moves all sent requests back into outQueue and reconnects,
     * so the connect URL resends them. Hashtable enumeration order is not defined, so replay order
     * may differ from the original order.
     */
    public final void reMonitorAll()
    {
      Log2.log("reMonitorRequests");
      refreshSubscriptions();
      if(closed)
        return;

      synchronized(outQueue)
      {
        if(closed)
          return;
        for(Enumeration enumeration = sentRequests.elements(); enumeration.hasMoreElements(); outQueue.add((PendingRequest)enumeration.nextElement()));

        sentRequests.clear();
      }
      doConnect(true, true);
      return;
      }

    public void setPollTimeout(long l)
    {
      pollTimeoutMs = l;
  }

    public final void restoreDefaults() {
        protocolVersion = defaultProtocol;
        forceStreaming = defaultForceStreaming;
    }

    /**
     * Does nothing after close. Otherwise it returns to the primary host with default protocol
     * settings and closes the current reader.
     */
    public final void resetToPrimary() {
        if (!closed) {
            restoreDefaults();
            hostIndex = -1;
            currentHost = primaryHost;
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs only when pollNotify is on and polling may be in use, starting a new thread for each
     * call. The thread waits one flush delay plus 10 ms, then wakes a poll waiting on sleepLock
     * only if no poll began since the thread started and a request was sent after the last poll.
     * Example: last poll at 1000, request at 1500, and no poll by 1710, so the poll is woken.
     */
    public void wakePollingThread() {
        if ((protocolVersion == SWS_PROTOCOL_POLLING || !forceStreaming) && (pollNotify) && !stopped) {
            Thread thread = new Thread("SwsAPI Polling Notifier") {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    if (flushDelayMs > 0) {
                        try {
                            Thread.sleep(flushDelayMs + 10L); //hold a while
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (lastPollTime < startTime && lastRequestTime > lastPollTime) {
                        synchronized (sleepLock) {
                            log("Wake up from polling sleep after " + (System.currentTimeMillis() - lastPollTime) + " ms...");
                            sleepLock.notifyAll();
                        }
                    }
                }
            };
            thread.start();
        }
    }

    /**
     * The waiting form can be ended early by notifyAll on sleepLock or by a spurious wakeup; the
     * sleeping form cannot. Both return true only when interrupted.
     */
    public final boolean waitOrSleep(long timeout, boolean isWait) {
        boolean flag1;

        try {
            if (isWait) {
                synchronized (sleepLock) {
                    sleepLock.wait(timeout);
                }
            } else {
                Thread.sleep(timeout);
            }
            flag1 = false;
        } catch (InterruptedException interruptedexception) {
            flag1 = true;
        }
        return flag1;
    }

    /**
     * Always passes the text to Log2, and also prints it with a timestamp when debugEnabled is
     * set.
     */
    public static final void log(String s) {
        Log2.log(s);
        if(debugEnabled)
            System.out.println((new StringBuilder(String.valueOf(new Date()))).append(": ").append(s).toString());
    }

    public static boolean isClosed(StreamClient swsclient)
    {
        return swsclient.closed;
    }

    public static long getLastPollTime(StreamClient swsclient)
    {
        return swsclient.lastPollTime;
    }

    public static Object getSleepLock(StreamClient swsclient)
    {
        return swsclient.sleepLock;
    }

    public static String getCurrentHost(StreamClient swsclient)
    {
        return swsclient.currentHost;
    }

    /**
     * Failover is over once the primary answers, so only the probe timer needs to stop.
     */
    public static void onFailoverRecovered(StreamClient swsclient)
    {
        swsclient.cancelFailoverTimer();
    }

    public static void setBackoffSeconds(StreamClient swsclient, int i)
    {
        swsclient.backoffSeconds = i;
    }

    public static boolean isStopped(StreamClient swsclient)
    {
        return swsclient.stopped;
    }

    public static long getLastRequestTime(StreamClient swsclient)
    {
        return swsclient.lastRequestTime;
    }

    public static int getHostIndex(StreamClient swsclient)
    {
        return swsclient.hostIndex;
    }

    public static Object getFlushLock(StreamClient swsclient)
    {
        return swsclient.flushLock;
    }

    public static String getPrimaryHost(StreamClient swsclient)
    {
        return swsclient.primaryHost;
    }

    /**
     * Runs flushQueue on the caller's thread.
     */
    public static void flush(StreamClient swsclient)
    {
        swsclient.flushQueue();
        return;
    }

    public static boolean isFlushScheduled(StreamClient swsclient)
    {
        return swsclient.flushScheduled;
    }

    public static long getFlushDelay(StreamClient swsclient)
    {
        return swsclient.flushDelayMs;
    }

    public static StreamConnection getConnection(StreamClient swsclient)
    {
        return swsclient.connection;
    }

    public static Object getPollLock(StreamClient swsclient)
    {
        return swsclient.pollLock;
    }

    public static OutQueue getOutQueue(StreamClient swsclient)
    {
        return swsclient.outQueue;
    }

    public static String getGroup(StreamClient swsclient)
    {
        return swsclient.group;
    }

    public static boolean isRunning(StreamClient swsclient)
    {
        return swsclient.running;
    }

    public static Object getReadLock(StreamClient swsclient)
    {
        return swsclient.readLock;
    }

    public static String getAppId(StreamClient swsclient)
    {
        return swsclient.appId;
    }

    public static Timer getFlushTimer(StreamClient swsclient)
    {
        return swsclient.flushTimer;
    }

    /**
     * Same as resetToPrimary, including closing the current reader.
     */
    public static void resetConnectionState(StreamClient swsclient)
    {
        swsclient.resetToPrimary();
    }

    /**
     * Writes the flag without taking flushLock.
     */
    public static void setFlushScheduled(StreamClient swsclient,boolean flushScheduled){
           swsclient.flushScheduled = flushScheduled;
    }

    public static void setReader(StreamClient swsclient,StreamReader reader){
        swsclient.reader = reader;
    }

    public static void setRetryCount(StreamClient swsclient,int retryCount){
        swsclient.retryCount = retryCount;
    }

}
