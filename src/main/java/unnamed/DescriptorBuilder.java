package unnamed;

public final class DescriptorBuilder extends ArityLambda implements SingleArgFunction {
    public final DescriptorSource firstDescriptor;
    public final DescriptorSource secondDescriptor;
    public final int index;

    public DescriptorBuilder(DescriptorSource firstDescriptor, DescriptorSource secondDescriptor, int index) {
        super(1);
        this.index = index;
        this.firstDescriptor = firstDescriptor;
        this.secondDescriptor = secondDescriptor;
    }

    @Override
    public final Object invoke(Object schemaBuilder) {
        UnitValue unit = UnitValue.INSTANCE;
        KeyedRegistry stringBuilder;
        switch (this.index) {
            case 0:
                stringBuilder = (KeyedRegistry) schemaBuilder;
                KeyedRegistry.register(stringBuilder,
                        "key",
                        this.firstDescriptor.getDescriptor());

                KeyedRegistry.register(stringBuilder,
                        "value",
                        this.secondDescriptor.getDescriptor());
                break;
            default:
                stringBuilder = (KeyedRegistry) schemaBuilder;
                KeyedRegistry.register(stringBuilder,
                        "first",
                        this.firstDescriptor.getDescriptor());

                KeyedRegistry.register(stringBuilder,
                        "second",
                        this.secondDescriptor.getDescriptor());
                break;
        }

        return unit;
    }
}
