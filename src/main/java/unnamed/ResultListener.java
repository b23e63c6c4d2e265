package unnamed;

/**
 * A callback interface for handling result events
 * This interface provides a default implementation for the {@link #onEvent(ResultEvent)} method, allowing implementers to override it as needed
 */
public interface ResultListener {
  default void onEvent(ResultEvent event) {}
}
