/*
 * Shows a ProductBean in an item_product row: title, ￥ plus value, and des go into three
 * TextViews, and isSlect picks the background color of imgBg. setM stores the bean and sets dirty
 * bit 0x1, invalidateAll sets 0x2, and each schedules executeBindings. That pass takes and clears
 * the flags under a lock and rewrites all four views if either bit was set. The bindings array
 * holds the root FrameLayout at slot 0, imgBg at 1 and the TextViews at 2 to 4.
 */
package com.telnodor.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnodor.core.R;

public class ItemProductBindingImpl extends ItemProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Each bound view's tag is cleared once it has been mapped.
        this.imgBg.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Differs from setM's 0x1, but executeBindings checks both through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "m" binding variable
        if (com.telnodor.core.BR.m == variableId) {
            // null is accepted; any type other than ProductBean throws ClassCastException.
            setM((com.syvenia.photoeditor.bean.ProductBean) variable);
        }
        else {
            // Other ids return false, meaning item_product has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.syvenia.photoeditor.bean.ProductBean M) {
        // The bean is stored before the flag is set; requestRebind only schedules the pass, so
        // several setM calls in a row bind once with the last bean.
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.telnodor.core.BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes made during this pass set new
        // flags and bring another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTitle = null;
        java.lang.String mValue = null;
        java.lang.String mDes = null;
        boolean mIsSlect = false;
        java.lang.String javaLangStringMValue = null;
        int mIsSlectImgBgAndroidColorCoreProductSelectedImgBgAndroidColorCoreProductNormal = 0;
        // mM is read once so the whole pass uses a single bean.
        com.syvenia.photoeditor.bean.ProductBean m = mM;

        // Example: after setM only, the flags are 0x1 and 0x1 & 0x3 is nonzero, so the views
        // update; the initial all-ones value matches too.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the texts stay null and isSlect stays false, so the row shows
                // core_product_normal.
                if (m != null) {
                    // read m.title
                    mTitle = m.getTitle();
                    // read m.value
                    mValue = m.getValue();
                    // read m.des
                    mDes = m.getDes();
                    // read m.isSlect
                    mIsSlect = m.isSlect();
                }


                // read ("￥") + (m.value)
                javaLangStringMValue = ("￥") + (mValue);
                // read m.isSlect ? @color/core_product_selected : @color/core_product_normal
                mIsSlectImgBgAndroidColorCoreProductSelectedImgBgAndroidColorCoreProductNormal = ((mIsSlect) ? (getColorFromResource(imgBg, R.color.core_product_selected)) : (getColorFromResource(imgBg, R.color.core_product_normal)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgBg, androidx.databinding.adapters.Converters.convertColorToDrawable(mIsSlectImgBgAndroidColorCoreProductSelectedImgBgAndroidColorCoreProductNormal));
            // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringMValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mDes);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
