// Stand-in for net.minecraft.client.renderer.MultiBufferSource: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.HashMap;
import java.util.Map;

/** Hands out a vertex consumer per render type; the mod implements it to wrap consumers. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder, new HashMap<>());
    }

    static BufferSource immediate(BufferBuilder builder) {
        return m_109898_(builder);
    }

    /** Buffers per render type; nothing is drawn when a batch ends. */
    class BufferSource implements MultiBufferSource {
        protected final BufferBuilder f_109904_;
        protected final Map<RenderType, BufferBuilder> f_109905_;

        protected BufferSource(BufferBuilder builder, Map<RenderType, BufferBuilder> fixedBuffers) {
            this.f_109904_ = builder;
            this.f_109905_ = fixedBuffers;
        }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            // Returns the buffer unstarted; Minecraft begins it and ends any other open batch.
            BufferBuilder b = f_109905_.get(renderType);
            return b != null ? b : f_109904_;
        }

        public void m_109911_() {
        }

        public void endBatch() {
            m_109911_();
        }

        public void m_109912_(RenderType renderType) {
        }

        public void endBatch(RenderType renderType) {
            m_109912_(renderType);
        }

        public void m_173043_() {
        }

    }
}
