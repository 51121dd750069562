// Stand-in for FlatBuffers' FlatBufferBuilder (com.google.flatbuffers.FlatBufferBuilder), written from the project's calls.
package com.b.a;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class a_2 {

    /** The buffer, filled from its end towards its start. */
    public ByteBuffer a;

    /** The write cursor: bytes before it are free. */
    public int b;

    /** The largest alignment asked for so far. */
    public int d = 1;

    /** Writes fields even when they hold their default value. */
    public boolean l;

    private int[] vtable;
    private int vtableInUse;
    private boolean nested;
    private int objectStart;
    private int[] vtables = new int[16];
    private int numVtables;

    public a_2() {
        a = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        b = a.capacity();
    }

    /** Starts over on {@code buffer}. */
    public a_2 a(ByteBuffer buffer) {
        a = buffer;
        a.clear();
        a.order(ByteOrder.LITTLE_ENDIAN);
        d = 1;
        b = a.capacity();
        vtableInUse = 0;
        nested = false;
        objectStart = 0;
        numVtables = 0;
        return this;
    }

    private int offset() {
        return a.capacity() - b;
    }

    /** Pads so that {@code size} bytes written after {@code additional} more bytes are aligned to {@code size}. */
    public void a(int size, int additional) {
        if (size > d) {
            d = size;
        }
        int alignSize = (~(a.capacity() - b + additional) + 1) & (size - 1);
        while (b < alignSize + size + additional) {
            int oldCapacity = a.capacity();
            grow();
            b += a.capacity() - oldCapacity;
        }
        for (int i = 0; i < alignSize; i++) {
            a.put(--b, (byte) 0);
        }
    }

    private void grow() {
        int oldCapacity = a.capacity();
        int newCapacity = oldCapacity == 0 ? 1 : oldCapacity << 1;
        ByteBuffer grown = ByteBuffer.allocate(newCapacity).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < oldCapacity; i++) {
            grown.put(newCapacity - oldCapacity + i, a.get(i));
        }
        a = grown;
    }

    private void putShort(short x) {
        a(2, 0);
        b -= 2;
        a.putShort(b, x);
    }

    private void putInt(int x) {
        a(4, 0);
        b -= 4;
        a.putInt(b, x);
    }

    /** Adds the offset {@code off} of something already written, relative to where it is stored. */
    public void a(int off) {
        a(4, 0);
        int relative = offset() - off + 4;
        b -= 4;
        a.putInt(b, relative);
    }

    /** Starts a table with {@code numFields} field slots. */
    public void b(int numFields) {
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
    public void d(int voffset) {
        vtable[voffset] = offset();
    }

    public void a(int slot, float x) {
        if (l || x != 0.0) {
            a(4, 0);
            b -= 4;
            a.putFloat(b, x);
            d(slot);
        }
    }

    public void a(int slot, byte x) {
        if (l || x != 0) {
            a(1, 0);
            a.put(--b, x);
            d(slot);
        }
    }

    /** Adds an int to slot 0. */
    public void c(int x) {
        if (l || x != 0) {
            putInt(x);
            d(0);
        }
    }

    /** Ends the table and writes its vtable, or reuses an equal one; returns the table's offset. */
    public int a() {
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
        int vtableSize = a.getShort(b) & 0xFFFF;
        for (int i = 0; i < numVtables && existing == 0; i++) {
            int other = a.capacity() - vtables[i];
            if (a.getShort(other) == a.getShort(b)) {
                boolean same = true;
                for (int j = 2; j < vtableSize; j += 2) {
                    if (a.getShort(other + j) != a.getShort(b + j)) {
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
            b = a.capacity() - tableOffset;
            a.putInt(b, existing - tableOffset);
        } else {
            if (numVtables == vtables.length) {
                int[] more = new int[numVtables * 2];
                System.arraycopy(vtables, 0, more, 0, numVtables);
                vtables = more;
            }
            vtables[numVtables++] = offset();
            a.putInt(a.capacity() - tableOffset, offset() - tableOffset);
        }
        nested = false;
        return tableOffset;
    }
}
