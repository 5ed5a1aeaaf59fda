/*
 * Creates raw BakedQuad vertex data for the outline models. addQuad packs four positions into a
 * fixed 8-int-per-vertex layout with constant colour, UV and light. makeScaledQuad copies an
 * existing quad, scales its positions about the block centre, nudges them 0.001 along the face
 * normal and overwrites the same extra fields where the stride allows.
 */
package net.mcreator.themangonewadventmod.client.outline;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class MangoOutlineQuadUtil {

	public static void addQuad(List<BakedQuad> result, TextureAtlasSprite sprite, Direction direction, float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3) {
		// 32 ints hold 4 vertices of 8 ints each, matching the fixed stride used by putVertex.
		int[] vertices = new int[32];
		putVertex(vertices, 0, x0, y0, z0);
		putVertex(vertices, 1, x1, y1, z1);
		putVertex(vertices, 2, x2, y2, z2);
		putVertex(vertices, 3, x3, y3, z3);

		// Every quad gets tint index -1 and the final false argument regardless of face.
		result.add(new BakedQuad(vertices, -1, direction, sprite, false));
	}

	public static BakedQuad makeScaledQuad(BakedQuad quad, float scale) {
		// The vertex array is cloned so the parent quad's data is left unchanged, and the stride
		// is derived from its length. An array of 32 ints gives a stride of 8.
		int[] vertices = quad.m_111303_().clone();
		int stride = vertices.length / 4;
		Direction direction = quad.m_111306_();
		for (int i = 0; i < 4; i++) {
			int index = i * stride;
			float x = Float.intBitsToFloat(vertices[index]);
			float y = Float.intBitsToFloat(vertices[index + 1]);
			float z = Float.intBitsToFloat(vertices[index + 2]);
			// Scales about 0.5. With a scale of 1.15, x = 1.0 becomes 1.075 and x = 0.0 becomes
			// -0.075.
			x = 0.5f + (x - 0.5f) * scale;
			y = 0.5f + (y - 0.5f) * scale;
			z = 0.5f + (z - 0.5f) * scale;
			// Small push along the face normal so scaled quads do not overlap the original ones.
			if (direction != null) {
				x += direction.m_122429_() * 0.001f;
				y += direction.m_122430_() * 0.001f;
				z += direction.m_122431_() * 0.001f;
			}
			vertices[index] = Float.floatToRawIntBits(x);
			vertices[index + 1] = Float.floatToRawIntBits(y);
			vertices[index + 2] = Float.floatToRawIntBits(z);

			// Overwrite color, UV0 and light map when the vertex stride has room for them.
			if (stride > 3)
				vertices[index + 3] = -1;
			if (stride > 4)
				vertices[index + 4] = Float.floatToRawIntBits(0.5f);
			if (stride > 5)
				vertices[index + 5] = Float.floatToRawIntBits(0.5f);
			if (stride > 6)
				vertices[index + 6] = 15728880; // full bright
		}
		// Keeps the original face direction and sprite, but the tint index is reset to -1.
		return new BakedQuad(vertices, -1, quad.m_111306_(), quad.m_173410_(), false);
	}

	private static void putVertex(int[] vertices, int vertexIndex, float x, float y, float z) {
		// Vertex n occupies ints 8n to 8n+7, so vertex 2 fills 16 to 23. The position is at
		// offsets 0 to 2 and the constants follow.
		int index = vertexIndex * 8;
		vertices[index] = Float.floatToRawIntBits(x);
		vertices[index + 1] = Float.floatToRawIntBits(y);
		vertices[index + 2] = Float.floatToRawIntBits(z);
		vertices[index + 3] = -1;
		vertices[index + 4] = Float.floatToRawIntBits(0.5f);
		vertices[index + 5] = Float.floatToRawIntBits(0.5f);
		vertices[index + 6] = 15728880; // full bright
		vertices[index + 7] = 0;
	}
}
