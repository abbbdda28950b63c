package cn.com.jalroria;

/**
 * Specifies the available logging behaviors within the SDK.
 */
public enum LoggingBehavior {
    /**
     * Indicates that the SDK should use information from HTTP request and response data
     * to aid in debugging.
     */
    REQUESTS,

    /**
     * Indicates that all information that uniquely identifies a user or their session should be
     * logged.
     */
    INCLUDE_ACCESS_TOKENS,

    /**
     * Indicates that all information, including raw JSON responses from the server, should be
     * logged.
     */
    INCLUDE_RAW_RESPONSES,

    /**
     * Indicates that cache-related activity should be logged.
     */
    CACHE,

    /**
     * Indicates that developer errors should be logged.
     */
    DEVELOPER_ERRORS,
}
