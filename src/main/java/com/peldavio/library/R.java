package com.peldavio.library;

public final class R {
    public static final class color {
        public static final int color_notice_back=0x7f060000;
    }
    public static final class id {
        public static final int id_notice_btn_0=0x7f090013;
        public static final int id_notice_btn_1=0x7f090014;
        public static final int id_notice_image_back=0x7f090011;
        public static final int id_notice_text=0x7f090012;
        public static final int id_notice_title=0x7f090010;
    }
    public static final class layout {
        public static final int layout_notice_new=0x7f030005;
    }
}
