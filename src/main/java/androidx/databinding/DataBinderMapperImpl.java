package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, which the data-binding compiler would
 * generate: it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every binding lookup is handed to the app package's own mapper added here.
        addMapper(new cyridor.apps.videobuster.de.DataBinderMapperImpl());
    }
}
