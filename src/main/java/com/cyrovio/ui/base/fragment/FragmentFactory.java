/*
 * Enum of the fragments the app can open, where each constant builds a new fragment through
 * newInstance. A constant's code is its ordinal. The of method turns a code back into a constant
 * through an EnumCodeMap built from this enum's class, so a plain int can stand for a fragment.
 */
package com.cyrovio.ui.base.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.cyrovio.EnumMap.EnumCode;
import com.cyrovio.EnumMap.EnumCodeMap;
import com.cyrovio.ui.crm.setting.CrmSettingFragment;
import com.cyrovio.ui.module.list.ModuleListFragment;
import com.cyrovio.ui.region.RegionSelector;
import com.cyrovio.ui.setting.SettingFragment;
import com.belneza.fragment.Fragment_Attention;
import com.belneza.fragment.Fragment_Audit;
import com.belneza.fragment.Fragment_Message;
import com.belneza.fragment.Fragment_Prewarning;
import com.belneza.fragment.Notice_Fragment;

/**
 * Fragment统一创建工厂
 */
public enum FragmentFactory implements EnumCode {

    CRM_SETTING {
        @Override public @NonNull
        Fragment newInstance() {
            return  new CrmSettingFragment();
        }
    },
    MODULE_LIST {
        @Override public @NonNull
        Fragment newInstance() {
            return  new ModuleListFragment();
        }
    },
    SETTING {
        @Override public @NonNull
        Fragment newInstance() {
            return  new SettingFragment();
        }
    },

    /**
     * Unlike the other constants, this one uses RegionSelector's own factory method instead of a
     * constructor.
     */
    TEMP_FRAGMENT {
        @Override public @NonNull
        Fragment newInstance() {
            return RegionSelector.newInstance();
        }
    },

    MESSAGE {
        @Override public @NonNull
        Fragment newInstance() {
            return  new Fragment_Message();
        }
    },

    PRE_WARNING {
        @Override public @NonNull
        Fragment newInstance() {
            return new Fragment_Prewarning();
        }
    },

    ATTENTION {
        @Override public @NonNull
        Fragment newInstance() {
            return new Fragment_Attention();
        }
    },

    APPROVE {
        @Override
        public @NonNull
        Fragment newInstance() {
            return new Fragment_Audit();
        }
    },

    NOTICE {
        @Override
        public @NonNull
        Fragment newInstance() {
            return new Notice_Fragment();
        }
    },

    ;

    /**
     * Built once, when the enum class loads.
     */
    private static final EnumCodeMap<FragmentFactory> MAP = new EnumCodeMap<>(FragmentFactory.class);

    /**
     * Codes follow declaration order: CRM_SETTING is 0, MESSAGE is 4 and NOTICE is 8. Inserting or
     * reordering constants changes the code of every later one.
     */
    @Override public int code() {
        return ordinal();
    }

    @NonNull
    public static FragmentFactory of(int code) {
        return MAP.get(code);
    }

    @NonNull
    public abstract Fragment newInstance();
}
