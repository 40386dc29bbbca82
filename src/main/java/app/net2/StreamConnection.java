/*
 * Opens an input stream for a URL, either through a URLConnection wrapped by Firebase Performance
 * monitoring or through a raw plain or TLS socket that sends a hand-written HTTP/1.0 GET and reads
 * past the response headers. open() picks the path from useSocket, applies the connect and read
 * timeouts held in fields, and passes the resulting stream through wrapStream, which may swap in a
 * class named by a system property. openSocket reports failure by returning the exception instead
 * of throwing it, and open rethrows it. The socket is kept in a field so closeSocket can close it
 * after the caller is done.
 */
package app.net2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.SSLSocketFactory;

/**
 * The StreamConnection abstracts the connection to an URL.
 */
public class StreamConnection {

    /**
     * Only the URLConnection path sets httpCon, and only the socket path sets socket.
     */
    public java.net.URLConnection httpCon = null;
    public Socket socket = null;

    public URL url = null;
    /**
     * Both timeouts are in milliseconds and are used only by a later open() call, so changing them
     * afterwards has no effect on an open connection.
     */
    public int connectTimeout = 5 * 1000;
    public int readTimeout = 15 * 1000;
    public boolean useSocket;

    public StreamConnection(URL url, boolean useSocket) {
        this.url = url;
        this.useSocket = useSocket;
    }

    public StreamConnection(URL url, boolean useSocket,
                            int connectTimeout, int readTimeout) {

        this(url, useSocket);
        // The shared constructor runs first and then the given timeouts replace the 5000 and 15000
        // ms defaults.
        setConnectTimeout2(connectTimeout);
        setReadTimeout(readTimeout);
    }

