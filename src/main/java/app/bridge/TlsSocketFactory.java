/*
 * Supplies SSL sockets from a default TLS context and sets the enabled protocols on each one it
 * returns. Every createSocket overload delegates to that context's factory and then passes the
 * result through enableTls. Cipher suite queries go straight to the delegate.
 */
package app.bridge;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    /**
     * Passing nulls to init makes the context use the platform's default key managers, trust
     * managers and random source.
     */
    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    /**
     * Null or non-SSL sockets are returned untouched. setEnabledProtocols throws
     * IllegalArgumentException if the platform supports none of the listed names.
     */
    private Socket enableTls(Socket socket) {
        if (socket != null && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.1", "TLSv1"});
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket sock = delegate.createSocket(s, host, port, autoClose);
        enableTls(sock);
        return sock;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket sock = delegate.createSocket(host, port);
        enableTls(sock);
        return sock;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket sock = delegate.createSocket(host, port, localHost, localPort);
        enableTls(sock);
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket sock = delegate.createSocket(host, port);
        enableTls(sock);
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket sock = delegate.createSocket(address, port, localAddress, localPort);
        enableTls(sock);
        return sock;
    }
}
