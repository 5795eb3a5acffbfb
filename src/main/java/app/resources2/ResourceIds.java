/*
 * Holds named int identifiers in three nested holder classes: two value ids, a long list of asset
 * ids and four banner ids. There is no behaviour, no state and no call order. Every field is a
 * public static final int set from a literal, so the compiler copies each value into any class
 * that reads it, and changing a value here means recompiling those readers too. The three groups
 * sit in separate numeric bands, so an id from one group can never equal an id from another.
 */
package app.resources2;

/**
 * Acts only as a namespace. Being final with a private constructor, it can't be subclassed or
 * instantiated. Its groups are reached by qualified name, for example
 * ResourceIds.AssetIds.ASSET_0023.
 */
public final class ResourceIds
{
    /**
     * Empty and private so that no instance can be created from outside. Nothing here needs an
     * instance, since the class holds only static nested classes.
     */
    private ResourceIds() {}

    /**
     * Holds the two ids in the highest of the three bands, both above 2131558000. That keeps them
     * well clear of the asset ids near 2131165000 and the banner ids near 2131362000.
     */
    public static final class ValueIds
    {
        private ValueIds() {}

        /**
         * This is a constant variable, so a read such as ResourceIds.ValueIds.VALUE_0037 compiles
         * to the literal itself. The read therefore does not trigger initialization of ValueIds,
         * and the field is legal as a switch case label.
         */
        public static final int VALUE_0037 = 2131558455;

        /**
         * Exceeds VALUE_0037 by 85 (2131558540 − 2131558455) and sits only 15925107 below
         * Integer.MAX_VALUE. Adding two ids together, for example VALUE_0037 + VALUE_008C,
         * overflows int and yields a negative number.
         */
        public static final int VALUE_008C = 2131558540;
    }

    /**
     * Holds most of the ids, and they are not declared in ascending order. They come in runs of
     * twelve or thirteen that each climb steadily and then drop back, so code that needs them
     * sorted, or needs the smallest or largest, must sort or scan rather than trust position in
     * the list.
     */
    public static final class AssetIds
    {
        private AssetIds() {}

        /**
         * Opens the first run at 2131165219. Each later declaration in this run is larger, up to
         * ASSET_02F4 = 2131165940 at the run's end, a spread of 721.
         */
        public static final int ASSET_0023 = 2131165219;

        public static final int ASSET_005C = 2131165276;

        public static final int ASSET_0095 = 2131165333;

        public static final int ASSET_00CE = 2131165390;

        public static final int ASSET_0108 = 2131165448;

        public static final int ASSET_0140 = 2131165504;

        public static final int ASSET_017A = 2131165562;

        public static final int ASSET_01B3 = 2131165619;

        public static final int ASSET_01EB = 2131165675;

        public static final int ASSET_0225 = 2131165733;

        public static final int ASSET_025E = 2131165790;

        /**
         * Jumps 96 above ASSET_025E (2131165886 − 2131165790). The other steps in this run are
         * between 54 and 58, so neighbouring declarations are not evenly spaced values.
         */
        public static final int ASSET_02BE = 2131165886;

        public static final int ASSET_02F4 = 2131165940;

        /**
         * Opens the second run. At 2131165220 it is 720 below the declaration just above it and
         * only 1 above ASSET_0023. Each member of this run sits one or two above the matching
         * member of the first run.
         */
        public static final int ASSET_0024 = 2131165220;

        public static final int ASSET_005D = 2131165277;

        public static final int ASSET_0096 = 2131165334;

        public static final int ASSET_00CF = 2131165391;

        public static final int ASSET_0109 = 2131165449;

        public static final int ASSET_0141 = 2131165505;

        public static final int ASSET_017B = 2131165563;

        public static final int ASSET_01B4 = 2131165620;

        public static final int ASSET_01ED = 2131165677;

        public static final int ASSET_0226 = 2131165734;

        public static final int ASSET_025F = 2131165791;

        public static final int ASSET_02C0 = 2131165888;

        public static final int ASSET_02F5 = 2131165941;

        public static final int ASSET_0025 = 2131165221;

        public static final int ASSET_005E = 2131165278;

        public static final int ASSET_0097 = 2131165335;

        public static final int ASSET_00D0 = 2131165392;

        public static final int ASSET_010A = 2131165450;

        public static final int ASSET_0143 = 2131165507;

        public static final int ASSET_017C = 2131165564;

        public static final int ASSET_01B5 = 2131165621;

        public static final int ASSET_01EF = 2131165679;

        public static final int ASSET_0227 = 2131165735;

        public static final int ASSET_0260 = 2131165792;

        public static final int ASSET_02C2 = 2131165890;

        public static final int ASSET_02F6 = 2131165942;

        public static final int ASSET_0026 = 2131165222;

        public static final int ASSET_005F = 2131165279;

        public static final int ASSET_0099 = 2131165337;

