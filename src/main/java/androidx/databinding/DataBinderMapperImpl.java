/*
 * Collects every module's binding mapper into one, so a lookup for any layout or variable id asks
 * each registered mapper in turn, in the order they are added here.
 */
package androidx.databinding;

/**
 * The app's merged binding mapper, as the data binding compiler writes it (DataBindingUtil makes
 * one): the module mappers, by name, loaded when a layout is first looked up; a module whose
 * mapper is not in the build is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The base adapters' mapper is added as an instance and so is always present; the other
        // mappers are given by package name.
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("dk.tallazo.tv2regionerne");
        addMapper("dk.tallazo.tv2regionerne.core_ui_mobile");
        addMapper("dk.tallazo.tv2regionerne.core_ui_shared");
        addMapper("dk.tallazo.tv2regionerne.feature_article");
        addMapper("dk.tallazo.tv2regionerne.feature_config");
        addMapper("dk.tallazo.tv2regionerne.feature_media");
        addMapper("dk.tallazo.tv2regionerne.feature_module_page");
        addMapper("dk.tallazo.tv2regionerne.feature_module_page_ui_mobile");
        addMapper("dk.tallazo.tv2regionerne.feature_modules");
        addMapper("dk.tallazo.tv2regionerne.feature_settings");
    }
}
