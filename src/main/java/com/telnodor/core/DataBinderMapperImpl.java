/*
 * Tells the data binding runtime which binding class belongs to each of this module's two layouts.
 * getDataBinder maps a layout resource id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * then checks the root view's tag before creating DialogCheckBindingImpl or
 * ItemProductBindingImpl. getLayoutId maps a tag back to the resource id, and convertBrIdToString
 * maps a BR id to its name. collectDependencies returns the mappers of the androidx base adapters
 * and brv.
 */
package com.telnodor.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnodor.core.databinding.DialogCheckBindingImpl;
import com.telnodor.core.databinding.ItemProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
     * getDataBinder reads as an unknown layout.
     */
    private static final int LAYOUT_DIALOGCHECK = 1;
    private static final int LAYOUT_ITEMPRODUCT = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnodor.core.R.layout.dialog_check, LAYOUT_DIALOGCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnodor.core.R.layout.item_product, LAYOUT_ITEMPRODUCT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from outside this module gives 0 and ends in null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGCHECK: {
                    // Example: a root tagged layout/dialog_check_0 yields DialogCheckBindingImpl,
                    // while a dialog_check root tagged otherwise throws IllegalArgumentException.
                    if ("layout/dialog_check_0".equals(tag)) {
                        return new DialogCheckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_check is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMPRODUCT: {
                    if ("layout/item_product_0".equals(tag)) {
                        return new ItemProductBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a layout bound to several root views only the tag of views[0] is checked, and the
        // result is null even for a known layout.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0 or 2 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        return result;
    }

    /**
     * Names by BR id, matching the values in BR.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(2, "m");
        }
    }

    /**
     * Tags back to layout ids, the same strings getDataBinder checks.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/dialog_check_0", com.telnodor.core.R.layout.dialog_check);
            sKeys.put("layout/item_product_0", com.telnodor.core.R.layout.item_product);
        }
    }
}
