package unnamed;

import android.content.Context;

/**
 * Provides a context, from the holder in the constructor.
 */
public final class ContextProvider implements InstanceProvider {
  public final ContextHolder holder;

  public ContextProvider(ContextHolder holder) {
    this.holder = holder;
  }

  /**
   * Provides the actual context object from the holder.
   * @return not-null context object.
   */
  public final Context getContext() {
    Context context = holder.context;
    ArgsHelper.checkNotNull(context);
    return context;
  }

  @Override
  public final Object get() {
    Context context = holder.context;
    ArgsHelper.checkNotNull(context);
    return context;
  }
}
