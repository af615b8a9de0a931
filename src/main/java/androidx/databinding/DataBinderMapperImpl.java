package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil loads by this name: the module mappers whose
 * layouts are inflated through DataBindingUtil (each adds the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dk.tallazo.tv2regionerne.feature_article.DataBinderMapperImpl());
    }
}
