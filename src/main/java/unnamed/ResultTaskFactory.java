package unnamed;

import java.lang.ref.WeakReference;

/**
 * This class is used to create instances of different types of result task objects
 * This class implements {@link ResponseSupplier} and returns an instance of {@link ResponseMetadata} based on the specified kind
 */
public final class ResultTaskFactory implements ResponseSupplier {
  public final int kind;

  public final ResultOwner owner;
  public final String label;

  public final boolean enabled;

  /**
   * Initializes a new instance of ResultTaskFactory with the specified owner, label, enabled status, and type.
   * The type parameter determines the kind of result task object to create.
   */
  public ResultTaskFactory(ResultOwner owner, String label, boolean enabled, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.label = label;
    this.enabled = enabled;
  }

  /**
   * Creates and returns a new instance of {@link ResponseMetadata} based on the type specified in the constructor.
   * The owner is passed on only when the factory is enabled.
   */

  @Override public final ResponseMetadata get() {
    int kind1 = this.kind;
    boolean isEnabled = this.enabled;
    ResultOwner resultOwner = this.owner;
    String str = this.label;

    switch (kind1) {
      case 0:

        ResultOwner withOwnerRef10 = true != isEnabled ? null : resultOwner;
        String label10 = str;
        OwnerConfig ownerConfig10 = resultOwner.config;
        Object tag10 = CountedResultTask.EMPTY;
        int id10 = ownerConfig10.id;
        int level10 = ownerConfig10.level;
        long adTimeoutCount10 = ownerConfig10.adTimeoutCount;
        long retryDelay10 = ownerConfig10.retryDelay;
        CountedResultTask countedTask = new CountedResultTask(label10, withOwnerRef10, id10, level10, adTimeoutCount10, retryDelay10);
        return countedTask;

      case 1:
        InternalListener listener = new InternalListener(2);
        ResultOwner withOwnerRef18 = true != isEnabled ? null : resultOwner;
        String label18 = str;
        OwnerConfig ownerConfig18 = resultOwner.config;
        ResultItem simpleResultTask = new SimpleResultTask(label18, ownerConfig18.id, ownerConfig18.level, true, listener);

        if (withOwnerRef18 != null) {
          simpleResultTask.attach(withOwnerRef18);
        }
        return simpleResultTask;
      default:
        ResultOwner withOwnerRef = true != isEnabled ? null : resultOwner;
        String label = str;
        OwnerConfig ownerConfig = resultOwner.config;
        Object tag = ReferencedResultTask.EMPTY;
        int id = ownerConfig.id;
        int level = ownerConfig.level;
        int adLoadTimeout = ownerConfig.adLoadTimeout;
        ReferencedResultTask referencedTask = new ReferencedResultTask(label, withOwnerRef, id, level, adLoadTimeout);
        resultOwner.references.add(new WeakReference<>(referencedTask));
        return referencedTask;
    }
  }
}
