package com.devs.acr;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_warning_black_36dp = 2131165334;
        public static final int ic_warning_black_48dp = 2131165335;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ll_layout = 2131230923;
        public static final int tv_cancel = 2131231091;
        public static final int tv_message = 2131231092;
        public static final int tv_report = 2131231093;
        public static final int tv_title = 2131231094;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_erroe_reporter = 2131361821;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131558434;

        private string() {
        }
    }
}
