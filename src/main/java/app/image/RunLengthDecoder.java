package app.image;

import bitstream.BitReader;

import android.graphics.Rect;

import java.util.Arrays;

/**
 * Decodes 2-bit run-length coded pixel rows into an ARGB buffer, looking colours up in the
 * four-entry palette.
 */
public final class RunLengthDecoder {
    public boolean transparent;
    public boolean bottomUp;
    public int[] rowPixels;
    public int offsetX;
    public int offsetY;
    public Rect bounds;
    public final int[] palette = new int[4];
    public int lastRow = -1;
    public int lastColumn = -1;

    // Falls back to the first entry when the index is out of range.
    public static int colorAt(int[] colors, int index) {
        if (index >= 0 && index < colors.length) {
            return colors[index];
        }
        return colors[0];
    }

    // Replaces the alpha byte with a 4-bit level scaled to 0..255.
    public static int withAlphaNibble(int color, int level) {
        // Multiplying by 17 stretches a 4-bit level onto the full byte, so 0 stays 0, 8 becomes
        // 136 and 15 becomes 255.
        return color & 0xffffff | level * 17 << 24;
    }

    // Fills every other row of the rectangle, starting at row 0 when bottomUpOrder is set, else at row 1.
    public final void decodeRows(BitReader reader, boolean bottomUpOrder, Rect rect, int[] pixels) {
        int width = rect.width();
        int height = rect.height();
        // Rows are interleaved, so two calls (one per order) cover every row of the rectangle.
        int line = !bottomUpOrder ? 1 : 0;
        int index = line * width;

        while (true) {
            int filled = 0;
            do {
                int[] info = this.readRleInfo(reader, width);
                int colorIndex = info[0];
                int runLength = info[1];
                if (colorIndex < 0) {
                    return;
                }
                // Clamping to the space left in the row means a run never spills into the next
                // row, including the "to end of row" run of width.
                int count = Math.min(runLength, width - filled);
                if (count > 0) {
                    int end = index + count;
                    Arrays.fill(pixels, index, end, this.palette[colorIndex]);
                    index = end;
                    filled += count;
                }
            } while (filled < width);

            line += 2;
            if (line >= height) {
                return;
            }

            index = line * width;
            // Each row's codes start on a byte boundary, so leftover bits after a row are skipped.
            reader.alignToByte();
        }
    }

    // Reads nibbles until the code is large enough; the low two bits pick the color,
    // the rest is the run length, and a run of 0 means "to the end of the row".
    private int[] readRleInfo(BitReader reader, int width) {
        int code = 0;
        int limit = 1;

        // limit runs 1, 4, 16, 64, 256, so at most four nibbles are read. For nibbles 1 then 3,
        // code becomes 0x13 = 19, which stops at limit 16 and gives color 3, run 4.
        while (code < limit && limit <= 64) {
            if (reader.bitsRemaining() < 4) {
                return new int[]{-1, 0};
            }
            code = code << 4 | reader.readBits(4);
            limit <<= 2;
        }

        int colorIndex = code & 3;
        int runLength = code < 4 ? width : code >> 2;
        return new int[]{colorIndex, runLength};
    }
}
