package com.ax.common;

public final class R {
    public static final class drawable{
        public static final int loading = 2131230917;

        private drawable() {}
    }

    public static final class layout{
        public static final int request_anim = 2131493154;
        public static final int toast_a = 2131493185;

        private layout() {}
    }

    public static final class string{
        public static final int text_loading = 2131821430;

        private string() {}
    }

    public static final class mipmap{
        public static final int default_image = 2131623942;
        public static final int default_image_txy = 2131623943;
        public static final int loading = 2131624126;

        private mipmap() {}
    }

    public static final class id{
        public static final int loading = 2131296886;
        public static final int img = 2131296691;
        public static final int tv_load = 2131297554;
        public static final int tv_title = 2131297570;

        private id() {}
    }
}
