/*
 * When invoked, builds a new abstract class descriptor with default visibility whose only
 * supertype is the module's root type. It then initializes that descriptor with a getter factory
 * bound to the containing class. Each invoke returns a fresh descriptor.
 */
package unnamed;

public final class DeferredPropertyDescriptor extends JsonModuleBase implements NoArgFunction {
    public final DescriptorFactory owner;
    public final ContainingClass containingClass;

    public DeferredPropertyDescriptor(DescriptorFactory owner, ContainingClass containingClass) {
        super(0);
        this.owner = owner;
        this.containingClass = containingClass;
    }

    @Override
    public Object invoke() {
        DescriptorFactory descriptor = this.owner;
        GeneratedClassDescriptor propertyDescriptor = new GeneratedClassDescriptor(
                descriptor.containingDeclarationProvider.invoke(descriptor.module),
                DescriptorFactory.CLASS_NAME, MemberModality.ABSTRACT,
                2, ListUtils.listOfSingle(this.owner.module.getTypes().getRootType()),
                MemberVisibility.DEFAULT, false, this.containingClass);
        PropertyGetterFactory getterFactory = new PropertyGetterFactory(this.containingClass, propertyDescriptor);
        // Initialization has to follow construction because the getter factory needs a reference
        // to the finished descriptor.
        propertyDescriptor.initialize(getterFactory, EmptyAnnotations.EMPTY, null);
        return propertyDescriptor;
    }
}
