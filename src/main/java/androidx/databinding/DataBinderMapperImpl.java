/*
 * Adds the app package's mapper to the merged set so its layouts can be resolved.
 */
package androidx.databinding;

/** What the data binding compiler generates in the app: DataBindingUtil loads it by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.privovia.sweety.DataBinderMapperImpl());
    }
}
