package h.d.d.resourceids;

/**
 * Android view resource id constants, in an upper series and a lower series named by letter plus
 * an optional digit suffix. All values are distinct. Because they are static final ints, the
 * compiler copies them into every class that uses them. Editing a value here does not reach
 * classes that were not recompiled.
 */
public final class ViewResIds {

    /**
     * Within each letter, the unsuffixed, 0, 1 and 2 constants hold unrelated values. None can be
     * derived from another by adding an offset, so each must be looked up by its own name.
     */
    public static final int upperA = 2131362024;

    public static final int upperA0 = 2131362747;

    public static final int upperA1 = 2131363234;

    public static final int upperA2 = 2131363517;

    public static final int upperB = 2131362025;

    public static final int upperB0 = 2131362748;

    public static final int upperB1 = 2131363247;

    public static final int upperB2 = 2131363519;

    public static final int upperC = 2131362026;

    public static final int upperC0 = 2131362749;

    public static final int upperC1 = 2131363266;

    public static final int upperC2 = 2131363520;

    public static final int upperD = 2131362027;

    public static final int upperD0 = 2131362750;

    public static final int upperD1 = 2131363274;

    public static final int upperD2 = 2131363525;

    public static final int upperE = 2131362028;

    public static final int upperE0 = 2131362751;

    public static final int upperE1 = 2131363276;

    public static final int upperE2 = 2131363526;

    public static final int upperF = 2131362030;

    public static final int upperF0 = 2131362752;

    public static final int upperF1 = 2131363282;

    public static final int upperF2 = 2131363529;

    public static final int upperG = 2131362031;

    public static final int upperG0 = 2131362753;

    public static final int upperG1 = 2131363283;

    public static final int upperG2 = 2131363561;

    /**
     * From H through Z, the upper series stops at suffix 1. Only A through G have a 2 constant, so
     * no field upperH2 or later exists.
     */
    public static final int upperH = 2131362032;

    public static final int upperH0 = 2131362754;

    public static final int upperH1 = 2131363284;

    public static final int upperI = 2131362037;

    public static final int upperI0 = 2131362755;

    public static final int upperI1 = 2131363286;

    public static final int upperJ = 2131362039;

    public static final int upperJ0 = 2131362756;

    public static final int upperJ1 = 2131363290;

    public static final int upperK = 2131362040;

    public static final int upperK0 = 2131362757;

    public static final int upperK1 = 2131363291;

    public static final int upperL = 2131362042;

    public static final int upperL0 = 2131362758;

    public static final int upperL1 = 2131363322;

    public static final int upperM = 2131362047;

    public static final int upperM0 = 2131362759;

    public static final int upperM1 = 2131363323;

    public static final int upperN = 2131362049;

    public static final int upperN0 = 2131362760;

    public static final int upperN1 = 2131363324;

    public static final int upperO = 2131362050;

    public static final int upperO0 = 2131362801;

    public static final int upperO1 = 2131363325;

    public static final int upperP = 2131362051;

    public static final int upperP0 = 2131362850;

    public static final int upperP1 = 2131363326;

    public static final int upperQ = 2131362055;

    public static final int upperQ0 = 2131362853;

    public static final int upperQ1 = 2131363327;

    public static final int upperR = 2131362058;

    public static final int upperR0 = 2131362854;

    public static final int upperR1 = 2131363332;

    public static final int upperS = 2131362059;

    public static final int upperS0 = 2131362857;

    public static final int upperS1 = 2131363396;

    public static final int upperT = 2131362073;

    public static final int upperT0 = 2131362858;

    public static final int upperT1 = 2131363400;

    public static final int upperU = 2131362074;

    public static final int upperU0 = 2131362859;

    public static final int upperU1 = 2131363401;

    public static final int upperV = 2131362075;

    public static final int upperV0 = 2131362861;

    public static final int upperV1 = 2131363414;

    public static final int upperW = 2131362076;

    public static final int upperW0 = 2131362862;

    public static final int upperW1 = 2131363415;

    /**
     * Values are not in alphabetical order of the names. Upper X, Y and Z lie far from upper W, so
     * the ids cannot be treated as a contiguous range.
     */
    public static final int upperX = 2131362198;

    public static final int upperX0 = 2131363013;

    public static final int upperX1 = 2131363416;

    public static final int upperY = 2131362277;

    public static final int upperY0 = 2131363053;

    public static final int upperY1 = 2131363417;

    public static final int upperZ = 2131362285;

    public static final int upperZ0 = 2131363054;

    public static final int upperZ1 = 2131363427;

    /**
     * Every lower-series letter from A through Z has the unsuffixed, 0, 1 and 2 constants. The
     * lower unsuffixed values are all smaller than the upper ones.
     */
    public static final int lowerA = 2131361939;

    public static final int lowerA0 = 2131362290;

