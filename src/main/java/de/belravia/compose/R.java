package de.belravia.compose;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int accessibility_custom_action_0 = 0x7f0a0011;
        public static final int accessibility_custom_action_1 = 0x7f0a0012;
        public static final int accessibility_custom_action_10 = 0x7f0a0013;
        public static final int accessibility_custom_action_11 = 0x7f0a0014;
        public static final int accessibility_custom_action_12 = 0x7f0a0015;
        public static final int accessibility_custom_action_13 = 0x7f0a0016;
        public static final int accessibility_custom_action_14 = 0x7f0a0017;
        public static final int accessibility_custom_action_15 = 0x7f0a0018;
        public static final int accessibility_custom_action_16 = 0x7f0a0019;
        public static final int accessibility_custom_action_17 = 0x7f0a001a;
        public static final int accessibility_custom_action_18 = 0x7f0a001b;
        public static final int accessibility_custom_action_19 = 0x7f0a001c;
        public static final int accessibility_custom_action_2 = 0x7f0a001d;
        public static final int accessibility_custom_action_20 = 0x7f0a001e;
        public static final int accessibility_custom_action_21 = 0x7f0a001f;
        public static final int accessibility_custom_action_22 = 0x7f0a0020;
        public static final int accessibility_custom_action_23 = 0x7f0a0021;
        public static final int accessibility_custom_action_24 = 0x7f0a0022;
        public static final int accessibility_custom_action_25 = 0x7f0a0023;
        public static final int accessibility_custom_action_26 = 0x7f0a0024;
        public static final int accessibility_custom_action_27 = 0x7f0a0025;
        public static final int accessibility_custom_action_28 = 0x7f0a0026;
        public static final int accessibility_custom_action_29 = 0x7f0a0027;
        public static final int accessibility_custom_action_3 = 0x7f0a0028;
        public static final int accessibility_custom_action_30 = 0x7f0a0029;
        public static final int accessibility_custom_action_31 = 0x7f0a002a;
        public static final int accessibility_custom_action_4 = 0x7f0a002b;
        public static final int accessibility_custom_action_5 = 0x7f0a002c;
        public static final int accessibility_custom_action_6 = 0x7f0a002d;
        public static final int accessibility_custom_action_7 = 0x7f0a002e;
        public static final int accessibility_custom_action_8 = 0x7f0a002f;
        public static final int accessibility_custom_action_9 = 0x7f0a0030;
        public static final int androidx_compose_ui_view_composition_context = 0x7f0a00a2;
        public static final int compose_view_saveable_id_tag = 0x7f0a0127;
        public static final int hide_in_inspector_tag = 0x7f0a0202;
        public static final int inspection_slot_table_set = 0x7f0a0235;
        public static final int wrapped_composition_tag = 0x7f0a0748;
    }

    public static final class string {
        private string() {
        }

        public static final int close_drawer = 0x7f140039;
        public static final int close_sheet = 0x7f14003a;
        public static final int default_error_message = 0x7f140050;
        public static final int in_progress = 0x7f140079;
        public static final int indeterminate = 0x7f14007a;
        public static final int navigation_menu = 0x7f1400f3;
        public static final int not_selected = 0x7f1400f5;
        public static final int off = 0x7f1400f8;
        public static final int on = 0x7f1400f9;
        public static final int selected = 0x7f1402a4;
        public static final int tab = 0x7f1402b4;
        public static final int template_percent = 0x7f1402b5;
    }

    public static final class style {
        private style() {
        }

        public static final int DialogWindowTheme = 0x7f15012a;
    }
}
