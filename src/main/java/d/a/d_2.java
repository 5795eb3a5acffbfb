/*
 * Holds fixed int values in final nested classes that code reads as static constants. d_2 and each
 * nested class have private constructors, so none of them can be instantiated. Most classes are
 * flat lists whose values often climb in steps of one. j_2 also holds int arrays, each paired with
 * constants counting from 0 up to the array length minus one, one per entry. Several array entries
 * repeat values declared in a, so changing one of those in a does not change the arrays.
 */
package d.a;

public final class d_2 {

	private d_2() {}

	/**
	 * c through k are consecutive values, while b and l stand apart. The same numbers appear in
	 * j_2's arrays: a in j_2.a, c through h in j_2.e in order, and b and i through l at the end of
	 * j_2.l.
	 */
	public static final class a {
		public static final int a = 2130968629;
		public static final int b = 2130969029;
		public static final int c = 2130969031;
		public static final int d = 2130969032;
		public static final int e = 2130969033;
		public static final int f = 2130969034;
		public static final int g = 2130969035;
		public static final int h = 2130969036;
		public static final int i = 2130969037;
		public static final int j = 2130969038;
		public static final int k = 2130969039;
		public static final int l = 2130969654;

		private a() {}
	}

	public static final class b {
		public static final int a = 2131099898;
		public static final int b = 2131099899;
		public static final int c = 2131099916;
		public static final int d = 2131099920;

		private b() {}
	}

	/**
	 * Inside d_2 the simple name c_2 means this nested class, which hides the interface c_2
	 * declared in the same package d.a, so code here must write d.a.c_2 to reach that interface. a
	 * through g and h through v form two runs of consecutive values.
	 */
	public static final class c_2 {
		public static final int a = 2131166036;

		public static final int b = 2131166037;

		public static final int c = 2131166038;

		public static final int d = 2131166039;

		public static final int e = 2131166040;

		public static final int f = 2131166041;
		public static final int g = 2131166042;

		public static final int h = 2131166336;

		public static final int i = 2131166337;
		public static final int j = 2131166338;
		public static final int k = 2131166339;
		public static final int l = 2131166340;
		public static final int m = 2131166341;
		public static final int n = 2131166342;
		public static final int o = 2131166343;
		public static final int p = 2131166344;
		public static final int q = 2131166345;
		public static final int r = 2131166346;
		public static final int s = 2131166347;
		public static final int t = 2131166348;
		public static final int u = 2131166349;
		public static final int v = 2131166350;

		private c_2() {}
	}

	/**
	 * The twelve values a through l are consecutive, one apart.
	 */
	public static final class d_3 {
		public static final int a = 2131231285;

		public static final int b = 2131231286;

		public static final int c = 2131231287;

		public static final int d = 2131231288;

		public static final int e = 2131231289;

		public static final int f = 2131231290;

		public static final int g = 2131231291;

		public static final int h = 2131231292;
		public static final int i = 2131231293;

		public static final int j = 2131231294;
		public static final int k = 2131231295;
		public static final int l = 2131231296;

		private d_3() {}
	}

	/**
	 * a through z and then A through G are 33 consecutive values. From H on the gaps vary, and
	 * after Z the names continue as a0 through o0.
	 */
	public static final class e_2 {
		public static final int a = 2131361873;
		public static final int b = 2131361874;
		public static final int c = 2131361875;
		public static final int d = 2131361876;
		public static final int e = 2131361877;
		public static final int f = 2131361878;
		public static final int g = 2131361879;
		public static final int h = 2131361880;

		public static final int i = 2131361881;
		public static final int j = 2131361882;
		public static final int k = 2131361883;
		public static final int l = 2131361884;
		public static final int m = 2131361885;
		public static final int n = 2131361886;
		public static final int o = 2131361887;

		public static final int p = 2131361888;
		public static final int q = 2131361889;
		public static final int r = 2131361890;
		public static final int s = 2131361891;
		public static final int t = 2131361892;
		public static final int u = 2131361893;
		public static final int v = 2131361894;
		public static final int w = 2131361895;
		public static final int x = 2131361896;
		public static final int y = 2131361897;
		public static final int z = 2131361898;

		public static final int A = 2131361899;
		public static final int B = 2131361900;
		public static final int C = 2131361901;
		public static final int D = 2131361902;
		public static final int E = 2131361903;
		public static final int F = 2131361904;
		public static final int G = 2131361905;
		public static final int H = 2131361914;

