/*
 * Scores a QR module grid with four independent penalty rules and tests whether a mask pattern
 * applies at a cell. The rules read ByteMatrix's array as m[y][x], row first, and only the value 1
 * counts as dark in rules 3 and 4. Each rule returns its own score, and combining them is left to
 * callers.
 */
package com.google.zxing.qrcode.encoder;

/**
 * Penalty rules used to score mask patterns.
 */
final class MaskUtil {

	// Sum of the run penalties over rows and columns.
	static int applyMaskPenaltyRule1(ByteMatrix matrix) {
		// Rows and columns are scored separately, so a module can count in both a row run and a
		// column run.
		return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
	}

	// Each run of five or more equal modules scores 3 plus its length beyond five.
	private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean horizontal) {
		int penalty = 0;
		// For rows, size counts lines (height) and wsize counts cells per line (width). For
		// columns the two swap, and m[j][i] walks down column i.
		int size = horizontal ? matrix.getHeight() : matrix.getWidth();
		int wsize = horizontal ? matrix.getWidth() : matrix.getHeight();
		byte[][] m = matrix.getArray();
		for (int i = 0; i < size; i++) {
			// Starts at -1 so the first cell of each line opens a new run. The count is reset per
			// line, so runs never wrap onto the next line.
			int prevBit = -1;
			int numSameBitCells = 0;
			for (int j = 0; j < wsize; j++) {
				byte x = horizontal ? m[i][j] : m[j][i];
				// Values are compared as raw bytes, so any two distinct values break a run, not
				// only dark against light.
				if (x == prevBit) {
					numSameBitCells++;
				} else {
					// Reached when a run ends inside the line. For example, the row 0,0,0,0,0,1
					// closes a five-run at the 1 and adds 3.
					if (numSameBitCells >= 5) {
						penalty += (3 + (numSameBitCells - 5));
					}
					numSameBitCells = 1;
					prevBit = x;
				}
			}
			// A run that reaches the end of the line is never closed inside the loop, so it is
			// scored here. For example, a run of 7 scores 3 + 2 = 5.
			if (numSameBitCells >= 5) {
				penalty += (3 + (numSameBitCells - 5));
			}
		}
		return penalty;
	}

	// True where the condition of the given mask pattern holds for the cell.
	static boolean getDataMaskBit(int maskPattern, int x, int y) {
		boolean res;
		// x and y enter each formula as given. Case 1 depends on y alone and case 2 on x alone.
		switch (maskPattern) {
		case 0:
			res = ((y + x) & 0x1) == 0;
			break;
		case 1:
			res = (y & 0x1) == 0;
			break;
		case 2:
			res = x % 3 == 0;
			break;
		case 3:
			res = (y + x) % 3 == 0;
			break;
		case 4:
			// y / 2 and x / 3 are integer divisions, grouping y in pairs and x in triples. For
			// example, x=3 and y=0 give 0 + 1, which is odd, so the result is false.
			res = (((y / 2 + (x / 3)) & 0x1) == 0);
			break;
		case 5:
			// Both terms must be 0, so this holds only when y * x is a multiple of 6, zero
			// included. For example, x=2 and y=3 give 6, so the result is true.
			res = ((y * x) & 0x1) + ((y * x) % 3) == 0;
			break;
		case 6:
			res = ((((y * x) & 0x1) + ((y * x) % 3)) & 0x1) == 0;
			break;
		case 7:
			res = ((((y * x) % 3) + ((y + x) & 0x1)) & 0x1) == 0;
			break;
		default:
			// Only patterns 0 to 7 are accepted; any other value throws instead of falling back to
			// a default.
			throw new IllegalArgumentException("Invalid mask pattern: "
					+ maskPattern);
		}
		return res;
	}

	// True when no cell of the row in [from, to) is 1.
	private static boolean isWhiteHorizontal(byte[] m, int from, int to) {
		// Both ends are clamped, so a range that runs past an edge checks only its cells inside
		// the row. A range wholly outside counts as clear.
		from = Math.max(from, 0);
		to = Math.min(to, m.length);
		while (from < to) {
			if (m[from] == 1) {
				return false;
			}
			from++;
		}
		return true;
	}

	// True when no cell of the column in rows [from, to) is 1.
	private static boolean isWhiteVertical(byte[][] m, int column, int from,
			int to) {
		from = Math.max(from, 0);
		// The column index itself is not clamped, so column must lie within the row length. Only
		// the row range is bounded, by m.length.
		to = Math.min(to, m.length);
		while (from < to) {
			if (m[from][column] == 1) {
				return false;
			}
			from++;
		}
		return true;
	}

	// 3 points for every 2x2 block of equal modules.
	static int applyMaskPenaltyRule2(ByteMatrix matrix) {
		byte[][] m = matrix.getArray();
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		// The limits stop one short so x + 1 and y + 1 stay in bounds. Overlapping blocks each
		// count, so a uniform 3x3 area scores 4 * 3 = 12.
		int lim_y = h - 1;
		int lim_x = w - 1;
		int penalty = 0;
		// A matrix with fewer than two rows or columns gives a zero limit, so no block is tested
		// and the score is 0.
		for (int y = 0; y < lim_y; y++) {
			byte[] m0 = m[y];
			for (int x = 0; x < lim_x; x++) {
				byte v = m0[x];
				penalty += (v == m0[x + 1]) && (v == m[y + 1][x])
						&& (v == m[y + 1][x + 1]) ? 1 : 0;
			}
		}
		return (penalty * 3);
	}

	// 40 points for every 1:1:3:1:1 pattern with four clear cells on one side.
	static int applyMaskPenaltyRule3(ByteMatrix matrix) {
		byte[][] m = matrix.getArray();
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int numPenalties = 0;

		// Every cell is tried as the first dark cell of a pattern, in both directions, and each
		// direction counts on its own.
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				byte[] m0 = m[y];
				// x + 6 < w is tested first so the short-circuit keeps later indexes in range.
				// Near an edge the clear-side check is clamped, so a pattern touching the border
				// counts.
				if (x + 6 < w && m0[x] == 1 && m0[x + 1] == 0 && m0[x + 2] == 1
						&& m0[x + 3] == 1 && m0[x + 4] == 1 && m0[x + 5] == 0
						&& m0[x + 6] == 1
						&& (isWhiteHorizontal(m0, x - 4, x) || isWhiteHorizontal(m0, x + 7, x + 11))) {
					// Clear cells on both sides still add only one, since the two side checks are
					// joined by ||.
					numPenalties++;
				}
				// The same seven-cell test runs down column x, with y + 6 < h guarding the row
				// indexes.
				if (y + 6 < h && m[y][x] == 1 && m[y + 1][x] == 0
						&& m[y + 2][x] == 1 && m[y + 3][x] == 1
						&& m[y + 4][x] == 1 && m[y + 5][x] == 0
						&& m[y + 6][x] == 1
						&& (isWhiteVertical(m, x, y - 4, y) || isWhiteVertical(m, x,
								y + 7, y + 11))) {
					numPenalties++;
				}
			}
		}
		return (numPenalties * 40);
	}

	// 10 points for every 5% the share of dark modules deviates from half.
	static int applyMaskPenaltyRule4(ByteMatrix matrix) {
		byte[][] m = matrix.getArray();
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int numDarkCells = 0;
		for (int y = 0; y < h; y++) {
			byte[] m0 = m[y];
			for (int x = 0; x < w; x++) {
				// Only cells equal to 1 count as dark; every other value counts toward light.
				numDarkCells += m0[x] == 1 ? 1 : 0;
			}
		}
		int tot = matrix.getHeight() * matrix.getWidth();
		// Example: 100 modules with 60 dark gives 120 - 100 = 20. Then 20 * 10 / 100 = 2, and 2 *
		// 10 = 20. Integer division drops partial 5% steps. An empty grid makes tot zero and
		// throws ArithmeticException.
		int darkMinusLight = (numDarkCells << 1) - tot;
		int deviation = Math.abs(darkMinusLight);
		// Another example: 54 dark of 100 gives 8 * 10 / 100 = 0, so there is no penalty.
		int fivePercentVariances = deviation * 10 / tot;
		return fivePercentVariances * 10;
	}

}
