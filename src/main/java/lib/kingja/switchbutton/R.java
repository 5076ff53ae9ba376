package lib.kingja.switchbutton;

public final class R {
    private R() {
    }
    public static final class attr {
        private attr() {
        }
        public static final int disableColor = 0x7f0400ca;
        public static final int selectedColor = 0x7f0401db;
        public static final int selectedTab = 0x7f0401dc;
        public static final int strokeRadius = 0x7f0401f8;
        public static final int strokeWidth = 0x7f0401f9;
        public static final int switchTabs = 0x7f040205;
        public static final int textSize = 0x7f04023c;
        public static final int typeface = 0x7f04025e;
    }
    public static final class string {
        private string() {
        }
        public static final int app_name = 0x7f0f0023;
    }
    public static final class styleable {
        private styleable() {
        }
        public static final int[] SwitchMultiButton = {
                0x7f0400ca, 0x7f0401db, 0x7f0401dc, 0x7f0401f8,
                0x7f0401f9, 0x7f040205, 0x7f04023c, 0x7f04025e
        };
        public static final int SwitchMultiButton_disableColor = 0;
        public static final int SwitchMultiButton_selectedColor = 1;
        public static final int SwitchMultiButton_selectedTab = 2;
        public static final int SwitchMultiButton_strokeRadius = 3;
        public static final int SwitchMultiButton_strokeWidth = 4;
        public static final int SwitchMultiButton_switchTabs = 5;
        public static final int SwitchMultiButton_textSize = 6;
        public static final int SwitchMultiButton_typeface = 7;
    }
}
