/*
 * Adapts double[] values to the generic primitive-array codec. It reports sizes, writes each
 * element through an encoder, and decodes elements one at a time into a growable
 * DoubleArrayBuilder. Decoding appends at the builder's current size and then advances it, so
 * elements land in the order the calls arrive. toBuilder seeds a builder with an existing array so
 * that more elements can be appended after it.
 */
package unnamed;

public final class DoubleArrayCodec extends PrimitiveArrayCodec {
    /**
     * Shared instance that uses DoubleCodec for each element.
     */
    public static final DoubleArrayCodec INSTANCE;

    static {
        INSTANCE = new DoubleArrayCodec(DoubleCodec.INSTANCE);
    }

    public DoubleArrayCodec(ValueCodec elementCodec) {
        super(elementCodec);
    }

    @Override
    public final int getSize(Object value) {
        double[] array = (double[])value;
        // getClass() serves only as a null check: a null value throws NullPointerException here.
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object builder) {
        DoubleArrayBuilder arrayBuilder = (DoubleArrayBuilder)builder;
        arrayBuilder.getClass();
        double value = decoder.decodeDouble(this.descriptor, index);
        ArrayBuilderSupport.ensureDefaultCapacity(arrayBuilder);
        double[] values = arrayBuilder.values;
        // Placement is by the builder's size, not by index, which only goes to the decoder.
        int position = arrayBuilder.size;
        arrayBuilder.size = position + 1;
        values[position] = value;
    }

    @Override
    public final Object toBuilder(Object value) {
        double[] array = (double[])value;
        array.getClass();
        DoubleArrayBuilder builder = new DoubleArrayBuilder();
        // The builder takes the given array itself here, without making a copy.
        builder.values = array;
        builder.size = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object newEmptyArray() {
        return new double[0];
    }

    @Override
    public final void writeArray(ElementEncoder encoder, Object value, int size) {
        double[] array = (double[])value;
        encoder.getClass();
        array.getClass();
        int index;
        // Only the first size elements are written; a size above the array length throws
        // ArrayIndexOutOfBoundsException.
        for(index = 0; index < size; ++index) {
            encoder.encodeDouble(this.descriptor, index, array[index]);
        }
    }
}
