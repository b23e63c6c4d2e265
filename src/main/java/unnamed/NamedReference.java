/*
 * An expression node that evaluates a name by first asking the SymbolPack and, only if that
 * throws, looking the name up in the resolver's symbol table. If neither yields a symbol, it
 * throws a ResolveException that carries the resolver, the pack and the original exception as its
 * cause. Equality, hashing and toString all work on the unescaped name.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class NamedReference extends Expression {

    public final String name;

    public NamedReference(String name) {
        // Unescaping once here means evaluate, equals, hashCode and toString all see the same
        // unescaped form.
        this.name = StringUnescaper.unescape(name);
    }

    @Override
    public final ResolvedValue evaluate(SymbolPack pack, Resolver resolver) {
        String name = this.name;
        try {
            return new ResolvedValue(pack.get(name));
        } catch (Exception e) {
            // Falls back to the resolver when the pack lookup fails.
            Symbol symbol;
            if (name != null) {
                symbol = resolver.table.find(name);
            } else {
                // With a null name, this still raises a NullPointerException if resolver is null;
                // otherwise symbol stays null and the error path below runs.
                resolver.getClass();
                symbol = null;
            }
            if (symbol == null) {
                // The message joins a fixed prefix with this reference's toString, which is the
                // name.
                String message = TextJoiner.join("", "",
                        new StringBuilder()
                        .append(StringFog.decrypt("", ""))
                        .append(this));
                throw new ResolveException(resolver, pack, message, e);
            }
            return new ResolvedValue(symbol);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Names are compared only after the base class comparison succeeds.
        if (!super.equals(obj)) return false;
        NamedReference namedReference = (NamedReference) obj;
        return name.equals(namedReference.name);
    }

    @Override
    public final int hashCode() {
        // A null name hashes to 0.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return name;
    }
}
