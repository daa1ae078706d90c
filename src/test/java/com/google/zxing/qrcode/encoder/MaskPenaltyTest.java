/*
 * Checks the QR mask penalty rules in ZXing's MaskUtil on small grids built from strings, one
 * string per row, with '1' for a dark cell.
 */
package com.google.zxing.qrcode.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MaskPenaltyTest {

    private static ByteMatrix grid(String... rows) {
        // Width is taken from the first row and height from the row count, so every row is
        // expected to be as long as the first.
        ByteMatrix m = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                m.set(x, y, rows[y].charAt(x) - '0');
            }
        }
        return m;
    }

    @Test
    public void runsScoreInRowsAndColumnsIncludingTheLineEnd() {
        // a row run of 7 ends the line: 3 + 2; each of the 7 columns has no run
        assertEquals(5, MaskUtil.applyMaskPenaltyRule1(grid("1111111", "0101010")));
        // a column run of 5 in a 1-wide grid
        assertEquals(3, MaskUtil.applyMaskPenaltyRule1(grid("0", "0", "0", "0", "0")));
    }

    @Test
    public void blocksPatternsAndBalance() {
        // A 3x3 grid of one colour holds four overlapping 2x2 blocks at 3 points each.
        assertEquals(12, MaskUtil.applyMaskPenaltyRule2(grid("000", "000", "000")));
        // 1:1:3:1:1 with clear cells on the right
        assertEquals(40, MaskUtil.applyMaskPenaltyRule3(grid("10111010000")));
        // 60 dark of 100: 20 points
        StringBuilder dark = new StringBuilder();
        for (int i = 0; i < 10; i++) dark.append(i < 6 ? '1' : '0');
        String[] rows = new String[10];
        for (int i = 0; i < 10; i++) rows[i] = dark.toString();
        // Rule 4 takes |60 * 2 - 100| * 10 / 100 = 2 five-percent steps away from balance and
        // scores 10 per step.
        assertEquals(20, MaskUtil.applyMaskPenaltyRule4(grid(rows)));
    }

    @Test
    public void maskConditions() {
        // Mask 0 is dark where x + y is even (1 + 1 = 2); mask 2 needs x divisible by 3, which 1
        // is not; mask 4 needs y / 2 + x / 3 = 1 + 1 to be even, so it is true.
        assertTrue(MaskUtil.getDataMaskBit(0, 1, 1));
        assertFalse(MaskUtil.getDataMaskBit(2, 1, 0));
        assertTrue(MaskUtil.getDataMaskBit(4, 3, 2));
        assertThrows(IllegalArgumentException.class, () -> MaskUtil.getDataMaskBit(8, 0, 0));
    }
}
