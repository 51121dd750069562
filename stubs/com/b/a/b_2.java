// Stand-in for FlatBuffers' Table (com.google.flatbuffers.Table), written from the project's calls.
package com.b.a;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class b_2 {

    /** Position of the table in the buffer. */
    public int a;

    /** The buffer that holds the table. */
    public ByteBuffer b;

    /** The offset of the field at vtable entry {@code vtableOffset} from the table start, or 0 when absent. */
    public int a(int vtableOffset) {
        int vtable = a - b.getInt(a);
        return vtableOffset < (b.getShort(vtable) & 0xFFFF) ? b.getShort(vtable + vtableOffset) & 0xFFFF : 0;
    }

    /** The position a uoffset stored at {@code offset} points to. */
    public int b(int offset) {
        return offset + b.getInt(offset);
    }

    /** The string referred to by the uoffset stored at {@code offset}. */
    public String c(int offset) {
        offset += b.getInt(offset);
        int length = b.getInt(offset);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = b.get(offset + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The length of the vector referred to by the field at {@code offset} from the table start. */
    public int d(int offset) {
        offset += a;
        return b.getInt(offset + b.getInt(offset));
    }

    /** The position of the first element of the vector referred to by the field at {@code offset}. */
    public int e(int offset) {
        offset += a;
        return offset + b.getInt(offset) + 4;
    }

    /** Points {@code t} at the table referred to by the field at {@code offset} from the table start. */
    public b_2 a(b_2 t, int offset) {
        offset += a;
        t.a = offset + b.getInt(offset);
        t.b = b;
        return t;
    }
}
