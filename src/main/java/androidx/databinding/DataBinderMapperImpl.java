package androidx.databinding;

/**
 * The app's merged data binding mapper, which DataBindingUtil loads by this name. The data binding
 * compiler generates it for each app: it hands every layout on to the app's own mapper
 * (com.dordatix.dordatix.DataBinderMapperImpl), which adds the libraries' mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dordatix.dordatix.DataBinderMapperImpl());
    }
}
