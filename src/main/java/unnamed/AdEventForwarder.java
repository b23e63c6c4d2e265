/*
 * Receives ad lifecycle callbacks and passes them to two optional targets. Most events go to the
 * delegate; errors, failed shows, rewarded error codes and granted rewards go to the event
 * reporter. Every method is synchronized on the forwarder, so the setters and the events never
 * interleave. Each target is null-checked, so events that arrive before setDelegate or
 * setEventReporter are dropped. Both error paths also lock the reporter and share its
 * errorReported flag, so only the first error from onAdError or onAdFailedToShow reaches
 * reportError.
 */
package unnamed;

public final class AdEventForwarder extends BaseAdCallbackStub implements AdCallbackInterface {

    public EventDelegate delegate;
    /**
     * The error and reward paths lock this object directly, so its errorReported flag and result
     * are handled under the reporter's own monitor as well as this forwarder's.
     */
    public AdEventReporter eventReporter;

    @Override
    public synchronized void onAdClosed() {
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }

    @Override
    public synchronized void onAdStarted() {
        if (delegate != null) {
            delegate.onAdStarted();
        }
    }

    @Override
    public synchronized void onAdOpened() {
        if (delegate != null) {
            delegate.onAdOpened();
        }
    }

    @Override
    public synchronized void onAdRequest(final AdRequestParcel adRequestParcel) {
        if (delegate != null) {
            delegate.onAdRequest(adRequestParcel);
        }
    }

    @Override
    public synchronized void onAdSize(final AdSizeParcel adSizeParcel) {
        if (delegate != null) {
            delegate.onAdSize(adSizeParcel);
        }
    }

    @Override
    public synchronized void onAdError(final int code, final String description) {
        if (eventReporter != null) {
            // Locking the reporter as well makes the check-and-set of errorReported atomic for any
            // other code that also synchronizes on the reporter.
            synchronized (eventReporter) {
                // Only the first error is reported.
                if (!eventReporter.errorReported) {
                    eventReporter.errorReported = true;
                    // A null description is replaced by a message built from the code and the
                    // adapter name. For example, onAdError(0, null) from RewardedCallbackStub
                    // produces ErrorMessages.describe(0, adapterName). The reporter's listener
                    // must be a RewardedAdapterListener, or the cast throws ClassCastException.
                    String message = description == null
                            ? ErrorMessages.describe(code,
                                    ((RewardedAdapterListener) eventReporter.listener).adapterName)
                            : description;
                    // The error is wrapped with the code, the chosen message, the literal
                    // "undefined" and two null arguments.
                    eventReporter.reportError(new AdErrorParcel(code, message, "undefined", null, null));
                }
            }
        }
    }

    @Override
    public synchronized void onAdFailure(final AdErrorParcel error) {
        if (delegate != null) {
            delegate.onAdFailure(error);
        }
    }

    @Override
    public synchronized void onRewardedError(int code) {
        if (eventReporter != null) {
            // Unlike the two error paths, codes are passed on every time, without checking
            // errorReported.
            eventReporter.reportCode(code);
        }
    }

    @Override
    public synchronized void onAdImpression() {
        if (delegate != null) {
            delegate.onAdImpression();
        }
    }

    @Override
    public synchronized void onRewardGranted() {
        // The delegate hears about the reward before the reporter's result is completed.
        if (delegate != null) {
            delegate.onRewardGranted();
        }
        if (eventReporter != null) {
            // The result must be a SettableResult for this cast, and the value set is always null.
            synchronized (eventReporter) {
                ((SettableResult) eventReporter.result).set(null);
            }
        }
    }

    @Override
    public synchronized void onAdClicked() {
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public synchronized void onAdDismissed() {
        if (delegate != null) {
            delegate.onAdDismissed();
        }
    }

    @Override
    public synchronized void onAdFailedToShow(AdErrorParcel error) {
        if (eventReporter != null) {
            synchronized (eventReporter) {
                // Shares errorReported with onAdError, so a failed show after an earlier error is
                // not reported, and the reverse also holds.
                if (!eventReporter.errorReported) {
                    eventReporter.errorReported = true;
                    eventReporter.reportError(error);
                }
            }
        }
    }

    @Override
    public synchronized void onVideoPlayed() {
        if (delegate != null) {
            delegate.onVideoPlayed();
        }
    }

    @Override
    public synchronized void onVideoCompleted() {
        if (delegate != null) {
            delegate.onVideoCompleted();
        }
    }

    @Override
    public synchronized void onAdEnded() {
        if (delegate != null) {
            delegate.onAdEnded();
        }
    }

    @Override
    public synchronized void onAdLeftApplication() {
        if (delegate != null) {
            delegate.onAdLeftApplication();
        }
    }

    @Override
    public synchronized void onCustomEvent(final String eventName, final String payload) {
        if (delegate != null) {
            delegate.onCustomEvent(eventName, payload);
        }
    }

    @Override
    public synchronized void onAdMetadata() {
        if (delegate != null) {
            delegate.onAdMetadata();
        }
    }

    @Override
    public synchronized void onMediaContentReady(MediaContentApi mediaContent, String unused) {

    }

    @Override
    public synchronized void onEventName(String eventName) {
        if (delegate != null) {
            delegate.onEventName(eventName);
        }
    }

    @Override
    public synchronized void onResultCode(int resultCode) {
        if (delegate != null) {
            delegate.onResultCode(resultCode);
        }
    }

    @Override
    public synchronized void setEventReporter(AdEventReporter reporter) {
        this.eventReporter = reporter;
    }

    /**
     * All delegate-bound events above are routed to this reference, so passing null stops that
     * forwarding.
     */
    public synchronized void setDelegate(final DelegateBinder delegate) {
        this.delegate = delegate;
    }
}
