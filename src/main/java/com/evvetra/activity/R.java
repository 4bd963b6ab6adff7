package com.evvetra.activity;

public final class R {
    public static final class attr {
        public static final int backAlpha=0x7f010002;
        public static final int backColor=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int titleColor=0x7f010003;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int duanxin_ico=0x7f020002;
        public static final int footer_bar=0x7f020003;
        public static final int home=0x7f020004;
        public static final int ic_adv=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int jiantou=0x7f020007;
        public static final int liner=0x7f020008;
        public static final int login_bth=0x7f020009;
        public static final int logo_small=0x7f02000a;
        public static final int meng_ico=0x7f02000b;
        public static final int search_bg=0x7f02000c;
        public static final int splash=0x7f02000d;
        public static final int title_bar=0x7f02000e;
        public static final int title_bg=0x7f02000f;
        public static final int translucent_background=0x7f020017;
        public static final int xiehouyu=0x7f020010;
        public static final int xiehouyu_ico=0x7f020011;
        public static final int yang_ico=0x7f020012;
        public static final int yingyang=0x7f020013;
        public static final int zhou=0x7f020014;
        public static final int zhou_ico=0x7f020015;
        public static final int zhougong=0x7f020016;
    }
    public static final class id {
        public static final int advBtn=0x7f070004;
        public static final int advText=0x7f070003;
        public static final int advTextView=0x7f070002;
        public static final int adview=0x7f07000f;
        public static final int advtableLayout1=0x7f070000;
        public static final int advtableRow1=0x7f070001;
        public static final int backImage=0x7f070029;
        public static final int button1=0x7f070015;
        public static final int contentPor=0x7f070033;
        public static final int editText1=0x7f070014;
        public static final int explanContent=0x7f07000e;
        public static final int explanLayout1=0x7f070008;
        public static final int explanRow1=0x7f070009;
        public static final int explanView1=0x7f07000a;
        public static final int explanView2=0x7f07000c;
        public static final int giveAdvs=0x7f07003a;
        public static final int grid_view=0x7f070007;
        public static final int itemTableLayout1=0x7f070019;
        public static final int itemTableRow1=0x7f07001a;
        public static final int item_iamge=0x7f070005;
        public static final int itemview=0x7f070010;
        public static final int listView1=0x7f070018;
        public static final int loadMoreButton=0x7f070037;
        public static final int lvSms=0x7f070035;
        public static final int nutButton1=0x7f070025;
        public static final int nutChild=0x7f07001f;
        public static final int nutEditText1=0x7f070024;
        public static final int nutExpandableListView1=0x7f070028;
        public static final int nutGroup=0x7f070020;
        public static final int nutTableLayout1=0x7f070021;
        public static final int nutTableLayout2=0x7f070026;
        public static final int nutTableRow1=0x7f070022;
        public static final int nutTableRow3=0x7f070027;
        public static final int nutTextView1=0x7f070023;
        public static final int porButton1=0x7f07002f;
        public static final int porEditText1=0x7f07002e;
        public static final int porItemView=0x7f070034;
        public static final int porListView1=0x7f070032;
        public static final int porTableLayout1=0x7f07002b;
        public static final int porTableLayout2=0x7f070030;
        public static final int porTableRow1=0x7f07002c;
        public static final int porTableRow3=0x7f070031;
        public static final int porTextView1=0x7f07002d;
        public static final int s_jiant=0x7f07001e;
        public static final int s_logo=0x7f07001b;
        public static final int smscontent=0x7f070036;
        public static final int spinner1=0x7f07000b;
        public static final int spinner2=0x7f07000d;
        public static final int splash_image=0x7f070039;
        public static final int splash_layout=0x7f070038;
        public static final int tableLayout1=0x7f070011;
        public static final int tableLayout2=0x7f070016;
        public static final int tableRow1=0x7f070012;
        public static final int tableRow3=0x7f070017;
        public static final int textView1=0x7f070013;
        public static final int title_item=0x7f07001c;
        public static final int title_name=0x7f07002a;
        public static final int title_summary=0x7f07001d;
        public static final int tools_list=0x7f070006;
    }
    public static final class layout {
        public static final int adv=0x7f030000;
        public static final int bottom_menu_item=0x7f030001;
        public static final int convenient=0x7f030002;
        public static final int explan_dream=0x7f030003;
        public static final int list_item=0x7f030004;
        public static final int main=0x7f030005;
        public static final int main_list_item=0x7f030006;
        public static final int nutrition_child=0x7f030007;
        public static final int nutrition_group=0x7f030008;
        public static final int nutrition_search=0x7f030009;
        public static final int other_title=0x7f03000a;
        public static final int porridge=0x7f03000b;
        public static final int porridge_content=0x7f03000c;
        public static final int porridge_item=0x7f03000d;
        public static final int smscontent=0x7f03000e;
        public static final int smscontent_item=0x7f03000f;
        public static final int smscontent_loadmore=0x7f030010;
        public static final int splash_screen=0x7f030011;
        public static final int title=0x7f030012;
    }
    public static final class menu {
        public static final int advice_munu=0x7f060000;
    }
    public static final class string {
        public static final int CallBtn=0x7f040002;
        public static final int about_content=0x7f04000b;
        public static final int about_title=0x7f04000a;
        public static final int app_name=0x7f040001;
        public static final int explan_category=0x7f040008;
        public static final int explan_title=0x7f040009;
        public static final int giveAdv=0x7f040006;
        public static final int hello=0x7f040000;
        public static final int nutritionName=0x7f040004;
        public static final int porridgeName=0x7f040005;
        public static final int xhyStatement=0x7f040003;
        public static final int xiehouyu_name=0x7f040007;
    }
    public static final class style {
        public static final int CustomWindowTitleBackground=0x7f050000;
        public static final int app_title=0x7f050001;
    }
    public static final class styleable {
        public static final int[] AdView={0x7f010000,0x7f010001,0x7f010002,0x7f010003};
        public static final int AdView_backAlpha=2;
        public static final int AdView_backColor=0;
        public static final int AdView_textColor=1;
        public static final int AdView_titleColor=3;
    }
}
