/*
 * Groups int resource identifiers into three holder classes, CountIds, ItemIds and ViewIds, each
 * holding public static final constants behind a private constructor, so neither the outer class
 * nor any nested class can be instantiated. Every field is a primitive initialised with a literal,
 * so Java treats it as a compile-time constant and copies its value into each class that reads it;
 * a changed value only reaches callers that are recompiled.
 */
package app.ssp;

public final class ResourceIds {
  /**
   * Blocks instances; the class serves only as a namespace for the nested holders.
   */
  private ResourceIds() {}

  /**
   * Two constants whose values are adjacent, with B one above A.
   */
  public static final class CountIds {
    public static final int resourceIdCountA = 2131558546;

    public static final int resourceIdCountB = 2131558547;

    private CountIds() {}
  }

  /**
   * Four constants with consecutive values running from A to D.
   */
  public static final class ItemIds {
    public static final int resourceIdItemA = 2131362159;

    public static final int resourceIdItemB = 2131362160;

    public static final int resourceIdItemC = 2131362161;

    public static final int resourceIdItemD = 2131362162;

    private ItemIds() {}
  }

  /**
   * Plain letter fields run from lower-case A to Z and then upper-case A to Z, each one higher in
   * value than the one before. The 0-suffixed fields form a separate rising run whose lowest value
   * is above the highest plain value.
   */
  public static final class ViewIds {
    public static final int resourceIdLowerA = 2131165191;

    public static final int resourceIdLowerA0 = 2131165774;

    public static final int resourceIdLowerB = 2131165202;

    public static final int resourceIdLowerB0 = 2131165786;

    public static final int resourceIdLowerC = 2131165214;

    public static final int resourceIdLowerC0 = 2131165798;

    public static final int resourceIdLowerD = 2131165226;

    public static final int resourceIdLowerD0 = 2131165800;

    public static final int resourceIdLowerE = 2131165238;

    public static final int resourceIdLowerE0 = 2131165803;

    public static final int resourceIdLowerF = 2131165250;

    public static final int resourceIdLowerF0 = 2131165805;

    public static final int resourceIdLowerG = 2131165262;

    public static final int resourceIdLowerG0 = 2131165807;

    public static final int resourceIdLowerH = 2131165274;

    public static final int resourceIdLowerH0 = 2131165809;

    public static final int resourceIdLowerI = 2131165286;

    public static final int resourceIdLowerI0 = 2131165811;

    public static final int resourceIdLowerJ = 2131165298;

    public static final int resourceIdLowerJ0 = 2131165813;

    public static final int resourceIdLowerK = 2131165310;

    public static final int resourceIdLowerK0 = 2131165815;

    public static final int resourceIdLowerL = 2131165312;

    public static final int resourceIdLowerL0 = 2131165817;

    public static final int resourceIdLowerM = 2131165324;

    public static final int resourceIdLowerM0 = 2131165819;

    public static final int resourceIdLowerN = 2131165336;

    public static final int resourceIdLowerN0 = 2131165821;

    public static final int resourceIdLowerO = 2131165348;

    public static final int resourceIdLowerO0 = 2131165823;

    public static final int resourceIdLowerP = 2131165360;

    public static final int resourceIdLowerP0 = 2131165825;

    public static final int resourceIdLowerQ = 2131165372;

    public static final int resourceIdLowerQ0 = 2131165827;

    public static final int resourceIdLowerR = 2131165384;

    public static final int resourceIdLowerR0 = 2131165829;

    public static final int resourceIdLowerS = 2131165396;

    public static final int resourceIdLowerS0 = 2131165831;

    public static final int resourceIdLowerT = 2131165408;

    public static final int resourceIdLowerT0 = 2131165833;

    public static final int resourceIdLowerU = 2131165420;

    public static final int resourceIdLowerU0 = 2131165835;

    public static final int resourceIdLowerV = 2131165432;

    public static final int resourceIdLowerV0 = 2131165837;

    public static final int resourceIdLowerW = 2131165434;

    public static final int resourceIdLowerW0 = 2131165839;

    public static final int resourceIdLowerX = 2131165446;

    public static final int resourceIdLowerX0 = 2131165841;

    public static final int resourceIdLowerY = 2131165458;

    public static final int resourceIdLowerY0 = 2131165843;

    public static final int resourceIdLowerZ = 2131165470;

    public static final int resourceIdLowerZ0 = 2131165845;

    public static final int resourceIdUpperA = 2131165482;

    public static final int resourceIdUpperA0 = 2131165847;

    public static final int resourceIdUpperB = 2131165494;

    public static final int resourceIdUpperB0 = 2131165849;

    public static final int resourceIdUpperC = 2131165506;

    public static final int resourceIdUpperC0 = 2131165851;

    public static final int resourceIdUpperD = 2131165518;

    public static final int resourceIdUpperD0 = 2131165853;

    public static final int resourceIdUpperE = 2131165530;

    public static final int resourceIdUpperE0 = 2131165855;

    public static final int resourceIdUpperF = 2131165542;

    public static final int resourceIdUpperF0 = 2131165857;

    public static final int resourceIdUpperG = 2131165554;

    public static final int resourceIdUpperG0 = 2131165859;

    public static final int resourceIdUpperH = 2131165556;

    public static final int resourceIdUpperH0 = 2131165861;

    public static final int resourceIdUpperI = 2131165568;

    public static final int resourceIdUpperI0 = 2131165863;

    public static final int resourceIdUpperJ = 2131165580;

    public static final int resourceIdUpperJ0 = 2131165865;

    public static final int resourceIdUpperK = 2131165592;

    public static final int resourceIdUpperK0 = 2131165867;

    public static final int resourceIdUpperL = 2131165604;

    public static final int resourceIdUpperL0 = 2131165869;

    public static final int resourceIdUpperM = 2131165616;

    public static final int resourceIdUpperM0 = 2131165871;

    public static final int resourceIdUpperN = 2131165628;

    public static final int resourceIdUpperN0 = 2131165873;

    public static final int resourceIdUpperO = 2131165640;

    public static final int resourceIdUpperO0 = 2131165875;

    public static final int resourceIdUpperP = 2131165652;

    public static final int resourceIdUpperP0 = 2131165877;

    public static final int resourceIdUpperQ = 2131165664;

    public static final int resourceIdUpperQ0 = 2131165879;

    public static final int resourceIdUpperR = 2131165676;

    public static final int resourceIdUpperR0 = 2131165881;

    public static final int resourceIdUpperS = 2131165678;

    public static final int resourceIdUpperS0 = 2131165883;

    public static final int resourceIdUpperT = 2131165690;

    public static final int resourceIdUpperT0 = 2131165885;

    public static final int resourceIdUpperU = 2131165702;

    public static final int resourceIdUpperU0 = 2131165887;

    public static final int resourceIdUpperV = 2131165714;

    public static final int resourceIdUpperV0 = 2131165889;

    /**
     * From UpperW through UpperZ each letter has only the plain field, with no 0-suffixed partner.
     */
    public static final int resourceIdUpperW = 2131165726;

    public static final int resourceIdUpperX = 2131165738;

    public static final int resourceIdUpperY = 2131165750;

    public static final int resourceIdUpperZ = 2131165762;

    /**
     * As in the other holders, the private constructor means ViewIds is used only through its
     * static fields.
     */
    private ViewIds() {}
  }
}
