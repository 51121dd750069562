// Stand-in for libGDX's EarClippingTriangulator (com.badlogic.gdx.math.EarClippingTriangulator), written from the project's calls.
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.ShortArray;

public class EarClippingTriangulator {
    private final ShortArray triangles = new ShortArray();

    /** Splits the simple polygon given as x,y pairs into triangles; returns vertex indices, three per triangle. */
    public ShortArray computeTriangles(float[] vertices) {
        int count = vertices.length / 2;
        triangles.size = 0;
        if (triangles.items.length < Math.max(0, count - 2) * 3) {
            triangles.items = new short[Math.max(0, count - 2) * 3];
        }
        int[] left = new int[count];
        for (int i = 0; i < count; i++) {
            left[i] = i;
        }
        float area = 0;
        for (int i = 0; i < count; i++) {
            int j = (i + 1) % count;
            area += vertices[i * 2] * vertices[j * 2 + 1] - vertices[j * 2] * vertices[i * 2 + 1];
        }
        float winding = area >= 0 ? 1 : -1;
        int n = count;
        int misses = 0;
        int i = 0;
        while (n > 3 && misses < n) {
            int prev = left[(i + n - 1) % n];
            int cur = left[i % n];
            int next = left[(i + 1) % n];
            if (isEar(vertices, left, n, prev, cur, next, winding)) {
                add(prev, cur, next);
                System.arraycopy(left, i % n + 1, left, i % n, n - i % n - 1);
                n--;
                misses = 0;
            } else {
                i++;
                misses++;
            }
            i %= n;
        }
        if (n == 3 || (n > 3 && misses >= n)) {
            for (int k = 1; k < n - 1; k++) {
                add(left[0], left[k], left[k + 1]);
            }
        }
        return triangles;
    }

    private void add(int p, int c, int n) {
        triangles.items[triangles.size++] = (short) p;
        triangles.items[triangles.size++] = (short) c;
        triangles.items[triangles.size++] = (short) n;
    }

    private static float cross(float[] v, int a, int b, int c) {
        return (v[b * 2] - v[a * 2]) * (v[c * 2 + 1] - v[a * 2 + 1])
                - (v[b * 2 + 1] - v[a * 2 + 1]) * (v[c * 2] - v[a * 2]);
    }

    private static boolean isEar(float[] v, int[] left, int n, int prev, int cur, int next, float winding) {
        if (cross(v, prev, cur, next) * winding <= 0) {
            return false;
        }
        for (int k = 0; k < n; k++) {
            int p = left[k];
            if (p == prev || p == cur || p == next) {
                continue;
            }
            if (cross(v, prev, cur, p) * winding >= 0 && cross(v, cur, next, p) * winding >= 0
                    && cross(v, next, prev, p) * winding >= 0) {
                return false;
            }
        }
        return true;
    }
}
