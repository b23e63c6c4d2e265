/*
 * A mutable set of request settings with public fields. The copy constructor copies each field one
 * by one and shares the same RequestConfig reference rather than cloning it.
 */
package unnamed;

public final class RequestOptions {

    public boolean enabled = false;
    public int retryCount = 0;
    public boolean cacheEnabled = false;
    /**
     * maxConnections and interval default to 1, the other numbers to 0, the flags to false and
     * config to null.
     */
    public int maxConnections = 1;
    public RequestConfig config;
    public boolean secure = false;
    public boolean verbose = false;
    public int timeout = 0;
    public int interval = 1;

    public RequestOptions(RequestOptions requestOptions) {
        this.enabled = requestOptions.enabled;
        this.retryCount = requestOptions.retryCount;
        this.cacheEnabled = requestOptions.cacheEnabled;
        this.maxConnections = requestOptions.maxConnections;
        // Shared reference, so later changes to that config show through both copies.
        this.config = requestOptions.config;
        this.secure = requestOptions.secure;
        this.verbose = requestOptions.verbose;
        this.timeout = requestOptions.timeout;
        this.interval = requestOptions.interval;
    }

    public RequestOptions() {
    }
}
