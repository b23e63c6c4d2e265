/* Stand-in for the Chartboost SDK's errors (see Chartboost). */
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        INTERNAL, INTERNET_UNAVAILABLE, NETWORK_FAILURE, NO_AD_FOUND, TOO_MANY_CONNECTIONS
    }
}
