/*
 * Annotation descriptor for a built-in type named by a qualified name, whose type is resolved on
 * first access through a storage-manager lazy value. Source, first argument and the IDE-external
 * flag come from the optional containing declaration, falling back to no source, null and false.
 * It reports no value arguments.
 */
package unnamed;

import java.util.Map;

public class LazyBuiltInType implements AnnotationInfo, ExternalAnnotationInfo {

    /**
     * Single property reference passed as the delegate key whenever getType reads the lazy value.
     */
    public static final PropertyRef<Object>[] TYPE_DELEGATES = new PropertyRef[]{ClassRefs.property(new PropertyReferenceImpl(ClassRefs.kotlinClass(LazyBuiltInType.class), "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;"))};

    public final AnnotationArgument firstArgument;

    public final SourceInfo source;
    public final QualifiedName fqName;
    public final boolean ideExternal;

    public final LazyValue typeLazy;

    public LazyBuiltInType(final ResolverContext c, final AnnotationElement containingDeclaration, final QualifiedName fqName) {
        this.fqName = fqName;
        this.source = (containingDeclaration == null) ? SourceInfo.NONE : c.components.sourceFactory.source(containingDeclaration);
        this.typeLazy = c.components.storageManager.createLazyValue(new LazyTypeInitializer(c, this));
        this.firstArgument = (containingDeclaration == null) ? null : CollectionUtils.firstOrNull(containingDeclaration.getArguments());
        this.ideExternal = (containingDeclaration != null) && containingDeclaration.isIdeExternal();

    }

    @Override public TypeModel getType() {
        // The initializer yields a SimpleTypeModel, which this cast relies on.
        return (SimpleTypeModel) UIUtils.getValue(typeLazy, TYPE_DELEGATES[0]);
    }

    @Override public QualifiedName getFqName() {
        return fqName;
    }

    @Override public SourceInfo getSource() {
        return source;
    }

    @Override public Map<Identifier, ConstValue<?>> getAllValueArguments() {
        return EmptyMapImpl.INSTANCE;
    }

    @Override public boolean isIdeExternal() {
        return ideExternal;
    }

}
