package unnamed;

import java.net.Proxy;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

/**
 * Base transport. Lifecycle changes run on the event thread, and progress is reported through
 * "open", "close", "error" and "packet" events.
 */
public abstract class Transport extends EventBus2 {

    public static enum ReadyState {
        OPENING,
        OPEN,
        CLOSED,
        PAUSED;

        private ReadyState() {
        }

        @Override
        public String toString() {
            // Names appear in lowercase, e.g. OPEN prints as "open".
            return super.toString().toLowerCase();
        }
    }

    public ReadyState readyState;


    public String name;
    public String hostname;
    public int port;
    public String path;
    public Map<String, String> query;
    public boolean secure;
    public boolean timestamped;
    public String timestampParam;
    public boolean writable;

    /**
     * The parameters which are used to initialize a `Transport` instance.
     */
    public static class Options {
        /**
         * The host name for the connection.
         */
        public String hostname;
        /**
         * The port for the connection.
         */
        public int port = -1;
        /**
         * The policy port.
         */
        public int policyPort = -1;
        /**
         * The path for the connection.
         */
        public String path;
        /**
         * The query string (i.e. ?key=value) for the connection.
         */
        public Map<String, String> query;
        /**
         * Whether the connection is secure.
         */
        public boolean secure;
        /**
         * Whether requests are timestamped.
         */
        public boolean timestamped;
        /**
         * The timestamp parameter.
         */
        public String timestampParam;
        /**
         * An SSLContext object for SSL-enabled connection.
         */
        public SSLContext sslContext;
        /**
         * A CookieJar object to handle cookie storage.
         */
        public CookieJar cookieJar;
        /**
         * A HostnameVerifier object for SSL-enabled connection.
         */
        public HostnameVerifier hostnameVerifier;
        /**
         * A Proxy object for HTTP proxy
         */
        public Proxy proxy;
        /**
         * Username for HTTP proxy
         */
        public String username;
        /**
         * Password for HTTP proxy
         */
        public String password;
    }

    public SSLContext sslContext;
    public HostnameVerifier hostnameVerifier;
    public Proxy proxy;
    public String username;
    public String password;

    public Transport(Options opts) {
        this.hostname = opts.hostname;
        this.path = opts.path;
        this.port = opts.port;
        this.secure = opts.secure;
        this.query = opts.query;
        this.timestampParam = opts.timestampParam;
        this.timestamped = opts.timestamped;

        sslContext = opts.sslContext;
        CookieJar cookieJar = opts.cookieJar;
        hostnameVerifier = opts.hostnameVerifier;
        proxy = opts.proxy;
        username = opts.username;
        password = opts.password;
    }

    /**
     * Emits an error.
     *
     * @return a reference to this object.
     */
    public Transport onError(String message, Exception cause) {
        TransportError err = new TransportError(message, cause);
        emit("error", err);
        return this;
    }

    public Transport open() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // Null means the transport was never opened, so a first open and a reopen after
                // close both proceed. Calls made while opening or open are ignored.
                if (readyState == ReadyState.CLOSED || readyState == null) {
                    readyState = ReadyState.OPENING;
                    doOpen();
                }
            }
        });
        return this;
    }

    public Transport close() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // Close is a no-op unless the transport is opening or open. After doClose, onClose
                // marks it CLOSED and emits "close".
                if (readyState == ReadyState.OPENING || readyState == ReadyState.OPEN) {
                    doClose();
                    onClose();
                }
            }
        });
        return this;
    }

    /**
     * Subclasses call this once the connection is up; it is the only place writable becomes true.
     */
    public void onOpen() {
        readyState = ReadyState.OPEN;
        writable = true;
        emit("open");
    }

    public void onClose() {
        readyState = ReadyState.CLOSED;
        emit("close");
    }

    /**
     * Text frames and binary frames decode through separate Parser overloads, but both end in
     * onPacket.
     */
    public void onData(String data) {
        onPacket(Parser.decodePacket(data));
    }

    public void send(final Packet[] packets) {
        // Packets are written on the event thread, only while the transport is open
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // The exception is raised on the event thread, not returned to the caller of send.
                if (readyState != ReadyState.OPEN) {
                    throw new RuntimeException("Transport not open");
                }
                try {
                    write(packets);
                } catch (EncodingException e) {
                    // EncodingException is checked, so it is wrapped to leave the Runnable.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public void onData(byte[] data) {
        onPacket(Parser.decodePacket(data));
    }

    public void onPacket(Packet packet) {
        emit("packet", packet);
    }

    public abstract void write(Packet[] packets) throws EncodingException;

    public abstract void doOpen();

    public abstract void doClose();
}
