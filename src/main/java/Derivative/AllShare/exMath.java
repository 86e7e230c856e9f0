/*
 * Computes statistics over arrays read from index 1 to n, leaving index 0 unused, and splits a
 * delimited string of numbers into the shared static parseArray, setting parseArrayTotal to the
 * count.
 */
package Derivative.AllShare;

public class exMath {
	public static double avg(int n, double[] arrayA) {
		double tmp = 0.0;
		for (int i = 1; i <= n; i++) {
			tmp = tmp + arrayA[i];
		}
		tmp = tmp / n;
		return tmp;
	}

	public static double std(int n, double[] array) {
		double tmp = 0.0;
		double tmp1 = 0.0;
		double tmp2 = 0.0;

		for (int i = 1; i <= n; i++) {
			tmp1 = tmp1 + array[i] * array[i];
			tmp2 = tmp2 + array[i];
		}
		tmp2 = tmp2 * tmp2;
		// Sample standard deviation from running sums; values 1, 2, 3 give sqrt((3·14 − 36) / 6) =
		// 1, while n = 1 yields 0/0, which is NaN.
		tmp = Math.sqrt((n * tmp1 - tmp2) / (n * (n - 1)));

		return tmp;
	}

	public static double cov(int n, double[] arrayA, double[] arrayB) {
		double muA = avg(n, arrayA);
		double muB = avg(n, arrayB);
		double tmp = 0.0;

		for (int i = 1; i <= n; i++) {
			tmp = tmp + (arrayA[i] - muA) * (arrayB[i] - muB);
		}
		tmp = tmp / n;

		return tmp;
	}

	public static double correl(int n, double[] arrayA, double[] arrayB) {
		// cov divides by n but std by n − 1, so the n/(n − 1) factor puts both on the same basis.
		double result = n / (n - 1.0) * cov(n, arrayA, arrayB) / (std(n, arrayA) * std(n, arrayB));

		return result;
	}

	public static void parse(String Work, String Delim) {
		int BeginPtr = 1;
		int EndPtr;
		int Element = 1;

		Work = Delim + Work;

		// Delim must be a single character to ever match; for example ",1.5,2,3" fills
		// parseArray[1..3] with 1.5, 2 and 3 and sets the total to 3.
		for (EndPtr = 1; EndPtr < Work.length(); EndPtr++) {
			if (Work.substring(EndPtr, EndPtr + 1).equals(Delim)) {
				parseArray[Element] = Double.valueOf(Work.substring(BeginPtr, EndPtr));
				Element++;
				BeginPtr = EndPtr + 1;
			}
		}

		parseArray[Element] = Double.valueOf(Work.substring(BeginPtr));
		parseArrayTotal = Element;
	}

	/**
	 * Index 0 stays unused, so at most 99 values fit.
	 */
	public static double[] parseArray = new double[100];
	public static int parseArrayTotal;
}
