/*
 * Lists integer identifiers for the app's drawable resources as compile-time constants, which
 * calling classes copy in when they compile. Within this class the values rise in the same order
 * as the names sort alphabetically, from desktop at 0x7f0200f5 to ws_16b at 0x7f020572, so no two
 * constants share a value. The class has no state or methods, so nothing depends on call order.
 * Any code that computes an id from a neighbour's value depends on the consecutive runs noted
 * below staying unbroken.
 */
package com.nd.calendar;

public final class R$drawable {
    public static final int desktop=0x7f0200f5;
    /**
     * The thirteen il_ constants run consecutively from 0x7f0201c7 to 0x7f0201d3 in name order.
     */
    public static final int il_ag=0x7f0201c7;
    public static final int il_air=0x7f0201c8;
    public static final int il_cl=0x7f0201c9;
    public static final int il_co=0x7f0201ca;
    public static final int il_cy=0x7f0201cb;
    public static final int il_ls=0x7f0201cc;
    public static final int il_ly=0x7f0201cd;
    public static final int il_ssd=0x7f0201ce;
    public static final int il_tr=0x7f0201cf;
    public static final int il_tyj=0x7f0201d0;
    public static final int il_uv=0x7f0201d1;
    public static final int il_xc=0x7f0201d2;
    public static final int il_xx=0x7f0201d3;
    /**
     * The digit images are consecutive, so n0 plus a digit d gives the constant for d: 0x7f020299
     * + 7 = 0x7f0202a0, which is n7.
     */
    public static final int n0=0x7f020299;
    public static final int n1=0x7f02029a;
    public static final int n2=0x7f02029b;
    public static final int n3=0x7f02029c;
    public static final int n4=0x7f02029d;
    public static final int n5=0x7f02029e;
    public static final int n6=0x7f02029f;
    public static final int n7=0x7f0202a0;
    public static final int n8=0x7f0202a1;
    public static final int n9=0x7f0202a2;
    public static final int pad_seledatebg=0x7f020356;
    public static final int seledatebg=0x7f0203f9;
    public static final int seleitemdatebg=0x7f0203fa;
    /**
     * warn_any is the only warn_ constant and sits at 0x7f0204ab, below the wip_ run that starts
     * at 0x7f020502.
     */
    public static final int warn_any=0x7f0204ab;
    /**
     * Numbers 00, 01 and 13 come as _d and _n pairs while the others have one constant each, so
     * the step from one number's value to the next is not fixed. The run jumps from 20 straight to
     * 32, with no constants for 21 through 31.
     */
    public static final int wip_00_d=0x7f020502;
    public static final int wip_00_n=0x7f020503;
    public static final int wip_01_d=0x7f020504;
    public static final int wip_01_n=0x7f020505;
    public static final int wip_02=0x7f020506;
    public static final int wip_03=0x7f020507;
    public static final int wip_04=0x7f020508;
    public static final int wip_05=0x7f020509;
    public static final int wip_06=0x7f02050a;
    public static final int wip_07=0x7f02050b;
    public static final int wip_08=0x7f02050c;
    public static final int wip_09=0x7f02050d;
    public static final int wip_10=0x7f02050e;
    public static final int wip_11=0x7f02050f;
    public static final int wip_12=0x7f020510;
    public static final int wip_13_d=0x7f020511;
    public static final int wip_13_n=0x7f020512;
    public static final int wip_14=0x7f020513;
    public static final int wip_15=0x7f020514;
    public static final int wip_16=0x7f020515;
    public static final int wip_17=0x7f020516;
    public static final int wip_18=0x7f020517;
    public static final int wip_19=0x7f020518;
    public static final int wip_20=0x7f020519;
    public static final int wip_32=0x7f02051a;
    public static final int wip_33=0x7f02051b;
    public static final int wip_34=0x7f02051c;
    public static final int wip_35=0x7f02051d;
    public static final int wip_36=0x7f02051e;
    /**
     * Mirrors the wip_ numbering 00 to 20 and 32 to 36 but splits differently: 00 and 01 have _d
     * and _n, 03 adds only an _n beside the plain 03, and 13 has a single constant.
     */
    public static final int wip_app_00_d=0x7f02051f;
    public static final int wip_app_00_n=0x7f020520;
    public static final int wip_app_01_d=0x7f020521;
    public static final int wip_app_01_n=0x7f020522;
    public static final int wip_app_02=0x7f020523;
    public static final int wip_app_03=0x7f020524;
    public static final int wip_app_03_n=0x7f020525;
    public static final int wip_app_04=0x7f020526;
    public static final int wip_app_05=0x7f020527;
    public static final int wip_app_06=0x7f020528;
    public static final int wip_app_07=0x7f020529;
    public static final int wip_app_08=0x7f02052a;
    public static final int wip_app_09=0x7f02052b;
    public static final int wip_app_10=0x7f02052c;
    public static final int wip_app_11=0x7f02052d;
    public static final int wip_app_12=0x7f02052e;
    public static final int wip_app_13=0x7f02052f;
    public static final int wip_app_14=0x7f020530;
    public static final int wip_app_15=0x7f020531;
    public static final int wip_app_16=0x7f020532;
    public static final int wip_app_17=0x7f020533;
    public static final int wip_app_18=0x7f020534;
    public static final int wip_app_19=0x7f020535;
    public static final int wip_app_20=0x7f020536;
    public static final int wip_app_32=0x7f020537;
    public static final int wip_app_33=0x7f020538;
    public static final int wip_app_34=0x7f020539;
    public static final int wip_app_35=0x7f02053a;
    public static final int wip_app_36=0x7f02053b;
    /**
     * Only coludy, light_snow, snow, storm_snow and sunny have an _n counterpart here, each one
     * above its plain constant; the other background entries stand alone.
     */
    public static final int wip_bk_coludy=0x7f02053c;
    public static final int wip_bk_coludy_n=0x7f02053d;
    public static final int wip_bk_dust=0x7f02053e;
    public static final int wip_bk_fog=0x7f02053f;
    public static final int wip_bk_heavy_rain=0x7f020540;
    public static final int wip_bk_icy=0x7f020541;
    public static final int wip_bk_light_snow=0x7f020542;
    public static final int wip_bk_light_snow_n=0x7f020543;
    public static final int wip_bk_moderate_rain=0x7f020544;
    public static final int wip_bk_na=0x7f020545;
    public static final int wip_bk_overcast=0x7f020546;
    public static final int wip_bk_rain=0x7f020547;
    public static final int wip_bk_snow=0x7f020548;
    public static final int wip_bk_snow_n=0x7f020549;
    public static final int wip_bk_snow_rain=0x7f02054a;
    public static final int wip_bk_storm_snow=0x7f02054b;
    public static final int wip_bk_storm_snow_n=0x7f02054c;
    public static final int wip_bk_sunny=0x7f02054d;
    public static final int wip_bk_sunny_n=0x7f02054e;
    public static final int wip_bk_thunderstorm=0x7f02054f;
    /**
     * No constant holds 0x7f020551, so wip_na and wip_unkown are two apart rather than adjacent.
     */
    public static final int wip_na=0x7f020550;
    public static final int wip_unkown=0x7f020552;
    /**
     * Sixteen numbered entries, each with a b variant one above it, form one unbroken run: ws_k is
     * 0x7f020553 + 2 × (k − 1) and ws_kb adds 1, so ws_05 is 0x7f02055b and ws_05b is 0x7f02055c.
     */
    public static final int ws_01=0x7f020553;
    public static final int ws_01b=0x7f020554;
    public static final int ws_02=0x7f020555;
    public static final int ws_02b=0x7f020556;
    public static final int ws_03=0x7f020557;
    public static final int ws_03b=0x7f020558;
    public static final int ws_04=0x7f020559;
    public static final int ws_04b=0x7f02055a;
    public static final int ws_05=0x7f02055b;
    public static final int ws_05b=0x7f02055c;
    public static final int ws_06=0x7f02055d;
    public static final int ws_06b=0x7f02055e;
    public static final int ws_07=0x7f02055f;
    public static final int ws_07b=0x7f020560;
    public static final int ws_08=0x7f020561;
    public static final int ws_08b=0x7f020562;
    public static final int ws_09=0x7f020563;
    public static final int ws_09b=0x7f020564;
    public static final int ws_10=0x7f020565;
    public static final int ws_10b=0x7f020566;
    public static final int ws_11=0x7f020567;
    public static final int ws_11b=0x7f020568;
    public static final int ws_12=0x7f020569;
    public static final int ws_12b=0x7f02056a;
    public static final int ws_13=0x7f02056b;
    public static final int ws_13b=0x7f02056c;
    public static final int ws_14=0x7f02056d;
    public static final int ws_14b=0x7f02056e;
    public static final int ws_15=0x7f02056f;
    public static final int ws_15b=0x7f020570;
    public static final int ws_16=0x7f020571;
    public static final int ws_16b=0x7f020572;
}