		public static final int I = 2131361916;
		public static final int J = 2131361920;

		public static final int K = 2131361928;
		public static final int L = 2131361931;
		public static final int M = 2131361953;
		public static final int N = 2131361965;
		public static final int O = 2131362022;
		public static final int P = 2131362056;

		public static final int Q = 2131362153;
		public static final int R = 2131362180;
		public static final int S = 2131362181;
		public static final int T = 2131362197;
		public static final int U = 2131362200;
		public static final int V = 2131362216;
		public static final int W = 2131362217;
		public static final int X = 2131362269;
		public static final int Y = 2131362270;
		public static final int Z = 2131362271;

		public static final int a0 = 2131362272;
		public static final int b0 = 2131362313;
		public static final int c0 = 2131362314;
		public static final int d0 = 2131362406;
		public static final int e0 = 2131362407;
		public static final int f0 = 2131362408;
		public static final int g0 = 2131362409;
		public static final int h0 = 2131362410;
		public static final int i0 = 2131362411;
		public static final int j0 = 2131362412;
		public static final int k0 = 2131362413;
		public static final int l0 = 2131362418;
		public static final int m0 = 2131362419;
		public static final int n0 = 2131362453;

		public static final int o0 = 2131362457;

		private e_2() {}
	}

	public static final class f_2 {
		public static final int a = 2131427354;

		private f_2() {}
	}

	/**
	 * Seven values with gaps; only d and e, and f and g, are adjacent.
	 */
	public static final class g_2 {
		public static final int a = 2131558439;

		public static final int b = 2131558524;

		public static final int c = 2131558525;

		public static final int d = 2131558532;
		public static final int e = 2131558533;

		public static final int f = 2131558537;

		public static final int g = 2131558538;

		private g_2() {}
	}

	public static final class h_2 {
		public static final int a = 2131886367;

		private h_2() {}
	}

	public static final class i_2 {
		public static final int a = 2131952026;
		public static final int b = 2131952027;

		public static final int c = 2131952029;

		public static final int d = 2131952032;

		public static final int e = 2131952034;

		public static final int f = 2131952273;
		public static final int g = 2131952274;

		private i_2() {}
	}

	/**
	 * Each array here comes with int constants counting 0, 1, 2 and so on, one per entry in order,
	 * so each such constant's value is an entry's position.
	 */
	public static final class j_2 {
		public static final int[] a = {16843173, 16843551, 2130968629};

		/**
		 * b, c and d are 0, 1 and 2, the three positions of a. The last entry of a equals d_2.a.a.
		 */
		public static final int b = 0;
		public static final int c = 1;
		public static final int d = 2;

		/**
		 * The six entries equal d_2.a.c through d_2.a.h in order, and f through k are 0 to 5. For
		 * example, j_2.e[j_2.i] is e[3], 2130969034, the same value as d_2.a.f.
		 */
		public static final int[] e = {2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036};

		public static final int f = 0;

		public static final int g = 1;

		public static final int h = 2;

		public static final int i = 3;
		public static final int j = 4;

		public static final int k = 5;
		/**
		 * Ten entries: the first five are not in d_2.a, then come d_2.a.b and d_2.a.i through
		 * d_2.a.l. m through v are 0 to 9, so j_2.l[j_2.r] is l[5], 2130969029, the value of
		 * d_2.a.b.
		 */
		public static final int[] l = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969029, 2130969037, 2130969038, 2130969039, 2130969654};


		public static final int m = 0;
		public static final int n = 1;
		public static final int o = 2;

		public static final int p = 3;
		public static final int q = 4;
		public static final int r = 5;
		public static final int s = 6;

		public static final int t = 7;
		public static final int u = 8;
		public static final int v = 9;
		public static final int[] w = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

		public static final int x = 0;
		public static final int y = 1;

		public static final int z = 2;

		public static final int A = 3;

		public static final int B = 4;

		public static final int C = 5;

		public static final int D = 6;

		public static final int E = 7;

		public static final int F = 8;

		public static final int G = 9;

		public static final int H = 10;

		public static final int I = 11;

		/**
		 * K is declared before J and L after it, but they still give 0 and 1, the two positions of
		 * J. J[K] is 16843173, the same value as j_2.a[0].
		 */
		public static final int K = 0;
		public static final int[] J = {16843173, 16844052};

		public static final int L = 1;

		private j_2() {}
	}
}
