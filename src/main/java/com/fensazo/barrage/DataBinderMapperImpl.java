/*
 * Turns inflated views into typed binding objects for the app's seventeen binding layouts, and
 * maps layout tags and property ids back to names. A layout resource id is first turned into a
 * small local id through a sparse table; a switch on that id then checks the root view's tag and
 * builds the matching binding class. A reverse table turns tag strings into layout resource ids,
 * and a third table turns property ids into names. All three tables are static and filled once,
 * and collectDependencies names the library mappers consulted for layouts not listed here.
 */
package com.fensazo.barrage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.databinding.ActivityLoginBindingImpl;
import com.fensazo.barrage.databinding.ActivityMainBindingImpl;
import com.fensazo.barrage.databinding.ActivityRegisterBindingImpl;
import com.fensazo.barrage.databinding.ActivitySplashBindingImpl;
import com.fensazo.barrage.databinding.DialogBoardBindingImpl;
import com.fensazo.barrage.databinding.FragmentOrientationBindingImpl;
import com.fensazo.barrage.databinding.FragmentSettingBindingImpl;
import com.fensazo.barrage.databinding.FragmentSpeedBindingImpl;
import com.fensazo.barrage.databinding.FragmentTextcolorBindingImpl;
import com.fensazo.barrage.databinding.FragmentTextsizeBindingImpl;
import com.fensazo.barrage.databinding.FragmentViedoBindingImpl;
import com.fensazo.barrage.databinding.PpwAlbumSelectBindingImpl;
import com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl;
import com.fensazo.barrage.databinding.PpwBarrageSettingNewBindingImpl;
import com.fensazo.barrage.databinding.PpwBoardEditBindingImpl;
import com.fensazo.barrage.databinding.PpwMoreInfoBindingImpl;
import com.fensazo.barrage.databinding.PpwPayTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method returns null or 0 for a layout or tag it does not know, rather than failing, so a
 * caller can tell "not handled here" apart from a malformed view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because the sparse lookup returns 0 for a missing key, so 0 must stay
     * free to mean "layout not handled here".
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_ACTIVITYREGISTER = 3;
    private static final int LAYOUT_ACTIVITYSPLASH = 4;
    private static final int LAYOUT_DIALOGBOARD = 5;
    private static final int LAYOUT_FRAGMENTORIENTATION = 6;
    private static final int LAYOUT_FRAGMENTSETTING = 7;
    private static final int LAYOUT_FRAGMENTSPEED = 8;
    private static final int LAYOUT_FRAGMENTTEXTCOLOR = 9;
    private static final int LAYOUT_FRAGMENTTEXTSIZE = 10;
    private static final int LAYOUT_FRAGMENTVIEDO = 11;
    private static final int LAYOUT_PPWALBUMSELECT = 12;
    private static final int LAYOUT_PPWBARRAGESETTING = 13;
    private static final int LAYOUT_PPWBARRAGESETTINGNEW = 14;
    private static final int LAYOUT_PPWBOARDEDIT = 15;
    private static final int LAYOUT_PPWMOREINFO = 16;
    private static final int LAYOUT_PPWPAYTYPE = 17;

    /**
     * Maps layout resource id to local id (1..17); the capacity of 17 matches the number of
     * entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_board, LAYOUT_DIALOGBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orientation, LAYOUT_FRAGMENTORIENTATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed, LAYOUT_FRAGMENTSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_textcolor, LAYOUT_FRAGMENTTEXTCOLOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_textsize, LAYOUT_FRAGMENTTEXTSIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viedo, LAYOUT_FRAGMENTVIEDO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_album_select, LAYOUT_PPWALBUMSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_barrage_setting, LAYOUT_PPWBARRAGESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_barrage_setting_new, LAYOUT_PPWBARRAGESETTINGNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_board_edit, LAYOUT_PPWBOARDEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_more_info, LAYOUT_PPWMOREINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_pay_type, LAYOUT_PPWPAYTYPE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so a layout from another module gives 0
        // here and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag carries the layout name and variant; without it there is no way
            // to check the view matches the requested layout, hence the hard failure.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: layoutId R.layout.fragment_speed gives local id 8, which selects
            // LAYOUT_FRAGMENTSPEED; a tag of "layout/fragment_speed_0" builds
            // FragmentSpeedBindingImpl, while any other tag throws.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYLOGIN: {
                    // Only the "_0" variant of each layout is accepted, so a view whose tag names
                    // a different layout or variant is rejected instead of being bound with the
                    // wrong class.
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    // Each case either returns a binding or throws; no case falls through to the
                    // next.
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new ActivityRegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGBOARD: {
                    if ("layout/dialog_board_0".equals(tag)) {
                        return new DialogBoardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_board is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTORIENTATION: {
                    if ("layout/fragment_orientation_0".equals(tag)) {
                        return new FragmentOrientationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_orientation is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSETTING: {
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new FragmentSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSPEED: {
                    if ("layout/fragment_speed_0".equals(tag)) {
                        return new FragmentSpeedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_speed is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTEXTCOLOR: {
                    if ("layout/fragment_textcolor_0".equals(tag)) {
                        return new FragmentTextcolorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_textcolor is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTEXTSIZE: {
                    if ("layout/fragment_textsize_0".equals(tag)) {
                        return new FragmentTextsizeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_textsize is invalid. Received: " + tag);
                }
                // The layout name "fragment_viedo" is spelled the same in the tag, both tables and
                // the binding class, so all four must change together.
                case LAYOUT_FRAGMENTVIEDO: {
                    if ("layout/fragment_viedo_0".equals(tag)) {
                        return new FragmentViedoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_viedo is invalid. Received: " + tag);
                }
                case LAYOUT_PPWALBUMSELECT: {
                    if ("layout/ppw_album_select_0".equals(tag)) {
                        return new PpwAlbumSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ppw_album_select is invalid. Received: " + tag);
                }
                case LAYOUT_PPWBARRAGESETTING: {
                    if ("layout/ppw_barrage_setting_0".equals(tag)) {
                        return new PpwBarrageSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ppw_barrage_setting is invalid. Received: " + tag);
                }
                case LAYOUT_PPWBARRAGESETTINGNEW: {
                    if ("layout/ppw_barrage_setting_new_0".equals(tag)) {
                        return new PpwBarrageSettingNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ppw_barrage_setting_new is invalid. Received: " + tag);
                }
                case LAYOUT_PPWBOARDEDIT: {
                    if ("layout/ppw_board_edit_0".equals(tag)) {
                        return new PpwBoardEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ppw_board_edit is invalid. Received: " + tag);
                }
                case LAYOUT_PPWMOREINFO: {
                    if ("layout/ppw_more_info_0".equals(tag)) {
                        return new PpwMoreInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ppw_more_info is invalid. Received: " + tag);
                }
                case LAYOUT_PPWPAYTYPE: {
                    if ("layout/ppw_pay_type_0".equals(tag)) {
                        return new PpwPayTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ppw_pay_type is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the lookup; a known id always returns or
        // throws inside its case.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array has no first view whose tag could be read, so it is answered with
        // null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same layout-to-local-id step as the single-view form, with 0 meaning the layout is not
        // listed.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; a missing tag still throws for a known layout.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for every input that does not throw, because no switch on the local id follows
        // the tag check.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Guarding null keeps the HashMap lookup from being asked for a null key, and 0 serves as
        // the "unknown" answer.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw, so a missing key is turned into 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id it does not hold, so any id other than 0, 1 or 2
        // gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 fits the four mappers added below; their order is the order they appear in
        // the list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        // The base adapters mapper and the three library mappers each resolve layouts and property
        // ids from their own modules, which this mapper leaves to them.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        result.add(new com.telnodor.core.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder class, so the Java runtime fills this table on the first call to
     * convertBrIdToString rather than when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 3 matches the three property ids in BR.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Keys and names must match the constants in com.fensazo.barrage.BR, or
            // convertBrIdToString will report a wrong or missing name.
            sKeys.put(0, "_all");
            sKeys.put(1, "eventlistener");
            sKeys.put(2, "m");
        }
    }

    /**
     * Nested holder class, so the tag table is filled on the first call to getLayoutId and not
     * when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds the same seventeen layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag strings
         * that getDataBinder compares against.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

        static {
            // Each key must be spelled exactly like the tag checked in the matching getDataBinder
            // case, or the reverse lookup and the binding step will disagree.
            sKeys.put("layout/activity_login_0", com.fensazo.barrage.R.layout.activity_login);
            sKeys.put("layout/activity_main_0", com.fensazo.barrage.R.layout.activity_main);
            sKeys.put("layout/activity_register_0", com.fensazo.barrage.R.layout.activity_register);
            sKeys.put("layout/activity_splash_0", com.fensazo.barrage.R.layout.activity_splash);
            sKeys.put("layout/dialog_board_0", com.fensazo.barrage.R.layout.dialog_board);
            sKeys.put("layout/fragment_orientation_0", com.fensazo.barrage.R.layout.fragment_orientation);
            sKeys.put("layout/fragment_setting_0", com.fensazo.barrage.R.layout.fragment_setting);
            sKeys.put("layout/fragment_speed_0", com.fensazo.barrage.R.layout.fragment_speed);
            sKeys.put("layout/fragment_textcolor_0", com.fensazo.barrage.R.layout.fragment_textcolor);
            sKeys.put("layout/fragment_textsize_0", com.fensazo.barrage.R.layout.fragment_textsize);
            sKeys.put("layout/fragment_viedo_0", com.fensazo.barrage.R.layout.fragment_viedo);
            sKeys.put("layout/ppw_album_select_0", com.fensazo.barrage.R.layout.ppw_album_select);
            sKeys.put("layout/ppw_barrage_setting_0", com.fensazo.barrage.R.layout.ppw_barrage_setting);
            sKeys.put("layout/ppw_barrage_setting_new_0", com.fensazo.barrage.R.layout.ppw_barrage_setting_new);
            sKeys.put("layout/ppw_board_edit_0", com.fensazo.barrage.R.layout.ppw_board_edit);
            sKeys.put("layout/ppw_more_info_0", com.fensazo.barrage.R.layout.ppw_more_info);
            sKeys.put("layout/ppw_pay_type_0", com.fensazo.barrage.R.layout.ppw_pay_type);
        }
    }
}
