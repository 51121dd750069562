/*
 * Builds one terrain entity carrying a HitState marker and a Stroke drawn from fixed x,y point
 * lists, then stores the stroke's bounding box in its minX, maxX, minY and maxY. Each point list
 * begins and ends with a repeated pair. Progress is 1 while the extents are read and is set back
 * to 0 at the end.
 */
package com.landador.deflection.builders;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.PathSegment;
import com.landador.deflection.path.Stroke;

public final class TerrainBuilder extends AbstractEntityBuilder
{
	public Entity pathEntity;
	public Stroke path;

	public TerrainBuilder(Engine engine)
	{
		super(engine);

		path = (Stroke)this.createComponent(Stroke.class);

		pathEntity =
			createEntity()
			.add(HitState.INSTANCE)
			.add(path);

		path.subdivisions = 400;

		path.addPoints(206, 524, 206, 524, 185, 120, 185, 120).finishSegment();
		// From this segment on, each begins on the pair the previous one ended with, such as 340,
		// 200, up to the two short segments further down, which stand apart.
		path.addPoints(359, 514, 359, 514, 270, 493, 174, 461, 109, 429, 35, 381, 7, 341, 35, 319, 108, 298, 175, 287, 209, 286, 236, 291, 263, 301, 276, 314, 264, 318, 237, 314, 175, 288, 108, 244, 86, 216, 109, 195, 176, 178, 236, 177, 270, 187, 284, 199, 263, 205, 237, 202, 175, 176, 128, 128, 153, 105, 209, 104, 275, 131, 340, 200, 340, 200).finishSegment();
		path.addPoints(340, 200, 340, 200, 320, 161, 326, 144, 345, 143, 376, 175, 390, 183, 396, 163, 385, 133, 385, 133).finishSegment();
		path.addPoints(385, 133, 385, 133, 408, 171, 422, 178, 430, 170, 428, 152, 421, 133, 421, 133).finishSegment();
		path.addPoints(421, 133, 421, 133, 436, 172, 448, 186, 450, 166, 449, 145, 463, 139, 498, 163, 536, 205, 562, 246, 574, 274, 567, 284, 547, 266, 527, 234, 515, 191, 509, 157, 519, 138, 541, 142, 568, 163, 573, 178, 564, 183, 559, 174, 570, 169, 608, 172, 621, 180, 631, 191, 631, 191).finishSegment();
		path.addPoints(631, 191, 631, 191, 617, 184, 606, 167, 610, 154, 624, 146, 655, 169, 667, 189, 667, 189).finishSegment();
		path.addPoints(667, 189, 667, 189, 679, 182, 696, 180, 696, 165, 691, 147, 694, 135, 714, 134, 748, 143, 759, 158, 770, 175, 803, 202, 803, 202).finishSegment();
		path.addPoints(803, 202, 803, 202, 770, 175, 761, 160, 759, 148, 770, 133, 790, 136, 811, 159, 837, 225, 855, 278, 858, 308, 841, 286, 827, 245, 811, 179, 822, 163, 855, 170, 872, 193, 872, 193).finishSegment();
		path.addPoints(872, 193, 872, 193, 862, 171, 872, 158, 899, 164, 910, 182, 926, 208, 942, 223, 942, 223).finishSegment();
		path.addPoints(942, 223, 942, 223, 926, 208, 910, 182, 901, 158, 904, 146, 930, 152, 960, 184, 977, 218, 988, 241, 988, 241).finishSegment();
		path.addPoints(988, 241, 988, 241, 977, 218, 961, 179, 954, 132, 941, 87, 914, 51, 870, 23, 825, 8, 803, 4, 803, 4).finishSegment();

		// These two short segments share no end point with any other.
		path.addPoints(348, 245, 348, 245, 363, 262, 389, 284, 397, 288, 397, 288).finishSegment();
		path.addPoints(885, 252, 885, 252, 896, 267, 908, 278, 914, 283, 914, 283).finishSegment();

		path.setProgress(1.0f);

		PathSegment[] p;

		// Compute the extents of all segment vertices (x pairs first, y pairs second)
		if (path.segments.size == 0)
		{
			path.maxY = 0;
			path.minY = 0;
			path.maxX = 0;
			path.minX = 0;
		}
		else if ((p = path.segments.items)[0].vertices.size < 2)
		{
			path.maxY = 0;
			path.minY = 0;
			path.maxX = 0;
			path.minX = 0;
		}
		else
		{
			// The extents start from the first vertex.
			path.minX = path.maxX = p[0].vertices.items[0];
			path.minY = path.maxY = p[0].vertices.items[1];

			// Every segment, including the first, is scanned; reading the first vertex again
			// cannot change the extents.
			for (int i=0, c=path.segments.size; i<c; i++)
			{
				PathSegment seg = p[i];
				float[] verts = seg.vertices.items;
				// For an empty segment lastX is -2, so its loop never runs.
				int lastX = seg.vertices.size - 2;
				int j, k;

				// Each segment is walked backwards by pairs. For 6 floats, lastX = 4: j = 4,2,0 are
				// x values and k = 5,3,1 are y values.
				for (j=lastX, k=lastX+1; j>=0; j-=2, k-=2)
				{
					if (verts[j] > path.maxX) { path.maxX = verts[j]; }
					if (verts[j] < path.minX) { path.minX = verts[j]; }
					if (verts[k] > path.maxY) { path.maxY = verts[k]; }
					if (verts[k] < path.minY) { path.minY = verts[k]; }
				}
			}
		}

		path.setProgress(0);
	}
}
