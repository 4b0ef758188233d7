/*
 * Resolves a port string to an IPort. An exact built-in name gives its PortEnum, and a name
 * starting with "bh_custom_module" gives a CustomPort whose prefix is "custom" plus the text after
 * the last underscore plus "_". Anything else, including null or empty input, gives null.
 * getDynamicTypes maps a base module name to an ordered array of type codes.
 */
package com.cyrovio;

import android.text.TextUtils;

import com.cyrovio.data.local.Prefs;

public class PortUtil {

    private static final String CUSTOM = "custom";
    private static final String CUSTOM_MODULE_PREFIX = "bh_custom_module_";

    private PortUtil() {
    }

    public static IPort getByPort(String port) {
        if (TextUtils.isEmpty(port)) {
            return null;
        }
        // Exact names are checked first, so plain "bh_custom_module" resolves to OTHER, not a
        // CustomPort.
        PortEnum pe = PortEnum.of(port);
        if (pe != null) {
            return pe;
        }

        // For example, "bh_custom_module_7" splits after its last '_' into code "7", giving prefix
        // "custom7_" and listCmd "custom7_list".
        if (port.startsWith(PortEnum.OTHER.getName())) {
            int index = port.lastIndexOf('_');
            if (index < 0) {
                return null;
            }
            index += 1;

            String code = port.substring(index);
            return new CustomPort(port, CUSTOM + code + "_");
        }
        return null;
    }

    /**
     * Same command scheme as PortEnum, but with a prefix built for each port. Template calls key
     * Prefs by the full port string.
     */
    private static class CustomPort implements IPort {

        private String prefix;
        private String name;

        public CustomPort(String port, String prefix) {
            this.name = port;
            this.prefix = prefix;
        }

        @Override
        public String listCmd() {
            return prefix + "list";
        }

        @Override
        public String detailsCmd() {
            return prefix + "getinfobyid";
        }

        @Override
        public String listTemplateVersion() {
            return Prefs.getListTemplateVersion(name);
        }

        @Override
        public String detailsTemplateVersion() {
            return Prefs.getDetailsTemplateVersion(name);
        }

        @Override
        public String listTemplateKey() {
            return Prefs.listTemplateKey(name);
        }

        @Override
        public String detailsTemplateKey() {
            return Prefs.detailsTemplateKey(name);
        }

        @Override
        public String cudCmd() {
            return prefix + "cud";
        }

        @Override
        public String defaultViewId() {
            // Built from the prefix like PortEnum's: "bh_custom_module_12" gives
            // "view_custom12_all".
            return "view_" + prefix + "all";
        }
    }

    /**
     * 包含数据中心3 个人数据1
     */
    public static int[] getDynamicTypes(String baseModule) {
        // A null or unknown module falls back to {3, 2} before the switch, which cannot take null.
        PortEnum portEnum = PortEnum.of(baseModule);
        if (portEnum == null) {
            return new int[]{3, 2};
        }
        switch (portEnum) {
            // These six modules also get 1, placed between 3 and 2.
            case CUSTOMER:
            case CUSTOMER_POOL:
            case CLUE:
            case CLUE_POOL:
            case CONTACT:
            case OPPORTUNITY:
                return new int[]{3, 1, 2};

            default:
                return new int[]{3, 2};
        }
    }
}
