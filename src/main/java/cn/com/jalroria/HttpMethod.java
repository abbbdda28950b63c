package cn.com.jalroria;

/**
 * Used to specify the HTTP method for an HTTP request to the Facebook server.
 */
public enum HttpMethod {
    /**
     * Only these three methods are offered; there is no PUT.
     */
    GET,
    POST,
    DELETE,
}