        public static final int ASSET_00D1 = 2131165393;

        public static final int ASSET_010B = 2131165451;

        public static final int ASSET_0144 = 2131165508;

        public static final int ASSET_017D = 2131165565;

        public static final int ASSET_01B6 = 2131165622;

        public static final int ASSET_01F0 = 2131165680;

        public static final int ASSET_0228 = 2131165736;

        public static final int ASSET_0261 = 2131165793;

        public static final int ASSET_02C3 = 2131165891;

        public static final int ASSET_02F7 = 2131165943;

        public static final int ASSET_0027 = 2131165223;

        public static final int ASSET_0060 = 2131165280;

        public static final int ASSET_009A = 2131165338;

        public static final int ASSET_00D2 = 2131165394;

        public static final int ASSET_010C = 2131165452;

        public static final int ASSET_0145 = 2131165509;

        public static final int ASSET_017E = 2131165566;

        public static final int ASSET_01B7 = 2131165623;

        public static final int ASSET_01F1 = 2131165681;

        public static final int ASSET_0229 = 2131165737;

        public static final int ASSET_0262 = 2131165794;

        public static final int ASSET_02C4 = 2131165892;

        public static final int ASSET_02F8 = 2131165944;

        public static final int ASSET_0028 = 2131165224;

        public static final int ASSET_0061 = 2131165281;

        public static final int ASSET_009B = 2131165339;

        public static final int ASSET_00D3 = 2131165395;

        public static final int ASSET_010D = 2131165453;

        public static final int ASSET_0146 = 2131165510;

        public static final int ASSET_017F = 2131165567;

        public static final int ASSET_01B8 = 2131165624;

        public static final int ASSET_01F2 = 2131165682;

        public static final int ASSET_022B = 2131165739;

        public static final int ASSET_0263 = 2131165795;

        public static final int ASSET_02C5 = 2131165893;

        public static final int ASSET_02F9 = 2131165945;

        public static final int ASSET_0029 = 2131165225;

        public static final int ASSET_0062 = 2131165282;

        public static final int ASSET_009C = 2131165340;

        public static final int ASSET_00D5 = 2131165397;

        public static final int ASSET_010E = 2131165454;

        public static final int ASSET_0147 = 2131165511;

        public static final int ASSET_0181 = 2131165569;

        public static final int ASSET_01B9 = 2131165625;

        public static final int ASSET_01F3 = 2131165683;

        public static final int ASSET_022C = 2131165740;

        public static final int ASSET_0264 = 2131165796;

        public static final int ASSET_02C6 = 2131165894;

        public static final int ASSET_02FA = 2131165946;

        public static final int ASSET_002B = 2131165227;

        public static final int ASSET_0063 = 2131165283;

        public static final int ASSET_009D = 2131165341;

        public static final int ASSET_00D6 = 2131165398;

        public static final int ASSET_010F = 2131165455;

        public static final int ASSET_0148 = 2131165512;

        public static final int ASSET_0182 = 2131165570;

        public static final int ASSET_01BA = 2131165626;

        public static final int ASSET_01F4 = 2131165684;

        public static final int ASSET_022D = 2131165741;

        public static final int ASSET_0265 = 2131165797;

        public static final int ASSET_02C7 = 2131165895;

        public static final int ASSET_02FB = 2131165947;

        public static final int ASSET_002C = 2131165228;

        public static final int ASSET_0064 = 2131165284;

        public static final int ASSET_009E = 2131165342;

        public static final int ASSET_00D7 = 2131165399;

        public static final int ASSET_0110 = 2131165456;

        public static final int ASSET_0149 = 2131165513;

        public static final int ASSET_0183 = 2131165571;

        public static final int ASSET_01BB = 2131165627;

        public static final int ASSET_01F5 = 2131165685;

        public static final int ASSET_022E = 2131165742;

        public static final int ASSET_0267 = 2131165799;

        public static final int ASSET_02C8 = 2131165896;

        public static final int ASSET_02FC = 2131165948;

        public static final int ASSET_002D = 2131165229;

        public static final int ASSET_0065 = 2131165285;

        public static final int ASSET_009F = 2131165343;

        public static final int ASSET_00D8 = 2131165400;

        public static final int ASSET_0111 = 2131165457;

        public static final int ASSET_014A = 2131165514;

        public static final int ASSET_0184 = 2131165572;

        public static final int ASSET_01BD = 2131165629;

        public static final int ASSET_01F6 = 2131165686;

        public static final int ASSET_022F = 2131165743;

        public static final int ASSET_0269 = 2131165801;

        public static final int ASSET_02C9 = 2131165897;

        /**
         * At 2131165949 this is the largest asset id, so every asset id lies between 2131165190
         * (ASSET_0006) and this value, a span of 759.
         */
        public static final int ASSET_02FD = 2131165949;

        public static final int ASSET_002E = 2131165230;

        public static final int ASSET_0067 = 2131165287;

