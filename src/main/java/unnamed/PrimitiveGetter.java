package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveGetter {
  public Primitive getPrimitive(final TemplateSpec keyTemplate) throws GeneralSecurityException;
}
