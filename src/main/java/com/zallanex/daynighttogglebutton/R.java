package com.zallanex.daynighttogglebutton;

public final class R {
    private R() {}

    public static final class attr {
        public static final int dnBackgroundCheckedColor = 2130968795;
        public static final int dnBackgroundUncheckedColor = 2130968796;
        public static final int dnDuration = 2130968797;
        public static final int dnToggleCheckedColor = 2130968798;
        public static final int dnTogglePadding = 2130968799;
        public static final int dnToggleUncheckedColor = 2130968800;
        public static final int dnToggleWithAnimate = 2130968801;

        private attr() {}
    }

    public static final class string {
        public static final int app_name = 2131755067;

        private string() {}
    }

    public static final class styleable {
        public static final int[] DayNightToggleButton = new int[]{2130968795, 2130968796, 2130968797, 2130968798,
                2130968799, 2130968800, 2130968801};

        public static final int DayNightToggleButton_dnBackgroundCheckedColor = 0;
        public static final int DayNightToggleButton_dnBackgroundUncheckedColor = 1;
        public static final int DayNightToggleButton_dnDuration = 2;
        public static final int DayNightToggleButton_dnToggleCheckedColor = 3;
        public static final int DayNightToggleButton_dnTogglePadding = 4;
        public static final int DayNightToggleButton_dnToggleUncheckedColor = 5;
        public static final int DayNightToggleButton_dnToggleWithAnimate = 6;

        private styleable() {}
    }
}