        public static final int ASSET_00A0 = 2131165344;

        public static final int ASSET_00D9 = 2131165401;

        public static final int ASSET_0113 = 2131165459;

        public static final int ASSET_014B = 2131165515;

        public static final int ASSET_0185 = 2131165573;

        public static final int ASSET_01BE = 2131165630;

        public static final int ASSET_01F7 = 2131165687;

        public static final int ASSET_0230 = 2131165744;

        public static final int ASSET_026A = 2131165802;

        public static final int ASSET_02CA = 2131165898;

        /**
         * Opens a run of twelve rather than thirteen. From here through ASSET_02D8 no member
         * exceeds 2131165912, while each earlier run ended between 2131165940 and 2131165949.
         */
        public static final int ASSET_002F = 2131165231;

        public static final int ASSET_0068 = 2131165288;

        public static final int ASSET_00A1 = 2131165345;

        public static final int ASSET_00DA = 2131165402;

        public static final int ASSET_0114 = 2131165460;

        public static final int ASSET_014C = 2131165516;

        public static final int ASSET_0186 = 2131165574;

        public static final int ASSET_01BF = 2131165631;

        public static final int ASSET_01F8 = 2131165688;

        public static final int ASSET_0231 = 2131165745;

        public static final int ASSET_026C = 2131165804;

        public static final int ASSET_02CB = 2131165899;

        public static final int ASSET_0030 = 2131165232;

        public static final int ASSET_0069 = 2131165289;

        public static final int ASSET_00A2 = 2131165346;

        public static final int ASSET_00DB = 2131165403;

        public static final int ASSET_0115 = 2131165461;

        public static final int ASSET_014D = 2131165517;

        public static final int ASSET_0187 = 2131165575;

        public static final int ASSET_01C0 = 2131165632;

        public static final int ASSET_01F9 = 2131165689;

        public static final int ASSET_0232 = 2131165746;

        public static final int ASSET_026E = 2131165806;

        public static final int ASSET_02CC = 2131165900;

        public static final int ASSET_0031 = 2131165233;

        public static final int ASSET_006A = 2131165290;

        public static final int ASSET_00A3 = 2131165347;

        public static final int ASSET_00DC = 2131165404;

        public static final int ASSET_0116 = 2131165462;

        public static final int ASSET_014F = 2131165519;

        public static final int ASSET_0188 = 2131165576;

        public static final int ASSET_01C1 = 2131165633;

        public static final int ASSET_01FB = 2131165691;

        public static final int ASSET_0233 = 2131165747;

        public static final int ASSET_0270 = 2131165808;

        public static final int ASSET_02CD = 2131165901;

        public static final int ASSET_0032 = 2131165234;

        public static final int ASSET_006B = 2131165291;

        public static final int ASSET_00A5 = 2131165349;

        public static final int ASSET_00DD = 2131165405;

        public static final int ASSET_0117 = 2131165463;

        public static final int ASSET_0150 = 2131165520;

        public static final int ASSET_0189 = 2131165577;

        public static final int ASSET_01C2 = 2131165634;

        public static final int ASSET_01FC = 2131165692;

        public static final int ASSET_0234 = 2131165748;

        public static final int ASSET_0272 = 2131165810;

        public static final int ASSET_02CE = 2131165902;

        public static final int ASSET_0033 = 2131165235;

        public static final int ASSET_006C = 2131165292;

        public static final int ASSET_00A6 = 2131165350;

        public static final int ASSET_00DE = 2131165406;

        public static final int ASSET_0118 = 2131165464;

        public static final int ASSET_0151 = 2131165521;

        public static final int ASSET_018A = 2131165578;

        public static final int ASSET_01C3 = 2131165635;

        public static final int ASSET_01FD = 2131165693;

        public static final int ASSET_0235 = 2131165749;

        public static final int ASSET_0274 = 2131165812;

        public static final int ASSET_02CF = 2131165903;

        public static final int ASSET_0034 = 2131165236;

        public static final int ASSET_006D = 2131165293;

        public static final int ASSET_00A7 = 2131165351;

        public static final int ASSET_00DF = 2131165407;

        public static final int ASSET_0119 = 2131165465;

        public static final int ASSET_0152 = 2131165522;

        public static final int ASSET_018B = 2131165579;

        public static final int ASSET_01C4 = 2131165636;

        public static final int ASSET_01FE = 2131165694;

        public static final int ASSET_0237 = 2131165751;

        public static final int ASSET_0276 = 2131165814;

        public static final int ASSET_02D0 = 2131165904;

        public static final int ASSET_0035 = 2131165237;

        public static final int ASSET_006E = 2131165294;

        public static final int ASSET_00A8 = 2131165352;

        public static final int ASSET_00E1 = 2131165409;

        public static final int ASSET_011A = 2131165466;

        public static final int ASSET_0153 = 2131165523;

        public static final int ASSET_018D = 2131165581;

