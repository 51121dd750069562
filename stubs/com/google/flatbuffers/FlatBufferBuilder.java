// Stand-in for FlatBuffers' FlatBufferBuilder (com.google.flatbuffers.FlatBufferBuilder), written from the project's calls.
package com.google.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FlatBufferBuilder {

    /** The buffer, filled from its end towards its start. */
    public ByteBuffer bb;

    /** The write cursor: bytes before it are free. */
    public int space;

    /** The largest alignment asked for so far. */
    public int minalign = 1;

    /** Writes fields even when they hold their default value. */
    public boolean force_defaults;

    private int[] vtable;
    private int vtableInUse;
    private boolean nested;
    private int objectStart;
    private int[] vtables = new int[16];
    private int numVtables;

    public FlatBufferBuilder() {
        bb = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        space = bb.capacity();
    }

    /** Starts over on {@code buffer}. */
    public FlatBufferBuilder init(ByteBuffer buffer) {
        bb = buffer;
        bb.clear();
        bb.order(ByteOrder.LITTLE_ENDIAN);
        minalign = 1;
        space = bb.capacity();
        vtableInUse = 0;
        nested = false;
        objectStart = 0;
        numVtables = 0;
        return this;
    }

    private int offset() {
        return bb.capacity() - space;
    }

    /** Pads so that {@code size} bytes written after {@code additional} more bytes are aligned to {@code size}. */
    public void prep(int size, int additional) {
        if (size > minalign) {
            minalign = size;
        }
        int alignSize = (~(bb.capacity() - space + additional) + 1) & (size - 1);
        while (space < alignSize + size + additional) {
            int oldCapacity = bb.capacity();
            grow();
            space += bb.capacity() - oldCapacity;
        }
        for (int i = 0; i < alignSize; i++) {
            bb.put(--space, (byte) 0);
        }
    }

    private void grow() {
        int oldCapacity = bb.capacity();
        int newCapacity = oldCapacity == 0 ? 1 : oldCapacity << 1;
        ByteBuffer grown = ByteBuffer.allocate(newCapacity).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < oldCapacity; i++) {
            grown.put(newCapacity - oldCapacity + i, bb.get(i));
        }
        bb = grown;
    }

    private void putShort(short x) {
        prep(2, 0);
        space -= 2;
        bb.putShort(space, x);
    }

    private void putInt(int x) {
        prep(4, 0);
        space -= 4;
        bb.putInt(space, x);
    }

    /** Adds the offset {@code off} of something already written, relative to where it is stored. */
    public void addOffset(int off) {
        prep(4, 0);
        int relative = offset() - off + 4;
        space -= 4;
        bb.putInt(space, relative);
    }

    /** Starts a table with {@code numFields} field slots. */
    public void startObject(int numFields) {
        if (nested) {
            throw new IllegalStateException("FlatBuffers: object serialization must not be nested.");
        }
        if (vtable == null || vtable.length < numFields) {
            vtable = new int[numFields];
        }
        vtableInUse = numFields;
        for (int i = 0; i < numFields; i++) {
            vtable[i] = 0;
        }
        nested = true;
        objectStart = offset();
    }

    /** Marks the value just written as the field in slot {@code voffset}. */
    public void slot(int voffset) {
        vtable[voffset] = offset();
    }

    public void addFloat(int slot, float x) {
        // The default is fixed at 0 here; FlatBuffers' addFloat takes it as an argument.
        if (force_defaults || x != 0.0) {
            prep(4, 0);
            space -= 4;
            bb.putFloat(space, x);
            slot(slot);
        }
    }

    public void addByte(int slot, byte x) {
        // Same fixed default of 0 as addFloat.
        if (force_defaults || x != 0) {
            prep(1, 0);
            bb.put(--space, x);
            slot(slot);
        }
    }

    /** Adds an int to slot 0. */
    public void addInt(int x) {
        // FlatBuffers' addInt(int) always writes the int and fills no slot; this one skips 0 and
        // marks slot 0.
        if (force_defaults || x != 0) {
            putInt(x);
            slot(0);
        }
    }

    /** Ends the table and writes its vtable, or reuses an equal one; returns the table's offset. */
    public int endObject() {
        if (!nested) {
            throw new IllegalStateException("FlatBuffers: endObject called without startObject");
        }
        putInt(0);
        int tableOffset = offset();
        int used = vtableInUse;
        while (used > 0 && vtable[used - 1] == 0) {
            used--;
        }
        for (int i = used - 1; i >= 0; i--) {
            putShort((short) (vtable[i] != 0 ? tableOffset - vtable[i] : 0));
        }
        putShort((short) (tableOffset - objectStart));
        putShort((short) ((used + 2) * 2));

        int existing = 0;
        int vtableSize = bb.getShort(space) & 0xFFFF;
        for (int i = 0; i < numVtables && existing == 0; i++) {
            int other = bb.capacity() - vtables[i];
            if (bb.getShort(other) == bb.getShort(space)) {
                boolean same = true;
                for (int j = 2; j < vtableSize; j += 2) {
                    if (bb.getShort(other + j) != bb.getShort(space + j)) {
                        same = false;
                        break;
                    }
                }
                if (same) {
                    existing = vtables[i];
                }
            }
        }
        if (existing != 0) {
            space = bb.capacity() - tableOffset;
            bb.putInt(space, existing - tableOffset);
        } else {
            if (numVtables == vtables.length) {
                int[] more = new int[numVtables * 2];
                System.arraycopy(vtables, 0, more, 0, numVtables);
                vtables = more;
            }
            vtables[numVtables++] = offset();
            bb.putInt(bb.capacity() - tableOffset, offset() - tableOffset);
        }
        nested = false;
        return tableOffset;
    }
}
