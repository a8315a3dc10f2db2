package com.seltalix.login;

/**
 * Holds only int constants whose value is the number in their own name, so a lookup by name and a
 * lookup by value always agree. The class is final and has no instance state; nothing here changes
 * at run time, and the order of declarations has no effect on any value.
 */
public final class ViewIds {
    /**
     * The constructor is public but does nothing beyond the superclass call. An instance carries
     * no data, so code should read the static fields directly instead of creating one.
     */
    public ViewIds() {
        super();
    }

    /**
     * Every field is static, final and set from an int literal, which makes it a compile-time
     * constant. The Java compiler copies such values into each class that reads them instead of
     * looking them up here. If a value is edited, every class that uses it must be recompiled, or
     * it will keep the old number. Keep the digits in each name equal to its value; a name that no
     * longer matches its number misleads every caller that picks constants by name.
     */
    final public static int viewId2131362145 = 2131362145;
    final public static int viewId2131362232 = 2131362232;
    final public static int viewId2131362264 = 2131362264;
    /**
     * The values are not in numeric order and are not one unbroken run. A few, such as this one,
     * sit well below the rest, so code must not compute a constant by adding an offset to another
     * one or assume neighbours differ by one.
     */
    final public static int viewId2131361803 = 2131361803;
    final public static int viewId2131362193 = 2131362193;
    final public static int viewId2131362135 = 2131362135;
    final public static int viewId2131362197 = 2131362197;
    final public static int viewId2131362070 = 2131362070;
    final public static int viewId2131362140 = 2131362140;
    final public static int viewId2131362094 = 2131362094;
    final public static int viewId2131362254 = 2131362254;
    final public static int viewId2131362178 = 2131362178;
    final public static int viewId2131361808 = 2131361808;
    final public static int viewId2131362115 = 2131362115;
    final public static int viewId2131361802 = 2131361802;
    final public static int viewId2131362260 = 2131362260;
    final public static int viewId2131362136 = 2131362136;
    final public static int viewId2131362191 = 2131362191;
    final public static int viewId2131362102 = 2131362102;
    final public static int viewId2131362158 = 2131362158;
    final public static int viewId2131362183 = 2131362183;
    final public static int viewId2131362198 = 2131362198;
    final public static int viewId2131362286 = 2131362286;
    final public static int viewId2131362186 = 2131362186;
    final public static int viewId2131362288 = 2131362288;
    final public static int viewId2131362118 = 2131362118;
    final public static int viewId2131362111 = 2131362111;
    final public static int viewId2131362279 = 2131362279;
    final public static int viewId2131362180 = 2131362180;
    final public static int viewId2131362176 = 2131362176;
    final public static int viewId2131362295 = 2131362295;
    final public static int viewId2131362269 = 2131362269;
    final public static int viewId2131362085 = 2131362085;
    final public static int viewId2131362173 = 2131362173;
    final public static int viewId2131362090 = 2131362090;
    final public static int viewId2131362204 = 2131362204;
    final public static int viewId2131362174 = 2131362174;
    final public static int viewId2131362249 = 2131362249;
    final public static int viewId2131362203 = 2131362203;
    final public static int viewId2131361804 = 2131361804;
    final public static int viewId2131362165 = 2131362165;
    final public static int viewId2131362263 = 2131362263;
    final public static int viewId2131362106 = 2131362106;
    final public static int viewId2131362071 = 2131362071;
    final public static int viewId2131362169 = 2131362169;
    final public static int viewId2131362252 = 2131362252;
    final public static int viewId2131362184 = 2131362184;
    final public static int viewId2131362292 = 2131362292;
    final public static int viewId2131362247 = 2131362247;
    final public static int viewId2131362155 = 2131362155;
    final public static int viewId2131362205 = 2131362205;
    final public static int viewId2131361809 = 2131361809;
    final public static int viewId2131362182 = 2131362182;
    final public static int viewId2131362255 = 2131362255;
    final public static int viewId2131362163 = 2131362163;
    final public static int viewId2131362224 = 2131362224;
    final public static int viewId2131362213 = 2131362213;
    final public static int viewId2131362116 = 2131362116;
    final public static int viewId2131362196 = 2131362196;
    final public static int viewId2131362105 = 2131362105;
    final public static int viewId2131362261 = 2131362261;
    final public static int viewId2131362130 = 2131362130;
    final public static int viewId2131362175 = 2131362175;
    final public static int viewId2131362171 = 2131362171;
    final public static int viewId2131362284 = 2131362284;
    final public static int viewId2131362200 = 2131362200;
    final public static int viewId2131362222 = 2131362222;
    final public static int viewId2131362166 = 2131362166;
    final public static int viewId2131362225 = 2131362225;
    final public static int viewId2131362157 = 2131362157;
    final public static int viewId2131362194 = 2131362194;
    final public static int viewId2131362084 = 2131362084;
    final public static int viewId2131362179 = 2131362179;
    final public static int viewId2131362280 = 2131362280;
    final public static int viewId2131362147 = 2131362147;
    final public static int viewId2131362289 = 2131362289;
    final public static int viewId2131362133 = 2131362133;
    final public static int viewId2131362095 = 2131362095;
    final public static int viewId2131362245 = 2131362245;
    final public static int viewId2131362298 = 2131362298;
    final public static int viewId2131362259 = 2131362259;
    final public static int viewId2131362190 = 2131362190;
    final public static int viewId2131362104 = 2131362104;
    final public static int viewId2131362109 = 2131362109;
    final public static int viewId2131362273 = 2131362273;
    final public static int viewId2131362231 = 2131362231;
    final public static int viewId2131362208 = 2131362208;
    final public static int viewId2131362119 = 2131362119;
    final public static int viewId2131362099 = 2131362099;
    final public static int viewId2131362114 = 2131362114;
    final public static int viewId2131362207 = 2131362207;
    final public static int viewId2131362138 = 2131362138;
    final public static int viewId2131362217 = 2131362217;
    final public static int viewId2131362108 = 2131362108;
    final public static int viewId2131362082 = 2131362082;
    final public static int viewId2131362144 = 2131362144;
    final public static int viewId2131362209 = 2131362209;
    final public static int viewId2131362228 = 2131362228;
    final public static int viewId2131362201 = 2131362201;
    final public static int viewId2131362107 = 2131362107;
    final public static int viewId2131362113 = 2131362113;
    final public static int viewId2131362121 = 2131362121;
    final public static int viewId2131362149 = 2131362149;
    final public static int viewId2131362153 = 2131362153;
    final public static int viewId2131362159 = 2131362159;
    final public static int viewId2131362168 = 2131362168;
    final public static int viewId2131362246 = 2131362246;
    final public static int viewId2131362253 = 2131362253;
    final public static int viewId2131362128 = 2131362128;
    final public static int viewId2131362218 = 2131362218;
    final public static int viewId2131362267 = 2131362267;
    final public static int viewId2131362124 = 2131362124;
    final public static int viewId2131362275 = 2131362275;
    final public static int viewId2131362129 = 2131362129;
    final public static int viewId2131362170 = 2131362170;
    final public static int viewId2131362271 = 2131362271;
    final public static int viewId2131362221 = 2131362221;
    final public static int viewId2131362164 = 2131362164;
    final public static int viewId2131362103 = 2131362103;
    final public static int viewId2131362285 = 2131362285;
    final public static int viewId2131362211 = 2131362211;
    final public static int viewId2131362148 = 2131362148;
    final public static int viewId2131362266 = 2131362266;
    final public static int viewId2131362161 = 2131362161;
    final public static int viewId2131362073 = 2131362073;
    final public static int viewId2131362297 = 2131362297;
    final public static int viewId2131362210 = 2131362210;
    final public static int viewId2131362274 = 2131362274;
    /**
     * This value lies outside the main block of numbers near it. Its name follows the same rule as
     * the others: the suffix is the value itself.
     */
    final public static int viewId2131361850 = 2131361850;
    final public static int viewId2131362215 = 2131362215;
    final public static int viewId2131362125 = 2131362125;
    final public static int viewId2131362087 = 2131362087;
    final public static int viewId2131362214 = 2131362214;
    final public static int viewId2131362233 = 2131362233;
    final public static int viewId2131362187 = 2131362187;
    final public static int viewId2131362235 = 2131362235;
    final public static int viewId2131362080 = 2131362080;
    final public static int viewId2131361810 = 2131361810;
    final public static int viewId2131362230 = 2131362230;
    final public static int viewId2131362127 = 2131362127;
    final public static int viewId2131362156 = 2131362156;
    final public static int viewId2131362146 = 2131362146;
    final public static int viewId2131362212 = 2131362212;
    final public static int viewId2131362167 = 2131362167;
    final public static int viewId2131362227 = 2131362227;
    final public static int viewId2131362282 = 2131362282;
    final public static int viewId2131362139 = 2131362139;
    final public static int viewId2131362291 = 2131362291;
    final public static int viewId2131362283 = 2131362283;
    final public static int viewId2131362223 = 2131362223;
    final public static int viewId2131362086 = 2131362086;
    final public static int viewId2131362132 = 2131362132;
    final public static int viewId2131362117 = 2131362117;
    final public static int viewId2131362287 = 2131362287;
    final public static int viewId2131362137 = 2131362137;
    final public static int viewId2131362081 = 2131362081;
    final public static int viewId2131362088 = 2131362088;
    final public static int viewId2131362112 = 2131362112;
    final public static int viewId2131362195 = 2131362195;
    final public static int viewId2131362248 = 2131362248;
    final public static int viewId2131362257 = 2131362257;
    final public static int viewId2131362236 = 2131362236;
    final public static int viewId2131362237 = 2131362237;
    final public static int viewId2131362100 = 2131362100;
    final public static int viewId2131362206 = 2131362206;
    final public static int viewId2131362181 = 2131362181;
    final public static int viewId2131362177 = 2131362177;
    final public static int viewId2131362141 = 2131362141;
    final public static int viewId2131362250 = 2131362250;
    final public static int viewId2131362226 = 2131362226;
    final public static int viewId2131362293 = 2131362293;
    final public static int viewId2131362096 = 2131362096;
    final public static int viewId2131362296 = 2131362296;
    final public static int viewId2131362256 = 2131362256;
    final public static int viewId2131362262 = 2131362262;
    final public static int viewId2131362089 = 2131362089;
    final public static int viewId2131362229 = 2131362229;
    final public static int viewId2131362220 = 2131362220;
    final public static int viewId2131362219 = 2131362219;
    final public static int viewId2131362185 = 2131362185;
    final public static int viewId2131362251 = 2131362251;
    final public static int viewId2131362074 = 2131362074;
    final public static int viewId2131362272 = 2131362272;
    final public static int viewId2131362270 = 2131362270;
    final public static int viewId2131362216 = 2131362216;
    final public static int viewId2131362134 = 2131362134;
    final public static int viewId2131362265 = 2131362265;
    final public static int viewId2131362281 = 2131362281;
    final public static int viewId2131362120 = 2131362120;
    final public static int viewId2131362189 = 2131362189;
    final public static int viewId2131362162 = 2131362162;
    final public static int viewId2131362126 = 2131362126;
    final public static int viewId2131362110 = 2131362110;
    final public static int viewId2131362202 = 2131362202;
    final public static int viewId2131362268 = 2131362268;
    final public static int viewId2131362244 = 2131362244;
    final public static int viewId2131362079 = 2131362079;
    final public static int viewId2131362188 = 2131362188;
    final public static int viewId2131362142 = 2131362142;
    final public static int viewId2131362199 = 2131362199;
    final public static int viewId2131362258 = 2131362258;
    final public static int viewId2131362290 = 2131362290;
    final public static int viewId2131362131 = 2131362131;
    final public static int viewId2131362143 = 2131362143;
    final public static int viewId2131362083 = 2131362083;
    final public static int viewId2131362160 = 2131362160;
    final public static int viewId2131362101 = 2131362101;
    final public static int viewId2131362234 = 2131362234;
    final public static int viewId2131362278 = 2131362278;
}