        public static final int ASSET_01C5 = 2131165637;

        public static final int ASSET_01FF = 2131165695;

        public static final int ASSET_0238 = 2131165752;

        public static final int ASSET_0278 = 2131165816;

        public static final int ASSET_02D1 = 2131165905;

        public static final int ASSET_0037 = 2131165239;

        public static final int ASSET_006F = 2131165295;

        public static final int ASSET_00A9 = 2131165353;

        public static final int ASSET_00E2 = 2131165410;

        public static final int ASSET_011B = 2131165467;

        public static final int ASSET_0154 = 2131165524;

        public static final int ASSET_018E = 2131165582;

        public static final int ASSET_01C6 = 2131165638;

        public static final int ASSET_0200 = 2131165696;

        public static final int ASSET_0239 = 2131165753;

        public static final int ASSET_027A = 2131165818;

        public static final int ASSET_02D2 = 2131165906;

        public static final int ASSET_0038 = 2131165240;

        public static final int ASSET_0070 = 2131165296;

        public static final int ASSET_00AA = 2131165354;

        public static final int ASSET_00E3 = 2131165411;

        public static final int ASSET_011C = 2131165468;

        public static final int ASSET_0155 = 2131165525;

        public static final int ASSET_018F = 2131165583;

        public static final int ASSET_01C7 = 2131165639;

        public static final int ASSET_0201 = 2131165697;

        public static final int ASSET_023A = 2131165754;

        public static final int ASSET_027C = 2131165820;

        public static final int ASSET_02D3 = 2131165907;

        public static final int ASSET_0039 = 2131165241;

        public static final int ASSET_0071 = 2131165297;

        public static final int ASSET_00AB = 2131165355;

        public static final int ASSET_00E4 = 2131165412;

        public static final int ASSET_011D = 2131165469;

        public static final int ASSET_0156 = 2131165526;

        public static final int ASSET_0190 = 2131165584;

        public static final int ASSET_01C9 = 2131165641;

        public static final int ASSET_0202 = 2131165698;

        public static final int ASSET_023B = 2131165755;

        public static final int ASSET_027E = 2131165822;

        public static final int ASSET_02D4 = 2131165908;

        public static final int ASSET_003A = 2131165242;

        public static final int ASSET_0073 = 2131165299;

        public static final int ASSET_00AC = 2131165356;

        public static final int ASSET_00E5 = 2131165413;

        public static final int ASSET_011F = 2131165471;

        public static final int ASSET_0157 = 2131165527;

        public static final int ASSET_0191 = 2131165585;

        public static final int ASSET_01CA = 2131165642;

        public static final int ASSET_0203 = 2131165699;

        public static final int ASSET_023C = 2131165756;

        public static final int ASSET_0280 = 2131165824;

        public static final int ASSET_02D5 = 2131165909;

        public static final int ASSET_003B = 2131165243;

        public static final int ASSET_0074 = 2131165300;

        public static final int ASSET_00AD = 2131165357;

        public static final int ASSET_00E6 = 2131165414;

        public static final int ASSET_0120 = 2131165472;

        public static final int ASSET_0158 = 2131165528;

        public static final int ASSET_0192 = 2131165586;

        public static final int ASSET_01CB = 2131165643;

        public static final int ASSET_0204 = 2131165700;

        public static final int ASSET_023D = 2131165757;

        public static final int ASSET_0282 = 2131165826;

        public static final int ASSET_02D6 = 2131165910;

        public static final int ASSET_003C = 2131165244;

        public static final int ASSET_0075 = 2131165301;

        public static final int ASSET_00AE = 2131165358;

        public static final int ASSET_00E7 = 2131165415;

        public static final int ASSET_0121 = 2131165473;

        public static final int ASSET_0159 = 2131165529;

        public static final int ASSET_0193 = 2131165587;

        public static final int ASSET_01CC = 2131165644;

        public static final int ASSET_0205 = 2131165701;

        public static final int ASSET_023E = 2131165758;

        public static final int ASSET_0284 = 2131165828;

        public static final int ASSET_02D7 = 2131165911;

        public static final int ASSET_003D = 2131165245;

        public static final int ASSET_0076 = 2131165302;

        public static final int ASSET_00AF = 2131165359;

        public static final int ASSET_00E8 = 2131165416;

        public static final int ASSET_0122 = 2131165474;

        public static final int ASSET_015B = 2131165531;

        public static final int ASSET_0194 = 2131165588;

        public static final int ASSET_01CD = 2131165645;

        public static final int ASSET_0207 = 2131165703;

        public static final int ASSET_023F = 2131165759;

        public static final int ASSET_0286 = 2131165830;

        public static final int ASSET_02D8 = 2131165912;

        public static final int ASSET_003E = 2131165246;

        public static final int ASSET_0077 = 2131165303;

        public static final int ASSET_00B1 = 2131165361;

