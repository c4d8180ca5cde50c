/*
 * Plain JUnit tests of three small pieces. The run-length decoder is checked with a four-colour
 * palette over a 4×4 rect, file-extension extraction is checked on three names, and two
 * continuations are checked to return their input or rethrow a stored failure.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Rect;

import app.continuations.PassThroughContextContinuation;
import app.continuations.PassThroughContinuation;
import app.image.RunLengthDecoder;
import app.storage.FileNameUtils;
import bitstream.BitReader;
import java.io.File;
import kotlin.ResultKt;
import org.junit.Test;

public class LibraryPiecesTest {
    /**
     * Four distinct opaque colours, so every pixel the decoder writes can be told apart from the 0
     * of an untouched array slot.
     */
    private static final int P0 = 0xff000000, P1 = 0xff111111, P2 = 0xff222222, P3 = 0xff333333;

    /**
     * Each int is narrowed to a byte, so values up to 0xff can be written plainly. The output
     * buffer is new, so any 0 in the result is a pixel the decoder left alone.
     */
    private static int[] decode(boolean bottomUpOrder, int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        RunLengthDecoder decoder = new RunLengthDecoder();
        // arraycopy needs palette to have at least four slots.
        System.arraycopy(new int[]{P0, P1, P2, P3}, 0, decoder.palette, 0, 4);
        int[] pixels = new int[16];
        decoder.decodeRows(new BitReader(data), bottomUpOrder, new Rect(0, 0, 4, 4), pixels);
        return pixels;
    }

    /**
     * The timeout turns an endless decode loop into a test failure after 5 seconds.
     */
    @Test(timeout = 5000)
    public void decodesEveryOtherRowAndStopsWhenTheCodesRunOut() {
        // Row 0: colour 1 x1, colour 2 x2, colour 0 x1, then padding; row 2: colour 3 to the end.
        assertArrayEquals(new int[]{P1, P2, P2, P0, 0, 0, 0, 0, P3, P3, P3, P3, 0, 0, 0, 0},
                decode(true, 0x5a, 0x40, 0x00, 0x03));
        // The other order starts at row 1; a two-nibble code (0x13 = colour 3, run 4) fills the row.
        assertArrayEquals(new int[]{0, 0, 0, 0, P3, P3, P3, P3, 0, 0, 0, 0, P2, P2, P2, P2},
                decode(false, 0x13, 0x00, 0x02));
        // Truncated data leaves the rest of the row untouched instead of looping forever.
        assertArrayEquals(new int[]{P1, P2, P2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, decode(true, 0x5a));

        // An index one past a three-entry palette is expected to give entry 0 instead of throwing.
        assertEquals(P2, RunLengthDecoder.colorAt(new int[]{P0, P1, P2}, 2));
        assertEquals(P0, RunLengthDecoder.colorAt(new int[]{P0, P1, P2}, 3));
        // The top byte is replaced by the nibble repeated (15 gives 0xff, 8 gives 0x88, 0 gives
        // 0x00) while the low 24 bits stay.
        assertEquals(0xff345678, RunLengthDecoder.withAlphaNibble(0x12345678, 15));
        assertEquals(0x88345678, RunLengthDecoder.withAlphaNibble(0x12345678, 8));
        assertEquals(0x00345678, RunLengthDecoder.withAlphaNibble(0xff345678, 0));
    }

    @Test
    public void extensionIsTheTextAfterTheLastDot() {
        // Only the last dot counts: "photo.raw.jpg" gives "jpg", a leading dot gives the rest of
        // the name, and no dot gives "".
        assertEquals("jpg", FileNameUtils.getExtension(new File("/tmp/photo.raw.jpg")));
        assertEquals("nomedia", FileNameUtils.getExtension(new File(".nomedia")));
        assertEquals("", FileNameUtils.getExtension(new File("README")));
    }

    @Test
    public void continuationsPassValuesAndRethrowFailures() {
        Object value = new Object();
        PassThroughContinuation plain = new PassThroughContinuation(null);
        PassThroughContextContinuation withContext = new PassThroughContextContinuation(null, null);
        // The same object must come back, checked by identity.
        assertSame(value, plain.invokeSuspend(value));
        assertSame(value, withContext.invokeSuspend(value));
        IllegalStateException failure = new IllegalStateException("boom");
        // createFailure wraps the exception in Kotlin's Result failure form; both continuations
        // must rethrow that exact instance.
        Object failed = ResultKt.createFailure(failure);
        try {
            plain.invokeSuspend(failed);
            // Reached only when no exception came out, which fails the test.
            fail();
        } catch (IllegalStateException e) {
            assertSame(failure, e);
        }
        try {
            withContext.invokeSuspend(failed);
            fail();
        } catch (IllegalStateException e) {
            assertSame(failure, e);
        }
    }
}
