package com.elnelin.deadgobang;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int android = 2130837504;
        public static final int banner = 2130837505;
        public static final int beijing = 2130837506;
        public static final int biaozhi = 2130837507;
        public static final int blackpecie = 2130837508;
        public static final int buy = 2130837509;
        public static final int c_black = 2130837510;
        public static final int c_write = 2130837511;
        public static final int chuji_kaiqi = 2130837512;
        public static final int dengji = 2130837513;
        public static final int dengjsm = 2130837514;
        public static final int fail_bg = 2130837515;
        public static final int gaoji_kaiqi = 2130837516;
        public static final int gaoji_normal = 2130837517;
        public static final int h0 = 2130837518;
        public static final int h1 = 2130837519;
        public static final int h2 = 2130837520;
        public static final int h3 = 2130837521;
        public static final int h4 = 2130837522;
        public static final int h5 = 2130837523;
        public static final int h6 = 2130837524;
        public static final int h7 = 2130837525;
        public static final int h8 = 2130837526;
        public static final int h9 = 2130837527;
        public static final int help = 2130837528;
        public static final int hou = 2130837529;
        public static final int huihe = 2130837530;
        public static final int ic_launcher = 2130837531;
        public static final int icon = 2130837532;
        public static final int jiage = 2130837533;
        public static final int jian = 2130837534;
        public static final int jian_down = 2130837535;
        public static final int jifen = 2130837536;
        public static final int jinshou = 2130837537;
        public static final int jinshou_kaiqi = 2130837538;
        public static final int jinshou_normal = 2130837539;
        public static final int jixu_down = 2130837540;
        public static final int jixu_normal = 2130837541;
        public static final int kaishi_down = 2130837542;
        public static final int kaishi_normal = 2130837543;
        public static final int kong = 2130837544;
        public static final int kuangdi = 2130837545;
        public static final int level_1 = 2130837546;
        public static final int level_10 = 2130837547;
        public static final int level_11 = 2130837548;
        public static final int level_2 = 2130837549;
        public static final int level_3 = 2130837550;
        public static final int level_4 = 2130837551;
        public static final int level_5 = 2130837552;
        public static final int level_6 = 2130837553;
        public static final int level_7 = 2130837554;
        public static final int level_8 = 2130837555;
        public static final int level_9 = 2130837556;
        public static final int loadview = 2130837557;
        public static final int man = 2130837558;
        public static final int move_dowm = 2130837559;
        public static final int move_up = 2130837560;
        public static final int music_close = 2130837561;
        public static final int music_open = 2130837562;
        public static final int play_ing = 2130837563;
        public static final int play_ing2 = 2130837564;
        public static final int playbg = 2130837565;
        public static final int qian = 2130837566;
        public static final int qipan = 2130837567;
        public static final int quxiao_down = 2130837568;
        public static final int quxiao_normal = 2130837569;
        public static final int r_black = 2130837570;
        public static final int r_white = 2130837571;
        public static final int reset_down = 2130837572;
        public static final int reset_up = 2130837573;
        public static final int setting = 2130837574;
        public static final int shop = 2130837575;
        public static final int shop_level = 2130837576;
        public static final int sis_laugh = 2130837577;
        public static final int sis_nomal = 2130837578;
        public static final int sis_wait1 = 2130837579;
        public static final int sis_wait2 = 2130837580;
        public static final int sis_wait3 = 2130837581;
        public static final int sisshend = 2130837582;
        public static final int siswait = 2130837583;
        public static final int start_play = 2130837584;
        public static final int suoxiaoqipan = 2130837585;
        public static final int suoyingjushu = 2130837586;
        public static final int time = 2130837587;
        public static final int time0 = 2130837588;
        public static final int time1 = 2130837589;
        public static final int time2 = 2130837590;
        public static final int time3 = 2130837591;
        public static final int time4 = 2130837592;
        public static final int time5 = 2130837593;
        public static final int time6 = 2130837594;
        public static final int time7 = 2130837595;
        public static final int time8 = 2130837596;
        public static final int time9 = 2130837597;
        public static final int timemh = 2130837598;
        public static final int tip_down = 2130837599;
        public static final int tip_up = 2130837600;
        public static final int toux = 2130837601;
        public static final int win_bg = 2130837602;
        public static final int write = 2130837603;
        public static final int wup = 2130837604;
        public static final int yingyongqiang = 2130837605;
        public static final int zj_kaiqi = 2130837606;
        public static final int zj_normal = 2130837607;
        public static final int zlyc_down = 2130837608;
        public static final int zlyc_up = 2130837609;
    }

    public static final class layout {
        public static final int main = 2130903040;
    }

    public static final class raw {
        public static final int bgsound = 2130968576;
        public static final int black = 2130968577;
        public static final int fail = 2130968578;
        public static final int huiqi = 2130968579;
        public static final int sishen_hansheng = 2130968580;
        public static final int sishen_xiaosheng = 2130968581;
        public static final int tishi = 2130968582;
        public static final int white = 2130968583;
        public static final int win = 2130968584;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int hello = 2131034112;
    }
}