    public InputStream open() throws java.io.IOException, SecurityException {

        Log2.debug("Connection [" + this.url + "], timeouts: " +
                this.connectTimeout + ", " + this.readTimeout);
        // The finally block logs the elapsed time from this start even when opening throws.
        final long startTime = System.currentTimeMillis();

        try {
            if (this.useSocket) {
                // A null result means success; an IOException or SecurityException is rethrown as
                // it is, and any other exception is wrapped in an IOException carrying its
                // message.
                Exception ex = openSocket();
                if (ex == null) {
                    // openSocket has already read the status line and headers, so the caller
                    // starts reading at the response body.
                    return wrapStream(this.socket.getInputStream());
                } else if (ex instanceof IOException) {
                    throw (IOException) ex;
                } else if (ex instanceof SecurityException) {
                    throw (SecurityException) ex;
                } else {
                    throw new IOException("Attempt with socket failed [" + ex.getMessage() + "].");
                }
            } else {
                // The timeouts and cache flag must be set here, before getResponseCode below
                // connects and sends the request.
                this.httpCon = (java.net.URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                this.httpCon.setConnectTimeout(connectTimeout);
                this.httpCon.setUseCaches(false);
                this.httpCon.setReadTimeout(readTimeout);

                // Log additional information when we're using a HTTP connection
                if (this.httpCon instanceof HttpURLConnection) {
                    // getResponseCode sends the request, so for an error status the getInputStream
                    // call that follows throws an IOException.
                    Log2.debug("SwsConnection response code: " + ((HttpURLConnection) httpCon).getResponseCode());
                }
                return wrapStream(this.httpCon.getInputStream());
            }
        } finally {
            final long duration = System.currentTimeMillis() - startTime;
            Log2.debug("Connection [" + this.url + "], took " + duration + " ms");
        }
    }

    public final InputStream wrapStream(InputStream is) {
        String clsName = null;
        try {
            // A SecurityException from reading the property is swallowed, leaving clsName null and
            // the stream unwrapped.
            clsName = System.getProperty("swsapi.simulation.inputstream");
        } catch (Exception ex) {
        }
        if (clsName == null) {
            return is;
        } else {
            System.out.println("Using Simulation InputStream: " + clsName + "...");
            try {
                // The named class needs a constructor taking one InputStream; on any failure the
                // trace is printed and the original stream is returned.
                return (InputStream) Class.forName(clsName).getDeclaredConstructor(InputStream.class).newInstance(is);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return is;
        }
    }

    public final Exception openSocket() {
        StringBuffer sb = new StringBuffer();
        int port;
        boolean isHttps = url.getProtocol().toLowerCase().equals("https");
        String host = url.getHost();
        if (url.getPort() > -1) {
            port = url.getPort();
        } else {
            port = isHttps ? 443 : 80;
        }
        String query = url.getFile();


        String tmpString;
        PrintStream out = null;
        DataInputStream is = null;
        try {
            InetSocketAddress sockaddr;
            if (null != host) {
                sockaddr = new InetSocketAddress(host, port);
            } else {
                // With no host, InetAddress.getByName(null) gives the loopback address.
                sockaddr = new InetSocketAddress(InetAddress.getByName(null), port);
            }

            // Create an unconnected socket
            if (isHttps) {
                SSLSocketFactory factory =
                        (SSLSocketFactory) SSLSocketFactory.getDefault();
                // The socket is created unconnected so that connect can take the connect timeout.
                socket = factory.createSocket();
                Log2.debug("SwsConnection" + "\tPerforming secure socket connection");
            } else {
                socket = new Socket();
                Log2.debug("SwsConnection" + "\tPerforming socket connection");
            }

            // This method will block no more than connectTimeout ms.
            // If the timeout occurs, SocketTimeoutException is thrown.
            socket.connect(sockaddr, connectTimeout);
            Log2.debug("SwsConnection" + "\tConnection established");

            // This read timeout also applies to the header reading below and to the caller's reads
            // of the body.
            socket.setSoTimeout(readTimeout);

            Log2.debug("SwsConnection" + "\tGetting output stream");
            out = new PrintStream(socket.getOutputStream());

            Log2.debug("SwsConnection" + "\tGetting input stream");
            is = new DataInputStream(socket.getInputStream());
            Log2.debug("SwsConnection" + "\tdone");

        } catch (IOException e) {
            StreamClient.log("In openHttpSocketRequest(): " + e.getClass().getName() + ": " + e.getMessage());
            return e;
        } catch (SecurityException e) {
            StreamClient.log("In openHttpSocketRequest(): " + e.getClass().getName() + ": " + e.getMessage());
            return e;
        }

        try {
            String portdef;
            // The Host header leaves out the port whenever it is 80 or 443, whichever scheme is in
            // use.
            if (port == 80 || port == 443) {
                portdef = host;
            } else {
                portdef = host + ":" + port;
            }
            out.print("GET " + query + " HTTP/1.0\r\n");
            out.print("User-Agent: Streaming Agent\r\n");
            out.print("Host: " + portdef + "\r\n");
            out.print("\r\n");
            out.flush();
            // Lines are read up to the blank line that ends the headers, or to end of stream; they
            // are kept only to be logged on failure.
            while ((tmpString = is.readLine()) != null && tmpString.length() > 0) {
                sb.append(tmpString + "\n");
            }
            StreamClient.log("The socket was connected successfuly to host " + portdef + " and path " + query);
        } catch (IOException e) {
            StreamClient.log("In openHttpSocketRequest(), after establishing socket connection: " +
                    e.getClass().getCanonicalName() + ": " + e.getMessage());
            StreamClient.log("We read the following: " + sb);
            return e;
        }
        return null;
    }

    public void closeSocket() {
        try {
            if (this.socket != null) {
                // Only the socket is closed here; httpCon is left alone.
                this.socket.close();
            }
        } catch (IOException ioex) {
            // We can't do anything about this anyway.
        }
    }

    public void setConnectTimeout2(int timeout) {
        this.connectTimeout = timeout;
    }

    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }
}
