package nl.calbelix.drivers.core;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

public class DriverUri {

    private final String protocol;
    private String dialect;
    private String username;
    private String password;
    private String host;
    private int port;
    private String path;

    private DriverUri(String protocol) {
        this.protocol = protocol;
        this.dialect = null;
        this.username = null;
        this.password = null;
        this.host = null;
        // Zero marks the port as unset; toUriString omits it for any value not above zero.
        this.port = 0;
        this.path = null;
    }

    public static DriverUri forProtocol(String protocol) {
        return new DriverUri(protocol);
    }

    public DriverUri withDialect(String dialect) {
        this.dialect = dialect;
        return this;
    }

    public DriverUri withUsername(String username) {
        this.username = username;
        return this;
    }

    public DriverUri withUsernameAndPassword(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }

    public DriverUri withHost(String host) {
        this.host = host;
        return this;
    }

    /**
     * Unboxing means a null port throws NullPointerException here.
     */
    public DriverUri withPort(Integer port) {
        this.port = port;
        return this;
    }

    public DriverUri withPath(String path) {
        this.path = path;
        return this;
    }

    public String toUriString() {
        String uri = protocol;

        if (StringUtils.isNotEmpty(dialect)) {
            uri += ":" + dialect;
        }
        uri += "://";

        // PostgreSQL expects the credentials as query parameters instead of in the authority part
        if (!StringUtils.equals(dialect, "postgresql") && StringUtils.isNotEmpty(username)) {
            uri += encode(username);
            if (StringUtils.isNotEmpty(password)) {
                uri += ":" + encode(password);
            }
            uri += "@";
        }
        // Without a host the URI targets localhost.
        uri += StringUtils.isNotEmpty(host) ? host : "localhost";

        if (port > 0) {
            uri += ":" + port;
        }

        if (StringUtils.isNotEmpty(path)) {
            uri += "/" + path;
        }

        if (StringUtils.equals(dialect, "postgresql") && StringUtils.isNotEmpty(username)) {
            uri += "?user=" + encode(username);
            if (StringUtils.isNotEmpty(password)) {
                uri += "&password=" + encode(password);
            }
        }

        return uri;
    }

    // Credentials are percent-encoded, so reserved characters such as '@', ':', '/' or '&' keep the URI well-formed.
    private static String encode(String value) {
        // URLEncoder writes spaces as '+'; %20 keeps them decoding as spaces outside form data.
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    public static String obfuscateUri(String uri) {
        if (StringUtils.isEmpty(uri)) {
            return uri;
        }
        String obfuscated = uri.replaceFirst("(//[^/:@]*):[^@]*@", "$1:*****@");
        // Passwords passed as query parameter, as used for PostgreSQL
        return obfuscated.replaceFirst("([?&]password=)[^&]*", "$1*****");
    }
}
