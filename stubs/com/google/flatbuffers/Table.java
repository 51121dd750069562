// Stand-in for FlatBuffers' Table (com.google.flatbuffers.Table), written from the project's calls.
package com.google.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class Table {

    /** Position of the table in the buffer. */
    public int bb_pos;

    /** The buffer that holds the table. */
    public ByteBuffer bb;

    /** The offset of the field at vtable entry {@code vtableOffset} from the table start, or 0 when absent. */
    public int __offset(int vtableOffset) {
        int vtable = bb_pos - bb.getInt(bb_pos);
        return vtableOffset < (bb.getShort(vtable) & 0xFFFF) ? bb.getShort(vtable + vtableOffset) & 0xFFFF : 0;
    }

    /** The position a uoffset stored at {@code offset} points to. */
    public int __indirect(int offset) {
        return offset + bb.getInt(offset);
    }

    /** The string referred to by the uoffset stored at {@code offset}. */
    public String __string(int offset) {
        offset += bb.getInt(offset);
        int length = bb.getInt(offset);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = bb.get(offset + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The length of the vector referred to by the field at {@code offset} from the table start. */
    public int __vector_len(int offset) {
        offset += bb_pos;
        return bb.getInt(offset + bb.getInt(offset));
    }

    /** The position of the first element of the vector referred to by the field at {@code offset}. */
    public int __vector(int offset) {
        offset += bb_pos;
        return offset + bb.getInt(offset) + 4;
    }

    /** Points {@code t} at the table referred to by the field at {@code offset} from the table start. */
    public Table __union(Table t, int offset) {
        offset += bb_pos;
        t.bb_pos = offset + bb.getInt(offset);
        t.bb = bb;
        return t;
    }
}