    public static final int lowerA1 = 2131363055;

    public static final int lowerA2 = 2131363429;

    public static final int lowerB = 2131361941;

    public static final int lowerB0 = 2131362401;

    public static final int lowerB1 = 2131363067;

    public static final int lowerB2 = 2131363433;

    public static final int lowerC = 2131361945;

    public static final int lowerC0 = 2131362423;

    public static final int lowerC1 = 2131363101;

    public static final int lowerC2 = 2131363443;

    public static final int lowerD = 2131361946;

    public static final int lowerD0 = 2131362443;

    public static final int lowerD1 = 2131363102;

    public static final int lowerD2 = 2131363445;

    public static final int lowerE = 2131361949;

    public static final int lowerE0 = 2131362447;

    public static final int lowerE1 = 2131363103;

    public static final int lowerE2 = 2131363450;

    public static final int lowerF = 2131361950;

    public static final int lowerF0 = 2131362448;

    public static final int lowerF1 = 2131363104;

    public static final int lowerF2 = 2131363458;

    public static final int lowerG = 2131361952;

    public static final int lowerG0 = 2131362450;

    public static final int lowerG1 = 2131363105;

    public static final int lowerG2 = 2131363467;

    public static final int lowerH = 2131361954;

    public static final int lowerH0 = 2131362460;

    public static final int lowerH1 = 2131363112;

    public static final int lowerH2 = 2131363472;

    public static final int lowerI = 2131361957;

    public static final int lowerI0 = 2131362465;

    public static final int lowerI1 = 2131363113;

    public static final int lowerI2 = 2131363473;

    public static final int lowerJ = 2131361958;

    public static final int lowerJ0 = 2131362472;

    public static final int lowerJ1 = 2131363114;

    public static final int lowerJ2 = 2131363474;

    public static final int lowerK = 2131361959;

    public static final int lowerK0 = 2131362547;

    public static final int lowerK1 = 2131363115;

    public static final int lowerK2 = 2131363478;

    public static final int lowerL = 2131361966;

    public static final int lowerL0 = 2131362563;

    public static final int lowerL1 = 2131363139;

    public static final int lowerL2 = 2131363479;

    public static final int lowerM = 2131361967;

    public static final int lowerM0 = 2131362566;

    public static final int lowerM1 = 2131363147;

    public static final int lowerM2 = 2131363485;

    public static final int lowerN = 2131361968;

    public static final int lowerN0 = 2131362594;

    public static final int lowerN1 = 2131363148;

    public static final int lowerN2 = 2131363497;

    public static final int lowerO = 2131361969;

    public static final int lowerO0 = 2131362597;

    public static final int lowerO1 = 2131363149;

    public static final int lowerO2 = 2131363498;

    public static final int lowerP = 2131361970;

    public static final int lowerP0 = 2131362599;

    public static final int lowerP1 = 2131363150;

    public static final int lowerP2 = 2131363501;

    public static final int lowerQ = 2131361971;

    public static final int lowerQ0 = 2131362602;

    public static final int lowerQ1 = 2131363158;

    public static final int lowerQ2 = 2131363502;

    public static final int lowerR = 2131361973;

    public static final int lowerR0 = 2131362603;

    public static final int lowerR1 = 2131363160;

    public static final int lowerR2 = 2131363503;

    public static final int lowerS = 2131361976;

    public static final int lowerS0 = 2131362616;

    public static final int lowerS1 = 2131363182;

    public static final int lowerS2 = 2131363504;

    public static final int lowerT = 2131361995;

    public static final int lowerT0 = 2131362740;

    public static final int lowerT1 = 2131363183;

    public static final int lowerT2 = 2131363505;

    public static final int lowerU = 2131361998;

    public static final int lowerU0 = 2131362741;

    public static final int lowerU1 = 2131363184;

    public static final int lowerU2 = 2131363510;

    public static final int lowerV = 2131362006;

    public static final int lowerV0 = 2131362742;

    public static final int lowerV1 = 2131363186;

    public static final int lowerV2 = 2131363511;

    public static final int lowerW = 2131362012;

    public static final int lowerW0 = 2131362743;

    public static final int lowerW1 = 2131363200;

    public static final int lowerW2 = 2131363513;

    public static final int lowerX = 2131362013;

    public static final int lowerX0 = 2131362744;

    public static final int lowerX1 = 2131363222;

    public static final int lowerX2 = 2131363514;

    public static final int lowerY = 2131362014;

    public static final int lowerY0 = 2131362745;

    public static final int lowerY1 = 2131363224;

    public static final int lowerY2 = 2131363515;

    public static final int lowerZ = 2131362023;

    public static final int lowerZ0 = 2131362746;

    public static final int lowerZ1 = 2131363226;

    public static final int lowerZ2 = 2131363516;
}