        public static final int ASSET_00E9 = 2131165417;

        public static final int ASSET_0123 = 2131165475;

        public static final int ASSET_015C = 2131165532;

        public static final int ASSET_0195 = 2131165589;

        public static final int ASSET_01CE = 2131165646;

        public static final int ASSET_0208 = 2131165704;

        public static final int ASSET_0240 = 2131165760;

        public static final int ASSET_0288 = 2131165832;

        public static final int ASSET_02D9 = 2131165913;

        /**
         * At 2131165190 this is the smallest asset id. It leads a run of thirteen that starts
         * below the band of 2131165219 to 2131165246 where every earlier run began.
         */
        public static final int ASSET_0006 = 2131165190;

        public static final int ASSET_003F = 2131165247;

        public static final int ASSET_0078 = 2131165304;

        public static final int ASSET_00B2 = 2131165362;

        public static final int ASSET_00EA = 2131165418;

        public static final int ASSET_0124 = 2131165476;

        public static final int ASSET_015D = 2131165533;

        public static final int ASSET_0196 = 2131165590;

        public static final int ASSET_01CF = 2131165647;

        public static final int ASSET_0209 = 2131165705;

        public static final int ASSET_0241 = 2131165761;

        public static final int ASSET_028A = 2131165834;

        public static final int ASSET_02DA = 2131165914;

        public static final int ASSET_0008 = 2131165192;

        public static final int ASSET_0040 = 2131165248;

        public static final int ASSET_0079 = 2131165305;

        public static final int ASSET_00B3 = 2131165363;

        public static final int ASSET_00EB = 2131165419;

        public static final int ASSET_0125 = 2131165477;

        public static final int ASSET_015E = 2131165534;

        public static final int ASSET_0197 = 2131165591;

        public static final int ASSET_01D0 = 2131165648;

        public static final int ASSET_020A = 2131165706;

        public static final int ASSET_0243 = 2131165763;

        public static final int ASSET_028C = 2131165836;

        public static final int ASSET_02DB = 2131165915;

        public static final int ASSET_0009 = 2131165193;

        public static final int ASSET_0041 = 2131165249;

        public static final int ASSET_007A = 2131165306;

        public static final int ASSET_00B4 = 2131165364;

        public static final int ASSET_00ED = 2131165421;

        public static final int ASSET_0126 = 2131165478;

        public static final int ASSET_015F = 2131165535;

        public static final int ASSET_0199 = 2131165593;

        public static final int ASSET_01D1 = 2131165649;

        public static final int ASSET_020B = 2131165707;

        public static final int ASSET_0244 = 2131165764;

        public static final int ASSET_028E = 2131165838;

        public static final int ASSET_02DC = 2131165916;

        public static final int ASSET_000A = 2131165194;

        public static final int ASSET_0043 = 2131165251;

        public static final int ASSET_007B = 2131165307;

        public static final int ASSET_00B5 = 2131165365;

        public static final int ASSET_00EE = 2131165422;

        public static final int ASSET_0127 = 2131165479;

        public static final int ASSET_0160 = 2131165536;

        public static final int ASSET_019A = 2131165594;

        public static final int ASSET_01D2 = 2131165650;

        public static final int ASSET_020C = 2131165708;

        public static final int ASSET_0245 = 2131165765;

        public static final int ASSET_0290 = 2131165840;

        public static final int ASSET_02DD = 2131165917;

        public static final int ASSET_000B = 2131165195;

        public static final int ASSET_0044 = 2131165252;

        public static final int ASSET_007C = 2131165308;

        public static final int ASSET_00B6 = 2131165366;

        public static final int ASSET_00EF = 2131165423;

        public static final int ASSET_0128 = 2131165480;

        public static final int ASSET_0161 = 2131165537;

        public static final int ASSET_019B = 2131165595;

        public static final int ASSET_01D3 = 2131165651;

        public static final int ASSET_020D = 2131165709;

        public static final int ASSET_0246 = 2131165766;

        public static final int ASSET_0292 = 2131165842;

        public static final int ASSET_02DE = 2131165918;

        public static final int ASSET_000C = 2131165196;

        public static final int ASSET_0045 = 2131165253;

        public static final int ASSET_007D = 2131165309;

        public static final int ASSET_00B7 = 2131165367;

        public static final int ASSET_00F0 = 2131165424;

        public static final int ASSET_0129 = 2131165481;

        public static final int ASSET_0162 = 2131165538;

        public static final int ASSET_019C = 2131165596;

        public static final int ASSET_01D5 = 2131165653;

        public static final int ASSET_020E = 2131165710;

        public static final int ASSET_0247 = 2131165767;

        public static final int ASSET_0294 = 2131165844;

        public static final int ASSET_02DF = 2131165919;

        public static final int ASSET_000D = 2131165197;

        public static final int ASSET_0046 = 2131165254;

        public static final int ASSET_007F = 2131165311;

