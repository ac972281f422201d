package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this exact name when it is loaded. It merges the app's
 * mapper; the databinding-adapters mapper joins through that mapper's collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.zalravan.portal.DataBinderMapperImpl());
  }
}
