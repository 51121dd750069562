package com.landador.deflection.path;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A stroke of the title drawn up to its progress along its splines. */
public class StrokeTest {
    @Test
    public void fullProgressDrawsEachSegmentToItsEnd() {
        Stroke stroke = new Stroke();
        stroke.subdivisions = 4; // steps of exactly a quarter
        // Four subdivisions give 5 vertices (0, 0.25, 0.5, 0.75, 1), or 10 floats. Items 8 and 9
        // are the last vertex, the segment's end at (20, 0).
        stroke.addPoints(0, 0, 0, 0, 10, 0, 20, 0, 20, 0).finishSegment();
        stroke.setProgress(1f);
        PathSegment segment = stroke.segments.items[0];
        assertEquals(10, segment.vertices.size);
        assertEquals(20, segment.vertices.items[8], 0.001f);
        assertEquals(0, segment.vertices.items[9], 0.001f);
    }
}
