package com.galdevik.tvmarket;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * Editing a value here changes nothing in already-compiled callers until they are rebuilt too.
 */
public final class DrawableIds {
    /**
     * The values are plain ints, passed as-is to whatever consumes them. A value with no matching
     * entry in that consumer is not caught here and fails only where it is looked up.
     */
    public static final int drawable04 = 2130837720;
    public static final int drawable56 = 2130837832;
    public static final int drawable54 = 2130837991;
    public static final int drawable21 = 2130837739;
    public static final int drawable49 = 2130837556;
    public static final int drawable11 = 2130838025;
    public static final int drawable35 = 2130837930;
    public static final int drawable46 = 2130837908;
    public static final int drawable24 = 2130838008;
    public static final int drawable83 = 2130837741;
    public static final int drawable51 = 2130838030;
    public static final int drawable66 = 2130837921;
    public static final int drawable16 = 2130837732;
    public static final int drawable10 = 2130837766;
    public static final int drawable59 = 2130837802;
    public static final int drawable28 = 2130837942;
    public static final int drawable19 = 2130837765;
    public static final int drawable17 = 2130837762;
    public static final int drawable44 = 2130837947;
    public static final int drawable63 = 2130837777;
    public static final int drawable06 = 2130837696;
    public static final int drawable86 = 2130837928;
    public static final int drawable82 = 2130837937;
    public static final int drawable31 = 2130837756;
    public static final int drawable25 = 2130837743;
    public static final int drawable93 = 2130837799;
    public static final int drawable89 = 2130837789;
    public static final int drawable91 = 2130837916;
    public static final int drawable22 = 2130837932;
    public static final int drawable62 = 2130837792;
    public static final int drawable61 = 2130837834;
    public static final int drawable96 = 2130837776;
    public static final int drawable81 = 2130837906;
    public static final int drawable30 = 2130837999;
    public static final int drawable18 = 2130837784;
    public static final int drawable67 = 2130837761;
    public static final int drawable14 = 2130837563;
    public static final int drawable05 = 2130837934;
    public static final int drawable39 = 2130837996;
    public static final int drawable78 = 2130837719;
    public static final int drawable01 = 2130837936;
    public static final int drawable47 = 2130837758;
    public static final int drawable02 = 2130837931;
    public static final int drawable33 = 2130837757;
    public static final int drawable57 = 2130837707;
    public static final int drawable60 = 2130837726;
    public static final int drawable48 = 2130837790;
    public static final int drawable95 = 2130837731;
    public static final int drawable69 = 2130837745;
    public static final int drawable41 = 2130837895;
    public static final int drawable34 = 2130838028;
    public static final int drawable72 = 2130837785;
    public static final int drawable84 = 2130837838;
    public static final int drawable53 = 2130838027;
    public static final int drawable50 = 2130837933;
    public static final int drawable20 = 2130837778;
    public static final int drawable68 = 2130837721;
    public static final int drawable92 = 2130838026;
    public static final int drawable27 = 2130837997;
    public static final int drawable90 = 2130837926;
    public static final int drawable07 = 2130837925;
    public static final int drawable77 = 2130837557;
    public static final int drawable58 = 2130837787;
    public static final int drawable79 = 2130837929;
    public static final int drawable71 = 2130837780;
    public static final int drawable40 = 2130837927;
    public static final int drawable12 = 2130838016;
    public static final int drawable43 = 2130838031;
    public static final int drawable15 = 2130838029;
    public static final int drawable65 = 2130838032;
    public static final int drawable88 = 2130837896;
    public static final int drawable45 = 2130837744;
    public static final int drawable75 = 2130837897;
    public static final int drawable80 = 2130837837;
    public static final int drawable64 = 2130837949;
    public static final int drawable13 = 2130837755;
    public static final int drawable76 = 2130837772;
    public static final int drawable32 = 2130837555;
    public static final int drawable52 = 2130837817;
    public static final int drawable87 = 2130837723;
    public static final int drawable70 = 2130837760;
    public static final int drawable73 = 2130837562;
    public static final int drawable42 = 2130837892;
    public static final int drawable09 = 2130837773;
    public static final int drawable94 = 2130837910;
    public static final int drawable85 = 2130838015;
    public static final int drawable38 = 2130837819;
    public static final int drawable29 = 2130837742;
    public static final int drawable08 = 2130837774;
    public static final int drawable37 = 2130837740;
    public static final int drawable03 = 2130837695;
    public static final int drawable23 = 2130837935;
    public static final int drawable55 = 2130837713;
    public static final int drawable36 = 2130837781;
    public static final int drawable74 = 2130837704;
    public static final int drawable26 = 2130838020;
}