        public static final int ASSET_00B8 = 2131165368;

        public static final int ASSET_00F1 = 2131165425;

        public static final int ASSET_012B = 2131165483;

        public static final int ASSET_0163 = 2131165539;

        public static final int ASSET_019D = 2131165597;

        public static final int ASSET_01D6 = 2131165654;

        public static final int ASSET_020F = 2131165711;

        public static final int ASSET_0248 = 2131165768;

        public static final int ASSET_0296 = 2131165846;

        public static final int ASSET_02E0 = 2131165920;

        public static final int ASSET_000E = 2131165198;

        public static final int ASSET_0047 = 2131165255;

        public static final int ASSET_0081 = 2131165313;

        public static final int ASSET_00B9 = 2131165369;

        public static final int ASSET_00F2 = 2131165426;

        public static final int ASSET_012C = 2131165484;

        public static final int ASSET_0164 = 2131165540;

        public static final int ASSET_019E = 2131165598;

        public static final int ASSET_01D7 = 2131165655;

        public static final int ASSET_0210 = 2131165712;

        public static final int ASSET_0249 = 2131165769;

        public static final int ASSET_0298 = 2131165848;

        public static final int ASSET_02E1 = 2131165921;

        public static final int ASSET_000F = 2131165199;

        public static final int ASSET_0048 = 2131165256;

        public static final int ASSET_0082 = 2131165314;

        public static final int ASSET_00BA = 2131165370;

        public static final int ASSET_00F3 = 2131165427;

        public static final int ASSET_012D = 2131165485;

        public static final int ASSET_0165 = 2131165541;

        public static final int ASSET_019F = 2131165599;

        public static final int ASSET_01D8 = 2131165656;

        public static final int ASSET_0211 = 2131165713;

        public static final int ASSET_024A = 2131165770;

        public static final int ASSET_029A = 2131165850;

        public static final int ASSET_02E2 = 2131165922;

        public static final int ASSET_0010 = 2131165200;

        public static final int ASSET_0049 = 2131165257;

        public static final int ASSET_0083 = 2131165315;

        public static final int ASSET_00BB = 2131165371;

        public static final int ASSET_00F4 = 2131165428;

        public static final int ASSET_012E = 2131165486;

        public static final int ASSET_0167 = 2131165543;

        public static final int ASSET_01A0 = 2131165600;

        public static final int ASSET_01D9 = 2131165657;

        public static final int ASSET_0213 = 2131165715;

        public static final int ASSET_024B = 2131165771;

        public static final int ASSET_029C = 2131165852;

        public static final int ASSET_02E3 = 2131165923;

        public static final int ASSET_0011 = 2131165201;

        public static final int ASSET_004A = 2131165258;

        public static final int ASSET_0084 = 2131165316;

        public static final int ASSET_00BD = 2131165373;

        public static final int ASSET_00F5 = 2131165429;

        public static final int ASSET_012F = 2131165487;

        public static final int ASSET_0168 = 2131165544;

        public static final int ASSET_01A1 = 2131165601;

        public static final int ASSET_01DA = 2131165658;

        public static final int ASSET_0214 = 2131165716;

        public static final int ASSET_024C = 2131165772;

        public static final int ASSET_029E = 2131165854;

        public static final int ASSET_02E4 = 2131165924;

        public static final int ASSET_0013 = 2131165203;

        public static final int ASSET_004B = 2131165259;

        public static final int ASSET_0085 = 2131165317;

        public static final int ASSET_00BE = 2131165374;

        public static final int ASSET_00F6 = 2131165430;

        public static final int ASSET_0130 = 2131165488;

        public static final int ASSET_0169 = 2131165545;

        public static final int ASSET_01A2 = 2131165602;

        public static final int ASSET_01DB = 2131165659;

        public static final int ASSET_0215 = 2131165717;

        public static final int ASSET_024D = 2131165773;

        public static final int ASSET_02A0 = 2131165856;

        public static final int ASSET_02E5 = 2131165925;

        public static final int ASSET_0014 = 2131165204;

        public static final int ASSET_004C = 2131165260;

        public static final int ASSET_0086 = 2131165318;

        public static final int ASSET_00BF = 2131165375;

        public static final int ASSET_00F7 = 2131165431;

        public static final int ASSET_0131 = 2131165489;

        public static final int ASSET_016A = 2131165546;

        public static final int ASSET_01A3 = 2131165603;

        public static final int ASSET_01DC = 2131165660;

        public static final int ASSET_0216 = 2131165718;

        public static final int ASSET_024F = 2131165775;

        public static final int ASSET_02A2 = 2131165858;

        public static final int ASSET_02E6 = 2131165926;

        public static final int ASSET_0015 = 2131165205;

        public static final int ASSET_004D = 2131165261;

        public static final int ASSET_0087 = 2131165319;

        public static final int ASSET_00C0 = 2131165376;

