package unnamed;

public final class ArticleContentAdapterFactoryGetter extends JsonModuleBase implements ModuleFactory
{
    public static final ArticleContentAdapterFactoryGetter INSTANCE = new ArticleContentAdapterFactoryGetter();

    public ArticleContentAdapterFactoryGetter()
    {
        super(2);
    }

    /**
     * Takes the scope and its arguments (two of them, matching super(2)) and returns the lazily
     * held adapter binding. Neither argument may be null.
     */
    @Override
    public Object invoke(Object o, Object o1)
    {
        ModuleScope single = (ModuleScope) o;
        ModuleArgs it = (ModuleArgs) o1;
        Intrinsics.e(single, "$this$single");
        Intrinsics.e(it, "it");
        Object value = ((Lazy2) ArticleDependencies.articleContentAdapterFactory).getValue();
        Intrinsics.d(value, "<get-articleContentAdapterFactory>(...)");
        return (JsonAdapterFactory.JsonAdapterBinding) value;
    }
}
