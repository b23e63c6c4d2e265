/*
 * Read-only view of a response: its media content, cancellation and error flags.
 */
package unnamed;

public abstract interface ResponseHandle
{
    public abstract MediaContentApi getResponse();

    public abstract boolean isCancelled();

    public abstract boolean hasError();
}