        public static final int ASSET_00F9 = 2131165433;

        public static final int ASSET_0132 = 2131165490;

        public static final int ASSET_016B = 2131165547;

        public static final int ASSET_01A5 = 2131165605;

        public static final int ASSET_01DD = 2131165661;

        public static final int ASSET_0217 = 2131165719;

        public static final int ASSET_0250 = 2131165776;

        public static final int ASSET_02A4 = 2131165860;

        public static final int ASSET_02E7 = 2131165927;

        public static final int ASSET_0016 = 2131165206;

        public static final int ASSET_004F = 2131165263;

        public static final int ASSET_0088 = 2131165320;

        public static final int ASSET_00C1 = 2131165377;

        public static final int ASSET_00FB = 2131165435;

        public static final int ASSET_0133 = 2131165491;

        public static final int ASSET_016C = 2131165548;

        public static final int ASSET_01A6 = 2131165606;

        public static final int ASSET_01DE = 2131165662;

        public static final int ASSET_0218 = 2131165720;

        public static final int ASSET_0251 = 2131165777;

        public static final int ASSET_02A6 = 2131165862;

        public static final int ASSET_02E8 = 2131165928;

        public static final int ASSET_0017 = 2131165207;

        public static final int ASSET_0050 = 2131165264;

        public static final int ASSET_0089 = 2131165321;

        public static final int ASSET_00C2 = 2131165378;

        public static final int ASSET_00FC = 2131165436;

        public static final int ASSET_0134 = 2131165492;

        public static final int ASSET_016D = 2131165549;

        public static final int ASSET_01A7 = 2131165607;

        public static final int ASSET_01DF = 2131165663;

        public static final int ASSET_0219 = 2131165721;

        public static final int ASSET_0252 = 2131165778;

        public static final int ASSET_02A8 = 2131165864;

        public static final int ASSET_02E9 = 2131165929;

        public static final int ASSET_0018 = 2131165208;

        public static final int ASSET_0051 = 2131165265;

        public static final int ASSET_008A = 2131165322;

        public static final int ASSET_00C3 = 2131165379;

        public static final int ASSET_00FD = 2131165437;

        public static final int ASSET_0135 = 2131165493;

        public static final int ASSET_016E = 2131165550;

        public static final int ASSET_01A8 = 2131165608;

        public static final int ASSET_01E1 = 2131165665;

        public static final int ASSET_021A = 2131165722;

        public static final int ASSET_0253 = 2131165779;

        public static final int ASSET_02AA = 2131165866;

        public static final int ASSET_02EA = 2131165930;

        public static final int ASSET_0019 = 2131165209;

        public static final int ASSET_0052 = 2131165266;

        public static final int ASSET_008B = 2131165323;

        public static final int ASSET_00C4 = 2131165380;

        public static final int ASSET_00FE = 2131165438;

        public static final int ASSET_0137 = 2131165495;

        public static final int ASSET_016F = 2131165551;

        public static final int ASSET_01A9 = 2131165609;

        public static final int ASSET_01E2 = 2131165666;

        public static final int ASSET_021B = 2131165723;

        public static final int ASSET_0254 = 2131165780;

        public static final int ASSET_02AC = 2131165868;

        public static final int ASSET_02EB = 2131165931;

        public static final int ASSET_001A = 2131165210;

        public static final int ASSET_0053 = 2131165267;

        public static final int ASSET_008D = 2131165325;

        public static final int ASSET_00C5 = 2131165381;

        public static final int ASSET_00FF = 2131165439;

        public static final int ASSET_0138 = 2131165496;

        public static final int ASSET_0170 = 2131165552;

        public static final int ASSET_01AA = 2131165610;

        public static final int ASSET_01E3 = 2131165667;

        public static final int ASSET_021C = 2131165724;

        public static final int ASSET_0255 = 2131165781;

        public static final int ASSET_02AE = 2131165870;

        public static final int ASSET_02EC = 2131165932;

        public static final int ASSET_001B = 2131165211;

        public static final int ASSET_0054 = 2131165268;

        public static final int ASSET_008E = 2131165326;

        public static final int ASSET_00C6 = 2131165382;

        public static final int ASSET_0100 = 2131165440;

        public static final int ASSET_0139 = 2131165497;

        public static final int ASSET_0171 = 2131165553;

        public static final int ASSET_01AB = 2131165611;

        public static final int ASSET_01E4 = 2131165668;

        public static final int ASSET_021D = 2131165725;

        public static final int ASSET_0256 = 2131165782;

        public static final int ASSET_02B0 = 2131165872;

        public static final int ASSET_02ED = 2131165933;

        public static final int ASSET_001C = 2131165212;

        public static final int ASSET_0055 = 2131165269;

        public static final int ASSET_008F = 2131165327;

        public static final int ASSET_00C7 = 2131165383;

        public static final int ASSET_0101 = 2131165441;

        public static final int ASSET_013A = 2131165498;

