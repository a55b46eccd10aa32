// Stand-in for Minecraft's RegistryByteBuf: bytes written, then read back in order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int reader;

    public void writeFloat(float value) { bytes.putFloat(value); }

    public float readFloat() {
        if (readableBytes() < 4) throw new IndexOutOfBoundsException("Not enough bytes to read a float");
        reader += 4;
        return bytes.getFloat(reader - 4);
    }

    public int readableBytes() { return bytes.position() - reader; }
}
