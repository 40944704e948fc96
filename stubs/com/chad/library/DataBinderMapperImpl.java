/* Stands in for BaseRecyclerViewAdapterHelper's data binding mapper (its data binding part is not in the served AAR): it binds no layout. */
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