        public static final int ASSET_0173 = 2131165555;

        public static final int ASSET_01AC = 2131165612;

        public static final int ASSET_01E5 = 2131165669;

        public static final int ASSET_021F = 2131165727;

        public static final int ASSET_0257 = 2131165783;

        public static final int ASSET_02B2 = 2131165874;

        public static final int ASSET_02EE = 2131165934;

        public static final int ASSET_001D = 2131165213;

        public static final int ASSET_0056 = 2131165270;

        public static final int ASSET_0090 = 2131165328;

        public static final int ASSET_00C9 = 2131165385;

        public static final int ASSET_0102 = 2131165442;

        public static final int ASSET_013B = 2131165499;

        public static final int ASSET_0175 = 2131165557;

        public static final int ASSET_01AD = 2131165613;

        public static final int ASSET_01E6 = 2131165670;

        public static final int ASSET_0220 = 2131165728;

        public static final int ASSET_0258 = 2131165784;

        public static final int ASSET_02B4 = 2131165876;

        public static final int ASSET_02EF = 2131165935;

        public static final int ASSET_001F = 2131165215;

        public static final int ASSET_0057 = 2131165271;

        public static final int ASSET_0091 = 2131165329;

        public static final int ASSET_00CA = 2131165386;

        public static final int ASSET_0103 = 2131165443;

        public static final int ASSET_013C = 2131165500;

        public static final int ASSET_0176 = 2131165558;

        public static final int ASSET_01AE = 2131165614;

        public static final int ASSET_01E7 = 2131165671;

        public static final int ASSET_0221 = 2131165729;

        public static final int ASSET_0259 = 2131165785;

        public static final int ASSET_02B6 = 2131165878;

        public static final int ASSET_02F0 = 2131165936;

        public static final int ASSET_0020 = 2131165216;

        public static final int ASSET_0058 = 2131165272;

        public static final int ASSET_0092 = 2131165330;

        public static final int ASSET_00CB = 2131165387;

        public static final int ASSET_0104 = 2131165444;

        public static final int ASSET_013D = 2131165501;

        public static final int ASSET_0177 = 2131165559;

        public static final int ASSET_01AF = 2131165615;

        public static final int ASSET_01E8 = 2131165672;

        public static final int ASSET_0222 = 2131165730;

        public static final int ASSET_025B = 2131165787;

        public static final int ASSET_02B8 = 2131165880;

        public static final int ASSET_02F1 = 2131165937;

        public static final int ASSET_0021 = 2131165217;

        public static final int ASSET_0059 = 2131165273;

        public static final int ASSET_0093 = 2131165331;

        public static final int ASSET_00CC = 2131165388;

        public static final int ASSET_0105 = 2131165445;

        public static final int ASSET_013E = 2131165502;

        public static final int ASSET_0178 = 2131165560;

        public static final int ASSET_01B1 = 2131165617;

        public static final int ASSET_01E9 = 2131165673;

        public static final int ASSET_0223 = 2131165731;

        public static final int ASSET_025C = 2131165788;

        public static final int ASSET_02BA = 2131165882;

        public static final int ASSET_02F2 = 2131165938;

        public static final int ASSET_0022 = 2131165218;

        public static final int ASSET_005B = 2131165275;

        public static final int ASSET_0094 = 2131165332;

        public static final int ASSET_00CD = 2131165389;

        public static final int ASSET_0107 = 2131165447;

        public static final int ASSET_013F = 2131165503;

        public static final int ASSET_0179 = 2131165561;

        public static final int ASSET_01B2 = 2131165618;

        public static final int ASSET_01EA = 2131165674;

        public static final int ASSET_0224 = 2131165732;

        public static final int ASSET_025D = 2131165789;

        public static final int ASSET_02BC = 2131165884;

        /**
         * Last declared asset id, yet not the largest. ASSET_02FD further up is 10 higher, so the
         * final declaration can't serve as the upper bound.
         */
        public static final int ASSET_02F3 = 2131165939;
    }

    /**
     * Holds four ids with consecutive values, 2131362159 to 2131362162, each one above the
     * previous. They sit in the middle band, above the asset ids and below the value ids.
     */
    public static final class BannerIds
    {
        private BannerIds() {}

        /**
         * The four values are consecutive, so BANNER_016F + k equals the k-th banner id for k from
         * 0 to 3; for example, 2131362159 + 2 = 2131362161 = BANNER_0171. Such arithmetic holds
         * only while the four values stay in step.
         */
        public static final int BANNER_016F = 2131362159;

        public static final int BANNER_0170 = 2131362160;

        public static final int BANNER_0171 = 2131362161;

        /**
         * Upper end of the banner range. A test of the form 2131362159 ≤ id ≤ 2131362162 picks out
         * exactly these four ids only while no value in between is removed or changed.
         */
        public static final int BANNER_0172 = 2131362162;
    }
}
