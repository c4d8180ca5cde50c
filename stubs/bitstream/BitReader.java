// Stand-in for a media library's bit reader (ParsableBitArray-like): reads bits most significant first from a byte array.
package bitstream;

public final class BitReader {
    private final byte[] data;
    private int bitPosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public int bitsRemaining() {
        return data.length * 8 - bitPosition;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            value = value << 1 | (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
        }
        return value;
    }

    public void alignToByte() {
        bitPosition = (bitPosition + 7) & ~7;
    }
}
