/*
 * No-argument function that builds a new resolver context from an outer one. Every resolver
 * component is copied from the outer context's components except the default type qualifiers,
 * which become DefaultQualifiers.DEFAULT. The new core reuses the outer core's storage manager and
 * lazy qualifier set. The result keeps the outer containing declaration and type-parameter owner
 * and resolves type parameters through the resolver given at construction.
 */
package unnamed;

import java.util.Objects;

public final class ModuleResolverProvider extends JsonModuleBase implements Function0
{
    public final ResolverContext outerContext;

    public final TypeParamResolver typeParams;

    public ModuleResolverProvider(ResolverContext outerContext, TypeParamResolver typeParams)
    {
        super(0);
        this.outerContext = outerContext;
        this.typeParams = typeParams;
    }

    @Override
    public Object invoke()
    {
        ResolverContext context = this.outerContext;
        // This replaces the outer components' own default qualifiers, which are never read here;
        // every other component below is passed through as the same object.
        DefaultQualifiers defaultTypeQualifiers = DefaultQualifiers.DEFAULT;
        TypeParamResolver typeParameterResolver = this.typeParams;
        // Fails at once with NullPointerException when the provider was built without an outer
        // context.
        Objects.requireNonNull(context);
        ResolverContextCore core = context.core;
        ResolverComponents components = core.components;
        Objects.requireNonNull(components);
        TypeEnhancementConfig javaTypeEnhancementState = components.javaTypeEnhancementState;
        QualifierAnnotationResolver annotationTypeQualifierResolver = components.annotationTypeQualifierResolver;
        SignatureEnhancer signatureEnhancement = components.signatureEnhancement;
        ResolverCache javaResolverCache = components.javaResolverCache;
        SamConverter samConversionResolver = components.samConversionResolver;
        SourceElementMaker sourceElementFactory = components.sourceElementFactory;
        Jsr305Config jsr305State = components.jsr305State;
        SyntheticPartsSource syntheticPartsProvider = components.syntheticPartsProvider;
        ExternalSignatures externalSignatureResolver = components.externalSignatureResolver;
        ClassFinder newJavaClassFinder = components.newJavaClassFinder;
        PropertyInitializerEvaluator javaPropertyInitializerEvaluator = components.javaPropertyInitializerEvaluator;
        MetadataVersionInfo jvmMetadataVersion = components.jvmMetadataVersion;
        ReflectionTypeTable reflectionTypes = components.reflectionTypes;
        LookupRecorder lookupTracker = components.lookupTracker;
        ModuleClassLookup moduleClassResolver = components.moduleClassResolver;
        ArgumentSet arguments = components.arguments;
        EnumEntriesSource enumEntriesProvider = components.enumEntriesProvider;
        NamedQualifierResolver namedTypeQualifierResolver = components.namedTypeQualifierResolver;
        SyntheticJavaParts syntheticJavaPartsProvider = components.syntheticJavaPartsProvider;
        DescriptorDeserializer deserializedDescriptorResolver = components.deserializedDescriptorResolver;
        TypeCheckerHolder kotlinTypeChecker = components.kotlinTypeChecker;
        ResolverSettings settings = components.settings;
        // Arguments must stay in the ResolverComponents constructor's order; the seventh position
        // takes the replaced default qualifiers, and the trailing null and number are passed
        // exactly as written.
        ResolverComponents newComponents = new ResolverComponents(javaTypeEnhancementState, annotationTypeQualifierResolver, signatureEnhancement, javaResolverCache, samConversionResolver, sourceElementFactory, defaultTypeQualifiers, jsr305State, syntheticPartsProvider, externalSignatureResolver, newJavaClassFinder, javaPropertyInitializerEvaluator, jvmMetadataVersion, reflectionTypes, lookupTracker, moduleClassResolver, arguments, enumEntriesProvider, namedTypeQualifierResolver, syntheticJavaPartsProvider, deserializedDescriptorResolver, kotlinTypeChecker, settings, null, 8388608);
        StorageProvider storageManager = core.storageManager;
        Lazy<TypeQualifierSet> lazyQualifiers = core.lazyQualifiers;
        // The same storage manager and lazy qualifier objects go into the new core, so the copy
        // does not create its own.
        ResolverContextCore newCore = new ResolverContextCore(newComponents, storageManager, lazyQualifiers);
        DeclarationNode containingDeclaration = this.outerContext.containingDeclaration();
        Intrinsics.d(containingDeclaration, "containingDeclaration");
        // The type-parameter owner is read from the outer context, while type-parameter lookups go
        // to the resolver supplied to this provider.
        return new ResolverContext(newCore, containingDeclaration, this.outerContext.typeParameterOwner, typeParameterResolver);
    }
}
