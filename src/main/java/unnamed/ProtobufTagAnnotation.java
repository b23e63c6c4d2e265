/*
 * Implements the ProtobufTag annotation by hand. It holds only a tag number and always reports the
 * DEFAULT integer encoding, so it compares and hashes like any other ProtobufTag with the same
 * tag.
 */
package unnamed;

public final class ProtobufTagAnnotation implements ProtobufTag {
    public final int tagNumber;

    public ProtobufTagAnnotation(int tag) {
        this.tagNumber = tag;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return ProtobufTag.class;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ProtobufTag can match, not only this class, provided its tag is equal and its
        // encoding is DEFAULT. For example, another tag-3 annotation equals this one when
        // tagNumber is 3.
        if (other instanceof ProtobufTag) {
            ProtobufTag protobufTag = (ProtobufTag) other;
            if (this.tagNumber == protobufTag.tag() && TagEncoding.DEFAULT.equals(protobufTag.intEncoding())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each part is XORed with a fixed constant and the two are summed, so equal tag numbers
        // always give equal hashes.
        return (this.tagNumber ^ 14552422) + (TagEncoding.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public final TagEncoding intEncoding() {
        return TagEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tagNumber;
    }

    /**
     * Writes the annotation's qualified name followed by the tag and encoding values.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("@com.google.firebase.encoders.proto.Protobuf(tag=");
        sb.append(tagNumber);
        sb.append(", intEncoding=");
        sb.append(TagEncoding.DEFAULT);
        sb.append(")");
        return sb.toString();
    }
}
